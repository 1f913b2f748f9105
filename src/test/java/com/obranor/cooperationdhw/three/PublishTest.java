/*
 * Drives the publish screen from the plaza: a logged-in user taps the plaza's publish button, and
 * the intent that tap records is replayed to build a FeedBackActivity. Each test then types into
 * the feedback field and presses send. It checks the toast, the FBNUM counter in Preferences, the
 * posts array in the server's seed and the plaza list. openPublish must run first, because it
 * fills the shared list and screen fields and sets the counter to 4.
 */
package com.obranor.cooperationdhw.three;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.obranor.cooperationdhw.three.activity.FeedBackActivity;
import com.obranor.cooperationdhw.three.fragment.RankingFragment;
import com.obranor.cooperationdhw.three.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Publish (FeedBackActivity, type "2"), opened from the plaza's 发布 button. */
public class PublishTest extends CommunityTestBase {

    /**
     * Plaza list kept from openPublish; the success test later waits for the new post to reach its
     * first row.
     */
    private RecyclerView list;
    private FeedBackActivity screen;

    private void openPublish() throws Exception {
        loggedIn();
        // A starting count of 4 lets a success show as 5 and a failure as an unchanged 4.
        Preferences.getInstance().putInt(Preferences.PrefKey.FBNUM, 4);
        list = openPlaza();
        click(fragment(main, RankingFragment.class).getView().findViewById(R.id.lt_fb));
        // The click only records a start request, so the recorded intent is read back and used to
        // build the screen with the same extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        assertEquals("发布", text(screen, R.id.title_name));
    }

    /**
     * Sets the text and clicks send in one step, so each send uses whatever the field holds at
     * that moment.
     */
    private void send(String content) {
        ((EditText) screen.findViewById(R.id.feedback_edit)).setText(content);
        click(screen.findViewById(R.id.feedback_btn));
    }

    @Test
    public void publishesCountsAndThePlazaShowsTheNewPost() throws Exception {
        openPublish();
        // The stored content checked below has no surrounding spaces, so the text is trimmed
        // before it is sent.
        send("  白银今天涨了  ");
        // A successful send finishes the screen, so waiting on that makes sure the reply has
        // arrived before the counter and the seed are read.
        waitFor(screen::isFinishing);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(5, Preferences.getInstance().getInt(Preferences.PrefKey.FBNUM, 0));
        // The seed starts with 18 posts, as the failure test shows, so index 18 is the one just
        // added.
        JSONObject post = server.seed.getJSONArray("posts").getJSONObject(18);
        assertEquals("白银今天涨了", post.getString("content"));
        assertEquals("1", post.getString("user_id"));
        // The plaza reloads after publishing and shows the new post in row 0, ahead of the older
        // posts.
        waitFor(() -> "白银今天涨了".equals(text(list, 0, R.id.lt_content)));
        assertEquals("银友", text(list, 0, R.id.lt_name));
    }

    @Test
    public void emptyTextIsNotSentAndAFailedSendKeepsTheScreen() throws Exception {
        openPublish();
        // Text of only spaces trims to empty and is refused before any request is made.
        send("   ");
        assertEquals("请输入您要发布的内容", ShadowToast.getTextOfLatestToast());
        // With the server unreachable the send fails, the screen stays open, and neither the seed
        // nor FBNUM changes.
        online(false);
        send("白银今天涨了");
        waitFor(() -> "发布失败，请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(18, server.seed.getJSONArray("posts").size());
        assertEquals(4, Preferences.getInstance().getInt(Preferences.PrefKey.FBNUM, 0));

        // the server no longer knows the login: its refusal ends the spinner
        online(true);
        // Replacing the stored token makes the app's token unknown to the server, so the next send
        // is refused as not logged in.
        server.seed.getJSONArray("users").getJSONObject(0).put("token", "signed-in-elsewhere");
        send("白银今天涨了");
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The send's progress dialog must also close on this refusal, not only on success or on a
        // network failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }
}
