/*
 * Shared constants: a global ENABLED switch, the load-status codes an ad moves through, and a set
 * of string values produced at class load by CipherUtil.decrypt.
 */
package unnamed;

public interface Constants {
    boolean ENABLED = true;

    //加载状态
    interface Status {
        /**
         * The status codes are not consecutive, so compare against these names rather than relying
         * on order or range.
         */
        int STATUS_IDLE = 0;  //初始状态为STATUS_IDLE
        int STATUS_LOADING = 5; //广告加载中。。
        int STATUS_READY = 6;  //广告已经加载好，准备显示
        int STATUS_FAILED = 7;  //广告加载失败或无广告
    }

    /**
     * These are computed once when the interface is first initialized, so every reader sees the
     * same strings.
     */
    String VALUE_A = CipherUtil.decrypt("");
    String VALUE_B = CipherUtil.decrypt("");
    String VALUE_C = CipherUtil.decrypt("");
    String VALUE_D = CipherUtil.decrypt("");
    String VALUE_E = CipherUtil.decrypt("");
    String VALUE_F = CipherUtil.decrypt("");
    String VALUE_G = CipherUtil.decrypt("");
    String VALUE_H = CipherUtil.decrypt("");
    String VALUE_I = CipherUtil.decrypt("");
    String VALUE_J = CipherUtil.decrypt("");
    String VALUE_K = CipherUtil.decrypt("");
    String VALUE_L = CipherUtil.decrypt("");
    String VALUE_M = CipherUtil.decrypt("");
    String VALUE_N = CipherUtil.decrypt("");
    String VALUE_O = CipherUtil.decrypt("");
    String VALUE_P = CipherUtil.decrypt("");
    String VALUE_Q = CipherUtil.decrypt("");
    String VALUE_R = CipherUtil.decrypt("");
    String VALUE_S = CipherUtil.decrypt("");
    String VALUE_T = CipherUtil.decrypt("");
    String VALUE_U = CipherUtil.decrypt("");
    String VALUE_V = CipherUtil.decrypt("");
}
