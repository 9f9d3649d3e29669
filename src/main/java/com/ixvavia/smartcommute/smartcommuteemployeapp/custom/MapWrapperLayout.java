/*
 * Frame layout that shows each incoming touch event to an optional listener before normal
 * dispatch, so drags over its children can be watched without taking events from them.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.custom;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Map Wrapperlayout
 */
public class MapWrapperLayout extends android.widget.FrameLayout {

    public MapWrapperLayout(Context context) {
        super(context);
    }

    /**
     * Passes every touch event to the drag listener before dispatching it.
     */

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Until setOnDragListener is called nothing is notified. The event is still dispatched
        // either way, so children receive it unchanged.
        if (mOnDragListener != null) {
            mOnDragListener.onDrag(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnDragListener {
        public void onDrag(MotionEvent motionEvent);
    }

    private OnDragListener mOnDragListener;

    public void setOnDragListener(OnDragListener mOnDragListener) {
        this.mOnDragListener = mOnDragListener;
    }
}
