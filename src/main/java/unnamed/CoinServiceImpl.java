/*
 * Sends coin, reward, config, user-data and withdraw requests for the ad SDK and hands parsed
 * results back through callback listeners. Each public method first passes its work to
 * runAfterLogin, which may log the user in, and then a private request method calls CoinNetClient
 * or WithdrawNetController. A success response goes through a deliver method that picks a field
 * out of the JSON, parses it with fastjson or wraps a code in CommonResp, and posts it through
 * deliverResult on AdThreadExecutor. Failures go through a report method to deliverError. Withdraw
 * and bound requests also check that a Wx or Ali account is bound, and start a login when it is
 * not.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.base.services.function.common.CallBackErrorListener;
import com.telmeno.core.base.services.function.common.CallBackListener;
import com.telmeno.core.base.services.function.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The only state is the two final network clients, and every request from every caller shares
 * them.
 */
public class CoinServiceImpl implements CoinService {
    /**
     * Client for the operate, coin list, user coin, coin config and user data requests; it is
     * built from AdSdkManager's application when the singleton is created.
     */
    private final CoinNetClient coinNet = new CoinNetClient(AdSdkManager.getApplication());
    /**
     * Client for page data, withdraw records and both withdraw requests, also built from
     * AdSdkManager's application.
     */
    private final WithdrawNetController withdrawNet =
            new WithdrawNetController(AdSdkManager.getApplication());

    /**
     * The instance is created when SingletonHolder is first initialized, which the JVM does once
     * and thread-safely on first access.
     */
    public static CoinServiceImpl getInstance() {
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        private static final CoinServiceImpl instance = new CoinServiceImpl();

        private SingletonHolder() {
        }

        public static CoinServiceImpl getInstance() {
            return instance;
        }
    }

    /**
     * Plain coin operation whose response is parsed by deliverOperate; nothing is sent until
     * runAfterLogin runs the task.
     */
    @Override
    public void requestCoinOperate(final String operate, final int source, final Double userCreate,
                                   final CallBackListener<OperateCoinInfo> callBackListener, final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                requestOperate(operate, source, userCreate, errorListener, callBackListener);
            }
        });
    }

    /**
     * Issues the operate request; both listeners are handed to the Volley callbacks, which run
     * later, after this method returns.
     */
    private void requestOperate(String operate, int source, Double userCreate,
                                final CallBackErrorListener errorListener,
                                final CallBackListener<OperateCoinInfo> callBackListener) {
        coinNet.requestOperate(operate, source, userCreate,
                new NetResponse.ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        deliverOperate(errorListener, callBackListener, response);
                    }
                }, new NetResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportOperateError(errorListener, error);
            }
        });
    }

    /**
     * Sends an ad-attributed operation when the statistics cache holds a bean for adTag. Otherwise
     * it falls back to the basic operation, which carries no ad fields.
     */
    @Override
    public void requestEcpmOperate(final String operate, final int source, final Double userCreate,
                                   final String adTag,
                                   final CallBackListener<OperateCoinInfo> callBackListener, final CallBackErrorListener errorListener) {
        StatisticsAdBean statisticsAdBean = StatisticsAdCache.getInstance().getBean(adTag);
        //如果获取数据为空，调用普通接口逻辑
        if (adTag == null || statisticsAdBean == null) {
            // The fallback also waits for runAfterLogin, so both paths send only after the login
            // check.
            runAfterLogin(new Runnable() {
                @Override
                public void run() {
                    requestOperateBasic(operate, source, userCreate, errorListener, callBackListener);
                }
            });
            return;
        }
        // Ad fields are copied now, on the caller's thread, so the request uses the bean's values
        // from before any login delay.
        final String unitId = statisticsAdBean.getPlacementId();
        // The numeric position type is sent as a string.
        final String adPositionType = String.valueOf(statisticsAdBean.getAdPositionType());
        final double adTrueEcpm = statisticsAdBean.getTrueEcpm();
        final String adSourceTag = statisticsAdBean.getSourceId();
        final String adPosId = statisticsAdBean.getAdPosId();
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                requestAdOperate(operate, source, userCreate, adTag, adTrueEcpm, unitId, adPositionType, adSourceTag, adPosId, errorListener, callBackListener);
            }
        });
    }

    /**
     * Ad-attributed request; its response is parsed by deliverAdOperate, which reads the same
     * fields as deliverOperate.
     */
    private void requestAdOperate(String operate, int source, Double userCreate,
                                  String adTag, double adTrueEcpm, String unitId,
                                  String adPositionType, String adSourceTag, String adPosId,
                                  final CallBackErrorListener errorListener,
                                  final CallBackListener<OperateCoinInfo> callBackListener) {
        coinNet.requestAdOperate(operate, source, userCreate, adTag, adTrueEcpm, unitId, adPositionType, adSourceTag, adPosId,

                new NetResponse.ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        deliverAdOperate(errorListener, callBackListener, response);
                    }
                }, new NetResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        reportAdError(errorListener, error);
                    }
                });
    }

    /**
     * Fallback request for requestEcpmOperate; its response is parsed by deliverOperateInfo and
     * its errors go through reportRewardError.
     */
    private void requestOperateBasic(String operate, int source, Double userCreate,
                                     final CallBackErrorListener errorListener,
                                     final CallBackListener<OperateCoinInfo> callBackListener) {
        coinNet.requestBasicOperate(operate, source, userCreate,
                new NetResponse.ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        deliverOperateInfo(errorListener, callBackListener, response);
                    }
                }, new NetResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        reportRewardError(errorListener, error);
                    }
                });
    }

    /**
     * Coin list for one page; only the array under a decrypted key of the response is delivered.
     */
    @Override
    public void requestCoinArrayData(final String page, final CallBackListener<JSONArray> callBackListener,
                                     final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                requestCoinArray(page, errorListener, callBackListener);
            }
        });
    }

    /**
     * Uses coinNet; a network failure reaches the caller through reportCoinError and deliverError.
     */
    private void requestCoinArray(String page, final CallBackErrorListener errorListener,
                                  final CallBackListener<JSONArray> callBackListener) {
        coinNet.requestCoinList(page, new NetResponse.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliverCoinArray(errorListener, callBackListener, response);
            }
        }, new NetResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportCoinError(errorListener, error);
            }
        });
    }

    /**
     * Fetches the user's coin info for a page and parses its data field into UserCoinInfo.
     */
    @Override
    public void requestUserCoinInfo(final String page, final CallBackListener<UserCoinInfo> callBackListener,
                                    final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                requestUserCoin(page, errorListener, callBackListener);
            }
        });
    }

    private void requestUserCoin(String page, final CallBackErrorListener errorListener,
                                 final CallBackListener<UserCoinInfo> callBackListener) {
        coinNet.requestUserCoin(page, new NetResponse.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliverUserCoin(errorListener, callBackListener, response);
            }
        }, new NetResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportUserCoinError(errorListener, error);
            }
        });
    }

    /**
     * Page data goes through withdrawNet rather than coinNet, and the raw JSON array is delivered.
     */
    @Override
    public void requestPageData(final String page, final CallBackListener<JSONArray> callBackListener,
                                final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                requestPageArray(page, errorListener, callBackListener);
            }
        });
    }

    private void requestPageArray(String page, final CallBackErrorListener errorListener,
                                  final CallBackListener<JSONArray> callBackListener) {
        withdrawNet.requestPageData(page, new NetResponse.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliverOperateArray(errorListener, callBackListener, response);
            }
        }, new NetResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportPageError(errorListener, error);
            }
        });
    }

    /**
     * Fetches a single coin config; the parsing is done inline rather than in a deliver method.
     */
    @Override
    public void requestCoinConfig(final String page, final CallBackListener<CoinConfig> callBackListener,
                                  final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                requestCoinConfigItem(page, errorListener, callBackListener);
            }
        });
    }

    private void requestCoinConfigItem(String page, final CallBackErrorListener errorListener,
                                       final CallBackListener<CoinConfig> callBackListener) {
        coinNet.requestCoinConfig(page, new NetResponse.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optString does not throw on a missing key, unlike getString, so a missing field
                // does not abort the callback at this step.
                String data = response.optString(CipherUtil.decrypt(""));
                CoinConfig coinConfig = JSON.parseObject(data, CoinConfig.class);
                deliverResult(coinConfig, errorListener, callBackListener);
            }
        }, new NetResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliverError(error, errorListener);
            }
        });
    }

    /**
     * Fetches every coin config at once; the data field is parsed as a list, and the request takes
     * no page argument.
     */
    @Override
    public void requestCoinConfigs(final CallBackListener<List<CoinConfig>> callBackListener, final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                requestCoinConfigList(errorListener, callBackListener);
            }
        });
    }

    private void requestCoinConfigList(final CallBackErrorListener errorListener,
                                       final CallBackListener<List<CoinConfig>> callBackListener) {
        coinNet.requestCoinConfigs(new NetResponse.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String data = response.optString(CipherUtil.decrypt(""));
                List<CoinConfig> coinConfigs = JSON.parseArray(data, CoinConfig.class);
                deliverResult(coinConfigs, errorListener, callBackListener);
            }
        }, new NetResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliverError(error, errorListener);
            }
        });
    }

    /**
     * Withdraw history for a page, delivered as the array under a decrypted key.
     */
    @Override
    public void requestWithdrawList(final String page, final CallBackListener<JSONArray> callBackListener,
                                    final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                requestWithdrawRecords(page, errorListener, callBackListener);
            }
        });
    }

    private void requestWithdrawRecords(String page, final CallBackErrorListener errorListener,
                                        final CallBackListener<JSONArray> callBackListener) {
        withdrawNet.requestWithdrawRecords(page, new NetResponse.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliverDataArray(errorListener, callBackListener, response);
            }
        }, new NetResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportRecordsError(errorListener, error);
            }
        });
    }

    /**
     * 登录后调用
     */
    @Override
    public void requestLoginOperate(final int source, final String record, final String type,
                                    final CallBackListener<CommonResp> callBackListener, final CallBackErrorListener errorListener) {
        // Withdraw after making sure the chosen account type is bound; the routing is in
        // requestLoginBoundOperate.
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                requestLoginBoundOperate(source, record, type, callBackListener, errorListener);
            }
        });
    }

    /**
     * Routes by source: 1 checks the Wx binding and 2 checks the Ali binding. An unbound account
     * is logged in before requestWithdrawInfo runs. Any other source sends no request and calls
     * neither listener.
     */
    private void requestLoginBoundOperate(int source, String record, String type,
                                          final CallBackListener<CommonResp> callBackListener,
                                          final CallBackErrorListener errorListener) {
        // Looked up when the task runs, which is after any login that runAfterLogin performed.
        IUserService userService = ServiceLocator.getService(IUserService.class);
        // 1: 微信, 2: 支付宝
        if (source == 1) {
            boolean hasWx = userService.hasBindWxInfo();
            if (hasWx) {
                requestWithdrawInfo(source, record, type, callBackListener, errorListener);
            } else {
                // Wx login uses the application context; of its three callbacks, only the
                // authorize result is acted on.
                AdSdkManager.loginWx(
                        AdSdkManager.getApplication(),
                        new IWxCallback() {
                            @Override
                            public void onResp(BaseResp baseResp) {
                            }

                            @Override
                            public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                            }

                            @Override
                            public void onWxLoginAuthorizeResult(WxLoginResult result) {
                                // A result code of 0 counts as success. A null result or any other
                                // code ends in an error callback, and no withdraw is sent.
                                if (result != null && result.getResultCode() == 0) {
                                    requestWithdrawInfo(source, record, type, callBackListener, errorListener);
                                } else {
                                    // The error carries only a decrypted message, which
                                    // dealByVolleyError turns into the CommonResp passed to
                                    // onError.
                                    deliverError(new VolleyError(CipherUtil.decrypt("")), errorListener);
                                }
                            }
                        });
            }
        } else if (source == 2) {
            // The Ali branch follows the Wx branch, except that its login needs an Activity rather
            // than the application.
            boolean hasAli = userService.hasBindAliInfo();
            if (hasAli) {
                requestWithdrawInfo(source, record, type, callBackListener, errorListener);
            } else {
                // With no foreground activity, the Ali login cannot start, so the call fails at
                // once with an error.
                if (ActivityUtils.getTopActivity() != null) {
                    AdSdkManager.loginAli(
                            ActivityUtils.getTopActivity(),
                            new IAliCallback() {
                                @Override
                                public void onLoginSuccessful(final AliAuthInfo authAccountInfo) {
                                    // The returned auth info is not used; the withdraw is sent
                                    // with the original arguments.
                                    requestWithdrawInfo(source, record, type, callBackListener, errorListener);
                                }

                                @Override
                                public void onLoginFailure(final String errorMsg) {
                                    // The login failure message is appended to a decrypted prefix
                                    // before it becomes a VolleyError.
                                    deliverError(new VolleyError(CipherUtil.decrypt("") + errorMsg), errorListener);
                                }
                            });
                } else {
                    deliverError(new VolleyError(CipherUtil.decrypt("")), errorListener);
                }
            }
        }
    }

    /**
     * Final withdraw step for both account types; only the response's code is passed on, through
     * deliverWithdrawResult.
     */
    private void requestWithdrawInfo(int source, String record, String type,
                                     final CallBackListener<CommonResp> callBackListener, final CallBackErrorListener errorListener) {
        withdrawNet.requestWithdraw(source, record, type, new NetResponse.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliverWithdrawResult(errorListener, callBackListener, response);
            }
        }, new NetResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportWithdrawError(errorListener, error);
            }
        });
    }

    /**
     * Withdraw by a caller-supplied URL and params, which requires a bound Wx account.
     */
    @Override
    public void requestWxBound(final String url, final String params,
                               final CallBackListener<CommonResp> callBackListener, final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                requestWxBoundOperate(url, params, callBackListener, errorListener);
            }
        });
    }

    /**
     * Same binding flow as the source 1 branch of requestLoginBoundOperate, but it ends in
     * requestSignedWithdraw.
     */
    private void requestWxBoundOperate(final String url, final String params,
                                       final CallBackListener<CommonResp> callBackListener, final CallBackErrorListener errorListener) {
        IUserService userService = ServiceLocator.getService(IUserService.class);
        boolean wxStatus = userService.hasBindWxInfo();
        // When Wx is already bound, the request goes out at once with no login step.
        if (wxStatus) {
            requestSignedWithdraw(url, params, callBackListener, errorListener);
        } else {
            AdSdkManager.loginWx(
                    AdSdkManager.getApplication(),
                    new IWxCallback() {
                        @Override
                        public void onResp(BaseResp baseResp) {
                        }

                        @Override
                        public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                        }

                        @Override
                        public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                            if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                                requestSignedWithdraw(url, params, callBackListener, errorListener);
                            } else {
                                deliverError(new VolleyError(CipherUtil.decrypt("")), errorListener);
                            }
                        }
                    });
        }
    }

    /**
     * Posts the params to the given URL through withdrawNet; only the response code reaches the
     * caller.
     */
    private void requestSignedWithdraw(String url, String params,
                                       final CallBackListener<CommonResp> callBackListener,
                                       final CallBackErrorListener errorListener) {
        withdrawNet.requestWithdrawByUrl(url, params, new NetResponse.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliverSignResult(errorListener, callBackListener, response);
            }
        }, new NetResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportSignedWithdrawError(errorListener, error);
            }
        });
    }

    /**
     * Fetches user data for a version and source, and delivers the whole response object.
     */
    @Override
    public void requestUserData(final String version, final int source,
                                final CallBackListener<JSONObject> callBackListener, final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                requestUserInfo(version, source, errorListener, callBackListener);
            }
        });
    }

    private void requestUserInfo(String version, int source, final CallBackErrorListener errorListener,
                                 final CallBackListener<JSONObject> callBackListener) {
        coinNet.requestUserData(version, source, new NetResponse.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliverObjectResult(errorListener, callBackListener, response);
            }
        }, new NetResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportSignError(errorListener, error);
            }
        });
    }

    /**
     * Passes the response through unparsed.
     */
    private void deliverObjectResult(CallBackErrorListener errorListener,
                                     CallBackListener<JSONObject> callBackListener, JSONObject response) {
        deliverResult(response, errorListener, callBackListener);
    }

    /**
     * optJSONArray returns null when the key is missing or does not hold an array, and that null
     * is passed to onSuccess as is.
     */
    private void deliverCoinArray(CallBackErrorListener errorListener,
                                  CallBackListener<JSONArray> callBackListener, JSONObject response) {
        deliverResult(response.optJSONArray(CipherUtil.decrypt("")), errorListener, callBackListener);
    }

    /**
     * Same extraction as deliverCoinArray, used for withdraw records.
     */
    private void deliverDataArray(CallBackErrorListener errorListener,
                                  CallBackListener<JSONArray> callBackListener, JSONObject response) {
        deliverResult(response.optJSONArray(CipherUtil.decrypt("")), errorListener, callBackListener);
    }

    /**
     * Parses the data field into OperateCoinInfo. If the response carries an awards detail object,
     * its value then overrides the actual coin.
     */
    private void deliverAdOperate(CallBackErrorListener errorListener,
                                  CallBackListener<OperateCoinInfo> callBackListener, JSONObject response) {
        String data = response.optString(CipherUtil.decrypt(""));
        OperateCoinInfo operateCoinInfo = JSON.parseObject(data, OperateCoinInfo.class);
        JSONObject awardsDetail = response.optJSONObject(CipherUtil.decrypt(""));
        if (awardsDetail != null) {
            // -1 is stored when the detail object lacks the value or holds a non-numeric one; for
            // example, a detail without that key sets actualCoin to -1.
            double actualCoin = awardsDetail.optDouble(CipherUtil.decrypt(""), -1);
            operateCoinInfo.setActualCoin(actualCoin);
        }
        deliverResult(operateCoinInfo, errorListener, callBackListener);
    }

    private void deliverSignResult(CallBackErrorListener errorListener,
                                   CallBackListener<CommonResp> callBackListener, JSONObject response) {
        // The result holds only the integer code and an empty message. -2 is used when the code is
        // absent or not a number.
        int code = response.optInt(CipherUtil.decrypt(""), -2);
        CommonResp commonResp = new CommonResp(code, "");
        deliverResult(commonResp, errorListener, callBackListener);
    }

    private void deliverUserCoin(CallBackErrorListener errorListener,
                                 CallBackListener<UserCoinInfo> callBackListener, JSONObject response) {
        String data = response.optString(CipherUtil.decrypt(""));
        UserCoinInfo userCoinInfo = JSON.parseObject(data, UserCoinInfo.class);
        deliverResult(userCoinInfo, errorListener, callBackListener);
    }

    /**
     * Same array extraction as deliverCoinArray, used for page data.
     */
    private void deliverOperateArray(CallBackErrorListener errorListener,
                                     CallBackListener<JSONArray> callBackListener, JSONObject response) {
        deliverResult(response.optJSONArray(CipherUtil.decrypt("")), errorListener, callBackListener);
    }

    /**
     * Same parsing as deliverAdOperate, used for the plain operate response.
     */
    private void deliverOperate(CallBackErrorListener errorListener,
                                CallBackListener<OperateCoinInfo> callBackListener, JSONObject response) {
        String data = response.optString(CipherUtil.decrypt(""));
        OperateCoinInfo operateCoinInfo = JSON.parseObject(data, OperateCoinInfo.class);
        JSONObject awardsDetail = response.optJSONObject(CipherUtil.decrypt(""));
        if (awardsDetail != null) {
            double actualCoin = awardsDetail.optDouble(CipherUtil.decrypt(""), -1);
            operateCoinInfo.setActualCoin(actualCoin);
        }
        deliverResult(operateCoinInfo, errorListener, callBackListener);
    }

    /**
     * Same parsing again, used for the basic fallback request.
     */
    private void deliverOperateInfo(CallBackErrorListener errorListener,
                                    CallBackListener<OperateCoinInfo> callBackListener, JSONObject response) {
        String data = response.optString(CipherUtil.decrypt(""));
        OperateCoinInfo operateCoinInfo = JSON.parseObject(data, OperateCoinInfo.class);
        JSONObject awardsDetail = response.optJSONObject(CipherUtil.decrypt(""));
        if (awardsDetail != null) {
            double actualCoin = awardsDetail.optDouble(CipherUtil.decrypt(""), -1);
            operateCoinInfo.setActualCoin(actualCoin);
        }
        deliverResult(operateCoinInfo, errorListener, callBackListener);
    }

    /**
     * Same code-only result as deliverSignResult, used for the withdraw response.
     */
    private void deliverWithdrawResult(CallBackErrorListener errorListener,
                                       CallBackListener<CommonResp> callBackListener, JSONObject response) {
        int code = response.optInt(CipherUtil.decrypt(""), -2);
        CommonResp commonResp = new CommonResp(code, "");
        deliverResult(commonResp, errorListener, callBackListener);
    }

    /**
     * Forwards the Volley error unchanged; every report method below does the same.
     */
    private void reportAdError(final CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    private void reportSignedWithdrawError(final CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    private void reportRewardError(final CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    private void reportWithdrawError(final CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    private void reportCoinError(final CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    private void reportOperateError(final CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    private void reportPageError(final CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    private void reportUserCoinError(final CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    private void reportRecordsError(final CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    private void reportSignError(final CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    /**
     * Hands the callback to AdThreadExecutor instead of calling it directly. The Volley error is
     * converted into a CommonResp, and the error is dropped when errorListener is null.
     */
    private void deliverError(final VolleyError error, final CallBackErrorListener errorListener) {
        AdThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (errorListener != null) {
                    errorListener.onError(CommonResp.dealByVolleyError(error));
                }
            }
        });
    }

    /**
     * Posts the success value through AdThreadExecutor, the same way errors are posted. A null
     * callBackListener drops the result, and a null data value reaches onSuccess unchanged.
     */
    private <T> void deliverResult(final T data, final CallBackErrorListener errorListener, final CallBackListener<T> callBackListener) {
        AdThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (callBackListener != null) {
                    callBackListener.onSuccess(data);
                }
            }
        });
    }

    /**
     * 等用户登陆后执行任务
     */
    private void runAfterLogin(final Runnable task) {
        // If no IUserService is registered, the task is never run and no listener is called.
        IUserService userService = ServiceLocator.getService(IUserService.class);
        if (userService != null) {
            WxUserLoginResult userInfo = userService.getWxUserInfo();
            // A missing user or user id triggers loginByAdHead. The task runs after the login
            // whether it succeeds or fails, so the request is sent in either case.
            if (userInfo == null || userInfo.getUserId() == null) {
                userService.loginByAdHead(new CallBackListener<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        task.run();
                    }
                }, new CallBackErrorListener() {
                    @Override
                    public void onError(CommonResp commonResp) {
                        task.run();
                    }
                });
            } else {
                // When the user is already logged in, the task runs synchronously on the calling
                // thread.
                task.run();
            }
        }
    }
}
