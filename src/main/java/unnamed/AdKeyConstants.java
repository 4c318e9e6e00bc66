/*
 * Groups string keys for config, API and statistics use, plus integer style codes, as constants in
 * nested interfaces. The string keys are computed by CipherUtil.decrypt when their nested
 * interface is initialized, so the first access to any key in a group runs every decrypt call in
 * that group. The style codes are plain compile-time ints and need no such setup.
 */
package unnamed;

/**
 * 广告相关的Key和常量定义
 */
public interface AdKeyConstants {

    /**
     * Fields are implicitly public static final, so each key is fixed once its group has been
     * initialized.
     */
    interface ConfigKeys {
        String configKeyA = CipherUtil.decrypt("");
        String configKeyB = CipherUtil.decrypt("");
        String configKeyC = CipherUtil.decrypt("");
        String configKeyD = CipherUtil.decrypt("");
        String configKeyE = CipherUtil.decrypt("");
        String configKeyF = CipherUtil.decrypt("");
        String configKeyG = CipherUtil.decrypt("");
        String configKeyH = CipherUtil.decrypt("");
        String configKeyI = CipherUtil.decrypt("");
        String configKeyJ = CipherUtil.decrypt("");
        String configKeyK = CipherUtil.decrypt("");
        String configKeyL = CipherUtil.decrypt("");
        String configKeyM = CipherUtil.decrypt("");
        String configKeyN = CipherUtil.decrypt("");
        String configKeyO = CipherUtil.decrypt("");
        String configKeyP = CipherUtil.decrypt("");
        String configKeyQ = CipherUtil.decrypt("");
        String configKeyR = CipherUtil.decrypt("");
        String configKeyS = CipherUtil.decrypt("");
        String configKeyT = CipherUtil.decrypt("");
        String configKeyU = CipherUtil.decrypt("");
        String configKeyV = CipherUtil.decrypt("");
        String configKeyW = CipherUtil.decrypt("");
        String configKeyX = CipherUtil.decrypt("");
        String configKeyY = CipherUtil.decrypt("");
    }

    /**
     * The ten keys here are initialized independently of ConfigKeys, because each nested interface
     * initializes on its own first use.
     */
    interface ApiKeys {
        String apiKeyA = CipherUtil.decrypt("");
        String apiKeyB = CipherUtil.decrypt("");
        String apiKeyC = CipherUtil.decrypt("");
        String apiKeyD = CipherUtil.decrypt("");
        String apiKeyE = CipherUtil.decrypt("");
        String apiKeyF = CipherUtil.decrypt("");
        String apiKeyG = CipherUtil.decrypt("");
        String apiKeyH = CipherUtil.decrypt("");
        String apiKeyI = CipherUtil.decrypt("");
        String apiKeyJ = CipherUtil.decrypt("");
    }

    /**
     * Touching any of these three keys triggers only this group's decrypt calls.
     */
    interface StatKeys {
        String statKeyA = CipherUtil.decrypt("");
        String statKeyB = CipherUtil.decrypt("");
        String statKeyC = CipherUtil.decrypt("");
    }

    /**
     * These are compile-time constants, so their values are inlined into calling code and changing
     * one requires rebuilding its callers.
     */
    interface StyleTypes {
        int styleOne = 1;
        int styleTwo = 2;
        int styleThree = 3;
        int styleFour = 4;
    }
}
