/*
 * Abstract contract for an ad request source. Setup, release, request, cancel and response
 * handling report completion through Completion, while fetch delivers a possibly null
 * AdResponseData through ResultCallback; per-ad calls are keyed by scene position id.
 */
package unnamed;

import androidx.annotation.Nullable;

public abstract class AdRequestCallback {
    public interface ResultCallback {
        /**
         * 结果回调
         */
        void onResult(@Nullable AdResponse.AdResponseData result);
    }

    public interface Completion {
        void onDone();
    }

    public abstract void prepare(Completion completion);

    public abstract void fetch(String scenePositionId, ResultCallback callback);

    public abstract void release(Completion completion);

    public abstract void request(String scenePositionId, boolean isC2S, Completion completion);

    public abstract void cancel(String scenePositionId, Completion completion);

    public abstract void handleResponse(String scenePositionId, AdResponse.AdResponseData result, Completion completion);
}
