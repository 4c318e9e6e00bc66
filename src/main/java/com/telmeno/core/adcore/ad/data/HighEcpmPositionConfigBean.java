/*
 * Each item is a full PositionConfigBean plus a pool id and name.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.List;

/** High-eCPM pool configs from the server: pools to fill after a success (a) and after a failure (b). */
public class HighEcpmPositionConfigBean {
    public List<SuccessPositionConfigItem> a;
    public List<ErrorPositionConfigItem> b;

    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        public String adPoolId;
        public String adPoolName;

        public String getAdPoolId() { return adPoolId; }
        public String getAdPoolName() { return adPoolName; }
    }

    /**
     * The two empty subclasses only give a and b distinct element types for deserialization.
     */
    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
    }
}
