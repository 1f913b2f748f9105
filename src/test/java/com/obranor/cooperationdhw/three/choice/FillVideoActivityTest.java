/*
 * Builds FillVideoActivity directly from its title and videoUrl extras and checks that both the
 * title bar and the player show the title. It also checks that the player holds the URL, is
 * preparing and is the current player, that its fullscreen button is hidden, and that title_back
 * finishes the screen.
 */
package com.obranor.cooperationdhw.three.choice;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.AppTest;
import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.FillVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import cn.jzvd.JzvdStd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Nothing in the app starts it: started by an Intent with the extras it reads. */
public class FillVideoActivityTest extends AppTest {

    @Test
    public void playsTheVideoUnderItsTitleUntilBack() {
        // onWifi() is set before the build because the player is already expected to be preparing
        // when setup() returns.
        onWifi();
        String url = server.baseUrl() + "/video/clip.mp4";
        Intent intent = new Intent().putExtra("title", "白银行情视频解读（1）").putExtra("videoUrl", url);
        FillVideoActivity screen = Robolectric.buildActivity(FillVideoActivity.class, intent).setup().get();
        assertEquals("白银行情视频解读（1）", ((TextView) screen.findViewById(R.id.title_name)).getText().toString());
        JzvdStd player = screen.findViewById(R.id.videoplayer);
        assertEquals(url, player.jzDataSource.getCurrentUrl());
        assertEquals("白银行情视频解读（1）", player.titleTextView.getText().toString());
        assertEquals(Jzvd.CURRENT_STATE_PREPARING, player.currentState);
        assertEquals(player, JzvdMgr.getCurrentJzvd());
        assertEquals(View.GONE, player.fullscreenButton.getVisibility());

        click(screen.findViewById(R.id.title_back));
        assertTrue(screen.isFinishing());
    }
}
