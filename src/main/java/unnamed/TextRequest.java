/*
 * A Volley request that decodes the response body into a String. It is built on BaseJsonRequest
 * and passes null where that base takes an extra argument. parseNetworkResponse decodes with a
 * charset name from CipherUtil.decrypt and falls back to the platform default charset if that name
 * is unsupported.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class TextRequest extends BaseJsonRequest<String> {
    public TextRequest(int method, String url, NetResponse.ResponseListener<String> responseListener, NetResponse.ErrorListener errorListener) {
        super(method, url, null, responseListener, errorListener);
    }

    public TextRequest(String url, NetResponse.ResponseListener<String> listener, NetResponse.ErrorListener errorListener){
        super(url, null, listener, errorListener);
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed= new String(response.data, CipherUtil.decrypt(""));
        } catch (UnsupportedEncodingException e){
            // Decoding with the default charset keeps an unknown charset name from failing the
            // request.
            parsed = new String(response.data);
        }
        // The cache entry comes from the response headers, so caching follows the server's cache
        // headers.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
