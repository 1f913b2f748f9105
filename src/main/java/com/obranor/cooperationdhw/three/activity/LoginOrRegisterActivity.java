/*
 * Shows a two-page login and registration screen and sends the entered data to the server.
 * onCreate binds the views and inflates both pages into a ViewPager with a sliding tab bar.
 * onClick validates the input for the pressed button and starts one of three requests, each tagged
 * with its own action code. Replies come back through attachView, which tells them apart by that
 * code, saves user data in Preferences and closes the screen after a successful login or
 * registration, while detachView handles a failed request. A successful code request starts a
 * 60-second countdown on the get-code button, driven by a Timer that onDestroy cancels.
 */
package com.obranor.cooperationdhw.three.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.View.CustomSlidingTablayout;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.adapter.ViewPagerAdapter;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.utils.Preferences;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 用户登录或注册页面
 */
public class LoginOrRegisterActivity extends BaseActivity implements View.OnClickListener, AttachCallback {

    @Bind(R.id.login_or_register_tb)
    CustomSlidingTablayout login_or_register_tb;
    @Bind(R.id.login_or_register_vp)
    ViewPager login_or_register_vp;
    @Bind(R.id.login_or_register_back)
    ImageView login_or_register_back;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Both lists are filled in page order with login first, and the adapter receives them
     * together, so the titles must stay in the same order as the views.
     */
    private ArrayList<View> pageViews;
    private ArrayList<String> titles;
    View loginView;
    View registerView;
    EditText loginNameInput;
    EditText loginPasswordInput;
    Button loginButton;
    TextView forgetPasswordView;
    EditText registerNameInput;
    EditText registerPasswordInput;
    EditText registerCodeInput;
    TextView getCodeView;
    Button registerButton;
    /**
     * Seconds left before the get-code button is enabled again. The Timer thread decrements it,
     * and the handler resets it to 60 once it reaches zero.
     */
    private int countdown = 60;
    /**
     * Holds the timer of the latest countdown so onDestroy can cancel it.
     */
    private Timer timer;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_or_register);
        // Binding must come before initViews, because initViewPager uses the bound pager and tab
        // bar, and the back button gets its listener afterwards.
        ButterKnife.bind(this);
        // context is set before initViews because initPages builds its LayoutInflater from it.
        context = this;
        initViews();
        login_or_register_back.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // initPages must run first: it inflates loginView and registerView, which the two
        // following methods search for their inputs and buttons.
        initPages();
        initLoginViews();
        initRegisterViews();
    }

    /**
     * 登录页面控件和功能绑定
     */
    private void initLoginViews() {
        loginNameInput = loginView.findViewById(R.id.login_name);
        loginPasswordInput = loginView.findViewById(R.id.login_password);
        loginButton = loginView.findViewById(R.id.login_loginBtn);
        forgetPasswordView = loginView.findViewById(R.id.login_forgetBtn);
        loginButton.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
    }

    /**
     * 注册页面控件和功能绑定
     */
    private void initRegisterViews() {
        registerNameInput = registerView.findViewById(R.id.register_name);
        registerPasswordInput = registerView.findViewById(R.id.register_psd);
        registerCodeInput = registerView.findViewById(R.id.register_codee);
        getCodeView = registerView.findViewById(R.id.register_getCode);
        registerButton = registerView.findViewById(R.id.register_btn);
        getCodeView.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    /**
     * 初始化登录和注册两个页面
     */
    private void initPages() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (pageViews == null) {
            pageViews = new ArrayList<>();
        }
        // Both pages are inflated with a null parent, so they are not attached to any layout here.
        loginView = layoutInflater.inflate(R.layout.login_new, null);
        registerView = layoutInflater.inflate(R.layout.register_new, null);
        // Index 0 is the login page and index 1 the register page, matching the order of the
        // titles below.
        pageViews.add(loginView);
        pageViews.add(registerView);
        if (titles == null) {
            titles = new ArrayList<>();
            titles.add("登录");
            titles.add("注册");
        }
        initViewPager();
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        pagerAdapter = new ViewPagerAdapter(pageViews, titles);
        // Without a bound pager the adapter is still built but never attached, and the tab bar is
        // left unlinked.
        if (login_or_register_vp == null) {
            return;
        }
        login_or_register_vp.setAdapter(pagerAdapter);
        login_or_register_vp.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
        // ViewPager raises a limit below 1 to 1, so with two pages both stay created while either
        // is shown.
        login_or_register_vp.setOffscreenPageLimit(0);
        login_or_register_tb.setViewPager(login_or_register_vp);
        login_or_register_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int index, float fraction, int pixels) {

            }

            @Override
            public void onPageSelected(int index) {

            }

            @Override
            public void onPageScrollStateChanged(int value) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        String name;
        String psd;
        // One listener serves the back button and the four buttons on the two pages, telling them
        // apart by view id.
        switch (view.getId()) {
            case R.id.login_or_register_back:
                finish();
                break;
            case R.id.login_forgetBtn:
                // The forgot-password button opens RegisterActivity with the extra type set to
                // "1".
                startActivity(new Intent(context, RegisterActivity.class).putExtra("type", "1"));
                break;
            case R.id.register_getCode:  //获取验证码
                // A code is requested only for a trimmed number of exactly 11 characters. The
                // loading dialog shown here is dismissed by attachView or detachView when the
                // reply arrives.
                if (registerNameInput.getText().toString().trim().length() == 11) {
                    showLoadingDialog(this);
                    sendCode(registerNameInput.getText().toString().trim());
                } else {
                    showToast("请输入正确的手机号码以供注册");
                }
                break;
            case R.id.login_loginBtn:
                name = loginNameInput.getText().toString().trim();
                psd = loginPasswordInput.getText().toString().trim();
                if (name.length() == 0) {
                    showToast("请输入正确的用户名");
                    break;
                }
                // The password must be 6 to 16 characters after trimming: "abc12" (5) is rejected,
                // and "abc123" (6) passes.
                if (psd.length() == 0 || psd.length() < 6 || psd.length() > 16) {
                    showToast("请输入正确的密码");
                    break;
                }
                login(name, psd);
                break;
            case R.id.register_btn:  //提交注册信息
                name = registerNameInput.getText().toString().trim();
                psd = registerPasswordInput.getText().toString().trim();
                String code = registerCodeInput.getText().toString().trim();
                // Checks run password first, then phone, then code, so only the first failing
                // field is reported.
                if (psd.length() == 0 || psd.length() < 6 || psd.length() > 16) {
                    showToast("请输入正确的密码");
                    break;
                }
                if (name.length() != 11) {
                    showToast("请输入正确的手机号！");
                    break;
                }
                if (code.length() != 6) {
                    showToast("请输入正确的验证码！");
                    break;
                }
                showLoadingDialog(this);
                // The user name is 用户 plus characters 6 to 9 of the phone number. For 13812345678,
                // substring(6, 10) is "4567", giving 用户4567.
                register("用户" + name.substring(6, 10), name, code, psd);
                break;
        }
    }


    /**
     * 密码登录
     *
     * @param userName 用户名
     * @param psd      密码
     */
    private void login(String userName, String psd) {
        Map<String, String> map = HttpClient.paramsLogin(userName, psd);
        // attachView recognises the login reply by requestAction 10009, the code passed here.
        // register and sendCode use 10008 and 10007 the same way.
        RequestDispatcher.getInstance().dispatch(this, map, this, 10009, 2, 0);
    }

    /**
     * 注册
     */
    private void register(String userName, String telNumber, String code, String psd) {
        Map<String, String> map = HttpClient.paramsRegister(userName, telNumber, code, psd);
        RequestDispatcher.getInstance().dispatch(this, map, this, 10008, 2, 0);
    }

    /**
     * 获取验证码
     *
     * @param telNumber 手机号
     */
    private void sendCode(String telNumber) {
        Map<String, String> map = HttpClient.paramsPhone(telNumber);
        RequestDispatcher.getInstance().dispatch(this, map, this, 10007, 2, 0);
    }


    /**
     * 验证码倒计时
     */
    public void startCountdown() {
        // The button stays disabled until the handler sees countdown at zero, so no second code
        // request can start meanwhile.
        getCodeView.setEnabled(false);
        // The handler is bound to the looper of the thread calling startCountdown, so its view
        // updates run there and not on the Timer thread.
        final Handler handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                if (countdown > 0) {
                    getCodeView.setText(countdown + "s后发送");
                    getCodeView.setTextColor(getResources().getColor(R.color.bg_color));
                } else {
                    getCodeView.setText("获取验证码");
                    getCodeView.setEnabled(true);
                    getCodeView.setTextColor(getResources().getColor(R.color.white));
                    countdown = 60;
                }
            }
        };
        timer = new Timer();
        // The first run is immediate, then one runs per second. countdown goes from 60 to 59
        // before the first message, so the button first shows 59s后发送. On the sixtieth run it
        // reaches 0, the task cancels itself, and the message restores the button.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdown--;
                if (countdown == 0) {
                    this.cancel();
                }
                handler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from reaching the views after destruction. timer is null
        // if no code was ever sent.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void attachView(CallBackResult result) {
        // The loading dialog is dismissed for every reply before the reply is handled by its
        // action code.
        dismissLoadingDialog();
        if (result.requestAction == 10007) {
            if (result.success) {
                showToast("发送成功");
                // The countdown starts only after the server confirms the code was sent, not when
                // the button is pressed.
                startCountdown();
            } else {
                showToast(result.errInfo);
            }
        } else if (result.requestAction == 10008) {
            if (result.success) {
                showToast("注册成功!");
                // The phone number is read back from the input when the reply arrives. Characters
                // 6 to 9 are stored under the 用户 prefix, as register sent them.
                String name = registerNameInput.getText().toString().trim();
                String userName = name.substring(6, 10);
                Preferences.getInstance().put(Preferences.PrefKey.USERNAME, "用户" + userName);
                Preferences.getInstance().put(Preferences.PrefKey.USERTEL, registerNameInput.getText().toString().trim());
                // The login state is stored as the string "true", not as a boolean.
                Preferences.getInstance().put(Preferences.PrefKey.LOGINSTATE, "true");
                finish();
            } else {
                showToast(result.errInfo);
            }
        } else if (result.requestAction == 10009) {
            if (result.success) {
                // The reply body is parsed as JSON; user_user, token and user_id are stored.
                JSONObject object = JSON.parseObject(result.obj.toString());
                String userName = object.getString("user_user");
                Preferences.getInstance().put(Preferences.PrefKey.USERNAME, userName);
                Preferences.getInstance().put(Preferences.PrefKey.LOGINSTATE, "true");
                Preferences.getInstance().put(Preferences.PrefKey.USERTOKEN, object.getString("token"));
                Preferences.getInstance().put(Preferences.PrefKey.USERID, object.getString("user_id"));
                finish();
            } else {
                showToast(result.errInfo);
            }
        }
    }

    @Override
    public void detachView(CallBackResult result) {
        // Any failed request ends here, whatever its action code: the dialog is dismissed and a
        // generic network message is shown.
        dismissLoadingDialog();
        showToast("网络好像有点问题，请检查！");
    }
}
