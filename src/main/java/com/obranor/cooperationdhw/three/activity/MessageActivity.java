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
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.d.a_2;
import com.scwang.smartrefresh.layout.d.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the system message list. Neither pull listener sends a request; each only calls back into
 * message_refresh with 2000.
 */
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
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title_name.setText("系统消息");
        // The c listener calls message_refresh.b(2000) and the a_2 listener calls
        // message_refresh.c(2000).
        message_refresh.a(new c() {
            @Override
            public void a_(h refreshLayout) {
                message_refresh.b(2000);
            }
        });
        message_refresh.a(new a_2() {
            @Override
            public void a(h refreshLayout) {
                message_refresh.c(2000);
            }
        });
    }


    @Override
    @OnClick({R.id.title_back, R.id.load_fail_btn})
    public void onClick(View view) {
        // Both title_back and load_fail_btn are routed here, but only title_back has an action.
        if (view.getId() == R.id.title_back) {
            finish();
        } else if (view.getId() == R.id.load_fail_btn) {
        }
    }
}
