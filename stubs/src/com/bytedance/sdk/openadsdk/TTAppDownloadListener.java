// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): the download listener type of an app ad (the stand-in downloads nothing).
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
