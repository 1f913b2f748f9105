/*
 * Turns Gallery into a coverflow strip in which each child shrinks the farther its center is from
 * the strip's center, and a fling moves one item. onSizeChanged stores the strip's center in
 * centerX, and applyCoverflowTransform compares each child's center against it. The two API checks
 * split at level 16 with no overlap, so each child is scaled on exactly one path per frame.
 */
package com.obranor.cooperationdhw.three.View.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class GalleryView extends Gallery {
    private static final float SCALE_FACTOR = .15f;
    private int centerX;

    public GalleryView(Context context) {
        this(context, null);
    }

    public GalleryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without this the framework never calls getChildStaticTransformation, which the scaling
        // below API 16 depends on.
        setStaticTransformationsEnabled(true);
    }

    private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
        return (e2.getX() > e1.getX());
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {

        //velocityX velocityY为 滑动的速度，x,y的 像素每秒
        int KEY_CODE_DPAD;
        // A finger moving right maps to the left D-pad key and selects the previous item. The key
        // press replaces the velocity-based scroll, and returning true keeps the default fling
        // from running.
        if (isFlingRight(e1, e2))
            KEY_CODE_DPAD = KeyEvent.KEYCODE_DPAD_LEFT;
        else
            KEY_CODE_DPAD = KeyEvent.KEYCODE_DPAD_RIGHT;
        onKeyDown(KEY_CODE_DPAD, null);
        return true;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        //API 16及以上在绘制时缩放
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) applyCoverflowTransform(child);
        return super.drawChild(canvas, child, drawingTime);
    }

    //获取中心点的X轴坐标
    private int getCenterOfCoverflow() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
    }

    //获取child中心点的X轴坐标
    private int getChildCenter(View child) {
        return child.getLeft() + (child.getWidth() / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // centerX stays 0 until the first size change. For example, a width of 1080 with paddings
        // 20 and 40 gives (1080 - 60) / 2 + 20 = 530.
        centerX = getCenterOfCoverflow();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        //API 16以下在静态变换中缩放
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) applyCoverflowTransform(child);

        return true;
    }

    //按离中心的距离缩小child
    @SuppressLint("NewApi")
    private void applyCoverflowTransform(View child) {

        final int childCenter = getChildCenter(child);
        // Scale drops by 15% for each child width of offset. For example, a 300-pixel child
        // centered 150 pixels away gets 1 - 0.15 * 0.5 = 0.925.
        final float transformToApply = 1 - SCALE_FACTOR * Math.abs(((float) (centerX - childCenter) / child.getWidth()));
        child.setPivotY(child.getHeight() / 2);
        // The pivot is the child's edge nearer the center, so that edge stays in place while the
        // child shrinks. A child centered exactly on centerX takes the else branch at scale 1.
        if (childCenter > centerX) {
            child.setPivotX(0);
        } else {
            child.setPivotX(child.getWidth());
        }
        child.setScaleX(transformToApply);
        child.setScaleY(transformToApply);

    }

}
