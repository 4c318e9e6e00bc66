/*
 * Sends signed JSON POST requests through one shared OkHttp client and reports the outcome to
 * callbacks. postRequest builds a header from device data plus a timestamp and signature, encodes
 * the body, and enqueues the call. OkHttp's callback turns the reply into one of three results:
 * the nested data object on code 0, a StarbabaServerError on any other code, or a VolleyError for
 * network, empty-body or parse failures. Each result is handed on through AdThreadExecutor.post,
 * where it is first logged by logSuccess or logFailure and then passed to the listener.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {
    /**
     * Built on the first getClient call and reused after that, so all requests share its
     * connection pool and settings.
     */
    private static OkHttpClient client;

    public static final String TAG = CipherUtil.decrypt("");


    public static void logFailure(Call call, String encodedHeader, JSONObject params, Exception e) {
        logFailureDetails(call, encodedHeader, params, e);
    }

    public static void logSuccess(Call call, String encodedHeader, JSONObject params, JSONObject responseJson) {
        logSuccessDetails(call, encodedHeader, params, responseJson);
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(RequestEventListener.factory())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }

    /**
     * Writes nothing unless Logger is enabled; the request's method and URL come from the call, so
     * the request as built is what gets logged.
     */
    private static void logFailureDetails(@NonNull Call call, String encodedHeader, JSONObject params, Exception e) {
        if (Logger.isEnabled()) {
            Logger.verbose(TAG, CipherUtil.decrypt(""));
            Logger.verbose(TAG, CipherUtil.decrypt(""));
            Request request = call.request();
            Logger.verbose(TAG, CipherUtil.decrypt("") + request.method());
            Logger.verbose(TAG, CipherUtil.decrypt("") + request.url());
            String logTxt = (params == null ? "" : params.toString());
            Logger.verbose(TAG, CipherUtil.decrypt("") + logTxt);
            Logger.verbose(TAG, CipherUtil.decrypt("") + encodedHeader);
            Logger.verbose(TAG, CipherUtil.decrypt("") + e.getMessage());
            Logger.verbose(TAG, CipherUtil.decrypt(""));
        }
    }

    private static void logSuccessDetails(@NonNull Call call, String encodedHeader, JSONObject params, JSONObject responseJson) {
        if (Logger.isEnabled()) {
            Logger.verbose(TAG, CipherUtil.decrypt(""));
            Logger.verbose(TAG, CipherUtil.decrypt(""));
            Request request = call.request();
            Logger.verbose(TAG, CipherUtil.decrypt("") + request.method());
            Logger.verbose(TAG, CipherUtil.decrypt("") + request.url());
            String logTxt = (params == null ? "" : params.toString());
            Logger.verbose(TAG, CipherUtil.decrypt("") + logTxt);
            Logger.verbose(TAG, CipherUtil.decrypt("") + encodedHeader);
            Logger.verbose(TAG, CipherUtil.decrypt("") + responseJson);
            Logger.verbose(TAG, CipherUtil.decrypt(""));
        }
    }

    public static void postRequest(Context context,
                                   final String url,
                                   final JSONObject params,
                                   final NetResponse.ResponseListener<JSONObject> responseListener,
                                   final NetResponse.ErrorListener errorListener) {
        // The timestamp is put into the header before signing, so the signature covers it; if put
        // throws JSONException the header goes out without the fields not yet added.
        JSONObject headerJson = DeviceInfo.getBaseJson(context);
        try {
            headerJson.put(EncodeUtils.TIMESTAMP, System.currentTimeMillis());
            headerJson.put(EncodeUtils.SIGNATURE, EncodeUtils.sign(headerJson));
        } catch (JSONException ignored) {
        }
        final String encodedHeader = headerJson.toString();

        Headers.Builder headerBuilder = new Headers.Builder();
        // addUnsafeNonAscii lets the header value contain non-ASCII characters, which the plain
        // add method would reject.
        headerBuilder.addUnsafeNonAscii(EncryptedJsonRequest.HEADER, encodedHeader);

        Request.Builder builder = new Request.Builder().url(url).headers(headerBuilder.build());
        // With null params no body is set, and the Request.Builder default method, GET, is used.
        if (params != null) {
            JSONObject requestBody = new JSONObject();
            try {
                // The caller's params are nested under a single key of a new object; the whole
                // object is then encoded with EncodeUtils before it is sent as the body.
                requestBody.put(CipherUtil.decrypt(""), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //加密 request
            builder.post(RequestBody.create(MediaType.parse(CipherUtil.decrypt("")), EncodeUtils.encode(requestBody.toString())));
        }
        Request request = builder.build();

        // enqueue returns at once; both callback methods run on an OkHttp worker thread, which is
        // why every listener call is re-posted through AdThreadExecutor.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // With no error listener the failure is not even logged.
                if (errorListener != null) {
                    AdThreadExecutor.post(() -> {
                        logFailure(call, encodedHeader, params, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                    });
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                //这里如果遇到response返回的数据不完整的情况，需要通过try-catch来处理这个异常的数据，不然会引起crash
                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // The raw body is decoded before JSON parsing; a failed decode or a
                        // cut-off body throws here and ends in the catch below.
                        final JSONObject responseJson = new JSONObject(EncodeUtils.decode(responseBody.string()));
                        // A reply with no code field counts as 0 and goes down the success path.
                        int code = responseJson.optInt(CipherUtil.decrypt(""), 0);

                        if (code == 0) {
                            if (responseListener != null) {
                                AdThreadExecutor.post(() -> {
                                    logSuccess(call, encodedHeader, params, responseJson);
                                    // optJSONObject gives null when the data field is missing or
                                    // is not an object, so the listener must accept null.
                                    responseListener.onResponse(responseJson.optJSONObject(CipherUtil.decrypt("")));
                                });
                            }
                        } else {//调用服务器的接口，但是这个接口有错误，则统一定义错误
                            String message = responseJson.optString(CipherUtil.decrypt(""));
                            final StarbabaServerError error = new StarbabaServerError();
                            error.setErrorCode(code);
                            error.setMessage(message);
                            if (errorListener != null) {
                                AdThreadExecutor.post(() -> {
                                    logSuccess(call, encodedHeader, params, responseJson);
                                    errorListener.onErrorResponse(error);
                                });
                            }
                        }
                    } else {//responseBody 返回为空，则提示错误
                        // An empty body becomes a ParseError wrapping a NullPointerException, so
                        // callers get the same error type as on a parse failure.
                        NullPointerException e = new NullPointerException(CipherUtil.decrypt(""));
                        final VolleyError error = new ParseError(e);
                        error.setStackTrace(e.getStackTrace());
                        if (errorListener != null) {
                            AdThreadExecutor.post(() -> {
                                logFailure(call, encodedHeader, params, e);
                                errorListener.onErrorResponse(error);
                            });
                        }
                    }
                } catch (Exception e) {
                    if (Logger.isEnabled()) {//如果客户端在情况下才需要将堆栈信息打印出来
                        e.printStackTrace();
                    }
                    //设置新的堆栈信息
                    final VolleyError error = new ParseError(e);
                    // The ParseError takes the cause's stack trace, so logs point at where parsing
                    // failed and not at this line.
                    error.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        AdThreadExecutor.post(() -> {
                            logFailure(call, encodedHeader, params, e);
                            errorListener.onErrorResponse(error);
                        });
                    }
                }
            }
        });
    }
}
