/*
 * A bare data holder with public fields and no behaviour.
 */
package com.telmeno.core.support.functions.coin.bean;

/** A user's coin balance. */
public class UserCoinInfo {
    public String userId;
    public double coin;
}
