package example;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.PrintStream;

import unnamed.BitmapBlur;
import unnamed.BitmapUtils;

/** The `bitmap WIDTH HEIGHT` job: centre-crops, rounds and blurs a 300x200 bitmap that it makes. */
public class BitmapJob {

    static void run(String[] args, PrintStream out) {
        int width = Integer.parseInt(args[0]);
        int height = Integer.parseInt(args[1]);
        Bitmap source = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        out.println("source " + size(source));
        Bitmap cropped = BitmapUtils.scaleCenterCrop(source, width, height);
        out.println("centre-crop " + size(cropped));
        Bitmap rounded = BitmapUtils.getRoundedCroppedBitmap(source, Math.min(width, height) / 4f, width, height);
        out.println("rounded " + size(rounded) + " corner alpha=" + Color.alpha(rounded.getPixel(0, 0))
                + " centre alpha=" + Color.alpha(rounded.getPixel(width / 2, height / 2)));
        out.println("blurred " + size(BitmapBlur.blurBitmap(cropped, 4)));
    }

    private static String size(Bitmap bitmap) {
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }
}
