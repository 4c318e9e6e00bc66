/*
 * Public fields with no logic. price and statusCode are held as strings, not numbers, and every
 * field is null until filled.
 */
package com.telmeno.core.csjcore.bidding.entry;

import java.util.List;

/** The server's CSJ bid: the ad markup for the SDK, its price and the win and no-ad notice URLs. */
public class S2SResultResponse {
    public String adm;
    public String price;
    public List<String> winNoticeUrl;
    public List<String> lossNoticeUrl;
    public String statusCode;
    public String desc;
}
