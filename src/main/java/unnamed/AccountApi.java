/*
 * A Retrofit interface: postTaobao posts the body to account/taobao/ followed by the action as a
 * path segment. Nothing is sent until the returned Observable is subscribed.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.starbaba.base.net.BaseResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The account API: logs a Taobao user in, or associates one (action "login" or "associate"); answers the login result. */
public interface AccountApi {
    @POST("account/taobao/{action}")
    Observable<BaseResponse<JsonObject>> postTaobao(@Path("action") String action, @Body RequestBody body);
}
