/*
 * Displays one message's details taken from the launching Intent. onCreate binds the views and
 * shows a loading dialog. It then sets the title and copies the title, sender, time and content
 * extras into text views, closing the dialog within the same call. Through AttachCallback,
 * attachView does nothing, and detachView shows a network-error toast and dismisses the dialog.
 */
package com.obranor.cooperationdhw.three.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.callback.AttachCallback;

public class MessageDetailActivity extends BaseActivity implements View.OnClickListener, AttachCallback {
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.message_detail_title)
    TextView message_detail_title;
    @Bind(R.id.message_detail_time)
    TextView message_detail_time;
    @Bind(R.id.message_detail_content)
    TextView message_detail_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_detail);
        ButterKnife.bind(this);
        // The dialog opened here is closed at the end of showMessageDetail, so it stays up only
        // while the extras are read.
        showLoadingDialog(this);
        initTitle();
        showMessageDetail();
    }

    private void showMessageDetail() {
        message_detail_title.setText(getIntent().getStringExtra("msgTitle"));
        // Sender and time share one view, joined by four spaces: "Admin" and "10:00" give "Admin
        // 10:00". A missing extra shows as the text null, because string concatenation turns a
        // null reference into "null".
        message_detail_time.setText(getIntent().getStringExtra("msgFrom")+"    "+getIntent().getStringExtra("msgTime"));
        message_detail_content.setText(getIntent().getStringExtra("msgContent"));
        dismissLoadingDialog();
    }

    private void initTitle() {
        title_name.setText("消息详情");
    }

    @Override
    @OnClick({R.id.title_back})
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
        }
    }

    @Override
    public void attachView(CallBackResult callbackResult) {
    }

    @Override
    public void detachView(CallBackResult callbackResult) {
        // The toast is followed by dismissDialog so that a failure never leaves the loading dialog
        // on screen.
        showToast("网络好像有点问题，请稍后重试");
        dismissLoadingDialog();
    }
}
