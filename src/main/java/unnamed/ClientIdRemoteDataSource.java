/*
 * Uploads a client id to a push-update endpoint when handed a task of type "update_client_id", and
 * reports the outcome to the LoadDataCallback. The Retrofit-backed factory is fetched on the first
 * task and reused afterwards.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.starbaba.base.data.LoadDataCallback;
import com.starbaba.base.data.Task;
import com.starbaba.base.data.remote.RemoteDataSource;
import com.starbaba.base.net.CustomBody;
import com.starbaba.base.net.NetWorkManager;
import com.starbaba.base.net.transformer.ResponseTransformer;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ClientIdRemoteDataSource implements RemoteDataSource {

    private ServiceFactory retrofit;

    @Override
    public void beginTask(Task task, final LoadDataCallback callback) {
        if (retrofit == null) {
            retrofit = NetWorkManager.getInstance().getRetrofit();
        }
        String requestType = task.getLoadingType();
        // A task with no loading type fails at once with a message, before any request is made.
        if (requestType == null) {
            callback.onLoadingFailed("请设置task请求类型");
            return;
        }

        // Any other type returns without touching the callback.
        if (requestType.equals("update_client_id")) {
            //上传 client id
            JsonObject jsonObject = (JsonObject) task.getObject();
            // The task object must be a JsonObject. The request runs on the IO scheduler and goes
            // through ResponseTransformer.handleResult before either consumer fires.
            retrofit.create(PushUpdateApi.class).postUpdate(CustomBody.getData(jsonObject))
                    .subscribeOn(Schedulers.io())
                    .compose(ResponseTransformer.<String>handleResult())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            callback.onLoadingSuccess("上传成功");
                            LogHelper.log("上传成功");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The failure text passed on is the throwable's message, which can be
                            // null.
                            callback.onLoadingFailed(throwable.getMessage());

                        }
                    });
        }
    }
}
