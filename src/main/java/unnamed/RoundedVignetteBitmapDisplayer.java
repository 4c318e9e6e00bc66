/*
 * Universal Image Loader displayer that sets a rounded bitmap with a darkened radial edge on an
 * image view. display checks the target wrapper type and sets a VignetteDrawable. Whenever the
 * drawable's bounds change, the drawable rebuilds the gradient from its rounded rect and composes
 * it with the bitmap shader on its paint.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class RoundedVignetteBitmapDisplayer extends RoundedBitmapDisplayer {


    public RoundedVignetteBitmapDisplayer(int cornerRadiusPixels, int marginPixels) {
        super(cornerRadiusPixels, marginPixels);
    }


    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {

        // Only an ImageViewWrapper target is accepted; any other ImageAware throws before anything
        // is set.
        if (!(imageAware instanceof ImageViewWrapper)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }

        imageAware.setImageDrawable(new VignetteDrawable(bitmap, cornerRadius, margin));
    }

    /**
     * Rounded bitmap drawable with a dark radial vignette over its edges.
     */
    public static class VignetteDrawable extends RoundedDrawable {
        public VignetteDrawable(Bitmap bitmap, int cornerRadius, int margin) {
            super(bitmap, cornerRadius, margin);
        }

        @Override
        public void onBoundsChange(Rect bounds) {
            // The gradient below reads mRect, so super runs first to size it to the new bounds.
            super.onBoundsChange(bounds);

            // The matrix scales the gradient vertically by 0.7, so the center y is divided by 0.7
            // first: a centerY of 100 becomes about 142.9 and is mapped back to 100.
            float yScale = 0.7f;

            // The radius is 1.3 times the center x, for example 130 px when the center x is 100,
            // so the fade reaches past the sides.
            float density = 1.3f;

            // Fully transparent out to 70 percent of the radius, then fading to semi-transparent
            // black at the edge; CLAMP keeps that edge color beyond the radius.
            RadialGradient vignette = new RadialGradient(mRect.centerX(), mRect.centerY() * 1f / yScale,
                    mRect.centerX() * density,
                    new int[]{0, 0, 0x7f000000},
                    new float[]{0, 0.7f, 1},
                    Shader.TileMode.CLAMP);

            Matrix matrix = new Matrix();
            matrix.setScale(1, yScale);
            vignette.setLocalMatrix(matrix);
            // SRC_OVER draws the vignette over the bitmap shader, darkening only where the
            // gradient has alpha.
            paint.setShader(new ComposeShader(bitmapShader, vignette, PorterDuff.Mode.SRC_OVER));
        }
    }
}
