/*
 * Holds a mutable pair of strings. The field initializers run before the constructor body, so the
 * key and value passed in, null included, always replace them.
 */
package unnamed;

public class KeyValuePair {
    public KeyValuePair(String key, String value) {
        super();
        this.key = key;
        this.value = value;
    }

    private String key = "";
    private String value = "";

    public String getValue() {
        return this.value;
    }

    public String getKey() {
        return this.key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
