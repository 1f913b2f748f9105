/*
 * Lets the user set a new password. The confirm button compares the two trimmed inputs and, if
 * they match, sends a request tagged 10068 through RequestDispatcher with this activity as
 * callback. attachView reacts only to results carrying that tag: on success it posts a "LoginOut"
 * RefreshBean on EventBus and closes, otherwise it shows the server's error text. detachView
 * reports a network failure.
 */
package com.obranor.cooperationdhw.three.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.bean.RefreshBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;

import java.util.Map;

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity implements AttachCallback{


    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.change_pwd)
    EditText changePwd;
    @Bind(R.id.change_confirm_pwd)
    EditText changeConfirmPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pwd);
        ButterKnife.bind(this);
        titleName.setText("修改密码");
    }


    @OnClick({R.id.title_back, R.id.change_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.change_btn:
                // Because both inputs are trimmed, "abc " and "abc" count as a match, and two
                // empty fields also match and are submitted.
                String newPwdLogin = changePwd.getText().toString().trim();
                String newPwdConfirm = changeConfirmPwd.getText().toString().trim();

                if (!TextUtils.equals(newPwdLogin, newPwdConfirm)) {
                    showToast("两次密码不匹配,请检查后重新输入！");
                } else {
                    submitChangePwd(newPwdConfirm);
                }
                break;
        }
    }

    private void submitChangePwd(String pwdConfirm) {
        // Only the confirmation value is sent; after the equality check it is the same text as the
        // first field.
        Map<String, String> map = HttpClient.paramsAlterPassword(pwdConfirm);
        RequestDispatcher.getInstance().dispatch(this, map, this, 10068, 1, 1);
    }

    @Override
    public void attachView(CallBackResult result) {
        // Results with other action codes are ignored, so this 10068 must stay equal to the code
        // passed to dispatch.
        if (result.requestAction == 10068) {
            if (result.success) {
                showToast("修改成功，重新登录！");
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshBean("LoginOut"));
                finish();
            } else {
                showToast(result.errInfo);
            }
        }
    }

    /**
     * Shown for any failed request, without checking the action code.
     */
    @Override
    public void detachView(CallBackResult result) {
        // 网络错误
        showToast("网络连接失败！");
    }

}
