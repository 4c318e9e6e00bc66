/*
 * Holds three tag strings, each decrypted once when the class initializes.
 */
package unnamed;

public class StringKeys {

    private static final String tagPrimary = CipherUtil.decrypt("HQEDAAME");
    public static final String tagSecondary = CipherUtil.decrypt("Hg==");
    public static final String tagTertiary = CipherUtil.decrypt("GQEDAQQ=");
}
