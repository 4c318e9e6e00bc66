/*
 * Singleton HTTP client that posts a category and one user id as JSON to a bid endpoint and passes
 * the parsed reply or an error message to a callback. submitReport builds a RequestData,
 * serialises it with fastjson, rewraps it as an org.json object for the request builder, and on
 * success parses the reply back into ResponseData. The host is read from DeviceInfo each time
 * getBaseUrl is called.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient extends BaseApiClient {
    private static class Holder {
        /**
         * Created when Holder is first touched, which the JVM does once and thread-safely, so
         * every getInstance call returns this same client.
         */
        private static final ApiClient INSTANCE = new ApiClient();

        private Holder() {
        }

        public static ApiClient getInstance() {
            return INSTANCE;
        }
    }

    public static ApiClient getInstance() {
        return Holder.getInstance();
    }

    public ApiClient() {
        super(AdSdkManager.getApplication());
    }

  
    @Override
    public String getTag() {
        return CipherUtil.decrypt("");
    }

    @Override
    public String getBaseUrl() {
        return DeviceInfo.getHost();
    }

    public final void submitReport(String category, String userId, AdDataCallback<ResponseData> callback) {
        try {
            final String cUrl = buildUrl(CipherUtil.decrypt("") + "/api/ad/ks-bid");
            RequestData requestData = new RequestData();
            requestData.category = category;
            RequestData.RequestItem item = new RequestData.RequestItem();
            item.value = userId;
            List<RequestData.RequestItem> itemList = new ArrayList<>();
            itemList.add(item);
            requestData.items = itemList;
            String requestBody = JSON.toJSONString(requestData);
            // The fastjson string is parsed again into a JSONObject because setBody takes
            // org.json, and a failure here goes to the catch and reaches callback.onFail.
            JSONObject reportJson = new JSONObject(requestBody);
            ApiRequest request = ApiRequest.newBuilder(applicationContext).setUrl(cUrl)
                    .setBody(reportJson).setMethod(Request.Method.POST)
                    .setSuccessListener(response -> {
						// This listener runs after submitReport has returned, so the surrounding
						// try does not cover anything thrown while parsing the reply.
						ResponseData responseData = JSON.parseObject(response.toString(), ResponseData.class);
						callback.onSuccess(responseData);
                    }).setErrorListener(error -> {
                        callback.onFail(error.getMessage());
                    }).build();
            request.sendRequest();
        } catch (JSONException e) {
            callback.onFail(e.getMessage());
        }
    }

}
