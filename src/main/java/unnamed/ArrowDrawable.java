/*
 * Draws a filled arrow pointing down, with its tip at the bottom centre, a stem reaching the top
 * edge and wings meeting at mid-height. The path is rebuilt only when the bounds size changes. It
 * is filled with the inherited paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class ArrowDrawable extends BaseShapeDrawable {

    /**
     * These record the size the cached path was built for. Starting at 0 means the first draw with
     * non-empty bounds builds it.
     */
    private int lastWidth = 0, lastHeight = 0;
    private Path path = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {

        Rect rect = getBounds();

        int width = rect.width();
        int height = rect.height();

        if (lastWidth != width || lastHeight != height) {

            // The stem is 30/225 of the width, in integer arithmetic. For a width of 225 the stem
            // is 30, angleSin is about 21.2 and angleCotan is about 42.4.
            int stemWidth = 30 * width / 225;
            double angle = (Math.PI / 4);

            float angleSin = (float) (stemWidth * Math.sin(angle));
            float angleCotan = (float) (stemWidth / Math.sin(angle));

            path.reset();
            path.moveTo(width / 2, height);
            path.lineTo(0, height / 2);
            path.lineTo(angleSin, height / 2 - angleSin);
            // This is the inner corner where the left wing's lower edge meets the stem.
            path.lineTo(width / 2 - stemWidth / 2, height - angleCotan - stemWidth / 2);

            path.lineTo(width / 2 - stemWidth / 2, 0);
            path.lineTo(width / 2 + stemWidth / 2, 0);

            path.lineTo(width / 2 + stemWidth / 2, height - angleCotan - stemWidth / 2);
            path.lineTo(width - angleSin, height / 2 - angleSin);
            path.lineTo(width, height / 2);

            path.close();

            lastWidth = width;
            lastHeight = height;
        }

        canvas.drawPath(path, paint);
    }
}
