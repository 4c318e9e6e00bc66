/*
 * Lets the user drag a view inside its parent by changing its translation, and on release slides
 * it to the parent's left or right side, keeping margins. ACTION_DOWN records the start point and
 * computes translation bounds, and ACTION_MOVE moves the view within them. ACTION_UP either
 * reports a click or starts an animation that moves the view from where it stopped to the chosen
 * side. All touches are ignored while that animation runs, and release drops the animator, view,
 * tracker and click listener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.lang.ref.WeakReference;

public class SwipeTouchListener implements View.OnTouchListener, ValueAnimator.AnimatorUpdateListener {

    //Animation duration in milliseconds
    private static final int ANIMATION_DURATION_MS = 400;
    //How hard the user must swipe to have the view slide to the other side
    private static final int MIN_FLING_VELOCITY = FloatConverter.dpToPx(300F);

    //Default margin kept between the view and the edges of its parent
    private static final int DEFAULT_MARGIN = FloatConverter.dpToPx(10F);

    private static final int NO_MAX = 0;

    private final Context appContext;
    private final int touchSlop;
    private final int maxFlingVelocity;

    //View as a weakreference
    private WeakReference<View> viewRef;
    private ClickListener clickListener;
    //Animation handler
    private ValueAnimator slideAnimator;

    private VelocityTracker velocityTracker;
    private long downTime;

    //Coordinates
    private float downX;
    private float downY;

    private float lastX;
    private float lastY;

    private int minX;
    private int minY;
    /**
     * Until the first ACTION_DOWN computes real bounds, all four are zero, so moveView would pin
     * the view to translation 0.
     */
    private int maxX = NO_MAX;
    private int maxY;
    private int marginLeft = DEFAULT_MARGIN;
    private int marginTop = DEFAULT_MARGIN;
    private int marginRight = DEFAULT_MARGIN;
    private int marginBottom = DEFAULT_MARGIN;

    /**
     * startX/startY and targetX/targetY are the two ends that onAnimationUpdate interpolates
     * between. targetY is the current Y, so only X changes during a slide.
     */
    private float startX;
    private float startY;
    private int targetX;

    private int targetY;
    private boolean animating;
    private final FloatEvaluator evaluator = new FloatEvaluator();

    public SwipeTouchListener(View view) {
        this.viewRef = new WeakReference<>(view);
        view.setOnTouchListener(this);

        appContext = view.getContext().getApplicationContext();
        ViewConfiguration vc = ViewConfiguration.get(appContext);
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        touchSlop = vc.getScaledTouchSlop();
    }

    private void startAnimation() {
        // The animator is built once and reused. It only runs from 0 to 1 to supply a timed, eased
        // fraction; the positions come from the fields read in onAnimationUpdate.
        if (this.slideAnimator == null) {
            this.slideAnimator = ObjectAnimator.ofInt(0, 1);
            this.slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            this.slideAnimator.setDuration(ANIMATION_DURATION_MS);
            this.slideAnimator.addUpdateListener(this);
            this.slideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    animating = false;
                }
            });
        }

        if (!slideAnimator.isRunning()) {
            slideAnimator.start();
        }
    }


    private void moveView(View view, float x, float y) {
        if (view == null) return;
        // Clamps to the bounds from the last ACTION_DOWN. If minX exceeds maxX, taking the max and
        // then the min yields maxX.
        x = Math.min(Math.max(x, minX), maxX);
        y = Math.min(Math.max(y, minY), maxY);
        view.setTranslationX(x);
        view.setTranslationY(y);
    }

    private View getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    private void resetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.clear();
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (animating) return false;
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {

                downTime = System.currentTimeMillis();
                downX = event.getRawX();
                downY = event.getRawY();

                lastX = downX;
                lastY = downY;

                resetVelocityTracker();
                velocityTracker.addMovement(event);

                // Bounds are recomputed only when the parent is a View; otherwise the previous
                // bounds stay in force.
                ViewParent parent = v.getParent();
                if (parent instanceof View) {
                    View parentView = (View) parent;
                    int parentWidth = parentView.getWidth();
                    int parentHeight = parentView.getHeight();
                    int height = v.getHeight();
                    int left = v.getLeft();
                    int top = v.getTop();
                    int right = v.getRight();
                    // minX places the view's left edge marginLeft from the parent's left, and maxX
                    // places its right edge marginRight from the parent's right. With parent width
                    // 1080, left 100, right 300 and margins of 10, minX is -90 and maxX is 770.
                    // maxY likewise leaves marginBottom below the bottom edge.
                    minX = -(left - marginLeft);
                    maxX = parentWidth - right - marginRight;

                    minY = -(top - marginTop);
                    maxY = parentHeight - top - height - marginBottom;
                }
                return true;
            }

            case MotionEvent.ACTION_MOVE: {

                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }

                float rawX = event.getRawX();
                float rawY = event.getRawY();

                int dX = (int) (rawX - downX);
                int dY = (int) (rawY - downY);
                double distance = Math.sqrt(dX * dX + dY * dY);
                // Nothing moves until the finger is farther than touchSlop from the press point.
                // lastX and lastY update on every event, so that first slop distance is never
                // applied and the view trails the finger by it.
                if (distance > touchSlop ) {
                    moveView(v, (rawX - lastX) + v.getTranslationX(), (rawY - lastY) + v.getTranslationY());
                }
                lastX = rawX;
                lastY = rawY;
                return true;
            }

            case MotionEvent.ACTION_UP: {
                float rawX = event.getRawX();
                float rawY = event.getRawY();

                float deltaX = (rawX - downX) ;
                float deltaY = (rawY - downY);
                double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);

                // A short, still press counts as a click: less than touchSlop of movement and less
                // than ANIMATION_DURATION_MS of holding. Anything else is treated as a swipe.
                if (distance < touchSlop && System.currentTimeMillis() - downTime < ANIMATION_DURATION_MS) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                } else {
                    float velocityX = 0;
                    if (velocityTracker != null) {
                        // Velocity is in pixels per second, capped at the system's maximum fling
                        // speed. Without a tracker it stays 0.
                        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                        velocityX = velocityTracker.getXVelocity();
                    }
                    startX = v.getTranslationX();
                    startY = v.getTranslationY();
                    targetY = (int) v.getTranslationY();
                    // && binds tighter than ||. The view goes to minX when it stopped left of the
                    // midpoint without a fast rightward fling, or on any fast leftward fling;
                    // otherwise it goes to maxX. With minX -90 and maxX 770 the midpoint is 340,
                    // so startX 200 at rest goes left, but with velocity above MIN_FLING_VELOCITY
                    // it goes right.
                    if (startX < (minX + maxX) / 2 && velocityX < MIN_FLING_VELOCITY || velocityX < -MIN_FLING_VELOCITY) {
                        targetX = minX;
                    } else {
                        targetX = maxX;
                    }
                    animating = true;
                    startAnimation();
                }
                recycleVelocityTracker();
                return true;
            }

        }
        return true;
    }

    public void release() {
        if (slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.cancel();
        }
        slideAnimator = null;
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        recycleVelocityTracker();
        clickListener = null;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setMargins(int left, int top, int right, int bottom) {
        this.marginLeft = left;
        this.marginTop = top;
        this.marginRight = right;
        this.marginBottom = bottom;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        View view = getView();
        if (view == null) return;
        // The fraction is already eased by the interpolator, so the slide speeds up and then slows
        // down. moveView still clamps each step.
        float x = evaluator.evaluate(fraction, startX, targetX);
        float y = evaluator.evaluate(fraction, startY, targetY);
        moveView(view, x, y);
    }

    public interface ClickListener {
        void onClick(View view);
    }
}
