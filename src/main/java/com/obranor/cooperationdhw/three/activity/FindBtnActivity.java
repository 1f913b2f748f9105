/*
 * Shows a paged, pull-to-refresh list of HomeMiddle items for the channel named by the
 * "channelNumber", "title" and "service" extras. Every request goes through requestList with the
 * current pageIndex and passes type as the dispatcher's last argument. The callbacks read
 * result.refresh 0 as a refresh reply and 1 as a load-more reply. attachView replaces or appends
 * items in the list the adapter shares. detachView either undoes the page bump of a load-more or
 * shows the retry panel for a refresh.
 */
package com.obranor.cooperationdhw.three.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.adapter.NewsListAdapter;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.bean.HomeMiddle;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FindBtnActivity extends BaseActivity implements View.OnClickListener,AttachCallback {

    /**
     * Page numbers start at 1; load-more increments this before the request, and an empty or
     * failed load-more decrements it, so the next try asks for the same page. For example, at page
     * 2 load-more asks for page 3, and if page 3 comes back empty, pageIndex returns to 2.
     */
    int pageIndex = 1;
    @Bind(R.id.live_refresh)
    SmartRefreshLayout live_refresh;
    @Bind(R.id.live_recycle)
    RecyclerView live_recycle;

    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.all_progress)
    ProgressBar all_progress;
    @Bind(R.id.all_load_fail)
    TextView all_load_fail;
    @Bind(R.id.all_load_fail_rl)
    RelativeLayout all_load_fail_rl;

    private LinearLayoutManager layoutManager;
    private NewsListAdapter adapter;
    /**
     * The adapter is given this same list, so updateList mutates it in place and notifies rather
     * than handing over a new list.
     */
    private List<HomeMiddle> items = new ArrayList<>();
    String channelNumber,title,serviceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_recycler);

        ButterKnife.bind(this);
        // Stays visible until attachView or detachView hides it.
        all_progress.setVisibility(View.VISIBLE);
        setupViews();
        requestList(0);

    }
    private void requestList(int type) {
        Map<String, String> maps = HttpClient.paramsServiceChannelPage(serviceName,
                channelNumber, pageIndex);

        RequestDispatcher.getInstance().dispatch(this, maps, this,
                10042, 1, type);
    }
    private void setupViews() {
        // Must run before requestList in onCreate, since the request reads channelNumber and
        // serviceName.
        if (getIntent() != null) {
            channelNumber = getIntent().getStringExtra("channelNumber");
            title=getIntent().getStringExtra("title");
            serviceName=getIntent().getStringExtra("service");

        }
        title_name.setText(title);
        layoutManager = new LinearLayoutManager(this);
        live_recycle.setLayoutManager(layoutManager);
        adapter = new NewsListAdapter(this, items);
        live_recycle.setAdapter(adapter);
        live_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, and its reply replaces the whole list.
                pageIndex = 1;
                requestList(0);
            }
        });
        live_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout  refreshLayout) {
                pageIndex++;
                requestList(1);

            }
        });

    }

    @Override
    public void attachView(CallBackResult result) {
        if (result.requestAction==10042){
            // With a null obj the list is left as it is, while the progress bar and failure panel
            // are hidden either way.
            if (result.obj != null) {
                if (result.refresh == 0) {//第一次下拉刷新
                    updateList((List<HomeMiddle>) result.obj,
                            0);
                    live_refresh.finishRefresh();
                } else if (result.refresh == 1) {
                    updateList((List<HomeMiddle>) result.obj,
                            1);
                    live_refresh.finishLoadmore();

                }

            }
            all_progress.setVisibility(View.GONE);
            all_load_fail_rl.setVisibility(View.GONE);

        }
    }

    @Override
    public void detachView(CallBackResult result) {
        all_progress.setVisibility(View.GONE);
        // A failed refresh reveals the retry panel, while a failed load-more keeps the loaded
        // items, steps pageIndex back and only shows a toast.
        if (result.refresh == 0) {
            live_refresh.finishRefresh();
            all_load_fail_rl.setVisibility(View.VISIBLE);
        }else {
            pageIndex--;
            live_refresh.finishLoadmore();
            ToastUtils.showMessage(this,"网络有点问题，请刷新重试");
        }
    }

    private void updateList(List<HomeMiddle> mList, int type){
        // Type 0 replaces the items and scrolls to the top, but a null or empty page leaves the
        // old items in place; type 1 appends.
        if (type == 0) {
            if (mList != null && mList.size() > 0) {
                items.clear();
                items.addAll(mList);
                adapter.notifyDataSetChanged();
                live_recycle.scrollToPosition(0);
            }

        } else {
            if (mList != null && mList.size() > 0) {
                items.addAll(mList);
                adapter.notifyDataSetChanged();
            } else {
                pageIndex--;
                ToastUtils.showText("没有更多数据");
            }
        }

    }
    @OnClick({R.id.title_back,R.id.all_load_fail})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.all_load_fail:
                // pageIndex is still 1 here, because only a refresh, which runs with page 1,
                // reveals this panel.
                all_load_fail_rl.setVisibility(View.GONE);
                all_progress.setVisibility(View.VISIBLE);
                requestList(0);
                break;
            case R.id.title_back:
                finish();
                break;
        }

    }
}
