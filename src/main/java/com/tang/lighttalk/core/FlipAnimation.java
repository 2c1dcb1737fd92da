/*
 * Animates a 3D turn of a view about a vertical axis through (centerX, centerY). initialize()
 * creates the graphics Camera, so applyTransformation() depends on the framework calling
 * initialize() first. Each frame interpolates the angle linearly from fromDegrees to toDegrees. It
 * also pushes the view back along z: the depth grows from 0 to DEPTH when reverse is true and
 * shrinks from DEPTH to 0 otherwise.
 */
package com.tang.lighttalk.core;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * <p>
 * FlipAnimation turns a view about the vertical axis through a center point
 * </p>
 */
public final class FlipAnimation extends Animation {
    /**
     * How far the view moves away from the viewer halfway through a flip
     */
    private static final float DEPTH = 300.0f;
    /** start angle */
    private final float fromDegrees;
    /** end angle */
    private final float toDegrees;
    /** center x */
    private final float centerX;
    /** center y */
    private final float centerY;
    /** true: moves away from the viewer, false: comes back */
    private final boolean reverse;
    /** 3D camera */
    private Camera camera;

    /**
     * @param from start angle
     * @param to end angle
     * @param x center x
     * @param y center y
     * @param away true to move away from the viewer, false to come back
     */
    public FlipAnimation(final float from, final float to, final float x, final float y, final boolean away) {
        fromDegrees = from;
        toDegrees = to;
        centerX = x;
        centerY = y;
        reverse = away;
    }

    @Override
    public void initialize(final int width, final int height, final int parentWidth, final int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(final float interpolatedTime, final Transformation t) {
        final Matrix matrix = t.getMatrix();
        // save and restore keep each frame's translate and rotate from piling up on the shared
        // camera across frames.
        camera.save();
        // Example: at interpolatedTime 0.25, reverse true gives z = 75 and reverse false gives z =
        // 225.
        camera.translate(0.0f, 0.0f, DEPTH * (reverse ? interpolatedTime : 1.0f - interpolatedTime));
        camera.rotateY(fromDegrees + (toDegrees - fromDegrees) * interpolatedTime);
        camera.getMatrix(matrix);
        camera.restore();
        // Pre- and post-translating by the center moves the pivot from the view's top-left corner
        // to the center point, so the turn happens around that point.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
