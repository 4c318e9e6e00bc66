package com.telmeno.core.support.functions.setting;

/** A settings item that opens the settings page (ShareHelper.shareSettings); the page reads none of its fields. */
public class SettingBean {
}
