/*
 * Blurs a bitmap at a given radius, creating a new native stack-blur process on each call.
 */
package unnamed;

import android.graphics.Bitmap;

import com.enrique.stackblur.NativeBlurProcess;

public class BitmapBlur {

    public static Bitmap blurBitmap(Bitmap bitmap, int radius) {
        return new NativeBlurProcess().blur(bitmap, radius);
    }
}
