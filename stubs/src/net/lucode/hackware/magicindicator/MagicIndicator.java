// Stand-in for MagicIndicator's indicator view (not served): the page callbacks the SDK calls; nothing is drawn.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {

    public MagicIndicator(Context context) {
        super(context);
    }

    /**
     * This does nothing; the real view hands the call to its navigator.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
    }

    public void onPageScrollStateChanged(int state) {
    }
}
