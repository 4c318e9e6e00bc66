// Stand-in for the GDT (Tencent) ad SDK (com.qq.e): the SDK manager's buyer id for server bidding.
package com.qq.e.comm.managers;

import java.util.Map;
import java.util.UUID;

public class GDTAdSdk {
    public static class GDTAdManger {
        private final String buyerId = UUID.randomUUID().toString();

        public String getBuyerId(Map<String, Object> params) {
            return buyerId;
        }
    }

    private static final GDTAdManger manager = new GDTAdManger();

    public static GDTAdManger getGDTAdManger() {
        return manager;
    }
}
