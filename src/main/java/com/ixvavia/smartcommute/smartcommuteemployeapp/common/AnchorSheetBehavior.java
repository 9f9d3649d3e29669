package com.ixvavia.smartcommute.smartcommuteemployeapp.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;

/**
 * A bottom sheet for a CoordinatorLayout child that rests in one of three places: collapsed (only
 * the peek height shows), anchored (its top at a fraction of the parent height) or expanded (fully
 * shown). setState slides it there; a drag settles at the nearest of the three.
 */
public class AnchorSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_ANCHOR = 6;

    /**
     * Receives state changes and, while the sheet moves, its slide offset: 0 when collapsed, 1 when
     * expanded, negative below the collapsed position.
     */
    public abstract static class AnchorSheetCallback {
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset);
    }

    /**
     * Visible height in the collapsed state, in pixels. B2BAddressSelectionFragment pads the map by
     * the same 110 px when the sheet collapses.
     */
    private int mPeekHeight = 110;

    /**
     * Fraction of the parent height above the sheet's top when anchored.
     */
    private float mAnchorOffset = 0.5f;

    private int mState = STATE_COLLAPSED;
    private int mParentHeight;
    private int mExpandedTop;
    private int mCollapsedTop;
    private boolean mIgnoreEvents;

    private ViewDragHelper mDragHelper;
    private WeakReference<V> mViewRef;
    private AnchorSheetCallback mCallback;

    public AnchorSheetBehavior() {
    }

    /**
     * Used when a layout names this class in layout_behavior.
     */
    public AnchorSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the behavior of a CoordinatorLayout child. A child that has none yet gets one, which
     * places it on the next layout pass.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> AnchorSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) params;
        if (!(lp.getBehavior() instanceof AnchorSheetBehavior)) {
            lp.setBehavior(new AnchorSheetBehavior<V>());
            view.requestLayout();
        }
        return (AnchorSheetBehavior<V>) lp.getBehavior();
    }

    public int getState() {
        return mState;
    }

    /**
     * Slides the sheet to STATE_COLLAPSED, STATE_ANCHOR, STATE_EXPANDED or STATE_HIDDEN. Before
     * the first layout the state is only stored, and the layout places the sheet there.
     */
    public void setState(int state) {
        if (state == mState || state == STATE_DRAGGING || state == STATE_SETTLING) {
            return;
        }
        V child = mViewRef == null ? null : mViewRef.get();
        if (child == null) {
            mState = state;
            return;
        }
        settleTo(child, state);
    }

    public void setAnchorOffset(float anchorOffset) {
        mAnchorOffset = anchorOffset;
    }

    public void setAnchorSheetCallback(AnchorSheetCallback callback) {
        mCallback = callback;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);

        mParentHeight = parent.getHeight();
        mExpandedTop = Math.max(0, mParentHeight - child.getHeight());
        mCollapsedTop = Math.max(mExpandedTop, mParentHeight - mPeekHeight);

        // A sheet in motion keeps its place; a resting one is put where its state says.
        int top = (mState == STATE_DRAGGING || mState == STATE_SETTLING) ? savedTop : getTopForState(mState);
        ViewCompat.offsetTopAndBottom(child, top - child.getTop());

        if (mDragHelper == null) {
            mDragHelper = ViewDragHelper.create(parent, mDragCallback);
        }
        mViewRef = new WeakReference<V>(child);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        if (mDragHelper == null || !child.isShown()) {
            return false;
        }
        // Gestures that start outside the sheet, e.g. on the map, are left alone.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mIgnoreEvents = !parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY());
        }
        return !mIgnoreEvents && mDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        if (mDragHelper == null || !child.isShown()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mIgnoreEvents = !parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY());
        }
        if (mIgnoreEvents) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    private int getTopForState(int state) {
        switch (state) {
            case STATE_EXPANDED:
                return mExpandedTop;
            case STATE_ANCHOR:
                return Math.max(mExpandedTop, Math.min(mCollapsedTop, (int) (mParentHeight * mAnchorOffset)));
            case STATE_HIDDEN:
                return mParentHeight;
            default:
                return mCollapsedTop;
        }
    }

    private void settleTo(View child, int state) {
        if (mDragHelper.smoothSlideViewTo(child, child.getLeft(), getTopForState(state))) {
            setStateInternal(STATE_SETTLING);
            ViewCompat.postOnAnimation(child, new SettleRunnable(child, state));
        } else {
            setStateInternal(state);
        }
    }

    private void setStateInternal(int state) {
        if (mState == state) {
            return;
        }
        mState = state;
        V child = mViewRef == null ? null : mViewRef.get();
        if (child != null && mCallback != null) {
            mCallback.onStateChanged(child, state);
        }
    }

    private void dispatchOnSlide(View child, int top) {
        int range = mCollapsedTop - mExpandedTop;
        if (mCallback != null && range > 0) {
            mCallback.onSlide(child, (float) (mCollapsedTop - top) / range);
        }
    }

    private final ViewDragHelper.Callback mDragCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return mViewRef != null && mViewRef.get() == child;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING) {
                setStateInternal(STATE_DRAGGING);
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            dispatchOnSlide(changedView, top);
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Rest at whichever of expanded, anchor and collapsed is nearest to the release point.
            int top = releasedChild.getTop();
            int target = STATE_EXPANDED;
            for (int state : new int[]{STATE_ANCHOR, STATE_COLLAPSED}) {
                if (Math.abs(top - getTopForState(state)) < Math.abs(top - getTopForState(target))) {
                    target = state;
                }
            }
            if (mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), getTopForState(target))) {
                setStateInternal(STATE_SETTLING);
                ViewCompat.postOnAnimation(releasedChild, new SettleRunnable(releasedChild, target));
            } else {
                setStateInternal(target);
            }
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return Math.max(mExpandedTop, Math.min(top, mCollapsedTop));
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return mCollapsedTop - mExpandedTop;
        }
    };

    /**
     * Moves the sheet one animation frame at a time until the drag helper has settled it.
     */
    private class SettleRunnable implements Runnable {

        private final View mView;
        private final int mTargetState;

        SettleRunnable(View view, int targetState) {
            mView = view;
            mTargetState = targetState;
        }

        @Override
        public void run() {
            if (mDragHelper != null && mDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(mView, this);
            } else if (mState == STATE_SETTLING) {
                setStateInternal(mTargetState);
            }
        }
    }
}
