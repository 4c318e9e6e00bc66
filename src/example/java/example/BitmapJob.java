/*
 * Makes a solid blue 300x200 ARGB_8888 source and runs it through BitmapUtils' centre crop and
 * rounded crop and through BitmapBlur, printing each result's size.
 */
package example;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.List;

import unnamed.BitmapBlur;
import unnamed.BitmapUtils;

/** The `bitmap WIDTH HEIGHT` job: centre-crops, rounds and blurs a 300x200 bitmap that it makes. */
public class BitmapJob {

    static void run(ExampleActivity activity, List<String> args) throws Exception {
        int width = Integer.parseInt(args.get(0));
        int height = Integer.parseInt(args.get(1));
        Bitmap source = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        ExampleRun.out("source " + size(source));
        // The crop target is WIDTH x HEIGHT from the arguments; non-numeric arguments throw
        // NumberFormatException.
        Bitmap cropped = BitmapUtils.scaleCenterCrop(source, width, height);
        ExampleRun.out("centre-crop " + size(cropped));
        // The corner radius is a quarter of the shorter side; for 100x80 it is 80 / 4 = 20 pixels.
        Bitmap rounded = BitmapUtils.getRoundedCroppedBitmap(source, Math.min(width, height) / 4f, width, height);
        // The pixel at (0,0) lies inside the rounded-off corner and the centre pixel lies inside
        // the shape, so their two alphas show whether rounding took place.
        ExampleRun.out("rounded " + size(rounded) + " corner alpha=" + Color.alpha(rounded.getPixel(0, 0))
                + " centre alpha=" + Color.alpha(rounded.getPixel(width / 2, height / 2)));
        ExampleRun.out("blurred " + size(BitmapBlur.blurBitmap(cropped, 4)));
    }

    private static String size(Bitmap bitmap) {
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }
}
