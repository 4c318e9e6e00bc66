/*
 * Holds an outer and an inner rectangle as public edges. The helpers derive sizes for both, and
 * centres for the outer one only, using integer division: left 0, right 5 gives getCenterX 2.
 */
package unnamed;

public class RectPair {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int innerLeft;
    public int innerTop;
    public int innerRight;
    public int innerBottom;

    public int getInnerHeight() {
        return this.innerBottom - this.innerTop;
    }

    public int getInnerWidth() {
        return this.innerRight - this.innerLeft;
    }

    public int getHeight() {
        return this.bottom - this.top;
    }

    public int getCenterX() {
        return this.left + this.getWidth() / 2;
    }

    public int getCenterY() {
        return this.top + this.getHeight() / 2;
    }

    public int getWidth() {
        return this.right - this.left;
    }
}
