/*
 * Caches the width of each character as measured by the Paint, and holds ascent and line height
 * from its font metrics. After changing the paint's size or typeface, call refreshMetrics, or the
 * cached widths go stale.
 */
package unnamed;

import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

public class TextMeasurer {
    private final Paint paint;
    private float ascent;
    private float lineHeight;

    private final Map<Character, Float> widthCache = new HashMap<>(256);

    public TextMeasurer(Paint paint) {
        this.paint = paint;
        refreshMetrics();
    }

    public float getAscent() {
        return ascent;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public float measureChar(char c) {
        // The null character counts as zero width without a measurement.
        if (c == 0)
            return 0;
        Float cachedValue = widthCache.get(c);
        if (cachedValue != null)
            return cachedValue;
        float measuredWidth = paint.measureText(Character.toString(c));
        widthCache.put(c, measuredWidth);
        return measuredWidth;
    }

    public void refreshMetrics() {
        widthCache.clear();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // top is negative above the baseline. With top -40 and bottom 10, lineHeight is 50 and
        // ascent is 40.
        lineHeight = metrics.bottom - metrics.top;
        ascent = -metrics.top;
    }
}
