/*
 * Serves two modes chosen by the "type" extra: when it is "1" the screen is a problem-feedback
 * form, and otherwise it is a post form. Both modes read the trimmed text and refuse empty input
 * with a toast. Feedback mode sends no request: it shows the loading dialog, and two seconds later
 * resultHandler reports success and clears the box. Post mode sends the text through
 * RequestDispatcher with this activity as the callback, so the outcome arrives in attachView or
 * detachView.
 */
package com.obranor.cooperationdhw.three.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.AppConfig;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.bean.RefreshBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.Preferences;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener ,AttachCallback{

    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.feedback_edit)
    EditText feedback_edit;
    String feedbackType;
    @Bind(R.id.feedback_btn)
    Button feedback_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);

        ButterKnife.bind(this);
        // A missing extra leaves null, which changeText and onClick treat like any value other
        // than "1", so the screen opens in post mode.
        feedbackType=getIntent().getStringExtra("type");
        changeText();

    }
    private void changeText(){
        if("1".equals(feedbackType)){
            feedback_edit.setHint("请输入反馈内容...");
            feedback_btn.setText("提交");
            title_name.setText("问题反馈");

        }else {
            feedback_edit.setHint("请输入发布内容...");
            feedback_btn.setText("立即发布");
            title_name.setText("发布");
        }
    }

    private void submitComment(String content) {
        // The method name, AppConfig.appId and the content become the request parameters, and
        // 10053 is the action code that attachView matches to recognise this reply.
        Map<String, String> maps = HttpClient.paramsCommentContent(
                "App.Comment_CURD.Add", AppConfig.appId, content);

        RequestDispatcher
                .getInstance()
                .dispatch(this, maps, this,
                        10053, 1,
                        0);
    }
    @OnClick({R.id.feedback_btn,R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.feedback_btn:
                String content = feedback_edit.getText().toString().trim();
                if ("1".equals(feedbackType)){
                    if (content.length() == 0) {
                        showToast("请输入您要反馈的内容");
                        return;
                    }
                    // Only resultHandler closes this dialog, two seconds later; message 1 carries
                    // no data, and handleMessage does not read its what value.
                    showLoadingDialog(this);
                    resultHandler.sendEmptyMessageDelayed(1,2000);
                }else {

                    if (content.length() == 0) {
                        showToast("请输入您要发布的内容");
                        return;
                    }
                    // The dialog stays up until attachView or detachView runs; a successful reply
                    // finishes the activity instead of clearing the text.
                    showLoadingDialog(this);
                    submitComment(content);
                }
                break;
            case R.id.title_back:
                finish();
                break;
        }

    }

    @Override
    public void attachView(CallBackResult result) {

        // Only a successful 10053 result counts. It increments the stored FBNUM total, posts
        // "RefreshClass" so the plaza list reloads, then closes the screen. A refusal closes the
        // loading dialog and shows the server's message, with the text kept.
        if (result.requestAction == 10053
                && result.success) {
            showToast("发布成功！");
            int numOfFB = Preferences.getInstance().getInt(Preferences.PrefKey.FBNUM, 0);
            Preferences.getInstance().putInt(Preferences.PrefKey.FBNUM, numOfFB + 1);//发布的总次数有几次
            EventBus.getDefault().post(new RefreshBean("RefreshClass"));
            finish();
        } else {
            dismissLoadingDialog();
            showToast(result.errInfo);
        }
    }

    @Override
    public void detachView(CallBackResult result) {

        // The typed text is left in the box so the user can send it again.
        dismissLoadingDialog();
        showToast("发布失败，请检查网络后重试");

    }

    /**
     * Built during activity construction on the main thread, so handleMessage runs on the main
     * thread and may touch the views.
     */
    private Handler resultHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            showToast("提交成功！");
            feedback_edit.setText("");
        }
    };
}
