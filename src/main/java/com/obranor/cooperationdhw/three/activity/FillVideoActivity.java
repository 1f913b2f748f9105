/*
 * Plays one video full-screen: the "title" and "videoUrl" extras feed the title bar and a JzvdStd
 * player, which starts at once. The player's fullscreen button and bottom progress bar are hidden.
 * The player is released through Jzvd's static calls both on the title's back control and on every
 * pause.
 */
package com.obranor.cooperationdhw.three.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.base.BaseActivity;

public class FillVideoActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.videoplayer)
    JzvdStd mJzvdStd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window, so the player and title bar take the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fill_video);
        ButterKnife.bind(this);
        String title=getIntent().getStringExtra("title");
        String videoUrl=getIntent().getStringExtra("videoUrl");
        getIntent().getStringExtra("imageUrl");
        title_name.setText(title);
        // SCREEN_WINDOW_NORMAL keeps the player inside its layout slot; the window itself is
        // already fullscreen from the flag above.
        mJzvdStd.setUp(videoUrl,
                title, Jzvd.SCREEN_WINDOW_NORMAL);

        mJzvdStd.startVideo();
        // These controls are hidden after startVideo, so the player cannot be switched to Jzvd's
        // own fullscreen mode from this screen.
        mJzvdStd.fullscreenButton.setVisibility(View.GONE);
        mJzvdStd.bottomProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // When backPress() returns true, the back press is consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The same releaseAllVideos() call runs here and before finish() in onClick, so both ways of leaving
        // go through it.
        Jzvd.releaseAllVideos();
    }
    @OnClick({R.id.title_back})
    public void onClick(View view) {
        Jzvd.releaseAllVideos();
        finish();
    }
}
