/*
 * A singleton whose two tracking methods accept event data, and optionally a tag, but do nothing
 * with them.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class EventTracker {

    @NonNull
    public static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    public void track(@NonNull Object eventProperties) {

    }

    public void trackWithTag(@NonNull Object eventProperties, @NonNull String tag) {

    }
}
