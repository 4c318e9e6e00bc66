package com.telmeno.core.base.common.account;

/** The user's coin balance. */
public class CoinBean {
}
