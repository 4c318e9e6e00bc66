/*
 * Callback that receives an identifier update as an int type and its value.
 */
package unnamed;

/** Takes a changed device identifier (type, value) from IdentifierObserver. */
public interface IdentifierClient {
    void updateId(int type, String value);
}
