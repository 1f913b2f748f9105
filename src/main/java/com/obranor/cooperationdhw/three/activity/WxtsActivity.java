/*
 * Shows a fixed title and two images loaded with Glide from URLs held in AppConfig, one into
 * fx_head and one into the resizable fx_content. The back button closes the screen. All work
 * happens in onCreate after the views are bound.
 */
package com.obranor.cooperationdhw.three.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.View.ResizableImageView;
import com.obranor.cooperationdhw.three.base.AppConfig;
import com.obranor.cooperationdhw.three.base.BaseActivity;

public class WxtsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_name)
    TextView title_name;

    @Bind(R.id.fx_content)
    ResizableImageView fx_content;
    @Bind(R.id.fx_head)
    ImageView fx_head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxts);
        ButterKnife.bind(this);
        title_name.setText("风险提示");

        // Glide.with(activity) ties both loads to this activity's lifecycle, so they stop when it
        // is destroyed.
        Glide.with(WxtsActivity.this).load(AppConfig.riskImageUrl).into(fx_head);
        Glide.with(WxtsActivity.this).load(AppConfig.riskTextImageUrl).into(fx_content);
        // The listener removes itself on its first layout pass, so it runs only once.
        fx_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fx_content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    @OnClick({R.id.title_back})
    public void onClick(View v) {
        // Only the back button is routed here, so any click closes the activity.
        finish();
    }
}
