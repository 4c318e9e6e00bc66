// Stand-in for the ByteDance UROI statistics SDK's ad enums (not served): the values the SDK names.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public class UROIAdEnum {
    public enum ADN { other, bytedance_pangle, gdt, baidu }

    public enum Operate { ad_show, ad_click }

    public enum UnionType { unknown_price, waterfall_target }
}
