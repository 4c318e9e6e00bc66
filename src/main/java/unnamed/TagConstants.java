/*
 * Two tag strings, decrypted when the interface's constants are initialized.
 */
package unnamed;

public interface TagConstants {

    String TAG_ONE = CipherUtil.decrypt("HA==");
    String TAG_TWO = CipherUtil.decrypt("Hw==");
}
