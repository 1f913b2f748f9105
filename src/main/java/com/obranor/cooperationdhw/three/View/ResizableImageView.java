/*
 * Takes its width from the parent spec and derives its height from the drawable's aspect ratio.
 * Without a usable drawable it falls back to normal ImageView measuring.
 */
package com.obranor.cooperationdhw.three.View;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按图片宽高比撑开高度的 ImageView：宽度占满，高度 = 宽度 × 图片高 / 图片宽，长图整张显示
 */
public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // Intrinsic sizes of -1 or 0 give no usable ratio, so those cases go to super.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Rounded up: a width of 1080 with a 400x300 image gives 1080 × 300 / 400 = 810.
            int height = (int) Math.ceil((float) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
