/*
 * Retrofit interface with one POST to push/clientId, taking a caller-built RequestBody and
 * returning a BaseResponse of String as an RxJava Observable.
 */
package unnamed;

import com.starbaba.base.net.BaseResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The push API: uploads the device's push client id. */
public interface PushUpdateApi {
    @POST("push/clientId")
    Observable<BaseResponse<String>> postUpdate(@Body RequestBody body);
}
