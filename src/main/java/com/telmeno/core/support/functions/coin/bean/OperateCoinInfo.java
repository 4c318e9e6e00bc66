/*
 * A data holder with public fields; actualCoin is the only field that also has a setter.
 */
package com.telmeno.core.support.functions.coin.bean;

/** The answer to a coin operation: the coins it moved and the user's balance after it. */
public class OperateCoinInfo {
    public double coin;
    public double userCoin;
    public double actualCoin;

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
