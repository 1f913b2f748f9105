/*
 * A single screen either registers a user or resets a password, chosen by the intent extra "type",
 * where "3" means register. The phone, code and password fields are validated in onClick. Valid
 * input is sent through RequestDispatcher under action 10007 (send code), 10008 (register) or
 * 10036 (reset), with this activity as the callback. attachView handles each answer by its action
 * and closes the loading dialog. detachView handles network failure. A successful code request
 * starts a 60 second Timer whose ticks reach a Handler that updates the send-code button.
 */
package com.obranor.cooperationdhw.three.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.Preferences;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/*
注册 忘记密码所需要的 RegisterActivity
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener, AttachCallback {

    /**
     * These fields are filled by RegisterActivity$$ViewBinder when ButterKnife.bind runs in
     * onCreate and are null before that.
     */
    @Bind(R.id.register_psd)
    EditText register_pwd;
    @Bind(R.id.register_name)
    EditText register_tel;
    @Bind(R.id.register_codee)
    EditText reg_code;
    @Bind(R.id.register_getCode)
    TextView register_getCode;
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.register_btn)
    Button register_btn;
    @Bind(R.id.title_back)
    ImageView titleBack;


    /**
     * Shared by the Timer thread, which decrements it, and the Handler, which displays it and sets
     * it back to 60 when it reaches 0, so each new code request counts from 60 again.
     */
    private int countdown = 60; // 剩余秒数
    /**
     * Kept in a field so onDestroy can cancel any countdown still running.
     */
    private Timer timer;

    /**
     * "3" selects registration; any other value, including a missing extra (null), selects
     * password reset.
     */
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        updateTitle();
    }


    private void updateTitle() {

        type = this.getIntent().getStringExtra("type");
        // Calling equals on the literal keeps a null type from throwing and sends it to the reset
        // branch.
        if ("3".equals(type)) {
            title_name.setText("注册");
            register_btn.setText("注册");
        } else {
            title_name.setText("找回密码");
            register_btn.setText("找回密码");
        }
    }


    @OnClick({R.id.title_back, R.id.register_btn, R.id.register_getCode})
    @Override
    public void onClick(View view) {
        // All three inputs are read and trimmed on every click, including the back arrow, so
        // leading and trailing spaces never count toward the length checks.
        String psw = register_pwd.getText().toString().trim();
        String tel = register_tel.getText().toString().trim();
        String code = reg_code.getText().toString().trim();

        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.register_btn:
                // A trimmed password of 6 to 16 characters passes; an empty one already fails the
                // lower bound.
                if (psw.length() == 0 || psw.length() < 6 || psw.length() > 16) {
                    showToast("请输入正确的密码");
                } else if (tel.length() != 11) {
                    showToast("请输入正确的手机号！");
                } else if (code.length() != 6) {
                    showToast("请输入正确的验证码！");
                } else {
                    // The dialog shown here is closed in attachView on an answer or in detachView
                    // on failure.
                    showLoadingDialog(this);
                    if ("3".equals(type)) {
                        // substring(7, 10) stays in range because the check above guarantees an
                        // 11-character tel; attachView rebuilds the same name from the field when
                        // it saves it.
                        registerUser("用户" + tel.substring(7, 10), tel, code, psw);
                    } else {
                        resetPassword(tel,  code, psw);
                    }
                }
                break;

            case R.id.register_getCode:
                // Sending a code needs only an 11-character phone; password and code may still be
                // empty.
                if (tel.length() != 11) {
                    showToast("请输入正确的手机号码以供注册");
                } else {
                    showLoadingDialog(this);
                    requestCode(tel);
                }
                break;
        }
    }

    // 请求验证码
    private void requestCode(String phone) {
        Map<String, String> p = HttpClient.paramsPhone(phone);
        // The action number 10007 comes back as result.requestAction and is how attachView tells
        // this answer apart; the activity serves as both the context and the callback.
        RequestDispatcher.getInstance().dispatch(this, p, this,
                10007, 2, 0);
    }

    // 注册
    private void registerUser(String name, String phone, String code, String password) {

        Map<String, String> p = HttpClient.paramsRegister(name, phone, code, password);
        // Sent under 10008, which attachView treats as the registration answer.
        RequestDispatcher.getInstance().dispatch(this, p, this,
                10008, 2, 0);
    }

    // 重置密码
    private  void resetPassword(String phone,String code,String password){

        Map<String, String> p = HttpClient.paramsPhoneCodePassword(phone, code, password);
        // Sent under 10036, which attachView treats as the password reset answer.
        RequestDispatcher.getInstance().dispatch(this, p, this,
                10036, 2, 0);
    }


    /**
     * Disables the send-code button for the countdown; only the Handler's zero branch enables it
     * again.
     */
    public void startCountdown() {
        // 设定为不可点击
        register_getCode.setEnabled(false);

        // 创建一个Handler
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Above 0 it shows the remaining seconds in the bg_color tint; at 0 it restores
                // the label, the white colour and the click, and resets the counter.
                if (countdown > 0) {
                    register_getCode.setText(countdown + "s后发送");
                    register_getCode.setTextColor(getResources().getColor(R.color.bg_color));
                } else {
                    register_getCode.setText("发送验证码");
                    register_getCode.setEnabled(true);
                    register_getCode.setTextColor(getResources().getColor(R.color.white));
                    countdown = 60;
                }
            }
        };

        // 创建一个Timer
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The first run fires at once: 60 becomes 59 and shows 59s后发送. The task cancels
                // itself when the value hits 0, before that last message resets the button.
                countdown--;
                if (countdown == 0) {
                    cancel();
                }
                handler.sendEmptyMessage(0);  // 发送handler
            }
        };

        // 参数：TimerTask任务，首次执行延迟时间，两次执行间的间隔时间(单位都是ms)
        timer.schedule(task, 0, 1000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        // timer is null until a code has been sent; cancelling stops further ticks from reaching
        // views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
    }



    @Override
    public void attachView(CallBackResult result) {


        dismissLoadingDialog();

        // 10007: 验证码, 10008: 注册, 10036: 重置密码
        if (result.requestAction == 10007) {
            if (result.success) {
                showToast("发送成功");
                // The countdown starts only after the server confirms the send, so a failed
                // request leaves the button usable.
                startCountdown();
            } else {
                showToast(result.errInfo);
            }
        } else if (result.requestAction == 10008) {
            if (result.success) {
                showToast("注册成功,去登录");
                // The saved name is the registered one, phone characters 7 to 9: 13812345678 gives 用户567.
                Preferences.getInstance().put(Preferences.PrefKey.USERNAME, "用户" + register_tel.getText().toString().trim().substring(7, 10));
                // The phone is read again from the field when the answer arrives, not taken from
                // the request.
                Preferences.getInstance().put(Preferences.PrefKey.USERTEL, register_tel.getText().toString().trim());
                finish();
            } else {
                showToast(result.errInfo);
            }
        } else if (result.requestAction == 10036) {
            if (result.success) {
                showToast("重置成功,请重新登录");
                // A reset saves only the phone; the stored USERNAME is left as it was.
                Preferences.getInstance().put(Preferences.PrefKey.USERTEL, register_tel.getText().toString().trim());
                finish();
            } else {
                showToast(result.errInfo);
            }
        }
    }

    @Override
    public void detachView(CallBackResult result) {
        dismissLoadingDialog();
        showToast("网络好像有点问题，请检查！");
    }

}
