/*
 * Sends a POST report to the service host with a request id, channel, type and ad position name as
 * a JSON body, and passes success and failure to the caller's listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

public class ReportRequest extends BaseApiClient {
    /**
     * One fixed report path is shared by every instance.
     */
    private static final String requestPath = StringDecoder.decode("");

    public ReportRequest(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return StringDecoder.decode("");
    }

    @Override
    public String buildRequestUrl(String service, String path) {
        // Joins DeviceInfo's host with the service name and path to form the full URL.
        return DeviceInfo.joinUrl(DeviceInfo.getHost(), service, path);
    }

    public void postReport(String requestId, String channel, String type, String adPositionName, NetResponse.ResponseListener<JSONObject> responseL, NetResponse.ErrorListener errorListener) {
        JSONObject object = new JSONObject();
        // A failed put is only logged; the request is still sent with whatever fields were added
        // before the failure.
        try {
            object.put(StringDecoder.decode(""), requestId);
            object.put(StringDecoder.decode(""), channel);
            object.put(StringDecoder.decode(""), type);
            object.put(StringDecoder.decode(""), adPositionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestBuilder()
                .url(getRequestUrl(requestPath))
                .json(object)
                .success(responseL)
                .fail(errorListener)
                .method(Request.Method.POST)
                .build().request();
    }
}
