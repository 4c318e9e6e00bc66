/*
 * Checks the bitmap helpers and the smaller drawing and image-loading utilities. Bitmap tests use
 * a 300x200 image in red, green and blue stripes 100 px wide. They check centre crop, the rounded
 * crop, EXIF-rotated decoding and that no file descriptors leak, while other tests cover group
 * drawing through an opacity layer, colour blending, cached text widths, size- and age-limited
 * caches, the image-aware wrapper, the vignette displayer, scroll-driven pausing and the binding
 * adapter's placeholder. FifoCache is a minimal concrete SizeLimitedBitmapCache that records the
 * order of accepted puts, so that eviction can be checked.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.AbsListView;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.DrawingContent;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.value.ScaleXY;
import com.joooonho.SelectableRoundedImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapAndImageHelpersTest {

    /** 300x200 in three upright stripes: red, green, blue. */
    private static Bitmap stripes() {
        // ARGB_8888 makes each pixel 4 bytes and gives the corners an alpha channel that can
        // become transparent.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        canvas.drawRect(100, 0, 200, 200, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(200, 0, 300, 200, paint);
        return bitmap;
    }

    @Test
    public void centreCropAndRoundedCropKeepTheMiddleAtTheAskedSize() {
        // The asserted pixels fit a scale to 150x100 followed by a cut taken from x = 25. In the
        // result, columns 0–24 are red and 25–74 are green, so (5, 50) is red and (50, 50) is
        // green.
        Bitmap cropped = BitmapUtils.scaleCenterCrop(stripes(), 100, 100);
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(5, 50));
        assertEquals(Color.GREEN, cropped.getPixel(50, 50));

        Bitmap rounded = BitmapUtils.getRoundedCroppedBitmap(stripes(), 20, 100, 100);
        // With a corner radius of 20, the top-left pixel lies outside the rounded edge and must be
        // fully transparent.
        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
        assertEquals(Color.GREEN, rounded.getPixel(50, 50));
        // At mid-height the left edge is straight, so a pixel 2 px in still shows the red stripe.
        assertEquals(Color.RED, rounded.getPixel(2, 50));
    }

    @Test
    public void rotatedPhotoFileDecodesTurnedAndSampled() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            stripes().compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        // Tags the JPEG as rotated 90°, so a decode that reads EXIF must turn the image upright.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // A file Uri must map straight back to its path.
        assertEquals(file.getPath(), BitmapUtils.getFilePath(RuntimeEnvironment.getApplication(), Uri.fromFile(file)));

        Bitmap bitmap = BitmapUtils.decodeBitmapWithRotation(file.getPath(), 100, 50);
        assertEquals(100, bitmap.getWidth());
        // The turned image is 200x300, and a sample size of 2 gives 100x150, the smallest halving
        // not below 100x50.
        assertEquals(150, bitmap.getHeight());

        // Counts this process's open descriptors through Linux's /proc. After 20 decodes, growth
        // below 10 shows the decodes close their streams.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) {
            BitmapUtils.decodeSampledBitmap(file.getPath(), 100, 50);
        }
        assertTrue(new File("/proc/self/fd").list().length < open + 10);
    }

    @Test
    public void groupDrawnThroughAnOpacityLayerAppliesItsTransformOnce() throws Exception {
        LottieDrawable drawable = new LottieDrawable();
        drawable.setApplyingOpacityToLayersEnabled(true);
        List<Float> scales = new ArrayList<>();
        DrawingContent child = new DrawingContent() {
            public void draw(Canvas canvas, Matrix matrix, int alpha) {
                float[] values = new float[9];
                matrix.getValues(values);
                scales.add(values[Matrix.MSCALE_X]);
            }
            public void getBounds(RectF outBounds, Matrix matrix, boolean applyParents) { }
            public String getName() { return "child"; }
            public void setContents(List<Content> before, List<Content> after) { }
        };
        // The same child appears twice, so a transform applied twice would show up on both draws.
        ContentGroup group = new ContentGroup(drawable, null, "group", false, new ArrayList<>(Arrays.asList(child, child)), null);
        // a scale-by-two transform, as the group's transform model gives it (its layer is not needed to draw)
        Field transform = ContentGroup.class.getDeclaredField("transform");
        transform.setAccessible(true);
        transform.set(group, new AnimatableTransform(null, null, new AnimatableScaleValue(new ScaleXY(2, 2)),
                null, null, null, null, null, null).createAnimation());
        // An alpha of 128, below full opacity, sends the group down the opacity-layer path that
        // the enabled flag allows.
        group.draw(new Canvas(square(10)), new Matrix(), 128);
        // Each draw must see the group's scale of 2 once and not 4 from a second application.
        assertEquals(Arrays.asList(2f, 2f), scales);
    }

    @Test
    public void colorBlenderAndTextMeasurer() {
        // At 0.5, each channel lands halfway. Alpha goes from 0x00 to 0xFF and gives 0x7F (127.5
        // cut down), while 0x10→0x30 gives 0x20, 0x20→0x40 gives 0x30, and 0x30→0x50 gives 0x40.
        assertEquals(0x7F203040, ColorBlender.blendColor(0.5f, 0x00102030, 0xFF304050));

        Paint paint = new Paint();
        paint.setTextSize(10);
        TextMeasurer measurer = new TextMeasurer(paint);
        float small = measurer.measureChar('W');
        paint.setTextSize(40);
        // A width read before refreshMetrics is unchanged after the paint's text size grows from
        // 10 to 40. Only refreshMetrics picks up the new size.
        assertEquals(small, measurer.measureChar('W'), 0f);
        measurer.refreshMetrics();
        assertTrue(measurer.measureChar('W') > small);
        // The null character measures 0.
        assertEquals(0f, measurer.measureChar('\0'), 0f);
    }

    /**
     * Evicts in insertion order and counts a bitmap's size by its byte count.
     */
    static class FifoCache extends SizeLimitedBitmapCache {
        final List<Bitmap> order = new LinkedList<>();

        FifoCache(int sizeLimit) {
            super(sizeLimit);
        }

        @Override
        public boolean put(String key, Bitmap value) {
            boolean put = super.put(key, value);
            // Only accepted bitmaps are recorded, so evictOldest always removes one the parent
            // holds.
            if (put) order.add(value);
            return put;
        }

        @Override
        public int sizeOf(Bitmap value) {
            return value.getByteCount();
        }

        @Override
        public Bitmap evictOldest() {
            return order.remove(0);
        }

        @Override
        protected Reference<Bitmap> createReference(Bitmap value) {
            return new SoftReference<>(value);
        }
    }

    private static Bitmap square(int side) {
        return Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void sizeLimitEvictsTheOldestAndAgeLimitExpires() throws Exception {
        // A 10x10 ARGB_8888 bitmap is 400 bytes, so the 1200-byte limit fits exactly three of
        // them.
        FifoCache limited = new FifoCache(1200);
        Bitmap a = square(10), b = square(10), c = square(10), d = square(10);
        limited.put("a", a);
        limited.put("b", b);
        limited.put("c", c);
        assertTrue(limited.put("d", d));
        // The fourth put evicts a, the oldest, leaving b, c and d in order.
        assertEquals(Arrays.asList(b, c, d), limited.order);
        // A 20x20 bitmap is 1600 bytes, more than the whole limit, so it is rejected instead of
        // emptying the cache.
        assertFalse(limited.put("big", square(20)));

        ExpiringImageCache fresh = new ExpiringImageCache(new FifoCache(1 << 20), 60);
        // An age limit of 0 makes any entry stale once time has passed.
        ExpiringImageCache stale = new ExpiringImageCache(new FifoCache(1 << 20), 0);
        fresh.put("a", a);
        stale.put("a", a);
        Thread.sleep(5);
        assertSame(a, fresh.get("a"));
        // After 5 ms, the zero-age cache returns null while the 60-limit cache still returns the
        // same bitmap.
        assertNull(stale.get("a"));
    }

    @Test
    public void imageAwaresAndScrollPause() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setMaxWidth(120);
        ImageViewWrapper wrapper = new ImageViewWrapper(view);
        // The view has not been laid out, so the wrapper's width comes from the maxWidth of 120.
        assertEquals(120, wrapper.getWidth());

        RoundedVignetteBitmapDisplayer displayer = new RoundedVignetteBitmapDisplayer(8, 0);
        displayer.display(square(10), wrapper, LoadedFrom.NETWORK);
        assertTrue(view.getDrawable() instanceof RoundedVignetteBitmapDisplayer.VignetteDrawable);
        // The displayer only accepts the wrapper type and rejects a plain ImageViewAware with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> displayer.display(square(10), new ImageViewAware(view), LoadedFrom.NETWORK));

        List<String> calls = new ArrayList<>();
        ImageLoader loader = new ImageLoader() {
            @Override
            public void pause() {
                calls.add("pause");
            }

            @Override
            public void resume() {
                calls.add("resume");
            }
        };
        // With these flags, touch scrolling leaves loading running, a fling pauses it, and going
        // idle resumes it.
        ScrollListenerWrapper listener = new ScrollListenerWrapper(loader, false, true);
        listener.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        listener.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        listener.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(Arrays.asList("pause", "resume"), calls);
    }

    @Test
    public void bindingAdapterLoadsTheUrlOrThePlaceholder() throws Exception {
        SelectableRoundedImageView view = new SelectableRoundedImageView(RuntimeEnvironment.getApplication());
        ImageBindingAdapter.loadRoundedImage(view, null);
        // A null URL leaves the placeholder, which has an intrinsic width of 48.
        assertEquals(48, view.getDrawable().getIntrinsicWidth());

        File file = File.createTempFile("image", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(BitmapUtils.encodeBitmapToPng(stripes()));
        }
        ImageBindingAdapter.loadRoundedImage(view, "file://" + file.getAbsolutePath());
        // Polls for up to 100 rounds of 50 ms until the placeholder is replaced. The loaded
        // image's width of 300 shows the file's own bitmap was used.
        for (int i = 0; i < 100 && view.getDrawable().getIntrinsicWidth() == 48; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(300, view.getDrawable().getIntrinsicWidth());
    }
}
