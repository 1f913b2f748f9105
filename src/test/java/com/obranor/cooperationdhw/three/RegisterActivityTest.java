/*
 * Tests RegisterActivity, whose "type" extra chooses between registering ("3") and resetting a
 * password (any other value, here "4"). askCode asks for an SMS code through the screen and reads
 * it from the sms object in the server's seed. fill writes the phone, code and password into the
 * form, and submit presses the button and waits for a given toast. Local checks on the phone,
 * password and code run before any request is made; the server then refuses wrong or used codes
 * and phones that are taken or unknown.
 */
package com.obranor.cooperationdhw.three;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obranor.cooperationdhw.three.activity.RegisterActivity;
import com.obranor.cooperationdhw.three.utils.Preferences;
import com.obranor.cooperationdhw.three.utils.Preferences.PrefKey;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

public class RegisterActivityTest extends AppTest {

    private RegisterActivity screen;
    /**
     * The get-code button is disabled while its countdown runs after a code is sent.
     */
    private TextView getCode;

    private void open(String type) {
        screen = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("type", type)).setup().get();
        getCode = screen.findViewById(R.id.register_getCode);
    }

    private void fill(String phone, String code, String password) {
        ((EditText) screen.findViewById(R.id.register_name)).setText(phone);
        ((EditText) screen.findViewById(R.id.register_codee)).setText(code);
        ((EditText) screen.findViewById(R.id.register_psd)).setText(password);
    }

    /** Asks for a code as the user does and reads it where the server keeps it (it prints it to its log). */
    private String askCode(String phone) throws Exception {
        assertTrue(getCode.isEnabled());
        // Only the phone is needed to ask for a code, so the other fields are cleared.
        fill(phone, "", "");
        click(getCode);
        // Waits first for the server to store the code, then for the screen's success toast.
        waitFor(() -> server.seed.getJSONObject("sms").containsKey(phone));
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        return server.seed.getJSONObject("sms").getString(phone);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private void submit(String toast) throws Exception {
        // Clearing old toasts stops a leftover message from matching, which matters when the same
        // toast is expected twice in a row.
        ShadowToast.reset();
        click(screen.findViewById(R.id.register_btn));
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registersWithTheSmsCodeAndCountsDown() throws Exception {
        open("3");
        assertEquals("注册", text(screen.findViewById(R.id.title_name)));
        String code = askCode("13912345678");
        assertFalse(getCode.isEnabled());
        // The label counts down in seconds, and the button stays disabled while it does.
        waitFor(() -> text(getCode).equals("58s后发送"));
        assertFalse(getCode.isEnabled());

        fill("13912345678", code, "abc123");
        submit("注册成功,去登录");
        assertTrue(screen.isFinishing());
        assertEquals("用户567", Preferences.getInstance().getString(PrefKey.USERNAME, ""));
        assertEquals("13912345678", Preferences.getInstance().getString(PrefKey.USERTEL, ""));
        // The seed has one user to begin with, so the new account sits at index 1.
        JSONObject user = server.seed.getJSONArray("users").getJSONObject(1);
        assertEquals("用户567", user.getString("user"));
        assertEquals("abc123", user.getString("password"));
    }

    @Test
    public void resetsThePasswordForAnyOtherType() throws Exception {
        open("4");
        assertEquals("找回密码", text(screen.findViewById(R.id.title_name)));
        assertEquals("找回密码", text(screen.findViewById(R.id.register_btn)));
        fill("13800000000", askCode("13800000000"), "newpass1");
        submit("重置成功,请重新登录");
        assertTrue(screen.isFinishing());
        assertEquals("newpass1", server.seed.getJSONArray("users").getJSONObject(0).getString("password"));
        // The reset goes through the retrieve endpoint.
        assertTrue(server.requests().contains("/index.php/home/user/retrieve"));
    }

    @Test
    public void fieldChecksStopTheRequest() {
        open("3");
        // A ten-digit phone is refused at the get-code button without a request.
        fill("1381234567", "", "");
        click(getCode);
        assertEquals("请输入正确的手机号码以供注册", ShadowToast.getTextOfLatestToast());
        // On submit the checks are shown one by one, each with the other fields valid: a
        // five-character password, then a ten-digit phone, then a five-digit code.
        fill("13812345678", "123456", "12345");
        click(screen.findViewById(R.id.register_btn));
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
        fill("1381234567", "123456", "123456");
        click(screen.findViewById(R.id.register_btn));
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        fill("13812345678", "12345", "123456");
        click(screen.findViewById(R.id.register_btn));
        assertEquals("请输入正确的验证码！", ShadowToast.getTextOfLatestToast());
        // None of these steps sent a request.
        assertTrue(server.requests().isEmpty());
    }

    /** The server's rules: a wrong or used code, a phone that is taken or unknown. */
    @Test
    public void serverRefusalsShowItsMessages() throws Exception {
        open("3");
        String code = askCode("13800000000");
        // Any six digits other than the real code; picking between two values means the wrong code
        // never matches by chance.
        fill("13800000000", code.equals("000000") ? "111111" : "000000", "123456");
        submit("验证码错误");
        // The correct code gets the same refusal after a wrong try, so a code cannot be used again
        // once it has been tried.
        fill("13800000000", code, "123456");
        submit("验证码错误");
        // A fresh screen and a new code for a phone already in the seed lead to the
        // already-registered refusal.
        open("3");
        fill("13800000000", askCode("13800000000"), "123456");
        submit("该手机号已注册");
        assertFalse(screen.isFinishing());

        open("4");
        fill("13700000000", askCode("13700000000"), "123456");
        submit("该手机号未注册");
        // Only the original user remains, so none of these attempts created an account.
        assertEquals(1, server.seed.getJSONArray("users").size());
    }
}
