/*
 * Single-method callback that is handed a StatusInfo declared non-null.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface OnResultListener {
    void onResult(@NonNull StatusInfo statusInfo);
}
