/*
 * Gathers app and ad statistics into JSON events and routes them through dispatchEvent. While the
 * scene-ad service reports Android ID as disabled, events are buffered in a lazily created
 * in-memory list; otherwise they go to the EventStore. flushPending replays that buffer and asks
 * EventUploader to flush, but only when there is no splash. One process-wide instance, holding the
 * application context, is created on the first getInstance call. The class also forwards ad load,
 * show, cache and failure calls to AdManager, sends UROI ad operation reports when that SDK is
 * initialised, and tags URLs before handing them to the store.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;


public class StatisticsManager {

    /**
     * Static and volatile, so it can be set before an instance exists and read from any thread;
     * only the latest value set is kept.
     */
    private static volatile String pendingExtra = null;
    /**
     * Receives events directly when Android ID is not disabled, and also receives the URLs from
     * reportUrlWithTimestamp.
     */
    private EventStore eventWriter;
    /**
     * Null until the first buffered event; it is an unsynchronized ArrayList.
     */
    private List<PendingEvent> pendingEvents;
    private Context context;
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile StatisticsManager instance = null;

    private StatisticsManager(Context context) {
        // Keeps the application context rather than the passed one, so the long-lived singleton
        // does not hold an Activity.
        this.context = context.getApplicationContext();
        this.eventWriter = new EventStore(this.context);
    }

    /**
     * True when the time falls on the current calendar day in the default time zone, comparing the
     * year and the day of the year.
     */
    private boolean isSameDay(long time) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(time);
        Calendar cal2 = Calendar.getInstance();
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 设置附加信息，将在下次 {@link #reportAndUpload(String)} 时写入事件记录并清空
     * @param progresses
     */
    public static void setPendingExtra(String progresses) {
        pendingExtra = progresses;
    }

    /**
     * 在 jsonString 的子对象中写入两个字段，解析失败时原样返回 jsonString
     */
    public static String putSubObjectValues(String jsonString, String progress, String lastProgress) {
        try {
            JSONObject json = new JSONObject(jsonString);
            // Looks up the sub-object under a resolved key. When it is absent or not an object, an
            // empty one is created and put under that key.
            JSONObject sub = json.optJSONObject(StringResolver.resolve(""));
            if (sub == null) {
                sub = new JSONObject();
                json.put(StringResolver.resolve(""), sub);
            }
            sub.put(StringResolver.resolve(""), progress);
            sub.put(StringResolver.resolve(""), lastProgress);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return jsonString;
        }
    }

    /**
     * Creates the buffer on first use; the list keeps the order of arrival for replay.
     */
    private void addPendingEvent(String type, JSONObject extra) {
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        pendingEvents.add(new PendingEvent(type, extra));
    }

    /**
     * An inner, non-static class, so each instance holds a reference to the enclosing manager.
     */
    public class PendingEvent {
        public String eventName;
        public JSONObject payload;

        public PendingEvent(String type, JSONObject extra) {
            this.eventName = type;
            this.payload = extra;
        }
    }

    /**
     * Compares the network against three resolved names; anything unmatched, including null, maps
     * to other.
     */
    private UROIAdEnum.ADN mapAdNetwork(String network) {
        UROIAdEnum.ADN adNetwork = UROIAdEnum.ADN.other;
        if (StringResolver.resolve("").equals(network)) {
            adNetwork = UROIAdEnum.ADN.bytedance_pangle;
        } else if (StringResolver.resolve("").equals(network)) {
            adNetwork = UROIAdEnum.ADN.gdt;
        } else if (StringResolver.resolve("").equals(network)) {
            adNetwork = UROIAdEnum.ADN.baidu;
        }
        return adNetwork;
    }

    /**
     * Only the first caller's context is used; contexts passed in later calls are ignored.
     */
    public static StatisticsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context);
                }
            }
        }
        return instance;
    }

    public void dispatchEvent(String type, JSONObject extra) {
        // Checked for each event, so events switch between buffering and storing whenever the
        // service's setting changes.
        if (ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            addPendingEvent(type, extra);
        } else {
            eventWriter.store(type, extra);
        }
    }

    public void uploadPending() {
        // Submits a freshly built ConfigBuilder configuration to the uploader without touching
        // pendingEvents.
        EventUploader.getInstance(context).submit(new ConfigBuilder().build());
    }

    public void reportEventWithTag(String eventName, String tag) {
        JSONObject event = new JSONObject();
        // A failed put is printed, and the event is still dispatched with whatever fields were
        // set.
        try {
            event.put(StringResolver.resolve(""), eventName);
            event.put(StringResolver.resolve(""), tag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(StringResolver.resolve(""), event);
        // The tag also goes to AdTracker, recorded before it is reported, even when building the
        // JSON failed.
        AdTracker.getInstance().recordTag(tag);
        AdTracker.getInstance().reportTag(tag);
    }

    public void reportPairEvent(String eventName, String eventValue) {
        JSONObject event = new JSONObject();
        try {
            event.put(StringResolver.resolve(""), eventName);
            // Same shape as the tagged event, but under its own resolved keys and type, and
            // without the AdTracker calls.
            event.put(StringResolver.resolve(""), eventValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(StringResolver.resolve(""), event);
    }

    public void onResume() {
    }

    public void reportUrlWithTimestamp(String url, long timestamp) {
        // An empty URL or a non-positive timestamp only logs a warning and sends nothing.
        if (TextUtils.isEmpty(url) || timestamp <= 0) {
            Logger.warn(null, StringResolver.resolve(""));
            return;
        }
        // A timestamp from another day is dropped too, so only URLs stamped today reach the store.
        if (!isSameDay(timestamp)) {
            Logger.warn(null, StringResolver.resolve(""));
            return;
        }
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        // Appends a fixed resolved parameter and the current time in milliseconds; the passed
        // timestamp is used only for the checks above.
        uriBuilder.appendQueryParameter(StringResolver.resolve(""), StringResolver.resolve(""));
        uriBuilder.appendQueryParameter(StringResolver.resolve(""), String.valueOf(System.currentTimeMillis()));
        url = uriBuilder.build().toString();
        Logger.info(null, StringResolver.resolve("") + url);
        eventWriter.reportUrl(url);
    }

    public void reportAdOperate(String requestFrom, @NonNull String openId, @NonNull UROIAdEnum.Operate operate, @NonNull String platform, @Nullable Double price, @Nullable String adType) {
        IModuleSceneAdService moduleSceneAdService = ServiceLocator.getService(IModuleSceneAdService.class);
        // Without UROI SDK initialisation nothing is built or sent.
        if (!moduleSceneAdService.hasCsjUroiSdkInit()) {
            return;
        }
        ReportRequest2.Builder builder = new ReportRequest2.Builder()
                .setOpenId(openId)
                .setOperate(operate)
                .setAdn(mapAdNetwork(platform))
                .setShow(operate == UROIAdEnum.Operate.ad_show)
                .setRequestFrom(requestFrom)
                .setSdkVersion(String.valueOf(moduleSceneAdService.getSDKVersionCode()));
        if (!TextUtils.isEmpty(adType)) {
            // The ad source type is set only for a non-empty adType.
            builder.setAdSourceType(AdSourceTypeResolver.resolve(adType));
        }
        if (operate == UROIAdEnum.Operate.ad_click || operate == UROIAdEnum.Operate.ad_show) {
            // Clicks and shows carry pricing: a null or zero price is reported as unknown_price,
            // any other value as waterfall_target with the price as text, so 12.5 becomes "12.5".
            // Other operations carry no union type.
            if (price == null || price == 0) {
                builder.setUnionType(UROIAdEnum.UnionType.unknown_price);
            } else {
                builder.setUnionType(UROIAdEnum.UnionType.waterfall_target);
                builder.setPrice(String.valueOf(price));
            }
        }
        ReportSender.send(builder.build());
    }
    public void flushPending(boolean hasSplash) {
        // With a splash, nothing is replayed or flushed, and the buffer is kept for a later call.
        if (!hasSplash) {
            if (pendingEvents != null) {
                for (PendingEvent event : pendingEvents) {
                    dispatchEvent(event.eventName, event.payload);
                }
                // The buffer is cleared after the replay and kept for reuse rather than set back
                // to null.
                pendingEvents.clear();
            }
            // Asks EventUploader to flush whether or not anything was buffered.
            EventUploader.getInstance(context).flush();
        }
    }

    public void loadAd(SceneAdRequest adRequest, String title, String recordId, int status, @Nullable Map<String, Object> extraData) {
        // Pure delegation to the AdManager instance for the stored context; the other ad methods
        // below work the same way.
        AdManager.getInstance(context).loadAd(adRequest, title, recordId, status, extraData);
    }

    public void showAd(SceneAdRequest adRequest, String title, String recordId, int status, @Nullable Map<String, Object> extraData) {
        AdManager.getInstance(context).showAd(adRequest, title, recordId, status, extraData);
    }

    public void reportAdFailure(int errorCode, String errorMessage, String requestId, String positionId, String adSource) {
        AdManager.getInstance(context).reportAdFailure(errorCode, errorMessage, requestId, positionId, adSource);
    }

    public void loadAdWithParams(SceneAdRequest adRequest, String adSource, String title, int status, @Nullable Map<String, Object> extraData, Map<String, Object> adParams) {
        AdManager.getInstance(context).loadAdWithParams(adRequest, adSource, title, status, extraData, adParams);
    }

    public void showAdWithParams(SceneAdRequest adRequest, String adSource, String title, int status, @Nullable Map<String, Object> extraData, Map<String, Object> adParams) {
        AdManager.getInstance(context).showAdWithParams(adRequest, adSource, title, status, extraData, adParams);
    }

    public void cacheAd(String adSource1, String errorMessageOrFlag, String adSource2, int flag, @Nullable Map<String, Object> extra) {
        AdManager.getInstance(context).cacheAd(adSource1, errorMessageOrFlag, adSource2, flag, extra);
    }

    public void reportAdRequestDetail(int adCount, SceneAdRequest adRequest, String errorMessage, String addInfo, long errorCode, Map<String, Object> extraData) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(StringResolver.resolve(""), adCount);
            jsonObj.put(StringResolver.resolve(""), adRequest.getAdPositionId());
            jsonObj.put(StringResolver.resolve(""), errorMessage);
            jsonObj.put(StringResolver.resolve(""), addInfo);
            jsonObj.put(StringResolver.resolve(""), adRequest.getActivityEntrance());
            jsonObj.put(StringResolver.resolve(""), adRequest.getActivityId());
            IUserService userService = ServiceLocator.getService(IUserService.class);
            // The city stays null when there is no WeChat user info, and org.json's put with a
            // null value removes the key instead of writing null.
            WxUserLoginResult userInfo = userService.getWxUserInfo();
            String cityName = null;
            if (userInfo != null) {
                cityName = userInfo.getCurrentCity();
            }
            jsonObj.put(StringResolver.resolve(""), cityName);
            // The error code is included only when positive, so a code of 0 or below produces no
            // field.
            if (errorCode > 0) {
                jsonObj.put(StringResolver.resolve(""), errorCode);
            }
            if (extraData != null) {
                // Extra entries are added last, so an extra key equal to one of the fixed keys
                // overwrites that field.
                for (Map.Entry<String, Object> entry : extraData.entrySet()) {
                    jsonObj.put(entry.getKey(), entry.getValue());
                }
            }
            dispatchEvent(StringResolver.resolve(""), jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void reportEmptyEvent() {
        // Dispatches with a null payload, which is buffered like any other event while Android ID
        // is disabled.
        dispatchEvent(StringResolver.resolve(""), null);
    }

    public void reportEventWithDetail(String eventType, String detailInfo, String extraInfo) {
        // Nothing is sent without detailInfo; extraInfo and eventType are added only when
        // non-empty.
        if (TextUtils.isEmpty(detailInfo)) {
            return;
        }
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringResolver.resolve(""), detailInfo);
            // 记录扩展信息
            if (!TextUtils.isEmpty(extraInfo)) {
                eventData.put(StringResolver.resolve(""), extraInfo);
            }
            if (!TextUtils.isEmpty(eventType)) {
                eventData.put(StringResolver.resolve(""), eventType);
            }
            dispatchEvent(StringResolver.resolve(""), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void trackDefaultEvent() {
        JSONObject reportData = new JSONObject();
        try {
            reportData.put(StringResolver.resolve(""), StringResolver.resolve(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IModuleSceneAdService moduleSceneAdService = ServiceLocator.getService(IModuleSceneAdService.class);
        // Goes straight to the scene-ad service's trackEvent, bypassing dispatchEvent and its
        // buffering.
        moduleSceneAdService.trackEvent(StringResolver.resolve(""), reportData);
    }

    public void reportJsonEvent(String eventName, JSONObject data) {
        try {
            // Null data becomes a new object. Non-null data is changed in place, so the caller's
            // object gains the name field.
            if (data == null) {
                data = new JSONObject();
            }
            data.put(StringResolver.resolve(""), eventName);
            dispatchEvent(StringResolver.resolve(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportTimedEvent(String eventName, long timestamp) {
        try {
            JSONObject event = new JSONObject();
            event.put(StringResolver.resolve(""), eventName);
            // The timestamp is stored as passed, with no same-day check.
            event.put(StringResolver.resolve(""), timestamp);
            dispatchEvent(StringResolver.resolve(""), event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportAndUpload(String paramJson) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(StringResolver.resolve(""), paramJson);
            // Attaches pendingExtra once and clears it, so only this call carries it.
            if (!TextUtils.isEmpty(pendingExtra)) {
                jsonObj.put(StringResolver.resolve(""), pendingExtra);
                pendingExtra = null;
            }
            dispatchEvent(StringResolver.resolve(""), jsonObj);
            // The same object is both dispatched and passed to UploadManager, so the upload
            // happens even while dispatch only buffers the event.
            UploadManager.getInstance().execUpload(context, StringResolver.resolve(""), jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportAndUploadWithTag(String categoryName, String rankName) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(StringResolver.resolve(""), categoryName);
            // The rank field appears only when non-empty; the category is always written.
            if (!TextUtils.isEmpty(rankName)) {
                jsonObj.put(StringResolver.resolve(""), rankName);
            }
            dispatchEvent(StringResolver.resolve(""), jsonObj);
            UploadManager.getInstance().execUpload(context, StringResolver.resolve(""), jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportJsonData(String key, JSONObject jsonData) {
        try {
            JSONObject eventData = jsonData;
            // As in reportJsonEvent, a passed object is changed in place by the put below.
            if (eventData == null) {
                eventData = new JSONObject();
            }
            eventData.put(StringResolver.resolve(""), key);
            dispatchEvent(StringResolver.resolve(""), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportEventWithCode(int responseCode, String message, String e, String extraInfo) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(StringResolver.resolve(""), responseCode);
            jsonObj.put(StringResolver.resolve(""), message);
            jsonObj.put(StringResolver.resolve(""), e);
            // The code, message and e fields are always written, while extraInfo appears only when
            // non-empty.
            if (!TextUtils.isEmpty(extraInfo)) {
                jsonObj.put(StringResolver.resolve(""), extraInfo);
            }
            dispatchEvent(StringResolver.resolve(""), jsonObj);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }


    public void reportMapEvent(String eventName, Map<?, ?> params) {
        try {
            // Null params send a null payload. A map is converted by JSONObject's map constructor,
            // and any failure is printed and drops the event.
            JSONObject jsonObject = params == null ? null : new JSONObject(params);
            // The event name is used directly as the event type, unlike the other helpers, which
            // put the name inside an event of a resolved type.
            dispatchEvent(eventName, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportSimpleEvent(String eventName) {
        try {
            JSONObject reportData = new JSONObject();
            reportData.put(StringResolver.resolve(""), eventName);
            dispatchEvent(StringResolver.resolve(""), reportData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportStringEvent(String cityName) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(StringResolver.resolve(""), cityName);
            dispatchEvent(StringResolver.resolve(""), jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
