/*
 * Splits touch handling between interception and onTouchEvent. ACTION_DOWN records the start point
 * and picks the row under the finger; a mostly horizontal move beyond the slop turns the gesture
 * into a slide, and later moves scroll that row's content between 0 and the menu width. On
 * release, a fast fling or the halfway point decides whether the row settles open or closed, and a
 * Scroller animates it there, driven from computeScroll. mFlingView, mMenuViewWidth and the start
 * coordinates are shared by all these steps and reset on each ACTION_DOWN.
 */
package com.obvara.buisness.view.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * RecyclerView whose rows can be swiped left to show a menu (delete, edit ...).
 * A row is a ViewGroup, usually a horizontal LinearLayout, whose first child fills the width and
 * whose further children (the menu buttons, of fixed width) lie beyond its right edge; swiping
 * scrolls the row by up to the menu's width. One row is open at a time.
 */
public class SlideRecyclerView extends RecyclerView {
    /**
     * Fling speed in dp per second above which the release direction alone decides; the
     * constructor scales it by density, giving 1200 px/s at density 2.0.
     */
    private static final int SNAP_VELOCITY = 600;
    /**
     * Length in milliseconds of the settle animation after release.
     */
    private static final int SCROLL_DURATION = 200;

    private final int mTouchSlop;
    private final float mSnapVelocity;
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;

    /** The row being swiped or left open. */
    private ViewGroup mFlingView;
    /**
     * Menu width of mFlingView, measured on each ACTION_DOWN; 0 means the row cannot slide.
     */
    private int mMenuViewWidth;
    /**
     * True from the move that starts a slide until release; while it is set, onTouchEvent consumes
     * events instead of passing them to RecyclerView.
     */
    private boolean mIsSlide;
    private float mFirstX;
    private float mFirstY;
    private float mLastX;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mSnapVelocity = SNAP_VELOCITY * context.getResources().getDisplayMetrics().density;
        mScroller = new Scroller(context);
    }

    /**
     * Closes the open row at once.
     */
    public void closeMenu() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        if (mFlingView != null && mFlingView.getScrollX() != 0) {
            mFlingView.scrollTo(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        // Each gesture starts with a fresh tracker, so velocities from the previous one do not
        // carry over.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            releaseVelocity();
        }
        obtainVelocity(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running settle animation, so computeScroll no longer moves the row.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mFirstX = mLastX = x;
                mFirstY = y;
                View child = findChildViewUnder(x, y);
                ViewGroup row = child instanceof ViewGroup ? (ViewGroup) child : null;
                // Touching another row closes the open one.
                if (mFlingView != null && mFlingView != row) {
                    closeMenu();
                }
                // The row is picked even if it has no menu, or is null when nothing is under the
                // finger; isHorizontalDrag then never starts a slide.
                mFlingView = row;
                mMenuViewWidth = menuWidth(row);
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the rest of the gesture from the touched child, which
                // receives ACTION_CANCEL, and later moves go to onTouchEvent.
                if (isHorizontalDrag(e)) {
                    mIsSlide = true;
                    mLastX = x;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseVelocity();
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // When no child took the touch, the moves come here without passing the interceptor.
        if (!mIsSlide && e.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalDrag(e)) {
            mIsSlide = true;
            mLastX = e.getX();
            // RecyclerView has already begun treating this gesture as a possible scroll, so it
            // gets a cancelled copy to drop that state; the copy is recycled right after.
            MotionEvent cancel = MotionEvent.obtain(e);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (mIsSlide && mFlingView != null) {
            float x = e.getX();
            obtainVelocity(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving left raises scrollX: scrollX 40, mLastX 300 and x 280 give 60. The
                    // value is clamped to 0..mMenuViewWidth, so the row never passes its menu or
                    // slides right of its start.
                    int scrollX = mFlingView.getScrollX() + (int) (mLastX - x);
                    scrollX = Math.max(0, Math.min(mMenuViewWidth, scrollX));
                    mFlingView.scrollTo(scrollX, 0);
                    mLastX = x;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocityX = mVelocityTracker.getXVelocity();
                    int current = mFlingView.getScrollX();
                    boolean open;
                    // A leftward fling has negative velocity: with mSnapVelocity 1200, -1500 opens
                    // and 1500 closes, while -500 falls to the halfway test, where a 200 px menu
                    // opens at scrollX 120 and closes at 90.
                    if (velocityX < -mSnapVelocity) {
                        open = true;
                    } else if (velocityX > mSnapVelocity) {
                        open = false;
                    } else {
                        open = current >= mMenuViewWidth / 2;
                    }
                    int target = open ? mMenuViewWidth : 0;
                    mScroller.startScroll(current, 0, target - current, 0, SCROLL_DURATION);
                    // invalidate makes computeScroll run on each frame until the Scroller
                    // finishes.
                    invalidate();
                    mIsSlide = false;
                    releaseVelocity();
                    break;
            }
            // Consumed so RecyclerView does not also scroll the list.
            return true;
        }
        if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            releaseVelocity();
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller.computeScrollOffset()) {
            if (mFlingView != null) {
                mFlingView.scrollTo(mScroller.getCurrX(), 0);
            }
            invalidate();
        }
    }

    /**
     * A drag on a row with a menu that has gone further sideways than the touch slop and than
     * it has gone up or down.
     */
    private boolean isHorizontalDrag(MotionEvent e) {
        float dx = e.getX() - mFirstX;
        float dy = e.getY() - mFirstY;
        // Distances are measured from the DOWN point, not from the last move, so a slow drag
        // counts once its total passes the slop.
        return mFlingView != null && mMenuViewWidth > 0
                && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy);
    }

    /**
     * How far the row's children reach past its right edge.
     */
    private int menuWidth(ViewGroup row) {
        if (row == null) {
            return 0;
        }
        int right = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                right = Math.max(right, child.getRight());
            }
        }
        // With a width of 1080, no padding and the last button's right edge at 1280, the menu is
        // 200 px; GONE children are skipped, and rows whose children fit give 0.
        return Math.max(0, right + row.getPaddingRight() - row.getWidth());
    }

    private void obtainVelocity(MotionEvent e) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(e);
    }

    private void releaseVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
