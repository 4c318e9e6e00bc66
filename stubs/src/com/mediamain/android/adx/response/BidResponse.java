// Stand-in for the TuiA/Fox ad SDK (com.mediamain.android): the ADX bid reply type (opaque here).
package com.mediamain.android.adx.response;

public class BidResponse {
}
