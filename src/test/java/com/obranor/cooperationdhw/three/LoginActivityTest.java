/*
 * Drives LoginActivity through several paths: entry from the profile tab, the server's
 * wrong-password reply, the local field checks, the password visibility toggle, the QQ button and
 * the links to RegisterActivity. Success is judged by what ends up in Preferences under the login
 * keys. pref reads these with a null default, so an unset key reads as null. The first test also
 * shows that the profile tab picks up the stored user when MainActivity returns to the foreground.
 */
package com.obranor.cooperationdhw.three;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.activity.*;
import com.obranor.cooperationdhw.three.utils.Preferences;
import com.obranor.cooperationdhw.three.utils.Preferences.PrefKey;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /**
     * Built fresh in each test before logIn is called.
     */
    private LoginActivity login;

    /**
     * Fills both fields and taps the button. Whether a request is actually sent is decided by the
     * activity's own checks.
     */
    private void logIn(String phone, String password) {
        ((EditText) login.findViewById(R.id.login_name)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        click(login.findViewById(R.id.login_loginBtn));
    }

    private static String pref(PrefKey key) {
        return Preferences.getInstance().getString(key, null);
    }

    @Test
    public void logsInFromTheProfileWhichThenShowsTheUser() throws Exception {
        // Tab index 7 is the profile page. Before login, its name view shows the sign-in prompt.
        ActivityController<MainActivity> main = mainOnTab(7);
        TextView name = main.get().findViewById(R.id.me_name);
        assertEquals("登录/注册", name.getText().toString());
        click(name);
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        // The login screen is built from the very intent the profile tab started, so any extras
        // that tab set reach LoginActivity.
        login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Main is paused and stopped, as it would be behind the login screen. This lets the later
        // restart replay the return path that makes the profile reread the stored user.
        main.pause().stop();

        logIn("13800000000", "123456");
        waitFor(() -> login.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The expected token is whatever the server seed holds for its first user, so the test
        // never depends on its value.
        String token = server.seed.getJSONArray("users").getJSONObject(0).getString("token");
        assertEquals(token, pref(PrefKey.USERTOKEN));
        assertEquals("1", pref(PrefKey.USERID));
        assertEquals("true", pref(PrefKey.LOGINSTATE));
        assertEquals("银友", pref(PrefKey.USERNAME));

        // restart, start and resume make up the return path from the stopped state. The name
        // reference is still valid because the activity was never destroyed.
        main.restart().start().resume();
        assertEquals("银友", name.getText().toString());
        assertEquals("欢迎查看更多内容~", ((TextView) main.get().findViewById(R.id.me_adv)).getText().toString());
        main.pause().stop().destroy();
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndFieldChecksStopTheRequest() throws Exception {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn("13800000000", "654321");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals(null, pref(PrefKey.LOGINSTATE));
        // This route string is how the server logs the login call.
        assertTrue(server.requests().contains("/index.php?c=User&a=login"));

        // An empty phone and a five-character password are both rejected inside the activity. The
        // request count staying at one proves that neither reached the server.
        logIn("", "123456");
        assertEquals("请输入正确的用户名", ShadowToast.getTextOfLatestToast());
        logIn("13800000000", "12345");
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.requests().size());
    }

    @Test
    public void togglesThePasswordQqAnswersWithAnErrorAndTheLinksOpenRegister() throws Exception {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = login.findViewById(R.id.login_password);
        password.setText("secret1");
        // dl_mm toggles its own selection and the field's transformation method. It also moves the
        // cursor to the end of the text, which is position 7 for "secret1".
        click(login.findViewById(R.id.dl_mm));
        assertTrue(login.findViewById(R.id.dl_mm).isSelected());
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(7, password.getSelectionEnd());
        click(login.findViewById(R.id.dl_mm));
        assertFalse(login.findViewById(R.id.dl_mm).isSelected());
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // The QQ button ends in a failure toast. Nothing is stored and the screen stays open.
        click(login.findViewById(R.id.qq_login));
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, pref(PrefKey.LOGINSTATE));
        assertFalse(login.isFinishing());

        // Forget and register both start RegisterActivity, with type "4" and "3" respectively.
        click(login.findViewById(R.id.login_forgetBtn));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("type"));
        click(login.findViewById(R.id.login_registerBtn));
        assertEquals("3", shadowOf(login).getNextStartedActivity().getStringExtra("type"));
        click(login.findViewById(R.id.login_or_register_back));
        assertTrue(login.isFinishing());
    }
}
