package unnamed;

/**
 * 加载数据的回调
 */
public interface LoadingCallback<T> {

    /**
     * 开始加载
     */
    void onLoadingStart();


    /**
     * 加载成功,返回数据
     */
    void onLoadingSuccess(T value);

}
