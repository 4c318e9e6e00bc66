package com.telmeno.core.base.common.account;

/** The user's account as the SDK shows it. */
public class UserInfoBean {
}
