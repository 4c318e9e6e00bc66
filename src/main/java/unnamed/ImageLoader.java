/*
 * Shared image loader that initialises itself lazily, so callers can display images without a
 * setup step.
 */
package unnamed;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** Universal-Image-Loader's loader, set up with its default configuration on first use. */
public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    @Override
    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        // The first display builds the default configuration from the image view's application
        // context. Later calls skip this once isInited is true.
        if (!isInited()) {
            init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        super.displayImage(uri, imageView, options);
    }
}
