/*
 * A dialog that shows an icon and a message, where the icon can spin without end; the layout is
 * set before the views are looked up, since findViewById needs it.
 */
package com.obranor.cooperationdhw.three.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.R;

/**
 * 图标加一句提示的对话框；rotate 为 true 时图标转动（加载中）
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message, int imageResId, boolean rotate) {
        super(context);
        setContentView(R.layout.dialog_loading);
        // Touches outside do not close it; the back key still can, as the dialog stays cancelable.
        setCanceledOnTouchOutside(false);
        ImageView image = findViewById(R.id.loading_img);
        image.setImageResource(imageResId);
        ((TextView) findViewById(R.id.loading_text)).setText(message);
        if (rotate) {
            // The icon turns once a second about its centre, at a steady speed, so the repeated
            // turns show no pause.
            RotateAnimation animation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(1000);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new LinearInterpolator());
            image.startAnimation(animation);
        }
    }
}
