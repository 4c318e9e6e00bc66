/*
 * A single callback that receives a ResultInfo, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ResultHandler {
    void onResult(@Nullable ResultInfo result);
}
