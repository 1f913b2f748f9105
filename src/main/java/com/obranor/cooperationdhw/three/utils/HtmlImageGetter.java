/*
 * Supplies images for Html.fromHtml. Each img tag gets an empty placeholder drawable at once, and
 * Glide loads the bitmap in the background. The callback scales the bitmap to the TextView's inner
 * width, puts it inside the placeholder and sets the text again, so the layout picks up the new
 * bounds. Loads go through the application context, so they are not tied to the page's lifecycle.
 */
package com.obranor.cooperationdhw.three.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Html.fromHtml 的图片：先给一个空的占位，Glide 取到图后按 TextView 的宽度缩放放进占位，
 * 再让 TextView 重新排版。用 Application 加载，页面关了图到了也无妨
 */
public class HtmlImageGetter implements Html.ImageGetter {

    private final TextView textView;
    private final Context context;

    public HtmlImageGetter(TextView textView, Context context) {
        this.textView = textView;
        this.context = context.getApplicationContext();
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        // An empty source gets a placeholder that is never filled, so it takes no space.
        if (TextUtils.isEmpty(source)) {
            return urlDrawable;
        }
        // "//host/a.jpg" 这样不带协议的地址
        if (source.startsWith("//")) {
            source = "http:" + source;
        }
        Glide.with(context).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The image is fitted to the width inside the padding; e.g. a 1080-pixel view with
                // 40 pixels of padding on each side and a 500x300 image gives 1000x600.
                int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                // 还没排版时按原图大小
                if (width <= 0) {
                    width = resource.getWidth();
                }
                int height = Math.round((float) resource.getHeight() * width / resource.getWidth());
                Drawable drawable = new BitmapDrawable(context.getResources(), resource);
                drawable.setBounds(0, 0, width, height);
                // Both drawables need the bounds: the span measures the placeholder, while its
                // draw paints the inner drawable.
                urlDrawable.drawable = drawable;
                urlDrawable.setBounds(0, 0, width, height);
                // Setting the same text makes the TextView measure its spans again, so the
                // placeholder's new size takes effect.
                textView.setText(textView.getText());
            }
        });
        return urlDrawable;
    }

    /**
     * 占位：图到之前大小为 0，什么也不画
     */
    private static class UrlDrawable extends Drawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
