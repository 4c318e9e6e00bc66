/*
 * Mutable pair of an int code and an optional value of any type; the one-argument constructor
 * leaves value null and the no-argument one leaves code 0.
 */
package unnamed;

public class CodeValueHolder<T> {
    public int code;
    public T value;

    public CodeValueHolder() {
    }
    public T getValue() {
        return value;
    }

    public int getCode() {
        return code;
    }

    public void setValue(T value) {
        this.value = value;
    }
    public void setCode(int code) {
        this.code = code;
    }

    public CodeValueHolder(int code) {
        this(code, null);
    }
    public CodeValueHolder(int code, T value) {
        this.code = code;
        this.value = value;
    }
}
