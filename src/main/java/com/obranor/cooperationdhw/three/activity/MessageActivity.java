/*
 * Shows a message screen made of a title bar and a pull-to-refresh layout. onCreate inflates the
 * layout and binds the views through ButterKnife, then initView sets the title text and the
 * refresh and load-more listeners. A tap on the back button closes the activity.
 */
package com.obranor.cooperationdhw.three.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.bean.MessageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener {
    private List<MessageBean> messages = new ArrayList<>();
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.message_refresh)
    SmartRefreshLayout message_refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message);
        // ButterKnife.bind must run after setContentView so that the ids resolve against the
        // inflated layout. It must also run before initView, which dereferences the bound fields
        // and would throw on null otherwise.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title_name.setText("系统消息");
        // The refresh listener calls message_refresh.finishRefresh(2000) and the load-more listener
        // calls message_refresh.finishLoadmore(2000).
        message_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The 2000 argument is a delay in milliseconds, so the header closes two seconds
                // after the pull. No data request is made in between.
                message_refresh.finishRefresh(2000);
            }
        });
        message_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The load-more footer closes after the same two-second delay, and nothing is
                // appended to the list.
                message_refresh.finishLoadmore(2000);
            }
        });
    }


    /**
     * ButterKnife binds this method to both the back button and the load-failure button, and it
     * tells them apart by view id. The back button finishes the activity and returns to the
     * previous screen.
     */
    @Override
    @OnClick({R.id.title_back, R.id.load_fail_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
        } else if (view.getId() == R.id.load_fail_btn) {
        }
    }
}
