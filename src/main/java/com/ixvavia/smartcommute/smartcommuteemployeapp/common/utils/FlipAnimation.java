package com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a card over around its vertical axis. The animation is started on the container that holds
 * both faces. Half way through, the front view is hidden and the back view shown, so the second
 * half of the turn reveals the back. Front and back may be the same view (BookingFragment passes
 * one card twice); it then only turns, and keeps the visibility its mode gave it.
 */
public class FlipAnimation extends Animation {

    private final Camera camera = new Camera();

    private View fromView;
    private View toView;

    private float centerX;
    private float centerY;

    /**
     * +1 turns one way, -1 (after reverse) turns back the other way.
     */
    private int direction = 1;

    public FlipAnimation(View fromView, View toView) {
        this.fromView = fromView;
        this.toView = toView;

        setDuration(700);
        setFillAfter(false);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * Flips from the back view to the front view instead. Call it before the animation starts.
     */
    public void reverse() {
        View swap = fromView;
        fromView = toView;
        toView = swap;
        direction = -direction;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // 0 to 180 degrees. From 90 on, the turn continues from -90 to 0 so the back reads
        // the right way round.
        float degrees = (float) (180.0 * interpolatedTime);
        if (interpolatedTime >= 0.5f) {
            degrees -= 180.f;
            if (fromView != toView) {
                fromView.setVisibility(View.GONE);
                toView.setVisibility(View.VISIBLE);
            }
        }

        final Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees * direction);
        camera.getMatrix(matrix);
        camera.restore();

        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
