/*
 * Turns ad lifecycle, request and strategy data into analytics events. Each public static reporter
 * copies fields from a StatisticsAdBean, RequestInfo or BaseJsonModel into an org.json JSONObject,
 * mostly through putAdFields (which starts with putPositionFields) and then putEventData. The
 * payload then goes to the lazily created singleton. sendEvent and saveEvent both call
 * buildEventData, which lays the payload over a per-event copy of device and app parameters built
 * once in the constructor, and record the result through StatisticsRecorder; sendEvent also
 * uploads two particular event ids at once. The first use of the singleton reads the Application
 * from AdSdkManager, so it must be set before any report.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.sensorsdata.SensorsDataUtils;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告数据打点上报工具类
 *
 */
public class AdStatisticsReporter {

    /**
     * Lazy holder: INSTANCE is created by JVM class initialisation the first time get() touches
     * this nested class, so the common-parameter build runs once, on the first report, not when
     * AdStatisticsReporter itself is loaded.
     */
    public static class SingletonHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();

        private SingletonHolder() {}

        public static AdStatisticsReporter get() {
            return SingletonHolder.INSTANCE;
        }
    }

    /**
     * Private entry point used by every static reporter, so all events share one instance and one
     * commonParams map.
     */
    private static AdStatisticsReporter getInstance() {

        return SingletonHolder.get();
    }

    /**
     * Runs once per process through SingletonHolder. buildCommonParams reads
     * AdSdkManager.getApplication() for the display metrics outside any catch, so the first report
     * must come after the SDK has its Application.
     */
    private AdStatisticsReporter() {
        // Captured once. Nothing in this class rebuilds it, so later changes to any device or app
        // value never reach events until the process restarts.
        commonParams = buildCommonParams();
    }

    /**
     * 广告变更状态时触发
     * @param eventModel
     */
    public static void onAdStateChanged(StatisticsAdBean eventModel) {
    }

    /**
     * 将广告位配置中的限制信息写入打点数据
     */
    public static void applyLimitConfig(StatisticsAdBean eventModel, PositionConfigBean positionConfig) {
        // A non-empty limit strategy is copied and sets limitType 7. Otherwise limitType is reset
        // to 0, while any limitStg already on the bean stays untouched. positionConfig is
        // dereferenced without a check and must not be null.
        if (!TextUtils.isEmpty(positionConfig.getLimitStg())) {
            // Unlike the two list branches below, this log runs in every build, not only in debug
            // mode.
            Logger.info(CipherUtil.decrypt(""), CipherUtil.decrypt("") + positionConfig.getLimitStg());
            eventModel.setLimitStg(positionConfig.getLimitStg());
            eventModel.setLimitType(7);
        } else {
            eventModel.setLimitType(0);
        }
        // Ad id and platform limits are copied only when the list is non-null with at least one
        // element. An empty list, e.g. getLimitAdId() returning [], skips the setter and leaves
        // the bean's existing value as it was.
        if (positionConfig.getLimitAdId() != null && positionConfig.getLimitAdId().size() > 0) {
            if (AdSdkManager.isDebugMode()) {
                Logger.info(CipherUtil.decrypt(""),
                        CipherUtil.decrypt("") + JSON.toJSONString(positionConfig.getLimitAdId()));
            }
            eventModel.setLimitAdId(positionConfig.getLimitAdId());
        }
        if (positionConfig.getLimitPlatform() != null && positionConfig.getLimitPlatform().size() > 0) {
            if (AdSdkManager.isDebugMode()) {
                Logger.info(CipherUtil.decrypt(""),
                        CipherUtil.decrypt("") + JSON.toJSONString(positionConfig.getLimitPlatform()));
            }
            eventModel.setLimitPlatform(positionConfig.getLimitPlatform());
        }
    }

    /**
     * 合并广告对象携带的附加事件数据
     */
    private static void putEventData(JSONObject jsonObject, StatisticsAdBean eventModel) {
        // The bean's extra JSON is optional; with none, the payload stays as built. Reporters call
        // this after their own puts, just before sending.
        if (eventModel.getEventDataJsonObject() != null) {
            SensorsDataUtils.mergeJSONObject(eventModel.getEventDataJsonObject(), jsonObject);
        }
    }

    /**
     * 上报广告位与会话信息
     */
    public static void reportAdPosSession(StatisticsAdBean eventModel) {
        // All puts share one try, so a JSONException stops the remaining fields, but the partial
        // payload is still sent below.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdPosId());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getSessionId());
            jsonObject.put(CipherUtil.decrypt(""), AdConfig.getInstance().getVersion());
            jsonObject.put(CipherUtil.decrypt(""), AdSdkManager.getConfig().getProductId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, eventModel);
        // Goes through sendEvent rather than report, so this event takes part in the
        // immediate-upload check there.
        getInstance().sendEvent(CipherUtil.decrypt(""), jsonObject);
    }

    public static String getDeviceIdentifier() {
        return DeviceUtil.getDeviceId();
    }

    /**
     * Error-code table read by isIgnoredError. Each result code maps to the message text, possibly
     * several joined by a separator, that reportAdSourceRequest treats as a match. It is filled
     * once in the static block and not changed afterwards.
     */
    private static final Map<Integer, String> codeMessages = new HashMap<>();

    static {
        // Keys are result codes. A code absent from the table never matches in isIgnoredError,
        // whatever its message.
        codeMessages.put(310001, CipherUtil.decrypt(""));
        codeMessages.put(40021, CipherUtil.decrypt(""));
        codeMessages.put(40006, CipherUtil.decrypt(""));
        codeMessages.put(40004, CipherUtil.decrypt(""));
        codeMessages.put(40003, CipherUtil.decrypt(""));
        codeMessages.put(20001, CipherUtil.decrypt(""));
        codeMessages.put(6000, CipherUtil.decrypt(""));
        codeMessages.put(5004, CipherUtil.decrypt(""));
        codeMessages.put(200, "");
    }

    /**
     * Public and non-final; shared by the debug log calls in buildEventData and
     * reportAdSourceRequest.
     */
    public static String logTag = CipherUtil.decrypt("");

    /** 公共参数 */
    private final Map<String, Object> commonParams;

    /**
     * 公用参数定义，一般是不会变的字段，比如应用的版本号等。
     */
    private Map<String, Object> buildCommonParams() {
        // Most values here go under two different keys with the same value, so readers of either
        // key see identical data.
        HashMap<String, Object> params = new HashMap<>();
        params.put(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
        params.put(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
        // Build.VERSION.RELEASE is checked for null and replaced by a fixed fallback string, so
        // both keys are always present.
        String externalVersion = Build.VERSION.RELEASE;
        params.put(CipherUtil.decrypt(""), (externalVersion == null ? CipherUtil.decrypt("") : externalVersion));//系统版本号
        params.put(CipherUtil.decrypt(""), (externalVersion == null ? CipherUtil.decrypt("") : externalVersion));
        params.put(CipherUtil.decrypt(""), SensorsDataUtils.getManufacturer());
        params.put(CipherUtil.decrypt(""), SensorsDataUtils.getManufacturer());

        params.put(CipherUtil.decrypt(""), Build.BRAND);
        // A null or empty model gets a fixed fallback under both keys. Otherwise the model is
        // trimmed of surrounding whitespace before being stored.
        String deviceModel = Build.MODEL;
        if (TextUtils.isEmpty(deviceModel)) {
            params.put(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
            params.put(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
        } else {
            params.put(CipherUtil.decrypt(""), deviceModel.trim());//手机设备型号
            params.put(CipherUtil.decrypt(""), deviceModel.trim());
        }

        //获取当前应用的版本信息，包括了版本名和版本号
        try {
            // Reads this app's own package info. Any failure, including NameNotFoundException, is
            // swallowed, and the three version keys are then missing from every event.
            PackageInfo packageInfo = AdSdkManager.getApplication()
                    .getPackageManager()
                    .getPackageInfo(AdSdkManager.getApplication().getPackageName(), 0);
            params.put(CipherUtil.decrypt(""), packageInfo.versionName);
            params.put(CipherUtil.decrypt(""), packageInfo.versionCode);
            params.put(CipherUtil.decrypt(""), packageInfo.versionName);
        } catch (Exception e) {
            // ignore
        }
        //获取屏幕的像素尺寸
        DisplayMetrics dm = AdSdkManager.getApplication().getResources().getDisplayMetrics();
        // Starts from DisplayMetrics, which can exclude system decorations. On API 17 and later,
        // getRealSize below replaces these values with the full display size.
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        try {
            // Anything thrown in this block, such as a null WindowManager, jumps to the catch. The
            // catch stores width and height as they were at that moment: the metrics values, or
            // the real size if getRealSize had already run.
            WindowManager wm = (WindowManager) AdSdkManager.getApplication()
                    .getSystemService(CipherUtil.decrypt(""));
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                width = point.x;
                height = point.y;
            }

            // The rotation and the measured width and height are handed to SensorsDataUtils to
            // derive the stored width and height. Each result is written under two keys.
            params.put(CipherUtil.decrypt(""), SensorsDataUtils.getNaturalWidth(rotation, width, height));//横向方向上像素个数
            params.put(CipherUtil.decrypt(""), SensorsDataUtils.getNaturalHeight(rotation, width, height));//纵向方向上像素个数
            params.put(CipherUtil.decrypt(""), SensorsDataUtils.getNaturalWidth(rotation, width, height));//横向方向上像素个数
            params.put(CipherUtil.decrypt(""), SensorsDataUtils.getNaturalHeight(rotation, width, height));//纵向方向上像素个数

        } catch (Exception e) {
            params.put(CipherUtil.decrypt(""), width);//横向方向上像素个数
            params.put(CipherUtil.decrypt(""), height);//纵向方向上像素个数
            params.put(CipherUtil.decrypt(""), width);//横向方向上像素个数
            params.put(CipherUtil.decrypt(""), height);//纵向方向上像素个数
        }

        // The Android ID keys are added only when a non-empty ID comes back, so events may lack
        // them entirely.
        String androidId = DeviceInfoUtils.getAndroidId(AdSdkManager.getApplication());
        if (!TextUtils.isEmpty(androidId)) {
            params.put(CipherUtil.decrypt(""), androidId);
            params.put(CipherUtil.decrypt(""), androidId);
        }

        params.put(CipherUtil.decrypt(""), AdSdkManager.getAppIdStr());
        params.put(CipherUtil.decrypt(""), 23024);
        params.put(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
        params.put(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
        params.put(CipherUtil.decrypt(""), CipherUtil.decrypt(""));

        // Wrapped read-only so no event can change the shared map. buildEventData copies it into a
        // fresh JSONObject for each event.
        return Collections.unmodifiableMap(params);
    }

    /**
     * Record-only path: saveEvent stores the event through StatisticsRecorder but never triggers
     * the immediate upload that sendEvent can do. The four request and simple-event reporters
     * below use it.
     */
    public static void report(String eventId, JSONObject jsonObject) {
        AdStatisticsReporter.getInstance().saveEvent(eventId, jsonObject);
    }


    /**
     * 上报请求的数据，包括sessionId，adposId等信息
     *
     */
    public static void reportRequestInfo(RequestInfo requestInfo) {
        // requestInfo must be non-null. A JSONException anywhere in the try leaves the payload
        // partly filled, and that partial payload is still recorded below.
        JSONObject jsonObject = new JSONObject();
        try {
            putRequestFields(requestInfo, jsonObject);
            jsonObject.put(CipherUtil.decrypt(""), requestInfo.getRequestResult());
            jsonObject.put(CipherUtil.decrypt(""), requestInfo.getResultCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        report(CipherUtil.decrypt(""), jsonObject);
    }

    /**
     * 上报请求中的总结数据，包括sessionId，adposId等信息
     *
     */
    public static void reportRequestSummary(RequestInfo requestInfo) {
        // Records only the three identifiers, without the strategy and module fields that
        // putRequestFields adds in reportRequestInfo.
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put(CipherUtil.decrypt(""), requestInfo.getAdPosId());
            jsonObject.put(CipherUtil.decrypt(""), requestInfo.getSessionId());
            jsonObject.put(CipherUtil.decrypt(""), requestInfo.getRequestId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        report(CipherUtil.decrypt(""), jsonObject);
    }

    /**
     * 请求过程打点
     *
     */
    public static void reportRequestDetail(RequestInfo requestInfo) {
        // requestInfo must be non-null. As in reportRequestInfo, a JSONException leaves a partial
        // payload that is still recorded.
        JSONObject jsonObject = new JSONObject();
        try {
            putRequestFields(requestInfo, jsonObject);

            jsonObject.put(CipherUtil.decrypt(""), requestInfo.getRequestMode());
            jsonObject.put(CipherUtil.decrypt(""), requestInfo.getStartTime());
            jsonObject.put(CipherUtil.decrypt(""), requestInfo.getEndTime());
            jsonObject.put(CipherUtil.decrypt(""), requestInfo.getDuration());

            // Fill time is written only when positive. A request with fillTake 0 or below lacks
            // the key rather than showing 0.
            long fillTake = requestInfo.getFillTake();
            if (fillTake > 0) {
                jsonObject.put(CipherUtil.decrypt(""), fillTake);
            }
            jsonObject.put(CipherUtil.decrypt(""), requestInfo.getResponseTime());
            jsonObject.put(CipherUtil.decrypt(""), requestInfo.getResponseMessage());
            // A negative status code is replaced by a fixed string, so this field is numeric for
            // real codes and a string otherwise. For example, statusCode 200 stays 200, while -1
            // becomes that string.
            int statusCode = requestInfo.getStatusCode();
            jsonObject.put(CipherUtil.decrypt(""), statusCode >= 0 ? Integer.valueOf(statusCode) : CipherUtil.decrypt(""));
            // Zero or negative fill counts become -1: fillCount 3 is stored as 3, and fillCount 0
            // as -1.
            int fillCount = requestInfo.getFillCount();
            jsonObject.put(CipherUtil.decrypt(""), fillCount > 0 ? fillCount : -1);

            // These three debug lines repeat the timing and result values in the log only; they
            // add nothing to the payload.
            Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
            Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + fillTake + CipherUtil.decrypt("") + CipherUtil.decrypt("")
                    + CipherUtil.decrypt("") + requestInfo.getResponseTime() + CipherUtil.decrypt("") + CipherUtil.decrypt("") + CipherUtil.decrypt("") + requestInfo.getResponseMessage()
                    + CipherUtil.decrypt("") + CipherUtil.decrypt("") + CipherUtil.decrypt("") + statusCode + CipherUtil.decrypt("") + CipherUtil.decrypt("")
                    + CipherUtil.decrypt("") + fillCount + CipherUtil.decrypt(""));
            Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        report(CipherUtil.decrypt(""), jsonObject);
    }

    /**
     * 上报简单事件
     */
    public static void reportSimpleEvent(String event, String action) {
        // Two string fields under fixed keys. A null argument is accepted, because org.json
        // removes a key when it is put with a null value.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(CipherUtil.decrypt(""), event);
            jsonObject.put(CipherUtil.decrypt(""), action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        report(CipherUtil.decrypt(""), jsonObject);
    }

    /**
     * 广告请求
     * @param eventModel
     */
    public static void reportAdRequest(StatisticsAdBean eventModel) {
        // Null beans are dropped silently, as in the other StatisticsAdBean reporters below.
        if (eventModel == null) {
            return;
        }

        // sendEvent is inside the try here, so a JSONException from any direct put skips the event
        // entirely. putAdFields catches its own JSONException and does not pass it on.
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(eventModel, jsonObject);
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getStartRequestTime());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getFinishRequestTime());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdRequestTake());
            putEventData(jsonObject, eventModel);
            getInstance().sendEvent(CipherUtil.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告展示
     *
     * @param source               广告展示时的渠道
     * @param poolShowAdFailedCode 广告池展示广告的结果码
     */
    public static void reportAdShow(StatisticsAdBean eventModel, String source, int poolShowAdFailedCode, String cachePoolStr) {
        if (eventModel == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(eventModel, jsonObject);
            jsonObject.put(CipherUtil.decrypt(""), poolShowAdFailedCode);

            // Optional strings are added only when non-empty, so a missing source or pool
            // description leaves the key out.
            if (!TextUtils.isEmpty(cachePoolStr)) {
                jsonObject.put(CipherUtil.decrypt(""), cachePoolStr);
            }
            if (!TextUtils.isEmpty(source)) {
                jsonObject.put(CipherUtil.decrypt(""), source);
            }
            if (!TextUtils.isEmpty(eventModel.getCachePoolStrWhenAdShow())) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getCachePoolStrWhenAdShow());
            }

            jsonObject.put(CipherUtil.decrypt(""), eventModel.getImpressionType());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getImpressionOrder());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getStartRequestTime());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getFinishRequestTime());

            if (eventModel.getAdpoolAdposId() != null) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdpoolAdposId());
            }

            // A value of -1.0 marks an unknown pool ecpm and is left out. Any other value,
            // including 0.0, is reported.
            if (eventModel.getAdPoolCachePlacementEcpm() != -1.0) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdPoolCachePlacementEcpm());
            }

            jsonObject.put(CipherUtil.decrypt(""), eventModel.getTodayImpTimes());//当日展示次数
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getTotalImpTimes());//累计展示次数

            putEventData(jsonObject, eventModel);
            // reportAdImpression below builds a similar payload. That method adds the impression
            // take and request session and picks between two event ids, while this one always
            // sends under one id.
            getInstance().sendEvent(CipherUtil.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告激励
     *
     */
    public static void reportAdReward(StatisticsAdBean eventModel) {
        // Reward events carry the unit request count and type plus getAdRewardTake.
        // reportAdRewardDuration further down reads the same getters under its own event id.
        if (eventModel == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(eventModel, jsonObject);
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getUnitRequestNum());//前端单元请求次数
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getUnitRequestType());//前端单元请求方式
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getStartRequestTime());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getFinishRequestTime());

            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdRewardTake());

            putEventData(jsonObject, eventModel);
            getInstance().sendEvent(CipherUtil.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告链接点击
     *
     */
    public static void reportAdClick(StatisticsAdBean eventModel) {
        if (eventModel == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(eventModel, jsonObject);

            jsonObject.put(CipherUtil.decrypt(""), eventModel.getUnitRequestNum());//前端单元请求次数
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getUnitRequestType());//前端单元请求方式
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getStartRequestTime());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getFinishRequestTime());

            if (eventModel.getAdpoolAdposId() != null) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdpoolAdposId());
            }
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdClickTake());

            jsonObject.put(CipherUtil.decrypt(""), eventModel.isInstall());

            putEventData(jsonObject, eventModel);
            getInstance().sendEvent(CipherUtil.decrypt(""), jsonObject);
            // After the click event is sent, the bean is turned into a StatisticsAdRecord and
            // handed to PendingInstallManager. This runs only when no JSONException occurred
            // above.
            PendingInstallManager.getInstance().trackInstall(StatisticsAdRecord.create(eventModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告关闭
     *
     */
    public static void reportAdClose(StatisticsAdBean eventModel) {
        // Close payload follows the reward shape, with getAdCloseTake as the timing value.
        if (eventModel == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(eventModel, jsonObject);

            jsonObject.put(CipherUtil.decrypt(""), eventModel.getUnitRequestNum());//前端单元请求次数
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getUnitRequestType());//前端单元请求方式
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getStartRequestTime());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getFinishRequestTime());

            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdCloseTake());

            putEventData(jsonObject, eventModel);
            getInstance().sendEvent(CipherUtil.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared base of every StatisticsAdBean payload: position ids and names, config version,
     * product id, load mode, request ids, and the user's current IP and city. It catches its own
     * JSONException, so a failure leaves the payload partial without stopping the caller.
     */
    private static void putPositionFields(StatisticsAdBean eventModel, JSONObject jsonObject) {
        try {
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getPositionId());

            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdPosId());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdPosDbId());
            // When a virtual ad position id is set, its id and name fill the two display keys;
            // otherwise the real id and name do. The real name is still written separately below
            // under its own key.
            String vAdPosId = eventModel.getvAdPosId();
            if(TextUtils.isEmpty(vAdPosId)){
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdPosId());//广告位id
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdPosName());//广告位名称
            }else {
                jsonObject.put(CipherUtil.decrypt(""), vAdPosId);//广告位id
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getvAdPosName());//广告位名称
            }
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdPosName());//广告位名称
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdPositionType());//广告位类型
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdPositionTypeName()); //广告位类型名称
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getShowLimit());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getEcpmLimit());

            jsonObject.put(CipherUtil.decrypt(""), AdConfig.getInstance().getVersion());
            jsonObject.put(CipherUtil.decrypt(""), AdSdkManager.getConfig().getProductId());

            jsonObject.put(CipherUtil.decrypt(""), eventModel.getLoadMode());
            // Both request ids are optional and are left out when empty.
            if (!TextUtils.isEmpty(eventModel.getCsjRequestId())) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getCsjRequestId());
            }
            if(!TextUtils.isEmpty(eventModel.getPlacementRequestId())){
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getPlacementRequestId());
            }
            // The service or its user info may be missing, and then the IP and city keys are
            // simply absent. buildEventData, by contrast, dereferences the service without this
            // check.
            IUserService userService = ServiceLocator.getService(IUserService.class);
            if(userService != null){
                WxUserLoginResult userInfo = userService.getWxUserInfo();
                if(userInfo != null){
                    String ip = userInfo.getCurrentIp();
                    String ipCity = userInfo.getCurrentCity();
                    jsonObject.put(CipherUtil.decrypt(""),ip);
                    jsonObject.put(CipherUtil.decrypt(""),ipCity);
                }
            }
            jsonObject.put(CipherUtil.decrypt(""),eventModel.getTargetAdWorkerHashCode());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like reportAdShow, but cachePoolStr is put unconditionally. It also adds the impression take
     * and the optional request session and social ad id, and the event id depends on
     * poolShowAdFailedCode.
     */
    public static void reportAdImpression(StatisticsAdBean eventModel, RequestInfo requestInfo, int poolShowAdFailedCode, String cachePoolStr) {
        if (eventModel == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(eventModel, jsonObject);
            jsonObject.put(CipherUtil.decrypt(""), poolShowAdFailedCode);

            // Unlike reportAdShow, this put is unconditional. A null string still leaves the key
            // out under org.json, while any non-null value is written.
            jsonObject.put(CipherUtil.decrypt(""), cachePoolStr);

            if (!TextUtils.isEmpty(eventModel.getCachePoolStrWhenAdShow())) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getCachePoolStrWhenAdShow());
            }

            jsonObject.put(CipherUtil.decrypt(""), eventModel.getImpressionType());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getImpressionOrder());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getStartRequestTime());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getFinishRequestTime());

            if (eventModel.getAdpoolAdposId() != null) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdpoolAdposId());
            }

            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdImpressionTake());
            if (eventModel.getAdPoolCachePlacementEcpm() != -1.0) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdPoolCachePlacementEcpm());
            }
            // Stored only when positive; a take of 0 or below is left out.
            long adShowTake = eventModel.getAdImpressingTake();//曝光用时
            if (adShowTake > 0) {
                jsonObject.put(CipherUtil.decrypt(""), adShowTake);
            }

            // requestInfo is optional here. Without it, neither the session nor the social ad id
            // is added.
            if(requestInfo != null){
                if (!TextUtils.isEmpty(requestInfo.getSessionId())){
                    jsonObject.put(CipherUtil.decrypt(""),  requestInfo.getSessionId());
                }
                if(requestInfo.getSocialAdId() != null){
                    jsonObject.put(CipherUtil.decrypt(""), requestInfo.getSocialAdId());
                }
            }
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getTodayImpTimes());//当日展示次数
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getTotalImpTimes());//累计展示次数

            putEventData(jsonObject, eventModel);
            // A pool result of 200 sends under one event id and any other code under a second id,
            // with the same payload. For example, 200 goes to the first id and 5004 to the second.
            if(poolShowAdFailedCode == 200){
                getInstance().sendEvent(CipherUtil.decrypt(""), jsonObject);
            }else{
                getInstance().sendEvent(CipherUtil.decrypt(""), jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告安装
     *
     */
    public static void reportAdClickInstall(StatisticsAdBean eventModel) {
        // Same payload as reportAdClick, but the bean is not handed to PendingInstallManager
        // afterwards.
        if (eventModel == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(eventModel, jsonObject);
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getUnitRequestNum());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getUnitRequestType());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getStartRequestTime());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getFinishRequestTime());
            if (eventModel.getAdpoolAdposId() != null) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdpoolAdposId());
            }
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdClickTake());

            jsonObject.put(CipherUtil.decrypt(""), eventModel.isInstall());

            putEventData(jsonObject, eventModel);
            getInstance().sendEvent(CipherUtil.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告请求结果返回
     *
     */
    public static void reportAdRequestResult(StatisticsAdBean eventModel, int resultCode) {
        if (eventModel == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(eventModel, jsonObject);
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getStartRequestTime());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getFinishRequestTime());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdRequestTake());

            // Adds the caller's result code next to the request timing taken from the bean.
            jsonObject.put(CipherUtil.decrypt(""), resultCode);

            putEventData(jsonObject, eventModel);
            getInstance().sendEvent(CipherUtil.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告加载
     *
     */
    public static void reportAdLoaded(StatisticsAdBean eventModel) {
        // No try is needed: putAdFields handles its own JSONException and nothing else here throws
        // one. These base-only events therefore reach sendEvent for any non-null bean, unless a
        // runtime exception occurs.
        if (eventModel == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        putAdFields(eventModel, jsonObject);
        putEventData(jsonObject, eventModel);
        getInstance().sendEvent(CipherUtil.decrypt(""), jsonObject);
    }

    /**
     * 广告缓存
     *
     */
    public static void reportAdCached(StatisticsAdBean eventModel) {
        // Builds the same base payload as reportAdLoaded, sent under the event id given here.
        if (eventModel == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        putAdFields(eventModel, jsonObject);
        putEventData(jsonObject, eventModel);
        getInstance().sendEvent(CipherUtil.decrypt(""), jsonObject);
    }

    /**
     * 广告加载完成
     *
     */
    public static void reportAdReady(StatisticsAdBean eventModel) {
        // Same base payload as reportAdLoaded, sent under the event id given here.
        if (eventModel == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putAdFields(eventModel, jsonObject);
        putEventData(jsonObject, eventModel);
        getInstance().sendEvent(CipherUtil.decrypt(""), jsonObject);
    }

    /**
     * 广告状态
     *
     */
    public static void reportAdStatus(StatisticsAdBean eventModel) {
        // Same base payload as reportAdLoaded, sent under the event id given here.
        if (eventModel == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putAdFields(eventModel, jsonObject);
        putEventData(jsonObject, eventModel);
        getInstance().sendEvent(CipherUtil.decrypt(""), jsonObject);
    }

    /**
     * 视频激励关闭
     *
     */
    public static void reportAdRewardClose(StatisticsAdBean eventModel) {
        // Same fields as reportAdReward, with getAdRewardCloseTake as the timing value.
        if (eventModel == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(eventModel, jsonObject);

            jsonObject.put(CipherUtil.decrypt(""), eventModel.getUnitRequestNum());//前端单元请求次数
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getUnitRequestType());//前端单元请求方式
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getStartRequestTime());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getFinishRequestTime());

            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdRewardCloseTake());

            putEventData(jsonObject, eventModel);
            getInstance().sendEvent(CipherUtil.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频激励时长
     *
     */
    public static void reportAdRewardDuration(StatisticsAdBean eventModel) {
        // Uses getAdRewardTake, the same getter as reportAdReward, so both events carry the same
        // timing value for one bean.
        if (eventModel == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(eventModel, jsonObject);

            jsonObject.put(CipherUtil.decrypt(""), eventModel.getUnitRequestNum());//前端单元请求次数
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getUnitRequestType());//前端单元请求方式
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getStartRequestTime());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getFinishRequestTime());

            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdRewardTake());

            putEventData(jsonObject, eventModel);
            getInstance().sendEvent(CipherUtil.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 聚合上报
     *
     */
    public static void reportPlacementRequest(StatisticsAdBean eventModel, int isSuc) {
        // A null bean is logged as a warning before being dropped, unlike the silent return in the
        // other reporters.
        if (eventModel == null) {
            Logger.warn(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
            return;
        }

        Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + eventModel.getPlacementId() + CipherUtil.decrypt(""));

        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(eventModel, jsonObject);
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getStartRequestTime());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getFinishRequestTime());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdRequestTake());
            // The success flag is stored as a string here, e.g. isSuc 1 becomes "1".
            // reportAdSourceRequest stores isSuc as an int.
            jsonObject.put(CipherUtil.decrypt(""), String.valueOf(isSuc));
            putEventData(jsonObject, eventModel);
            getInstance().sendEvent(CipherUtil.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 源上报
     *
     */
    public static void reportAdSourceRequest(StatisticsAdBean eventModel, int isSuc, String errorMsg) {
        // Three outcomes follow. The event is not recorded when the bean says source requests are
        // not uploaded. For one strategy type it is filtered by the error-code table. For all
        // other strategy types it is recorded unconditionally.
        if (eventModel == null) {
            return;
        }

        // With isSourceRequestUpload false the event is never recorded. In debug mode the payload
        // is only logged, wrapped in an outer object, and the method then returns.
        if(!eventModel.isSourceRequestUpload()){
            if(AdSdkManager.isDebugMode()){
                try {
                    JSONObject jsonObject = new JSONObject();
                    putAdFields(eventModel, jsonObject);
                    jsonObject.put(CipherUtil.decrypt(""), isSuc);//请求结果
                    jsonObject.put(CipherUtil.decrypt(""), errorMsg);//错误原因
                    jsonObject.put(CipherUtil.decrypt(""), eventModel.getStartRequestTime());
                    jsonObject.put(CipherUtil.decrypt(""), eventModel.getFinishRequestTime());
                    jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdRequestTake());
                    if (eventModel.getS2SRequestPriceTake() > 0) {
                        jsonObject.put(CipherUtil.decrypt(""), eventModel.getS2SRequestPriceTake());
                    }
                    if (eventModel.getS2SRequestMaterialTake() > 0) {
                        jsonObject.put(CipherUtil.decrypt(""), eventModel.getS2SRequestMaterialTake());
                    }

                    JSONObject expObj = new JSONObject();
                    expObj.put(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
                    expObj.put(CipherUtil.decrypt(""), jsonObject);
                    Logger.debug(logTag, JsonUtils.formatJson(expObj.toString()));
                } catch (JSONException exp) {
                    exp.printStackTrace();
                }
            }
            return;
        }

        // 仅上报错误码表中匹配的结果
        if (eventModel.getStgType().equals(CipherUtil.decrypt(""))) {
            // The strategy type compared above must be non-null, because equals is called on it.
            // Within that type, a matching priority only logs and then falls through to recording
            // below. Otherwise the result is recorded only when isIgnoredError finds the code and
            // message in codeMessages; if not, it is just logged in debug mode. For example, 40004
            // with its table message is recorded, while 12345 is not in the table and is only
            // logged.
            if (CipherUtil.decrypt("").equals(eventModel.getPriority())){
                Logger.info(logTag, CipherUtil.decrypt(""));
            }else if (!isIgnoredError(isSuc, errorMsg)) {
                if (AdSdkManager.isDebugMode()) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        putAdFields(eventModel, jsonObject);
                        jsonObject.put(CipherUtil.decrypt(""), isSuc);//请求结果
                        jsonObject.put(CipherUtil.decrypt(""), errorMsg);//错误原因
                        jsonObject.put(CipherUtil.decrypt(""), eventModel.getStartRequestTime());
                        jsonObject.put(CipherUtil.decrypt(""), eventModel.getFinishRequestTime());
                        jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdRequestTake());
                        if (eventModel.getS2SRequestPriceTake() > 0) {
                            jsonObject.put(CipherUtil.decrypt(""), eventModel.getS2SRequestPriceTake());
                        }
                        if (eventModel.getS2SRequestMaterialTake() > 0) {
                            jsonObject.put(CipherUtil.decrypt(""), eventModel.getS2SRequestMaterialTake());
                        }
                        JSONObject expObj = new JSONObject();
                        expObj.put(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
                        expObj.put(CipherUtil.decrypt(""), jsonObject);
                        Logger.debug(logTag, JsonUtils.formatJson(expObj.toString()));
                    } catch (JSONException exp) {
                        exp.printStackTrace();
                    }
                }
                return;
            }
        }

        // Reached for any other strategy type, for the priority match, or for a code and message
        // pair found in codeMessages.
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(eventModel, jsonObject);
            jsonObject.put(CipherUtil.decrypt(""), isSuc);//请求结果
            jsonObject.put(CipherUtil.decrypt(""), errorMsg);//错误原因
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getStartRequestTime());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getFinishRequestTime());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdRequestTake());
            // The S2S price and material takes are added only when positive.
            if (eventModel.getS2SRequestPriceTake() > 0) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getS2SRequestPriceTake());
            }
            if (eventModel.getS2SRequestMaterialTake() > 0) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getS2SRequestMaterialTake());
            }
            putEventData(jsonObject, eventModel);
            getInstance().sendEvent(CipherUtil.decrypt(""), jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 全链路打点
    public static void reportAdFullDetail(StatisticsAdBean eventModel, long cacheTake, long currentTake, long requestToTime) {
        // No null check here: eventModel must be non-null. The payload builds on
        // putPositionFields, not putAdFields, and adds strategy, cache and current placement data
        // plus the three timings passed in by the caller.
        JSONObject jsonObject = new JSONObject();
        try {
            putPositionFields(eventModel, jsonObject);

            jsonObject.put(CipherUtil.decrypt(""), eventModel.getSourceId());//广告来源id
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getPlacementId());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getStgId());//策略id
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getStgName());//策略名称
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getCrowdId());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdModule());//广告模块
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdModuleName());//广告模块名称
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getStgType());//策略类型
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdEcpm());//广告eCpm
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdEcpmReveal());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getFillCount());//填充次数
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getUnitRequestNum());//前端单元请求次数
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getUnitRequestType());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getPriority());//广告当前优先级
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getWeight());//广告当前权重
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getStratifyBestWaiting());

            jsonObject.put(CipherUtil.decrypt(""), cacheTake);
            jsonObject.put(CipherUtil.decrypt(""), currentTake);
            jsonObject.put(CipherUtil.decrypt(""), requestToTime);
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getSessionId());

            jsonObject.put(CipherUtil.decrypt(""), eventModel.isUseLocalStg());

            jsonObject.put(CipherUtil.decrypt(""), eventModel.getCachePlacementId());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getCacheSourceId());
            // -1.0 marks an unknown ecpm for both the cached and the current placement, and the
            // key is then left out; 0.0 is still written.
            if (eventModel.getCachePlacementEcpm() != -1.0) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getCachePlacementEcpm());
            }
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getCachePlacementPriority());

            jsonObject.put(CipherUtil.decrypt(""), eventModel.getCurrentPlacementId());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getCurrentSourceId());
            if (eventModel.getCurrentPlacementEcpm() != -1.0) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getCurrentPlacementEcpm());
            }
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getCurrentPlacementPriority());

            // The cache take is written only when positive.
            if(eventModel.getCacheTake() > 0){
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getCacheTake());//本次缓存耗时
            }

            jsonObject.put(CipherUtil.decrypt(""), eventModel.getLimitType());
            if(!TextUtils.isEmpty(eventModel.getLimitStg())){
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getLimitStg());
            }
            if(eventModel.getLimitAdId() != null && eventModel.getLimitAdId().size() > 0 ){
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getLimitAdId());
            }
            if(eventModel.getLimitPlatform() != null && eventModel.getLimitPlatform().size() > 0){
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getLimitPlatform());
            }
            if (!TextUtils.isEmpty(eventModel.getMSessionId())) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getMSessionId());
            }

            jsonObject.put(CipherUtil.decrypt(""), eventModel.getPreloadType());

            putLimitFields(jsonObject, eventModel);
            putEventData(jsonObject, eventModel);
            getInstance().sendEvent(CipherUtil.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the code is in codeMessages and its entry matches errorMessage. An
     * empty entry matches any text. An entry containing the separator is split, and any exact part
     * matches; otherwise the whole entry must equal errorMessage. A null errorMessage can match
     * only through the empty-entry rule.
     */
    private static boolean isIgnoredError(int code, String errorMessage) {
        if (codeMessages.containsKey(code)) {
            String msg = codeMessages.get(code);
            if (TextUtils.isEmpty(msg)) {
                return true;
            }else {
                if(msg != null) {
                    if(msg.contains(CipherUtil.decrypt(""))){
                        // String.split treats its argument as a regular expression. With two
                        // messages joined by the separator, an errorMessage equal to either one
                        // returns true, while a substring of one does not.
                        String messages[] = msg.split(CipherUtil.decrypt(""));
                        for(String message: messages){
                            if(message.equals(errorMessage)){
                                return true;
                            }
                        }
                    }else{
                        // The comparison is exact and case-sensitive, with no trimming.
                        if(msg.equals(errorMessage)){
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Unlike putAdFields, this passes JSONException to the caller's try. Each limit field is
     * written only when non-empty.
     */
    private static void putLimitFields(JSONObject jsonObject, StatisticsAdBean eventModel) throws JSONException {
        if(!TextUtils.isEmpty(eventModel.getLimitStg())){
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getLimitStg());
        }
        if(eventModel.getLimitAdId() != null && eventModel.getLimitAdId().size() > 0 ){
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getLimitAdId());
        }
        if(eventModel.getLimitPlatform() != null && eventModel.getLimitPlatform().size() > 0 ){
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getLimitPlatform());
        }
    }

    /**
     * 上报传入的数据模型
     */
    public static void reportBaseModel(BaseJsonModel baseModel) {
        // baseModel must be non-null for getClass(). It is serialized with fastjson through a
        // JsonFieldFilter for its class, then reparsed into an org.json JSONObject; a parse
        // failure drops the event.
        String content = JSON.toJSONString(baseModel, new JsonFieldFilter(baseModel.getClass()), new SerializerFeature[0]);
        try {
            JSONObject jsonObject = new JSONObject(content);
            getInstance().sendEvent(CipherUtil.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors are reported exactly like any other BaseJsonModel.
     */
    public static void reportError(BaseJsonModel error) {
        reportBaseModel(error);
    }

    /**
     * Shared by reportRequestInfo and reportRequestDetail. It throws JSONException to the caller,
     * whose try then stops the remaining puts. As in putPositionFields, a non-empty virtual ad
     * position id and name replace the real ones in the display keys.
     */
    private static void putRequestFields(RequestInfo requestInfo, JSONObject jsonObject) throws JSONException {
        jsonObject.put(CipherUtil.decrypt(""), requestInfo.getAdPosId());
        jsonObject.put(CipherUtil.decrypt(""), requestInfo.getSessionId());
        jsonObject.put(CipherUtil.decrypt(""), requestInfo.getRequestId());

        jsonObject.put(CipherUtil.decrypt(""), requestInfo.getAdPosName());
        jsonObject.put(CipherUtil.decrypt(""), requestInfo.getProductId());
        jsonObject.put(CipherUtil.decrypt(""), requestInfo.getAdPositionType());//广告位类型
        if (TextUtils.isEmpty(requestInfo.getVirtualAdPosId())) {
            jsonObject.put(CipherUtil.decrypt(""), requestInfo.getAdPosId());
            jsonObject.put(CipherUtil.decrypt(""), requestInfo.getAdPosName());
        } else {
            jsonObject.put(CipherUtil.decrypt(""), requestInfo.getVirtualAdPosId());
            jsonObject.put(CipherUtil.decrypt(""), requestInfo.getVirtualAdPosName());
        }

        jsonObject.put(CipherUtil.decrypt(""), requestInfo.getStgId());
        jsonObject.put(CipherUtil.decrypt(""), requestInfo.getStgType());
        jsonObject.put(CipherUtil.decrypt(""), requestInfo.getCrowdId());
        jsonObject.put(CipherUtil.decrypt(""), requestInfo.getAdModule());
        jsonObject.put(CipherUtil.decrypt(""), requestInfo.getAdModuleName());
        jsonObject.put(CipherUtil.decrypt(""), requestInfo.getAdPosDbId());
    }

    /**
     * 上报广告策略配置结果
     */
    public static void reportStrategyConfig(StatisticsAdBean eventModel) {
        // No null check on eventModel. The payload is built inside the try, but putEventData and
        // sendEvent sit outside it, so a JSONException still sends whatever was filled so far.
        JSONObject jsonObject = new JSONObject();
        try {
            putPositionFields(eventModel, jsonObject);
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getStgType());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getStgId());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getStgName());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getCrowdId());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdModule());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdModuleName());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getConfigResultCode());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getConfigResultMessage());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getStartRequestTime());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getFinishRequestTime());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdRequestTake());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getSessionId());
            putLimitFields(jsonObject, eventModel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, eventModel);
        getInstance().sendEvent(CipherUtil.decrypt(""), jsonObject);
    }

    /**
     * 在公共参数基础上合并事件数据，调试模式下打印日志
     */
    private JSONObject buildEventData(String eventId, JSONObject jsonObject) throws JSONException {
        // A fresh JSONObject is built from commonParams for each event, so per-event keys never
        // touch the shared map.
        JSONObject eventData = new JSONObject(commonParams);
        String networkType = DeviceInfoUtils.getNetworkType(AdSdkManager.getApplication());
        eventData.put(CipherUtil.decrypt(""), networkType);
        // getService is dereferenced directly, so the user service must be registered before any
        // event is sent. A missing user info only makes the city null, and org.json then drops
        // that key.
        WxUserLoginResult userInfo = ServiceLocator.getService(IUserService.class).getWxUserInfo();
        String ipCity = userInfo != null ? userInfo.getCurrentCity() : null;
        eventData.put(CipherUtil.decrypt(""), ipCity);
        // java.sql.Timestamp.toString gives local time as yyyy-mm-dd hh:mm:ss with a
        // fractional-second part, trailing zeros trimmed but at least one digit kept.
        eventData.put(CipherUtil.decrypt(""),
                new Timestamp(System.currentTimeMillis()).toString());
        // The payload is merged after the common, network, city and time fields. The three puts
        // below run after the merge, so those keys end up with these values whatever the payload
        // held.
        SensorsDataUtils.mergeJSONObject(jsonObject, eventData);
        // networkType must be non-null here, because equals is called on it.
        eventData.put(CipherUtil.decrypt(""), networkType.equals(CipherUtil.decrypt("")));
        eventData.put(CipherUtil.decrypt(""), networkType);
        eventData.put(CipherUtil.decrypt(""), true);
        // In debug mode the event is logged. For ids with one particular prefix only the caller's
        // payload is shown; for all others, the full merged event data.
        if (AdSdkManager.isDebugMode()) {
            JSONObject logObject = new JSONObject();
            if (eventId.startsWith(CipherUtil.decrypt(""))) {
                logObject.put(eventId, jsonObject);
            } else {
                logObject.put(eventId, eventData);
            }
            Logger.debug(logTag, JsonUtils.formatJson(logObject.toString()));
        }
        return eventData;
    }

    /**
     * Full ad payload: putPositionFields first, then source, mediation, strategy, module, pricing,
     * style and session fields. Optional strings are added only when non-empty, and -1 marks an
     * unset stratify waiting time, which is then left out.
     */
    private static void putAdFields(StatisticsAdBean eventModel, JSONObject jsonObject) {
        putPositionFields(eventModel, jsonObject);
        try {
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getSourceId());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getPlacementId());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getMediation());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getMediationId());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getStgId());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getStgName());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getCrowdId());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdModule());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdModuleName());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getStgType());
            long stratifyBestWaiting = eventModel.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1L) {
                jsonObject.put(CipherUtil.decrypt(""), stratifyBestWaiting);
            }
            if (!TextUtils.isEmpty(eventModel.getAderIds())) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getAderIds());
            }
            if (!TextUtils.isEmpty(eventModel.getAdFromId())) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdFromId());
            }
            if (!TextUtils.isEmpty(eventModel.getAdAppName())) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdAppName());
            }
            if (!TextUtils.isEmpty(eventModel.getAdAppPackageName())) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(eventModel.getAdAppDeveloperName())) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(eventModel.getAdReflectionAbnormalClassName())) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(eventModel.getAdvertiser())) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdvertiser());
            }
            if (!TextUtils.isEmpty(eventModel.getAdTitle())) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdTitle());
            }
            if (!TextUtils.isEmpty(eventModel.getAdDesc())) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdDesc());
            }
            // The promotion ecpm is an object and is written only when non-null.
            if (eventModel.getPromotionPrdEcpm() != null) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getPromotionPrdEcpm());
            }
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdEcpm());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdEcpmReveal());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdType());
            String adStyleName = eventModel.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                jsonObject.put(CipherUtil.decrypt(""), adStyleName);
            }
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdStyle());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdMode());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getPriority());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getWeight());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getSessionId());
            jsonObject.put(CipherUtil.decrypt(""), eventModel.getReqSessionId());
            if (!TextUtils.isEmpty(eventModel.getSourceSessionId())) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getSourceSessionId());
            }
            // The SDK version code is written only when a version name exists, so code and name
            // appear together or not at all.
            if (!TextUtils.isEmpty(eventModel.getAdSdkVersionName())) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdSdkVersionCode());
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getAdSdkVersionName());
            }
            // The fill type is likewise tied to a non-empty fill ad position.
            if (!TextUtils.isEmpty(eventModel.getFillAdpos())) {
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getFillType());
                jsonObject.put(CipherUtil.decrypt(""), eventModel.getFillAdpos());
            }
            // The ratio is added only when enabled and non-null, while the share flag is written
            // in every case.
            boolean ratioEnabled = AdConfig.isRatioEnabled();
            jsonObject.put(CipherUtil.decrypt(""), eventModel.isOpenShare());
            if (ratioEnabled) {
                Double ratio = AdConfig.getRatio();
                if (ratio != null) {
                    jsonObject.put(CipherUtil.decrypt(""), ratio.doubleValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录事件，部分事件同时立即上传
     */
    public void sendEvent(String eventId, JSONObject jsonObject) {
        // Builds the full event, records it, and for two particular event ids also uploads it at
        // once. A JSONException drops the event without recording it.
        try {
            JSONObject eventData = buildEventData(eventId, jsonObject);
            StatisticsRecorder.getInstance(AdSdkManager.getApplication()).record(eventId, eventData);
            // Any other id is only recorded here.
            if (eventId.equals(CipherUtil.decrypt("")) || eventId.equals(CipherUtil.decrypt(""))) {
                UploadManager.getInstance().execUpload(AdSdkManager.getApplication(), eventId, eventData);
            }
        } catch (JSONException e) {
            // ignore
        }
    }

    /**
     * 记录事件
     */
    public void saveEvent(String eventId, JSONObject jsonObject) {
        // Record-only counterpart of sendEvent, reached through report; it never triggers the
        // immediate upload.
        try {
            JSONObject eventData = buildEventData(eventId, jsonObject);
            StatisticsRecorder.getInstance(AdSdkManager.getApplication()).record(eventId, eventData);
        } catch (JSONException e) {
            // ignore
        }
    }
}
