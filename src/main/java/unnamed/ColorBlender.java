/*
 * Mixes two packed ARGB colors by linearly interpolating each 8-bit channel from the start value
 * toward the end value by ratio, then repacks the four channels into one int.
 */
package unnamed;

public class ColorBlender {

    /**
     * 颜色渐变,用于从颜色startColor 到颜色endColor 的渐变过程.
     * @param ratio 当前移动了百分之ratio
     * @param startColor  起始颜色
     * @param endColor   目标颜色
     */
    public static int blendColor(float ratio, int startColor,int endColor){

        int a1 = startColor >> 24 & 0xff;
        int r1 = startColor>>16 & 0xff;
        int g1 = startColor >> 8 & 0xff;
        int b1 = startColor & 0xff;

        int a2 = endColor >> 24 & 0xff;
        int r2 = endColor>>16 & 0xff;
        int g2 = endColor >> 8 & 0xff;
        int b2 = endColor & 0xff;

        // Each channel moves ratio of the gap and is truncated toward zero; for example, alpha 0
        // to 255 at ratio 0.5 gives 0 + (int)127.5 = 127.
        int a = a1 + (int)((a2 - a1)*ratio);

        int r = r1 + (int)((r2 - r1)*ratio);

        int g= g1 +(int)((g2-g1)*ratio);

        int b = b1 +(int)((b2 -b1)*ratio);

        return a << 24 | r << 16 | g << 8 |b;
    }
}
