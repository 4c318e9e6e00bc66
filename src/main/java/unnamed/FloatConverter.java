/*
 * Forwards dp-to-px and px-to-dp conversions of a float to DensityUtils unchanged.
 */
package unnamed;

public class FloatConverter {

    public static int dpToPx(float f)
    {
        return DensityUtils.dpToPx(f);
    }

    public static int pxToDp(float f)
    {
        return DensityUtils.pxToDp(f);
    }
}
