package com.starbaba.base.bean;

/** A Taobao account to log in or associate with. */
public class TaobaoUser {
}
