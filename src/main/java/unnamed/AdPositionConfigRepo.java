/*
 * Fetches ad configuration through one PositionConfigNetController and hands parsed beans to
 * callbacks. Each request method passes success and error lambdas to the controller.
 * Position-config answers go through handleConfigResponse or handleConfigError, and both end in
 * dispatchConfig, which copies position-level fields onto every config item before reporting
 * success. Position configs are saved to AdConfigCache and read back when the server asks to reuse
 * the previous strategy or when the request fails. The repository is a process-wide singleton
 * created on the first getInstance call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.ad.controller.PositionConfigNetController;
import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.PreLoadBean;
import com.telmeno.core.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.base.net.StarbabaServerError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdPositionConfigRepo {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static AdPositionConfigRepo instance;
    private final Context appContext;
    private final PositionConfigNetController netController;
    private static final String logTag = CipherUtil.decrypt("");

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static AdPositionConfigRepo getInstance(Context appContext){
        if (instance==null){
            synchronized (AdPositionConfigRepo.class){
                if (instance==null){
                    instance = new AdPositionConfigRepo(appContext);
                }
            }
        }
        return instance;
    }

    private AdPositionConfigRepo(Context context){
        // Holding the application context means the singleton does not keep a caller's Activity
        // alive.
        appContext = context.getApplicationContext();
        netController = new PositionConfigNetController(appContext);
    }
    /**
     * A null parse result is reported through onFail with a fixed message; a network error passes
     * the Volley error's message, which may be null.
     */
    public void requestPreLoad(final AdDataCallback<PreLoadBean> callback){
        netController.requestPreload(
                response -> {
                    PreLoadBean bean = JSON.parseObject(response.toString(),PreLoadBean.class);
                    if (bean!=null){
                        callback.onSuccess(bean);
                    } else{
                        callback.onFail(CipherUtil.decrypt(""));
                    }
                }
                ,error -> callback.onFail(error.getMessage()));
    }

    /**
     * 获取高价值广告位配置
     */
    public void requestHighEcpmConfig(final AdDataCallback<HighEcpmPositionConfigBean> callback){
        netController.requestHighEcpmConfig(
                response -> handleHighEcpmResponse(callback,response),error -> callback.onFail(error.getMessage()));
    }

    public void requestPositionConfig(final String adProdId, final String adPositionId, final PositionConfigCallback callback){
        netController.requestPositionConfig(adPositionId,
                response -> handleConfigResponse(adPositionId,adProdId,callback,response),
                error -> handleConfigError(adPositionId, adProdId, callback, error));
    }

    /** Fetches and stores the global ad config (posted as a GlobalConfigEvent, then next runs) and the networks' keys; on failure the stored copies stay in use. */
    public void requestGlobalConfig(Runnable next) {
        // The bean is saved and AdConfig reloaded before the event is posted and next runs, so
        // both happen after the new copy is stored; next runs on the error path too, so the caller
        // always continues.
        AdConfig.getInstance().reload();
        netController.requestGlobalConfig(response -> {
            GlobalConfigBean bean = JSON.parseObject(response.toString(), GlobalConfigBean.class);
            AdConfigCache.saveGlobalConfig(bean);
            AdConfig.getInstance().reload();
            EventBus.getDefault().post(new GlobalConfigEvent(bean));
            next.run();
        }, error -> {
            Logger.debug(logTag, "global config kept " + error);
            next.run();
        });
        // Sent right after the global request and independent of it: next does not wait for this
        // answer. On success the raw data string is stored before AdSourceManager.loadConfigs is
        // called.
        netController.requestAdSourceKeys(response -> {
            AdConfigCache.saveAdSourceIdConfigs(response.optString("data"));
            AdSourceManager.requireInstance().loadConfigs();
        }, error -> Logger.debug(logTag, "network keys kept " + error));
    }

    public void requestAdProdIdMappings(final AdDataCallback<List<AdProdID2PosAdIDBean>> callback){
        netController.requestAdProdIds(
                response -> {
                    // A missing array and a network error both end in onFail(null), so callers get
                    // no message in either case.
                    JSONArray jsonArray = response.optJSONArray(CipherUtil.decrypt(""));
                    if (jsonArray ==null){
                        callback.onFail(null);
                    } else {
                        List<AdProdID2PosAdIDBean> beans = JSON.parseArray(jsonArray.toString(),AdProdID2PosAdIDBean.class);
                        callback.onSuccess(beans);
                    }
                },
                error -> callback.onFail(null));
    }

    /**
     * Final step for every position-config answer. A null callback means nothing happens, and a
     * null bean gives onFail(-1). An empty bean succeeds only if it carries a strategy id,
     * otherwise it gives onFail(-1). Any other bean has its fields copied onto both the plain and
     * the bidding item lists before onSuccess, so the callback sees filled-in items.
     */
    private void dispatchConfig(String adProdId, String adPositionId, PositionConfigCallback callback, PositionConfigBean bean) {
        if (callback ==null) {
            return;
        }
        if (bean == null) {
            callback.onFail(-1, CipherUtil.decrypt(""));
            return;
        } else if (bean.isEmpty()) {
            //配置为空但有策略id时，仍然回调成功
            if (!TextUtils.isEmpty(bean.getStgId())) {
                callback.onSuccess(bean);
                return;
            }
            callback.onFail(-1, CipherUtil.decrypt(""));
            return;
        }
        applyBeanToItems(adProdId, adPositionId, bean, bean.getAdConfig());
        applyBeanToItems(adProdId, adPositionId, bean, bean.getBidConfigs());
        callback.onSuccess(bean);
    }

    /**
     * Copies the position-level context from configBean, plus the given product and position ids,
     * onto every item so each item can be used on its own. The bean's showLimit is stored as
     * maxShowCount, and a null list is skipped.
     */
    private void applyBeanToItems(String adProdId, String adPositionId, PositionConfigBean configBean, ArrayList<PositionConfigBean.PositionConfigItem> list){
        if (list == null) return;
        for (PositionConfigBean.PositionConfigItem item : list) {
            item.setVAdPosId(configBean.getVAdPosId());
            item.setVadPosName(configBean.getVadPosName());
            item.setAdProductID(adProdId);
            item.setAdPositionID(adPositionId);
            item.setStgId(configBean.getStgId());
            item.setStgName(configBean.getStgName());
            item.setCrowdId(configBean.getCrowdId());
            item.setModuleId(configBean.getModuleId());
            item.setModuleName(configBean.getModuleName());
            item.setCpAdPosId(configBean.getCpAdPosId());
            item.setAdPosName(configBean.getAdPosName());
            item.setAdPositionType(configBean.getAdPositionType());
            item.setAdPositionTypeName(configBean.getAdPositionTypeName());
            item.setMaxShowCount(configBean.getShowLimit());
            item.setEcpmLimit(configBean.getEcpmLimit());
            item.setMuted(configBean.getMuted());
        }
    }

    /**
     * Items in both result lists get the same treatment. The pool id becomes both cpAdPosId and
     * vAdPosId, the pool name becomes adPosName, and then the item serves as its own config bean
     * for applyBeanToItems, with a null product id.
     */
    private void handleHighEcpmResponse(AdDataCallback<HighEcpmPositionConfigBean> callback, JSONObject response){
        HighEcpmPositionConfigBean bean = JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class);
        if (bean!=null){
            if (bean.a!=null){
                for (HighEcpmPositionConfigBean.SuccessPositionConfigItem item:bean.a){
                    // These three setters must run before applyBeanToItems, because it reads the
                    // same values back from the item.
                    item.setCpAdPosId(item.getAdPoolId());
                    item.setVAdPosId(item.getAdPoolId());
                    item.setAdPosName(item.getAdPoolName());
                    applyBeanToItems(null,item.getAdPoolId(),item,item.getAdConfig());
                    applyBeanToItems(null,item.getAdPoolId(),item,item.getBidConfigs());
                }
            }

            if (bean.b!=null){
                for (HighEcpmPositionConfigBean.ErrorPositionConfigItem item:bean.b){
                    item.setCpAdPosId(item.getAdPoolId());
                    item.setVAdPosId(item.getAdPoolId());
                    item.setAdPosName(item.getAdPoolName());
                    applyBeanToItems(null,item.getAdPoolId(),item,item.getAdConfig());
                    applyBeanToItems(null,item.getAdPoolId(),item,item.getBidConfigs());
                }
            }
        }

        callback.onSuccess(bean);
    }

    /**
     * addBlocked runs first for this position whatever the outcome. If the answer sets usePreStg
     * and a stored config exists, the callback gets the stored config and nothing is saved; if no
     * config is stored, the fresh answer is used. If usePreStg is false, the fresh config is
     * dispatched and then saved.
     */
    private void handleConfigResponse(String adPositionId, String adProdId, PositionConfigCallback callback, JSONObject response) {
        PositionConfigBean configBean = null;
        AdConfigCache.addBlocked(adPositionId);
        PositionConfigBean newCfg = null;
        if (response != null) {
            newCfg = JSON.parseObject(response.toString(), PositionConfigBean.class);
            // Marks the config as coming from the network; handleConfigError sets the opposite
            // flag on stored copies.
            newCfg.setLocalCacheConfig(false);
            if (newCfg.isUsePreStg()) {
                Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + adPositionId);
                configBean = AdConfigCache.loadPositionConfig(adPositionId);
                if (configBean != null && AdSdkManager.isDebugMode()) {
                    Logger.debug(CipherUtil.decrypt(""),
                            CipherUtil.decrypt("")
                                    + JSON.toJSONString(configBean));
                }
            }
        }

        PositionConfigBean result = configBean != null ? configBean : newCfg;
        dispatchConfig(adProdId, adPositionId, callback, result);

        // Saving happens after dispatch and only for answers that do not ask for reuse, so a reuse
        // answer never overwrites the stored copy.
        if (newCfg != null && !newCfg.isUsePreStg()) {
            AdConfigCache.savePositionConfig(adPositionId, newCfg);
        }
    }

    /**
     * If a config is stored for the position, it is dispatched like a fresh answer but flagged as
     * local cache, and the network error is not reported.
     */
    private void handleConfigError(String adPositionId, String adProdId, PositionConfigCallback callback, VolleyError error) {
        PositionConfigBean stored = AdConfigCache.loadPositionConfig(adPositionId);
        if (stored != null) {
            stored.setLocalCacheConfig(true);
            dispatchConfig(adProdId, adPositionId, callback, stored);
            return;
        }

        String errorMessage = error.getMessage();
        // -1 stays the code for every error that is not a StarbabaServerError, matching the code
        // dispatchConfig uses for its own failures.
        int code = -1;
        if (error instanceof StarbabaServerError) {
            code = ((StarbabaServerError) error).getErrorCode();
            errorMessage = CipherUtil.decrypt("") + errorMessage;
        } else if (error instanceof ParseError) {
            // For parse errors the message gets every stack frame appended, each one preceded by
            // the same fixed string.
            StringBuilder sb = new StringBuilder();
            for (StackTraceElement element : error.getStackTrace()) {
                sb.append(CipherUtil.decrypt(""));
                sb.append(element.toString());
            }
            errorMessage = errorMessage + sb.toString();
        }
        if (callback != null) {
            callback.onFail(code, errorMessage);
        }
    }
}
