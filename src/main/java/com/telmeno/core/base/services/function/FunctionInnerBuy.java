/*
 * Covers in-app purchases: listing commodities, listing past orders, querying one order's status,
 * and placing orders. Each call answers asynchronously through a success listener or an error
 * listener, and the error listener receives a CommonResp. The user id is held through setUserId,
 * and one queryCommodityList overload takes the id explicitly.
 */
package com.telmeno.core.base.services.function;

import android.app.Activity;

import com.telmeno.core.base.services.function.common.CallBackErrorListener;
import com.telmeno.core.base.services.function.common.CallBackListener;

import org.json.JSONArray;

import unnamed.OrderConfig;
import unnamed.OrderResult;
import unnamed.OrderStatus;

/** In-app purchase: commodities, orders and their status, paid with WeChat (1) or Alipay (2). */
public interface FunctionInnerBuy {
    String getUserId();

    void setUserId(String id);

    void queryCommodityList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void queryCommodityList(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void queryOrderHistoryList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void queryOrderStatus(String orderID, CallBackListener<OrderStatus> listener, CallBackErrorListener errorListener);

    void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> listener, CallBackErrorListener errorListener);

    /**
     * This overload also takes the activity and the payment type along with the order.
     */
    void orderWithCommodity(Activity activity, int payType, OrderConfig orderConfig, CallBackListener<OrderResult> listener,
                            CallBackErrorListener errorListener);

    /**
     * Subscription orders use this separate Alipay-only path.
     */
    void subscribeCommodityByAlipay(OrderConfig orderConfig, CallBackListener<OrderResult> listener, CallBackErrorListener errorListener);
}
