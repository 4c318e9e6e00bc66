/*
 * Handles in-app purchases on top of InnerBuyNetController: commodity list, order history and
 * order status queries, plus order and subscription creation. Each request reports through a pair
 * of callbacks. The server JSON is either unwrapped to a JSONArray, parsed into OrderStatus, or,
 * for orders and subscriptions, read for an order ID and an encrypted argument string. That string
 * is decrypted with AESUtils and handed to IWeChatService or IAliSdkService, found through
 * ServiceLocator. Failures detected here are reported as CommonResp code -1, payment SDK failures
 * pass on their own code and message, and network errors go through CommonResp.dealByVolleyError.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.base.services.IAliSdkService;
import com.telmeno.core.base.services.IWeChatService;
import com.telmeno.core.base.services.function.FunctionInnerBuy;
import com.telmeno.core.base.services.function.common.CallBackErrorListener;
import com.telmeno.core.base.services.function.common.CallBackListener;
import com.telmeno.core.base.services.function.common.CommonResp;
import com.telmeno.core.encode.AESUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class InnerBuyService implements FunctionInnerBuy {
    private Application application;
    /**
     * Null until setUserId runs; the commodity, history, order and subscribe requests all read it
     * at call time, so a request sent earlier carries null.
     */
    private String userId;
    /**
     * Network layer built from the application in the constructor and shared by all requests.
     */
    private InnerBuyNetController api;

    public InnerBuyService(Application application) {
        this.application = application;
        api = new InnerBuyNetController(application);
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> listener, CallBackErrorListener errorListener) {
        // Uses the current top Activity and pay type 1, so this overload always goes down the
        // IWeChatService path.
        Activity topActivity = ActivityUtils.getTopActivity();
        orderWithCommodity(topActivity, 1, orderConfig, listener, errorListener);
    }

    @Override
    public void queryCommodityList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        String user = userId;
        queryCommodityList(user, listener, errorListener);
    }

    @Override
    public void queryCommodityList(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        api.requestCommodityList(userId, new NetResponse.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // A response without the expected array field becomes an error of code -1 rather
                // than an empty success.
                JSONArray jsonArray = jsonObject.optJSONArray(CipherUtil.decrypt(""));
                if (jsonArray != null) {
                    listener.onSuccess(jsonArray);
                } else {
                    errorListener.onError(new CommonResp(-1, CipherUtil.decrypt("")));
                }
            }
        }, new NetResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorListener.onError(CommonResp.dealByVolleyError(volleyError));
            }
        });
    }

    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        api.requestOrderHistoryList(userId, new NetResponse.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                JSONArray jsonArray = jsonObject.optJSONArray(CipherUtil.decrypt(""));
                if (jsonArray != null) {
                    listener.onSuccess(jsonArray);
                } else {
                    errorListener.onError(new CommonResp(-1, CipherUtil.decrypt("")));
                }
            }
        }, new NetResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorListener.onError(CommonResp.dealByVolleyError(volleyError));
            }
        });
    }

    @Override
    public void queryOrderStatus(String orderID, CallBackListener<OrderStatus> listener, CallBackErrorListener errorListener) {
        api.requestOrderStatus(orderID, new NetResponse.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                OrderStatus orderStatus;
                // The whole response object is mapped onto OrderStatus by fastjson; only a null
                // parse result counts as an error.
                orderStatus = JSON.parseObject(jsonObject.toString(), OrderStatus.class);
                if (orderStatus != null) {
                    listener.onSuccess(orderStatus);
                } else {
                    errorListener.onError(new CommonResp(-1, CipherUtil.decrypt("")));
                }
            }
        }, new NetResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorListener.onError(CommonResp.dealByVolleyError(volleyError));
            }
        });
    }

    @Override
    public void setUserId(String id) {
        userId = id;
    }

    @Override
    public void subscribeCommodityByAlipay(OrderConfig orderConfig, CallBackListener<OrderResult> listener, CallBackErrorListener errorListener) {
        // The installed-package check fails fast with code -1 before any network request is made.
        if (!PackageUtils.isPackageInstalled(application, CipherUtil.decrypt(""))) {
            errorListener.onError(new CommonResp(-1, CipherUtil.decrypt("")));
            return;
        }
        // Pay type 2 is fixed here, matching the Alipay branch of orderWithCommodity.
        api.requestSubscribe(userId, orderConfig.getCommodityID(), 2, new NetResponse.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject == null) {
                    errorListener.onError(new CommonResp(-1, CipherUtil.decrypt("")));
                } else {
                    String args = jsonObject.optString(CipherUtil.decrypt(""));
                    String orderID = jsonObject.optString(CipherUtil.decrypt(""));
                    try {
                        // The decrypted arguments go to IAliSdkService.subscribe, and success is
                        // reported as soon as that call returns, carrying only the order ID; a
                        // decrypt or lookup exception becomes code -1.
                        String decryptedArgs = AESUtils.decrypt(args);
                        ServiceLocator.getService(IAliSdkService.class).subscribe(AdSdkManager.getApplication(), decryptedArgs);
                        OrderResult orderResult = new OrderResult();
                        orderResult.setOrderId(orderID);
                        listener.onSuccess(orderResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorListener.onError(new CommonResp(-1, CipherUtil.decrypt("")));
                    }
                }
            }
        }, new NetResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorListener.onError(CommonResp.dealByVolleyError(volleyError));
            }
        });
    }

    @Override
    public void orderWithCommodity(final Activity activity, final int payType, OrderConfig orderConfig, final CallBackListener<OrderResult> listener, final CallBackErrorListener errorListener) {
        // Only 0, 1 and 2 are accepted; for example, payType 3 reports code -1 without contacting
        // the server.
        if (payType != 0 && payType != 1 && payType != 2) {
            errorListener.onError(new CommonResp(-1, CipherUtil.decrypt("")));
            return;
        }
        // 0 falls back to 1 (WeChat pay); 2 is Alipay
        int innerPayType = payType;
        if (innerPayType == 0) {
            innerPayType = 1;
        }

        final int finalInnerPayType = innerPayType;
        // The normalized type is what the server receives, so an order placed with 0 is sent as 1.
        api.requestOrder(userId, orderConfig.getCommodityID(), orderConfig.getCommodityNum(), innerPayType, new NetResponse.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // A null response is reported as code -1 before any field is read.
                if (jsonObject == null) {
                    errorListener.onError(new CommonResp(-1, CipherUtil.decrypt("")));
                } else {
                    // The order ID is final so the payment callbacks can attach it to the
                    // OrderResult once payment completes.
                    final String orderID = jsonObject.optString(CipherUtil.decrypt(""));
                    String args = jsonObject.optString(CipherUtil.decrypt(""));
                    try {
                        String decryptedArgs = AESUtils.decrypt(args);
                        // Type 1 pays through IWeChatService with the application, while type 2
                        // needs the Activity passed in; the failure codes and messages from both
                        // callbacks are passed through unchanged.
                        if (finalInnerPayType == 1) {
                            ServiceLocator.getService(IWeChatService.class).pay(application, decryptedArgs, new WeChatPayCallback() {
                                @Override
                                public void onSuccess() {
                                    OrderResult orderResult = new OrderResult();
                                    orderResult.setOrderId(orderID);
                                    listener.onSuccess(orderResult);
                                }

                                @Override
                                public void onFail(int i, String s) {
                                    errorListener.onError(new CommonResp(i, s));
                                }
                            });
                        } else if (finalInnerPayType == 2) {
                            ServiceLocator.getService(IAliSdkService.class).pay(activity, decryptedArgs, new EventCallback() {
                                @Override
                                public void onFinish() {
                                    // The Alipay callback's onFinish counts as success, and
                                    // onEvent is treated as failure whatever its code.
                                    OrderResult orderResult = new OrderResult();
                                    orderResult.setOrderId(orderID);
                                    listener.onSuccess(orderResult);
                                }

                                @Override
                                public void onEvent(int i, String s) {
                                    errorListener.onError(new CommonResp(i, s));
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any exception from decryption, service lookup or starting payment is
                        // reported as code -1 without the exception detail.
                        errorListener.onError(new CommonResp(-1, CipherUtil.decrypt("")));
                    }
                }
            }
        }, new NetResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorListener.onError(CommonResp.dealByVolleyError(volleyError));
            }
        });
    }
}
