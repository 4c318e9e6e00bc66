/*
 * When a native ad completes, loads its first image URL into the ImageView given at construction
 * through the shared ImageLoader; a null view or an empty URL list does nothing.
 */
package unnamed;

import android.widget.ImageView;

import java.util.List;

public class ImageViewCallback extends AspectRatioBase{
    private ImageView imageView;

    public ImageViewCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onComplete(NativeAdData<?> nativeAd) {
        if(this.imageView != null){
            List<String> imageurls = nativeAd.getImageUrlList();
            if(imageurls != null && !imageurls.isEmpty()){
                ImageLoader.getInstance().displayImage(imageurls.get(0), this.imageView, ImageOptions.defaultOptions());
            }

        }
    }
}
