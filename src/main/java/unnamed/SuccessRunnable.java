/*
 * A Runnable that, when run, calls onSuccess on the holder's listener, which must be non-null.
 */
package unnamed;

public class SuccessRunnable implements Runnable {
  public final AdLoaderHolder callback;

  public SuccessRunnable(AdLoaderHolder callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.listener.onSuccess();
  }
}
