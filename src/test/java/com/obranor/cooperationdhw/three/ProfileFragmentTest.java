/*
 * Tests MainActivity's profile tab, opened through mainOnTab(7), for guests and logged-in users,
 * along with the screens it starts: feedback, about, password change and the avatar picker. Every
 * test opens the profile into the main field, and closeMain() tears it down after each test;
 * restart() repeats that cycle inside a test to check what survives a new activity. Started
 * screens are read with getNextStartedActivity, which consumes each start. Timed dialogs and
 * toasts are reached with later(), which advances the main looper's clock. Counts come both from
 * Preferences and from the seeded server, and the password and avatar tests check the state left
 * behind after logout.
 */
package com.obranor.cooperationdhw.three;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obranor.cooperationdhw.three.activity.*;
import com.obranor.cooperationdhw.three.bean.GCLTBean;
import com.obranor.cooperationdhw.three.utils.Preferences;
import com.obranor.cooperationdhw.three.utils.Preferences.PrefKey;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ProfileFragmentTest extends AppTest {

    private ActivityController<MainActivity> main;

    /** The profile as the app shows it: MainActivity's last tab. */
    private void openProfile() {
        main = mainOnTab(7);
    }

    @After
    public void closeMain() {
        // Destroying the activity after every test ends each test's MainActivity with that test.
        main.pause().stop().destroy();
    }

    /** Clicks the item; the screen it started, or null. */
    private Intent open(int id) {
        click(main.get().findViewById(id));
        // Returns the whole intent so that callers can replay it into the started activity.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private String opened(int id) {
        click(main.get().findViewById(id));
        return started();
    }

    private String started() {
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        // The greedy pattern strips everything through the last dot, so
        // "com.obranor.cooperationdhw.three.activity.LoginActivity" becomes "LoginActivity"; null
        // means nothing was started.
        return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    private static void later(int seconds) {
        // Runs whatever the main looper has scheduled within the given number of seconds, which is
        // how the delayed toasts and dialog dismissals are reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void loggedOutEachLoginOnlyItemSendsToLogin() {
        openProfile();
        assertEquals("登录/注册", text(main.get(), R.id.me_name));
        assertEquals("登录浏览更多资讯~", text(main.get(), R.id.me_adv));
        for (int id : new int[]{R.id.me_name, R.id.me_fb_num, R.id.me_sc_num, R.id.me_bang, R.id.me_message_num,
                R.id.me_fans_num, R.id.me_touxiang, R.id.me_lsjl}) {
            // For a guest, every listed item starts LoginActivity.
            assertEquals("LoginActivity", opened(id));
        }
        // For a guest, change password starts nothing and only toasts.
        assertNull(opened(R.id.me_change));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Resetting the toasts makes the logout check read a new toast, not the one just asserted.
        ShadowToast.reset();
        assertNull(opened(R.id.me_loginout));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInShowsTheCountsAndOpensItsScreens() throws Exception {
        loggedIn();
        Preferences.getInstance().putList(PrefKey.GZLIST.getText(), Arrays.asList(new GCLTBean(), new GCLTBean()));
        // FBNUM is set to 3 so the server's 4 posts can be seen to replace it.
        Preferences.getInstance().putInt(PrefKey.FBNUM, 3);
        openProfile();
        assertEquals("银友", text(main.get(), R.id.me_name));
        // The follow count is read from GZLIST at once, with no wait.
        assertEquals("关注(2)", text(main.get(), R.id.me_message_num));
        // the user's own posts on the server replace the count kept since the last visit
        waitFor(() -> text(main.get(), R.id.me_fb_num).equals("发表(4)"));
        waitFor(() -> text(main.get(), R.id.me_sc_num).equals("收藏(15)"));
        // The favourites count from the server is also saved to SCNUM.
        assertEquals(15, Preferences.getInstance().getInt(PrefKey.SCNUM, 0));
        // a follow made on another tab shows when the page is shown again
        TabLayout tabs = main.get().findViewById(R.id.main_tabs);
        // Leaving for tab 3 and coming back refreshes the follow count from GZLIST; idle() runs
        // the work that the switch left pending.
        tabs.getTabAt(3).select();
        Preferences.getInstance().putList(PrefKey.GZLIST.getText(), Arrays.asList(new GCLTBean(), new GCLTBean(), new GCLTBean()));
        tabs.getTabAt(7).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("关注(3)", text(main.get(), R.id.me_message_num));

        assertEquals("MyComments", opened(R.id.me_fb_num));
        assertEquals("MyCollection", opened(R.id.me_sc_num));
        assertEquals("MessageActivity", opened(R.id.me_message_num));
        assertEquals("SearchResultActivity", opened(R.id.me_lsjl));
        assertEquals("ChangePwdActivity", opened(R.id.me_change));
        // This item starts nothing; its dialog shows the message in loading_text and is no longer
        // showing one second later.
        assertNull(opened(R.id.me_bang));
        assertEquals("暂无获赞", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.loading_text)).getText().toString());
        later(1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(opened(R.id.me_fans_num));
        assertEquals("暂无粉丝", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.loading_text)).getText().toString());
    }

    @Test
    public void feedbackAboutUpdateAndCacheAnswerLocally() {
        openProfile();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, open(R.id.me_feedback)).setup().get();
        // An empty submission only shows a toast.
        click(feedback.findViewById(R.id.feedback_btn));
        assertEquals("请输入您要反馈的内容", ShadowToast.getTextOfLatestToast());
        EditText edit = feedback.findViewById(R.id.feedback_edit);
        edit.setText("字太小");
        click(feedback.findViewById(R.id.feedback_btn));
        // The success toast arrives after a delay, and the text field is emptied.
        later(2);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("", edit.getText().toString());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, open(R.id.me_fenxiang)).setup().get();
        assertEquals("关于应用", ((TextView) about.findViewById(R.id.title_name)).getText().toString());
        assertEquals("Version: 1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());

        // The update check shows a dialog, then after two seconds dismisses it and shows its
        // toast.
        click(main.get().findViewById(R.id.me_check));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        later(2);
        assertEquals("已是最新版本！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(main.get().findViewById(R.id.me_qchc));
        later(2);
        assertEquals("已清除缓存！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a new ChangePwdActivity from the same intent each time, so each attempt starts on a
     * fresh screen.
     */
    private ChangePwdActivity changePassword(Intent intent, String pwd, String confirm) {
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class, intent).setup().get();
        ((EditText) change.findViewById(R.id.change_pwd)).setText(pwd);
        ((EditText) change.findViewById(R.id.change_confirm_pwd)).setText(confirm);
        click(change.findViewById(R.id.change_btn));
        return change;
    }

    @Test
    public void changingThePasswordLogsOut() throws Exception {
        JSONObject user = loggedIn();
        openProfile();
        Intent intent = open(R.id.me_change);
        changePassword(intent, "abcdef", "abcdeg");
        // A mismatch toasts at once, without a wait.
        assertEquals("两次密码不匹配,请检查后重新输入！", ShadowToast.getTextOfLatestToast());
        changePassword(intent, "", "");
        // Empty passwords break the 6–16 length rule, and that toast is awaited.
        waitFor(() -> "密码为6-16位".equals(ShadowToast.getTextOfLatestToast()));

        ChangePwdActivity change = changePassword(intent, "abcdef", "abcdef");
        assertEquals("修改密码", text(change, R.id.title_name));
        waitFor(change::isFinishing);
        assertEquals("修改成功，重新登录！", ShadowToast.getTextOfLatestToast());
        // The user object that loggedIn() returned now holds the new password, so the change
        // reached the seed.
        assertEquals("abcdef", user.getString("password"));
        assertEquals("LoginActivity", started());
        assertEquals("false", Preferences.getInstance().getString(PrefKey.LOGINSTATE, ""));
        // A successful change logs out: LOGINSTATE becomes "false", the token is removed and the
        // profile shows the guest label.
        assertNull(Preferences.getInstance().getString(PrefKey.USERTOKEN, null));
        assertEquals("登录/注册", text(main.get(), R.id.me_name));

        // the server dropped the token: a stale one is refused with its message
        Preferences.getInstance().put(PrefKey.USERID, "1");
        Preferences.getInstance().put(PrefKey.USERTOKEN, "test-token");
        change = changePassword(intent, "123456", "123456");
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // A refused change leaves the screen open.
        assertFalse(change.isFinishing());
    }

    private int avatarPixel() {
        // Expects the avatar to be a BitmapDrawable and reads its centre pixel for comparison with
        // the solid colour written.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) main.get().findViewById(R.id.me_touxiang)).getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static void write(OutputStream out, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // A 40×40 bitmap filled with one colour makes every pixel, including the centre one
        // avatarPixel reads, that colour; the stream is closed here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Picks item `which` of the avatar dialog; what the picker started. */
    private ShadowActivity.IntentForResult pick(int which) {
        // Item 0 of the avatar dialog is the album pick, and item 1 is the camera.
        click(main.get().findViewById(R.id.me_touxiang));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        // Idling runs pending main-looper work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main.get()).getNextStartedActivityForResult();
    }

    private void restart() {
        main.pause().stop().destroy();
        openProfile();
    }

    /** Real pixels need the native graphics. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarFromAlbumOrCameraIsKeptAcrossRestartsAndClearedOnLogout() throws Exception {
        loggedIn();
        openProfile();
        ShadowActivity.IntentForResult gallery = pick(0);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picked = new File(main.get().getCacheDir(), "picked.png");
        write(new FileOutputStream(picked), Color.RED);
        // The album result carries the picked file's URI, and the avatar shows red both at once
        // and after a restart.
        shadowOf(main.get()).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(Color.RED, avatarPixel());
        restart();
        assertEquals(Color.RED, avatarPixel());

        ShadowActivity.IntentForResult camera = pick(1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written to the EXTRA_OUTPUT URI that the app supplied, so the result
        // itself carries no data.
        write(main.get().getContentResolver().openOutputStream(output), Color.BLUE);
        shadowOf(main.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);
        restart();
        assertEquals(Color.BLUE, avatarPixel());

        assertEquals("LoginActivity", opened(R.id.me_loginout));
        assertEquals("登录/注册", text(main.get(), R.id.me_name));
        restart();
        // After logout, a restart shows an avatar other than the blue one.
        assertTrue(avatarPixel() != Color.BLUE);
    }

    @Test
    public void readingTheAvatarLeavesNoCursorOpen() {
        openProfile();
        // CloseGuard records resources that were never closed; none may trace back to
        // AvatarStore.loadAvatar, and opening the profile is the only step taken before this
        // check.
        assertTrue(ShadowCloseGuard.getErrors().stream()
                .noneMatch(open -> Arrays.toString(open.getStackTrace()).contains("AvatarStore.loadAvatar")));
    }
}
