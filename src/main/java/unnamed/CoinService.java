/*
 * Declares the coin calls made for the logged-in user. Each takes its inputs, a typed success
 * listener and an error listener, and returns nothing, so results arrive only through the
 * listeners. Success types differ by call: OperateCoinInfo for the coin and ecpm operates,
 * JSONArray for paged lists, UserCoinInfo, CoinConfig or a list of them, CommonResp for login and
 * requestWxBound, and a raw JSONObject for user data.
 */
package unnamed;

import com.telmeno.core.base.services.function.common.CallBackErrorListener;
import com.telmeno.core.base.services.function.common.CallBackListener;
import com.telmeno.core.base.services.function.common.CommonResp;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** Coins and withdraw for the logged-in user. */
public interface CoinService {
    void requestCoinOperate(String operate, int source, Double userCreate,
                            CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener errorListener);

    void requestEcpmOperate(String operate, int source, Double userCreate, String adTag,
                            CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener errorListener);

    void requestCoinArrayData(String page, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener);

    void requestUserCoinInfo(String page, CallBackListener<UserCoinInfo> callBackListener, CallBackErrorListener errorListener);

    /**
     * Same inputs and result type as requestCoinArrayData and requestWithdrawList; only the name
     * tells these three apart here.
     */
    void requestPageData(String page, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener);

    void requestCoinConfig(String page, CallBackListener<CoinConfig> callBackListener, CallBackErrorListener errorListener);

    void requestCoinConfigs(CallBackListener<List<CoinConfig>> callBackListener, CallBackErrorListener errorListener);

    void requestWithdrawList(String page, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener);

    void requestLoginOperate(int source, String record, String type,
                             CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener);

    /**
     * Takes a whole url and a params string, where the other calls take separate fields.
     */
    void requestWxBound(String url, String params, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener);

    void requestUserData(String version, int source, CallBackListener<JSONObject> callBackListener, CallBackErrorListener errorListener);
}
