// Stand-in for the GDT (Tencent) ad SDK (com.qq.e): the base of a loaded ad, its price and bid notices.
package com.qq.e.ads;

import java.util.HashMap;
import java.util.Map;

import stubads.StubAd;

public class LiteAbstractAD extends StubAd {
    public LiteAbstractAD(String slotId) {
        super("GDT", slotId);
    }

    public Map<String, Object> getExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", slotId);
        return info;
    }
}
