package unnamed;

import androidx.annotation.Nullable;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * App网络请求返回对象封装
 */
public class NetResponse<T> {

    /**
     * 请求执行结果
     */
    public interface ResponseListener<T> {
        /**
         * 网络请求结果
         * @param response 数据或页面
         */
        void onResponse(T response);
    }

    /**
     * 请求异常结果回调
     */
    public interface ErrorListener extends Response.ErrorListener {
        /**
         * 错误信息
         * @param error 错误
         */
        void onErrorResponse(VolleyError error);
    }


    /** Parsed response, or null in the case of error. */
    @Nullable
    public final T result;

    /** Metadata for this response, or null in the case of error. */
    @Nullable
    public final Cache.Entry cacheEntry;

    /** Error of this response, or null in the case of success. */
    @Nullable
    public final VolleyError error;

    public boolean intermediate = false;

    /**
     * Returns a successful response containing the parsed result.
     */
    public static <T> NetResponse<T> success(@Nullable T result, @Nullable Cache.Entry cacheEntry) {
        return new NetResponse<T>(result, cacheEntry);
    }

    /**
     * Returns a failed response containing the given error.
     */
    public static <T> NetResponse<T> error(VolleyError error) {
        return new NetResponse<T>(error);
    }

    /** Returns whether this response is considered successful. */
    public boolean isSuccess() {
        return error == null;
    }


    private NetResponse(@Nullable T result, @Nullable Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    private NetResponse(VolleyError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }
}
