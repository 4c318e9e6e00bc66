// Stand-in for Tencent X5/TBS's QbSdk: no X5 core here, so the web views are Android's own.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.Map;

public class QbSdk {
    public interface PreInitCallback {
        void onViewInitFinished(boolean x5Core);
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void disableSensitiveApi() {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            // This answers at once, on the caller's thread, where X5 reports only after its init.
            callback.onViewInitFinished(false);
        }
    }
}
