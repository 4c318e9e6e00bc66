/*
 * Contract for context-based checks: an availability test plus a result with message, success flag
 * and id.
 */
package unnamed;

import android.content.Context;

public interface AdCheckStrategy {

    static class CheckResult {
        public String message;
        public boolean success;
        public String id;
    }

    CheckResult getCheckResult(Context context);

    boolean isAvailable(Context context);
}
