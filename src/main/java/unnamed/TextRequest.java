package unnamed;

import java.io.UnsupportedEncodingException;

public class TextRequest extends NetRequest<String> {
    public TextRequest(int method, String url, NetResponse.ResponseListener<String> responseListener, NetResponse.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
    }

    public TextRequest(String url, NetResponse.ResponseListener<String> listener, NetResponse.ErrorListener errorListener){
        super(url, listener, errorListener);
    }

    @Override
    public NetResponse<String> parseNetworkResponse(HttpResponse response) {
        String parsed;
        try {
            parsed= new String(response.data, CipherUtil.decrypt(""));
        } catch (UnsupportedEncodingException e){
            parsed = new String(response.data);
        }
        return NetResponse.success(parsed, ResponseHeaders.parseCacheEntry(response));
    }
}
