/*
 * Adapts a Volley request to a blocking Future. The instance is registered as both the response
 * and the error listener, and get blocks until onResponse or onErrorResponse stores a value and
 * calls notifyAll. The listener callbacks and the waits synchronize on the instance. setRequest
 * links the Volley request so that cancel and isCancelled can act on it.
 */
package unnamed;

import android.os.SystemClock;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 将异步的 Volley 请求转换为同步 {@link Future} 调用的适配器。
 * <p>
 * 实现了 {@link NetResponse.ResponseListener} 和 {@link NetResponse.ErrorListener}，
 * 调用方可以通过 {@link #get()} 阻塞等待结果或错误。
 * 同时实现了 {@link Future} 接口，支持超时和取消。
 *
 * @param <T> 响应的数据类型
 */
public class RequestFuture<T> implements Future<T>, NetResponse.ResponseListener<T>, NetResponse.ErrorListener {

    private Request<?> request;
    /** 是否已收到响应 */
    private boolean done = false;
    /** 响应结果，成功后可用 */
    private T result;
    /** 错误信息，失败时非空 */
    private VolleyError error;

    private RequestFuture() {
    }

    /**
     * 等待并获取异步请求的结果。
     * <p>
     * 若请求已完成（成功或失败），立即返回；否则阻塞当前线程直到收到响应、错误或超时。
     *
     * @param requestTimeoutMs 超时时间（毫秒），传 null 表示无限等待
     * @throws InterruptedException 线程被中断
     * @throws ExecutionException   请求执行出错
     * @throws TimeoutException     超过指定时间
     */
    private synchronized T awaitResult(Long requestTimeoutMs) throws InterruptedException, ExecutionException, TimeoutException {
        // An error wins over a result, and it is checked both before and after waiting.
        if (error != null) {
            throw new ExecutionException(error);
        }
        if (done) {
            return result;
        }
        // null waits with no deadline until the future is done, has an error or is cancelled. A
        // positive timeout waits in a loop against an uptime deadline, so early wakeups wait only
        // the remaining time; e.g. 500 ms with a wake at 200 ms waits 300 more. Zero or less does
        // not wait.
        if (requestTimeoutMs == null) {
            while (!isDone()) this.wait();
        } else if (requestTimeoutMs > 0) {
            long now = SystemClock.uptimeMillis();
            long deadline = now + requestTimeoutMs;
            while (!isDone() && now < deadline) {
                long wait = deadline - now;
                this.wait(wait);
                now = SystemClock.uptimeMillis();
            }
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        // Still not done after waiting, including a timeout of zero or a cancelled request, gives
        // TimeoutException.
        if (!done) {
            throw new TimeoutException();
        }
        return result;
    }

    /**
     * 创建一个新的 RequestFuture 实例。
     */
    public static <E> RequestFuture<E> create() {
        // The constructor is private, so instances come only from here.
        return new RequestFuture<E>();
    }

    @Override
    public synchronized void onErrorResponse(VolleyError volleyError) {
        error = volleyError;
        this.notifyAll();
    }

    @Override
    public synchronized boolean cancel(boolean b) {
        // Without a request nothing can be cancelled; otherwise this returns true only when the
        // request was still pending and is now cancelled.
        if (request == null) {
            return false;
        }
        if (!isDone()) {
            request.cancel();
            return true;
        }
        return false;
    }

    /**
     * 设置被追踪的请求，用于取消操作。
     */
    public void setRequest(Request<?> request) {
        this.request = request;
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        try {
            return awaitResult(null);
        } catch (TimeoutException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean isCancelled() {
        if (request == null) {
            return false;
        }
        return request.isCanceled();
    }

    @Override
    public synchronized boolean isDone() {
        // Cancellation counts as done, as does an error.
        return done || error != null || isCancelled();
    }

    @Override
    public synchronized void onResponse(T response) {
        // done is a separate flag, so a null response still completes the future.
        this.done = true;
        result = response;
        this.notifyAll();
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The timeout is converted to milliseconds; e.g. 2 SECONDS becomes 2000.
        return awaitResult(TimeUnit.MILLISECONDS.convert(timeout, unit));
    }
}
