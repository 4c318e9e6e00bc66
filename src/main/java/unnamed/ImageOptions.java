/*
 * Builds display options that cache images both in memory and on disk.
 */
package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptions {
    public static DisplayImageOptions defaultOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }
}
