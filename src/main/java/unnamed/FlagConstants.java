/*
 * Integer constants. Each BIT_n holds 2 to the power n (BIT_3 = 8, BIT_24 = 16777216), so they can
 * be OR-ed into one mask and tested with AND. The VALUE_ entries hold plain numbers rather than
 * single bits.
 */
package unnamed;

public interface FlagConstants {
    /**
     * Zero is a mask with no bit set, so testing any BIT_n against it gives zero.
     */
    public static final int NONE = 0;
    public static final int BIT_0 = 1;
    public static final int BIT_1 = 2;
    public static final int BIT_2 = 4;
    public static final int VALUE_3 = 3;
    public static final int BIT_3 = 8;
    public static final int BIT_4 = 16;
    public static final int BIT_5 = 32;
    public static final int VALUE_6 = 6;
    public static final int BIT_6 = 64;
    public static final int BIT_7 = 128;
    public static final int BIT_8 = 256;
    public static final int BIT_9 = 512;
    public static final int BIT_10 = 1024;
    public static final int BIT_11 = 2048;
    public static final int VALUE_11 = 11;
    /**
     * Holds the same number as BIT_11, so a mask test with either name checks the same bit.
     */
    public static final int VALUE_2048 = 2048;
    public static final int VALUE_24 = 24;
    public static final int BIT_24 = 16777216;
    public static final int BIT_25 = 33554432;
    public static final int VALUE_125 = 125;

}
