/*
 * Sends a POST whose JSON body holds the scene-ad service's product id and the caller's type, to a
 * URL built from requestPath. Results reach the given listeners; any exception during setup or
 * sending is wrapped in a VolleyError for the error listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telmeno.core.base.services.IModuleSceneAdService;

import org.json.JSONObject;

public class ProductInfoRequest extends BaseApiClient {
    public String requestPath = StringResolver.resolve("");

    public ProductInfoRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestTag() {
        return StringResolver.resolve("");
    }

    /**
     * If building the body, locating the service or sending throws, the catch reports it once;
     * with a null errorListener the failure is only printed.
     */
    public void requestProductInfo(int type, NetResponse.ResponseListener<JSONObject> responseListener, NetResponse.ErrorListener errorListener) {
        String url = buildUrl(requestPath);
        JSONObject content = null;
        try {
            content = new JSONObject();
            IModuleSceneAdService sceneAdService = ServiceLocator.getService(IModuleSceneAdService.class);
            content.put(StringResolver.resolve(""), sceneAdService.getPrdId());
            content.put(StringResolver.resolve(""), type);
            requestBuilder().url(url)
                    .body(content).onSuccess(responseListener).onError(errorListener)
                    .method(Request.Method.POST).build()
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
    }

}
