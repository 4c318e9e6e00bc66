// Stand-in for the TuiA/Fox ad SDK (com.mediamain.android): the currency of a reported price.
package com.mediamain.android.adx.base;

public class FoxADXConstant {
    public enum CURRENCY { RMB }
}
