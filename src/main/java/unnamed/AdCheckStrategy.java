package unnamed;

import android.content.Context;

public interface AdCheckStrategy {

    static class CheckResult {
        public String message;
        public boolean success;
    }

    CheckResult getCheckResult(Context context);

    boolean isAvailable(Context context);
}
