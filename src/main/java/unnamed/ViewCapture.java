/*
 * Draws several views into one downscaled bitmap using static settings. captureViews creates an
 * RGB_565 bitmap of width by height, scales the canvas by scale, and draws each view at its
 * on-screen location. width, height and scale must be set to positive values first, since with the
 * −1 defaults bitmap creation throws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ViewCapture {
    public static boolean enabled = false;
    public static int width = -1;
    public static int height = -1;
    public static int viewWidth = -1;
    public static int viewHeight = -1;
    public static double scale = -1;
    public static Bitmap bitmap = null;

    //缩小后的图
    public static Bitmap captureViews(View[] views) {
        Bitmap screenshot = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(screenshot);

        canvas.scale((float) scale, (float) scale);
        int[] l = new int[2];
        CaptureHelper.prepare();
        for (View view : views) {
            view.getLocationOnScreen(l);
            canvas.save();
            // The translation is in pre-scale units: with scale 0.5, a view at (100, 400) lands at
            // (50, 200), and save and restore keep each view's offset from affecting the next.
            canvas.translate(l[0], l[1]);
            view.draw(canvas);
            canvas.restore();
        }
        return screenshot;
    }
}
