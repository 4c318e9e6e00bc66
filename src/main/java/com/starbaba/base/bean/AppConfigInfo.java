/*
 * Keeps one ConfigBean in a process-wide singleton; getConfig returns null until setConfig has
 * been called.
 */
package com.starbaba.base.bean;

/** The app's config as last received. */
public class AppConfigInfo {
    private static final AppConfigInfo INSTANCE = new AppConfigInfo();
    private ConfigBean config;

    public static AppConfigInfo getIntance() { return INSTANCE; }
    public ConfigBean getConfig() { return config; }
    public void setConfig(ConfigBean config) { this.config = config; }
}
