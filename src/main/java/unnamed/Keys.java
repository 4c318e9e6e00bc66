/*
 * Groups string constants whose values come from CipherUtil.decrypt. Interface fields are static
 * and final, so each decrypt call runs once, when its interface is first initialized, and the
 * result is shared by all readers. ExtraKeys and ItemKeys are nested interfaces, each initialized
 * on its own when one of its fields is first read; PRIMARY and SECONDARY sit on the outer
 * interface.
 */
package unnamed;

/**
 * Encoded string constants.
 */
public interface Keys {
    interface ExtraKeys{
        String VALUE = CipherUtil.decrypt("");
    }
    /**
     * Reading any one of these fields initializes ItemKeys and decrypts every constant it holds.
     */
    interface ItemKeys{
        String ITEM_ID = CipherUtil.decrypt("");
        String ITEM_TYPE = CipherUtil.decrypt("");
        String ITEM_NAME = CipherUtil.decrypt("");
        String ITEM_URL = CipherUtil.decrypt("");

        String KEY_A = CipherUtil.decrypt("");
        String KEY_B = CipherUtil.decrypt("");
        String KEY_CAP_A = CipherUtil.decrypt("");
        String KEY_E = CipherUtil.decrypt("");
        String KEY_F = CipherUtil.decrypt("");
        String KEY_G = CipherUtil.decrypt("");


        String KEY_H = CipherUtil.decrypt("");
        String KEY_I = CipherUtil.decrypt("");
        String KEY_J = CipherUtil.decrypt("");
        String KEY_K = CipherUtil.decrypt("");
        String KEY_L = CipherUtil.decrypt("");

        String KEY_M = CipherUtil.decrypt("");
        String KEY_N = CipherUtil.decrypt("");
        String KEY_O = CipherUtil.decrypt("");
        String KEY_P = CipherUtil.decrypt("");
        String KEY_Q = CipherUtil.decrypt("");
        String KEY_R = CipherUtil.decrypt("");
        String KEY_S = CipherUtil.decrypt("");
        String KEY_T = CipherUtil.decrypt("");
        String KEY_U = CipherUtil.decrypt("");
        String KEY_V = CipherUtil.decrypt("");
        String KEY_W = CipherUtil.decrypt("");
        String KEY_X = CipherUtil.decrypt("");
        String KEY_Y = CipherUtil.decrypt("");
    }

    String PRIMARY = CipherUtil.decrypt("");

    String SECONDARY = CipherUtil.decrypt("");
}
