/*
 * Groups four label strings as interface constants, each produced once by CipherUtil.decrypt when
 * Labels is initialized.
 */
package unnamed;

public interface StringConstants {
    interface Labels {
        String LABEL_PRIMARY = CipherUtil.decrypt("");
        String LABEL_SECONDARY = CipherUtil.decrypt("");
        String LABEL_TERTIARY = CipherUtil.decrypt("");
        String LABEL_QUATERNARY = CipherUtil.decrypt("");
    }
}
