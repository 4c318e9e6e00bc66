/*
 * Sends the same JSON request as EncryptedJsonRequest, but gzip-compresses the body the parent
 * builds and adds one header to the ones the parent returns.
 */
package unnamed;

import com.android.volley.AuthFailureError;

import java.util.Map;

import org.json.JSONObject;

public class EncodedJsonRequest extends EncryptedJsonRequest {

    public EncodedJsonRequest(int method, String url, JSONObject
            jsonRequest, String extra,
                              NetResponse.ResponseListener<JSONObject> listener,
                              NetResponse.ErrorListener errorListener) {
        super(method, url, jsonRequest, extra, listener, errorListener);
    }

    @Override
    public byte[] getBody() {
        byte[] originalBytes = super.getBody();
        // Compression works on the parent's finished bytes, so whatever the parent does to the
        // body happens before gzip.
        return FileUtils.gzipCompress(originalBytes);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Adds to the map the parent returned; any header already there under the same name is
        // replaced.
        Map<String, String> m = super.getHeaders();

        m.put(StringDecoder.decode(""), StringDecoder.decode(""));

        return m;
    }

    public EncodedJsonRequest(int method, String url, JSONObject
            jsonRequest, String extra,
                              NetResponse.ResponseListener<JSONObject> listener,
                              NetResponse.ErrorListener errorListener, int timeoutMs) {
        super(method, url, jsonRequest, extra, listener, errorListener, timeoutMs);
    }

}
