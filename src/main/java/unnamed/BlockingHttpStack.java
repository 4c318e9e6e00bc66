/*
 * Turns a callback-based HTTP call into the blocking executeRequest that BaseHttpStack expects.
 * The calling thread starts performRequestAsync, then waits on a one-count latch. The first
 * callback method stores its outcome in a ResponseHolder and releases that latch, and the outcome
 * is then returned or thrown. Two executors are kept as settable fields and exposed to subclasses
 * through getters.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public abstract class BlockingHttpStack extends BaseHttpStack {


  /**
   * Receives the outcome of performRequestAsync. executeRequest unblocks only after one of these
   * methods runs, so an implementation that calls none leaves the caller waiting forever.
   */
  public interface AsyncCallback {

    void onSuccess(HttpResponse response);


    void onIOFailure(IOException ioException);


    void onAuthFailure(AuthFailureError authFailureException);
  }

  // Waits for the asynchronous request to finish and rethrows its failure.
  @Override
  public final HttpResponse executeRequest(
      Request<?> request, Map<String, String> initialHeaders)
          throws IOException, AuthFailureError {
    CountDownLatch latch = new CountDownLatch(1);
    // Carries the holder from whichever thread runs the callback to the thread waiting on the
    // latch.
    AtomicReference<ResponseHolder> result = new AtomicReference<>();

    performRequestAsync(request, initialHeaders, new AsyncCallback() {
      @Override
      public void onSuccess(HttpResponse response) {
        result.set(new ResponseHolder(response, null, null));
        latch.countDown();
      }

      @Override
      public void onIOFailure(IOException ioException) {
        result.set(new ResponseHolder(null, ioException, null));
        latch.countDown();
      }

      @Override
      public void onAuthFailure(AuthFailureError authFailureException) {
        result.set(new ResponseHolder(null, null, authFailureException));
        latch.countDown();
      }
    });

    try {
      latch.await();
    } catch (InterruptedException e) {
      VolleyLog.e(e, "while waiting for CountDownLatch");
      // Restores the interrupt flag that catching the exception cleared, then reports the
      // interruption as an IOException subtype, which the method signature allows.
      Thread.currentThread().interrupt();
      throw new InterruptedIOException(e.toString());
    }

    // Outcomes are checked in a fixed order: a response wins, then an IO failure; the last branch
    // is reached only after onAuthFailure.
    ResponseHolder holder = result.get();
    if (holder.response != null) {
      return holder.response;
    } else if (holder.ioException != null) {
      throw holder.ioException;
    } else {
      throw holder.authFailureException;
    }
  }


  public abstract void performRequestAsync(
      Request<?> request, Map<String, String> initialHeaders, AsyncCallback callback);

  public static class ResponseHolder {
    public HttpResponse response;
    public IOException ioException;
    public AuthFailureError authFailureException;

    private ResponseHolder(
        @Nullable HttpResponse response,
        @Nullable IOException ioException,
        @Nullable AuthFailureError authFailureException) {
      this.response = response;
      this.ioException = ioException;
      this.authFailureException = authFailureException;
    }
  }

  /**
   * Both executors are only stored and returned here; their setters are limited to the library
   * group by RestrictTo.
   */
  private ExecutorService executor;

  private ExecutorService blockingExecutor;


  public ExecutorService getExecutor() {
    return executor;
  }


  public ExecutorService getBlockingExecutor() {
    return blockingExecutor;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public void setExecutor(ExecutorService executor) {
    this.executor = executor;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public void setBlockingExecutor(ExecutorService blockingExecutor) {
    this.blockingExecutor = blockingExecutor;
  }
}
