/*
 * Forwards each constructor to CodeValueHolder and adds three state constants, numbered 1 to 3.
 */
package unnamed;

public class StateCode extends CodeValueHolder {

    public static final int STATE_IDLE = 1;
    public static final int STATE_ACTIVE = 2;
    public static final int STATE_DONE = 3;

    public StateCode() {
        super();
    }

    public StateCode(int key) {
        super(key);
    }

    public StateCode(int key, Object value) {
        super(key, value);
    }
}
