// Stand-in for Tencent X5's ValueCallback: Android's own.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
