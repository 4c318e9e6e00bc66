package unnamed;

public class FloatConverter {

    public static int toRoundedInt(float f)
    {
        return DensityUtils.dpToPx(f);
    }

    public static int toFloorInt(float f)
    {
        return DensityUtils.pxToDp(f);
    }
}
