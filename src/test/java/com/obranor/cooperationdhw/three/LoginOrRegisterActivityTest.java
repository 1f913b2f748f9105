/*
 * Checks LoginOrRegisterActivity, which holds a login page and a register page in a ViewPager
 * under a tab strip. open builds the activity before every test with an explicit component intent.
 * type writes into the page the pager is showing, so a test must switch tabs before typing into
 * register fields. Outcomes are read back from Preferences and from the server seed.
 */
package com.obranor.cooperationdhw.three;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.activity.*;
import com.obranor.cooperationdhw.three.utils.Preferences;
import com.obranor.cooperationdhw.three.utils.Preferences.PrefKey;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Nothing in the code starts this screen; it works when started by an Intent. */
public class LoginOrRegisterActivityTest extends AppTest {

    /**
     * Set fresh by open before each test.
     */
    private LoginOrRegisterActivity screen;
    private ViewGroup tabs;
    private ViewPager pager;

    @Before
    public void open() {
        // Uses an ACTION_VIEW intent with the package and class set explicitly, so the system does
        // not have to resolve it.
        screen = Robolectric.buildActivity(LoginOrRegisterActivity.class,
                new Intent(Intent.ACTION_VIEW).setClassName("com.obranor.cooperationdhw.three",
                        LoginOrRegisterActivity.class.getName())).setup().get();
        tabs = screen.findViewById(R.id.login_or_register_tb);
        pager = screen.findViewById(R.id.login_or_register_vp);
    }

    /**
     * Picks child 0 when the login page is current and child 1 otherwise, so it relies on both
     * pages being attached in that order.
     */
    private void type(int id, String text) {
        ((EditText) pager.getChildAt(pager.getCurrentItem() == 0 ? 0 : 1).findViewById(id)).setText(text);
    }

    private String pref(PrefKey key) {
        return Preferences.getInstance().getString(key, null);
    }

    @Test
    public void logsInOnTheFirstTabWhoseForgetOpensTheReset() throws Exception {
        assertEquals("登录", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("注册", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(0, pager.getCurrentItem());
        // On this screen, forget starts RegisterActivity with type "1", whereas LoginActivity's
        // forget link sends "4".
        click(screen.findViewById(R.id.login_forgetBtn));
        Intent reset = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("1", reset.getStringExtra("type"));
        type(R.id.login_name, "13800000000");
        // Five characters fail the local password check and send no request; the six-character
        // retry below succeeds.
        type(R.id.login_password, "12345");
        click(screen.findViewById(R.id.login_loginBtn));
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
        type(R.id.login_password, "123456");
        click(screen.findViewById(R.id.login_loginBtn));
        waitFor(() -> screen.isFinishing());
        assertEquals("true", pref(PrefKey.LOGINSTATE));
        assertEquals("银友", pref(PrefKey.USERNAME));
        assertEquals("1", pref(PrefKey.USERID));
        assertEquals(server.seed.getJSONArray("users").getJSONObject(0).getString("token"), pref(PrefKey.USERTOKEN));
    }

    @Test
    public void registersOnTheSecondTab() throws Exception {
        click(tabs.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        TextView getCode = screen.findViewById(R.id.register_getCode);
        // Ten digits fail the local phone check. The eleven-digit number below passes, and the
        // server's reply is then shown as a toast.
        type(R.id.register_name, "1391234567");
        click(getCode);
        assertEquals("请输入正确的手机号码以供注册", ShadowToast.getTextOfLatestToast());
        type(R.id.register_name, "13912345678");
        click(getCode);
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // After sending, the button is disabled and counts down; the first tick reads 59s.
        waitFor(() -> getCode.getText().toString().equals("59s后发送"));
        assertFalse(getCode.isEnabled());

        // The code is read from the server seed, keyed by phone number, so the test uses whatever
        // code the server issued.
        type(R.id.register_codee, server.seed.getJSONObject("sms").getString("13912345678"));
        type(R.id.register_psd, "abc123");
        click(screen.findViewById(R.id.register_btn));
        waitFor(() -> screen.isFinishing());
        assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());
        // The new name is built from the last four digits of the phone, so 13912345678 gives
        // 用户4567. The server stores it as its second user.
        assertEquals("用户4567", pref(PrefKey.USERNAME));
        assertEquals("用户4567", server.seed.getJSONArray("users").getJSONObject(1).getString("user"));
    }
}
