/*
 * Ad source that reports the platform name it was given as its type and fails every init at once.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.source.AdSource;

/** The source of a network that is not in the build: it never starts. */
public class PlaceholderAdSource extends AdSource {
    private final String platform;

    public PlaceholderAdSource(String platform) {
        this.platform = platform;
    }

    @Override
    public String getSourceType() {
        // The type is whatever string the constructor received, so one class can serve for any
        // platform name.
        return platform;
    }

    @Override
    public void init(Context context, AdConfig2 config) {
        // Context and config are ignored.
        initFailed();
    }
}
