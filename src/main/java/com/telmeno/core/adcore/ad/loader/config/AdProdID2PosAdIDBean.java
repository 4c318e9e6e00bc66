/*
 * Holds one pair read from config: a product id and a placement id.
 */
package com.telmeno.core.adcore.ad.loader.config;

/** Maps an ad product id to a placement id. */
public class AdProdID2PosAdIDBean {
    public String adProductId;
    public String adPositionId;
}
