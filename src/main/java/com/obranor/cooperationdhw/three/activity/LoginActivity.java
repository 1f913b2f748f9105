/*
 * Signs a user in either with name and password through RequestDispatcher or with QQ through
 * ShareSDK. On success it saves login details to Preferences and closes. onClick branches on view
 * id: back closes the screen, forgot and register open RegisterActivity with type "4" and "3",
 * login checks the input and sends action 10009, and the eye icon shows or hides the password. The
 * password path reports to attachView or detachView, and the QQ path to onComplete, onError or
 * onCancel. The QQ path stores only the user name and login state, while the password path also
 * stores token and user id and posts a RefreshBean event.
 */
package com.obranor.cooperationdhw.three.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.bean.RefreshBean;
import com.obranor.cooperationdhw.three.utils.Preferences;
import com.obranor.cooperationdhw.three.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener,AttachCallback {
    @Bind(R.id.login_name)
    EditText login_name;
    @Bind(R.id.login_password)
    EditText login_password;
    @Bind(R.id.login_or_register_back)
    ImageView loginOrRegisterBack;
    @Bind(R.id.dl_mm)
    ImageView dl_mm;
    /**
     * Kept in step with dl_mm's selected state and the password field's transformation. It starts
     * false, so the first tap shows the password.
     */
    private boolean passwordVisible=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_new);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.login_forgetBtn,R.id.dl_mm,R.id.login_loginBtn, R.id.qq_login, R.id.login_registerBtn,R.id.login_or_register_back})
    @Override
    public void onClick(View view) {
        // Both fields are read and trimmed on every click. A password typed as "  abcdef  "
        // therefore counts as 6 characters.
        String phone = login_name.getText().toString().trim();
        String password = login_password.getText().toString().trim();
        switch (view.getId()) {
            case R.id.login_or_register_back:
                finish();
                break;
            case R.id.login_forgetBtn:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class).putExtra("type","4"));
                break;
            case R.id.login_loginBtn:
                if(phone.length()==0){
                    showToast("请输入正确的用户名");
                    return;
                }
                // Accepts 6 to 16 characters after trimming. For example, 5 is rejected, 16 passes
                // and 17 is rejected.
                if (password.length() == 0||password.length()<6||password.length()>16) {
                    showToast("请输入正确的密码");
                    return;
                }
                // The dialog opens only after both checks pass; attachView for 10009 or detachView
                // closes it.
                showLoadingDialog(this);
                login(phone, password);
                break;
            case R.id.qq_login:
                loginWithQQ();
                break;
            case R.id.login_registerBtn:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class).putExtra("type","3"));
                break;
            case R.id.dl_mm:
                if(passwordVisible){//隐藏密码
                    passwordVisible=false;
                    dl_mm.setSelected(false);
                    login_password.setTransformationMethod( PasswordTransformationMethod.getInstance());
                }else{//显示密码
                    passwordVisible=true;
                    login_password.setTransformationMethod( HideReturnsTransformationMethod.getInstance());
                    dl_mm.setSelected(true);
                }
                // Puts the cursor back at the end of the text after the transformation method
                // changes.
                login_password.setSelection(login_password.getText().length());
                break;
        }
    }

    //使用QQ登录
    private void loginWithQQ() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.removeAccount(true);//移除授权状态和本地缓存，下次授权会重新授权
        qq.SSOSetting(false);
        qq.setPlatformActionListener(this); // 设置授权的监听器
        qq.authorize(); // 执行登陆,获取授权信息
    }

    //账号密码登录
    private void login(String phone, String pwd) {
        Map<String,String> map = HttpClient.paramsLogin(phone, pwd);
        // 10009 is the action attachView checks for; 0 is passed as the refresh flag.
        RequestDispatcher.getInstance().dispatch(this, map, this, 10009, 2, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
    }

    // 登录授权成功的回调
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        String loginName = platform.getDb().getUserName();   //用户名
        Preferences.getInstance().put(Preferences.PrefKey.USERNAME, loginName);
        Preferences.getInstance().put(Preferences.PrefKey.LOGINSTATE, "true");
        // The screen closes straight after the QQ login state is saved.
        finish();
    }

    //登录授权错误的回调
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        showToast("授权失败");
    }

    //登录授权取消的回调
    @Override
    public void onCancel(Platform platform, int i) {
        showToast("授权取消");
    }

    @Override
    public void attachView(CallBackResult result) {
        // Only action 10009 is handled; any other action leaves the dialog and screen as they are.
        if (result.requestAction == 10009) {
            dismissLoadingDialog();
            if (result.success){
                ToastUtils.showMessage("登录成功");
                // result.obj is read as JSON text. getString gives null for any of the three keys
                // that is missing.
                JSONObject j = JSON.parseObject(result.obj.toString());
                //保存个人信息到本地
                Preferences.getInstance().put(Preferences.PrefKey.USERNAME, j.getString("user_user"));
                Preferences.getInstance().put(Preferences.PrefKey.LOGINSTATE, "true");
                Preferences.getInstance().put(Preferences.PrefKey.USERTOKEN, j.getString("token"));
                Preferences.getInstance().put(Preferences.PrefKey.USERID, j.getString("user_id"));
                // The event is posted after Preferences is written, so subscribers that read the
                // new login state see the saved values.
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshBean("RefreshClass"));
                finish();
            }else{
                // A login the server rejects shows its errInfo and keeps the screen open so the
                // user can try again.
                showToast(result.errInfo);
            }

        }
    }

    @Override
    public void detachView(CallBackResult result) {
        // A network failure closes the loading dialog and shows a toast.
        dismissLoadingDialog();
        showToast("网络好像有点问题，请检查！");
    }
}
