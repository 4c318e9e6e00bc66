/*
 * Holds one network's platform name and keys; toString prints only the platform.
 */
package com.telmeno.core.adcore.ad.loader.config;

/** One ad network's keys as the server sends them. */
public class AdSourceIDConfig {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;

    @Override
    public String toString() {
        return platform;
    }
}
