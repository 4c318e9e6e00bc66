/*
 * Drives one or more MagicIndicator views without a ViewPager by replaying ViewPager-style
 * callbacks: scroll state, page selected and page scrolled. setCurrentItem either jumps directly
 * or runs a ValueAnimator from the current, possibly mid-animation, value to the target, and the
 * update listener turns each animated float into a page index plus a fractional offset. The
 * animator field is shared by setCurrentItem and the end listener, which reports idle and clears
 * it. makeInterpolatedPosition extrapolates indicator rectangles for indices outside the measured
 * list.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

@TargetApi(11)
public class IndicatorScrollHelper {
    private ValueAnimator mAnimator;
    private List<MagicIndicator> mIndicators = new ArrayList<MagicIndicator>();
    /**
     * Animation length in milliseconds, read only when the next animator is built, so changing it
     * does not affect a running one.
     */
    private int mDuration = 150;
    private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * Last requested item, updated at the end of setCurrentItem, so during an animation it holds
     * the target rather than the on-screen position.
     */
    private int mCurrentPosition;
    private Animator.AnimatorListener mAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // scroll state idle
            notifyScrollState(0);
            mAnimator = null;
        }
    };
    private ValueAnimator.AnimatorUpdateListener mUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (Float) animation.getAnimatedValue();
            int position = (int) value;
            float positionOffset = value - position;
            // Casting truncates toward zero: 2.3 gives position 2 and offset 0.3, but -0.3 gives 0
            // and -0.3, so this branch shifts it to position -1 with offset 0.7.
            if (value < 0) {
                position--;
                positionOffset += 1.0f;
            }
            notifyScrolled(position, positionOffset, 0);
        }
    };

    public IndicatorScrollHelper() {
    }

    public IndicatorScrollHelper(MagicIndicator indicator) {
        this.mIndicators.add(indicator);
    }

    public void addIndicator(MagicIndicator indicator) {
        mIndicators.add(indicator);
    }

    public void onPageSelected(int position) {
        setCurrentItem(position, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // Re-requesting the current target does nothing, even while an animation toward it is
        // running.
        if (mCurrentPosition == item) {
            return;
        }
        if (smoothScroll) { // SCROLL_STATE_SETTLING
            // Settling (2) is reported only when no animation is running, so retargeting
            // mid-scroll does not repeat the state change.
            if (mAnimator == null || !mAnimator.isRunning()) {
                notifyScrollState(2);
            }
            notifyPageSelected(item);
            // Starting from the running animator's value avoids a jump: retargeting at value 1.8
            // toward 0 animates 1.8 to 0, not 3 to 0.
            float currentValue = mCurrentPosition;
            if (mAnimator != null) {
                currentValue = (Float) mAnimator.getAnimatedValue();
                mAnimator.cancel();
                mAnimator = null;
            }
            mAnimator = new ValueAnimator();
            mAnimator.setFloatValues(currentValue, item);
            mAnimator.addUpdateListener(mUpdateListener);
            mAnimator.addListener(mAnimatorListener);
            mAnimator.setInterpolator(mInterpolator);
            mAnimator.setDuration(mDuration);
            mAnimator.start();
        } else { // SCROLL_STATE_IDLE
            notifyPageSelected(item);
            // When an animation is running, indicators first receive the previous target at zero
            // offset before idle and the new item are reported.
            if (mAnimator != null && mAnimator.isRunning()) {
                notifyScrolled(mCurrentPosition, 0f, 0);
            }
            notifyScrollState(0);
            notifyScrolled(item, 0f, 0);
        }
        mCurrentPosition = item;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        // Null restores the default accelerate-decelerate curve.
        if (interpolator == null) {
            mInterpolator = new AccelerateDecelerateInterpolator();
        } else {
            mInterpolator = interpolator;
        }
    }

    private void notifyScrollState(int state) {
        for (MagicIndicator indicator : mIndicators) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    private void notifyScrolled(int position, float positionOffset,
                                int positionOffsetPixels) {
        for (MagicIndicator indicator : mIndicators) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    private void notifyPageSelected(int position) {
        for (MagicIndicator indicator : mIndicators) {
            indicator.onPageSelected(position);
        }
    }

    public static RectPair makeInterpolatedPosition(List<RectPair> positions, int index) {
        // Indices inside the list return the stored RectPair itself, not a copy.
        if (index >= 0 && index <= positions.size() - 1) {
            return positions.get(index);
        }
        // 已经超出左侧或右侧范围，插值模拟出positionData数据
        RectPair edgeData;
        // Outside the list, the nearest edge rectangle is shifted by whole widths; with 3 items
        // and index 4, delta is 4 - 3 + 1 = 2, so left becomes last.left + 2 * width, while index
        // -1 uses delta -1 from the first item. The list must be non-empty.
        int positionDelta = 0;
        if (index < 0) {
            positionDelta = index;
            edgeData = positions.get(0);
        } else {
            positionDelta = index - positions.size() + 1;
            edgeData = positions.get(positions.size() - 1);
        }
        RectPair result = new RectPair();
        result.left = edgeData.left + edgeData.getWidth() * positionDelta;
        // Vertical edges are copied unchanged; only horizontal positions are extrapolated.
        result.top = edgeData.top;
        result.right = edgeData.right + edgeData.getWidth() * positionDelta;
        result.bottom = edgeData.bottom;

        // Inner bounds shift by the outer width, keeping their inset from the outer rectangle.
        result.innerLeft = edgeData.innerLeft + edgeData.getWidth() * positionDelta;
        result.innerTop = edgeData.innerTop;
        result.innerRight = edgeData.innerRight + edgeData.getWidth() * positionDelta;
        result.innerBottom = edgeData.innerBottom;
        return result;
    }
}
