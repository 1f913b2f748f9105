/*
 * Checks that the picks tab and the plaza tab each start MessageActivity from their message
 * buttons. It also checks that MessageActivity and MessageDetailActivity show their titles and
 * close from the back button. The first test walks two tabs within one MainActivity, idling the
 * main looper after each tab switch so the fragment's view exists before its button is looked up.
 */
package com.obranor.cooperationdhw.three;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.obranor.cooperationdhw.three.activity.*;
import com.obranor.cooperationdhw.three.fragment.ChoicenessFragment;
import com.obranor.cooperationdhw.three.fragment.Home2Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MessageActivityTest extends AppTest {

    /** The picks and plaza pages' message buttons (the profile's: ProfileFragmentTest); the screen it opens. */
    @Test
    public void picksAndPlazaPagesOpenTheSystemMessages() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TabLayout tabs = main.get().findViewById(R.id.main_tabs);
        // Each pair holds a tab index and a button id. pages holds the fragment class at the same
        // position.
        int[][] buttons = {{1, R.id.sc_lijl}, {3, R.id.home_new_xx}};
        List<Class<? extends Fragment>> pages = Arrays.asList(ChoicenessFragment.class, Home2Fragment.class);
        Intent next = null;
        for (int i = 0; i < 2; i++) {
            tabs.getTabAt(buttons[i][0]).select();
            // Selecting a tab posts the fragment change, and idling runs it so that getView is not
            // null.
            shadowOf(Looper.getMainLooper()).idle();
            click(fragment(main.get(), pages.get(i)).getView().findViewById(buttons[i][1]));
            // The intent is kept after the loop, so the one from the plaza page is used to start
            // the screen below.
            next = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        }
        // Main is torn down before the message screen is built from its last intent.
        main.pause().stop().destroy();
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class, next).setup().get();
        assertEquals("系统消息", text(screen, R.id.title_name));
        click(screen.findViewById(R.id.title_back));
        assertTrue(screen.isFinishing());
    }

    /** Nothing in the code starts it; it works when started by an Intent with the message. */
    @Test
    public void detailShowsTheMessageOfItsIntent() {
        Intent intent = new Intent().putExtra("msgTitle", "系统升级").putExtra("msgFrom", "系统")
                .putExtra("msgTime", "2025-12-06 10:00").putExtra("msgContent", "今晚十点升级。");
        MessageDetailActivity screen = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        assertEquals("消息详情", text(screen, R.id.title_name));
        assertEquals("系统升级", text(screen, R.id.message_detail_title));
        // The from and time extras are joined with four spaces between them.
        assertEquals("系统    2025-12-06 10:00", text(screen, R.id.message_detail_time));
        assertEquals("今晚十点升级。", text(screen, R.id.message_detail_content));
        click(screen.findViewById(R.id.title_back));
        assertTrue(screen.isFinishing());
    }
}
