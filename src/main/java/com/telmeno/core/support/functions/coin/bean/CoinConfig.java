/*
 * A bare data holder with public fields and no behaviour; coin is a double, so fractional amounts
 * survive.
 */
package com.telmeno.core.support.functions.coin.bean;

/** One way to earn coins, from the server's configs. */
public class CoinConfig {
    public String id;
    public String title;
    public double coin;
}
