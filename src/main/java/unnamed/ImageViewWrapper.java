/*
 * Adapts an ImageView to Universal Image Loader's ViewAware so that loaded bitmaps and drawables
 * are set on it and animated drawables start playing. When the base class reports a width or
 * height of zero or less, the ImageView's private max-width or max-height field is read by
 * reflection as a fallback. The scale type comes from the live view while it is still referenced.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.nostra13.universalimageloader.utils.L;

import java.lang.reflect.Field;

public class ImageViewWrapper extends ViewAware {

	public ImageViewWrapper(ImageView imageView) {
		super(imageView);
	}

	public ImageViewWrapper(ImageView imageView, boolean checkActualViewSize) {
		super(imageView, checkActualViewSize);
	}

	@Override
	public void setImageBitmapInto(Bitmap bm, View view) {
		((ImageView) view).setImageBitmap(bm);
	}

	@Override
	public void setImageDrawableInto(Drawable drawable, View view) {
		((ImageView) view).setImageDrawable(drawable);

		// Starting the AnimationDrawable here makes it play as soon as it is set, instead of
		// showing only a still frame.
		if(drawable instanceof AnimationDrawable) {
			((AnimationDrawable)drawable).start();
		}
	}

	@Override
	public ImageView getWrappedView() {
		return (ImageView) super.getWrappedView();
	}

	@Override
	public int getHeight() {
		int height = super.getHeight();
		if (height <= 0) {
			// viewRef can be cleared once the view is gone; the size then stays at what the base
			// class returned.
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) {
				// readFieldInt returns 0 for a value of 0 or less or for Integer.MAX_VALUE, so in
				// those cases the height stays 0.
				height = readFieldInt(imageView, "mMaxHeight");
			}
		}
		return height;
	}

	@Override
	public ViewScaleType getScaleType() {
		ImageView imageView = (ImageView) viewRef.get();
		// With no view left to inspect, the base class supplies the scale type.
		return imageView != null ? ViewScaleType.fromImageView(imageView) : super.getScaleType();
	}

	@Override
	public int getWidth() {
		int width = super.getWidth();
		if (width <= 0) {
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) {
				width = readFieldInt(imageView, "mMaxWidth");
			}
		}
		return width;
	}

	// Reads a private int field of ImageView via reflection; 0 when unset or unavailable
	private static int readFieldInt(Object obj, String fieldName) {
		int val = 0;
		try {
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			// Any failure, such as the field being absent or the cast failing, is caught and
			// logged, and 0 is returned.
			int value = (Integer) field.get(obj);
			if (value > 0 && value < Integer.MAX_VALUE) {
				val = value;
			}
		} catch (Exception e) {
			L.e(e);
		}
		return val;
	}
}
