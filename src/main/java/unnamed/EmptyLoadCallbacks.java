/*
 * A do-nothing set of request callbacks. Each one completes at once on the caller's thread.
 */
package unnamed;

public class EmptyLoadCallbacks extends AdRequestCallback {

    @Override
    public void prepare(Completion completion) {
        completion.onDone();
    }

    @Override
    public void fetch(String context, ResultCallback result) {
        // Reports a null result, so callers of fetch must accept null.
        result.onResult(null);
    }

    @Override
    public void release(Completion completion) {
        completion.onDone();
    }

    @Override
    public void request(String context, boolean delayCheck, Completion completion) {
        completion.onDone();
    }

    @Override
    public void handleResponse(String context, AdResponse.AdResponseData allData, Completion completion) {
        completion.onDone();
    }

    @Override
    public void cancel(String context, Completion completion) {
        completion.onDone();
    }
}
