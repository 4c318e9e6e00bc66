/*
 * A cancellable, cloneable HTTP call that returns Retrofit Response objects, either synchronously
 * or through an enqueued Callback.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Request;
import retrofit2.Callback;
import retrofit2.Response;

public interface  HttpCall<T> extends Cloneable{
    //发起请求
    Response<T> execute() throws IOException;
    //取消请求
    void cancel();
    //发起请求入队，结果通过回调返回
    void enqueue(Callback<T> responseCallback);
    //是否己经在执行了
    boolean isExecuted();
    //是否己经被取消
    boolean isCanceled();
    //克隆当前的Call
    HttpCall<T> clone();
    //发出的原始请求
    Request request();
}
