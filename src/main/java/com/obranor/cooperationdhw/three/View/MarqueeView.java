/*
 * Shows one single-line title at a time. When there are two or more, it moves to the next every
 * three seconds, with the new line sliding up from below while the old one slides out of the top.
 * setTextList replaces the whole set and decides whether flipping runs.
 */
package com.obranor.cooperationdhw.three.View;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.obranor.cooperationdhw.three.R;

import java.util.List;

/**
 * 单行滚动快讯：一行一条标题，每隔几秒从下往上换一条。
 * ViewFlipper 离开窗口时自己停下计时，回到窗口再继续。
 */
public class MarqueeView extends ViewFlipper {

    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        // Offsets are in multiples of this view's own height: the incoming line starts one height
        // below, and the outgoing line ends one height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * 换成这些标题并从第一条开始滚动；null 或空表示没有快讯，清空并停下。
     */
    public void setTextList(List<String> texts) {
        // Flipping stops before the children are removed and restarts only once new lines exist.
        stopFlipping();
        removeAllViews();
        if (texts == null || texts.isEmpty()) {
            return;
        }
        for (String text : texts) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(getResources().getColor(R.color.text_main));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single line stays still, since there is nothing to flip to.
        if (texts.size() > 1) {
            startFlipping();
        }
    }
}
