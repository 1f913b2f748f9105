/*
 * Shows a commentary list with pull-to-refresh and load-more, paged by a cursor. lastId is the
 * cursor and is sent with every request under code 10011. Refresh resets it to "0", and each
 * non-null result replaces it with the id the response carries. attachView passes the list to
 * showItems, which replaces the rows for flag 0 and appends them for flag 1. detachView ends the
 * animation and shows the failure panel or a toast.
 */
package com.obranor.cooperationdhw.three.activity;

import android.content.Context;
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
import com.obranor.cooperationdhw.three.adapter.FuturesCommentaryAdapter;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.bean.FuturesCommentaryBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 期货解说界面
 */

public class QhJSActivity extends BaseActivity implements View.OnClickListener, AttachCallback {

    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.live_recycle)
    RecyclerView hq_recycle;
    @Bind(R.id.live_refresh)
    SmartRefreshLayout hq_refresh;
    Context context;
    @Bind(R.id.all_progress)
    ProgressBar all_progress;
    @Bind(R.id.all_load_fail_rl)
    RelativeLayout all_load_fail_rl;
    /**
     * Starts at "0", so load-more continues after the last batch received.
     */
    String lastId = "0";

    private LinearLayoutManager layoutManager;
    private FuturesCommentaryAdapter adapter;
    /**
     * The same list is passed to the adapter in initView and again after each change.
     */
    private List<FuturesCommentaryBean.FuturesCommentary> items = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_recycle);
        ButterKnife.bind(this);
        context = this;

        // The progress bar stays up until a successful result hides it in attachView.
        all_progress.setVisibility(View.VISIBLE);
        initView();
        loadData(0);
    }

    private void loadData(int flag) {
        // The cursor is the only request parameter; 10011 identifies the result in attachView, and
        // flag tells it whether to replace or append.
        Map<String, String> params = HttpClient.paramsId("" + lastId);
        RequestDispatcher.getInstance().dispatch(context, params, this, 10011, 2, flag);
    }

    private void initView() {
        title_name.setText("专家分析");
        adapter = new FuturesCommentaryAdapter(hq_recycle);
        adapter.setData(items);
        layoutManager = new LinearLayoutManager(context);
        hq_recycle.setLayoutManager(layoutManager);
        hq_recycle.setAdapter(adapter);
        hq_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting the cursor makes refresh fetch the first batch again.
                lastId = "0";
                loadData(0);
            }
        });
        hq_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more leaves lastId as the last result set it.
                loadData(1);
            }
        });
    }

    @Override
    @OnClick({R.id.title_back, R.id.all_load_fail})
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
        } else if (view.getId() == R.id.all_load_fail) {//网络加载失败重新请求
            all_progress.setVisibility(View.VISIBLE);
            all_load_fail_rl.setVisibility(View.GONE);
            loadData(0);
        }
    }


    @Override
    public void attachView(CallBackResult result) {
        all_progress.setVisibility(View.GONE);
        // Both panels are hidden for any successful result before its kind is checked.
        all_load_fail_rl.setVisibility(View.GONE);
        switch (result.requestAction) {
            case 10011:
                dismissLoadingDialog();
                // A null obj leaves the list and cursor untouched and only ends the refresh or load.
                if (result.obj != null) {
                    if (result.refresh == 0) {
                        FuturesCommentaryBean bean = (FuturesCommentaryBean) result.obj;
                        // The cursor is taken from the response even when its list turns out
                        // empty.
                        lastId = bean.getId();
                        showItems(bean.getList(), 0);
                        hq_refresh.finishRefresh();
                    } else if (result.refresh == 1) {
                        FuturesCommentaryBean bean = (FuturesCommentaryBean) result.obj;
                        lastId = bean.getId();
                        showItems(bean.getList(), 1);
                        hq_refresh.finishLoadmore();
                    }
                } else {
                    hq_refresh.finishRefresh();
                    hq_refresh.finishLoadmore();
                }
                break;
        }
    }

    private void showItems(List<FuturesCommentaryBean.FuturesCommentary> list, int flag) {
        if (flag == 0) {//下拉刷新
            // A null or empty refresh keeps the rows already shown and only shows a toast.
            if (list != null && list.size() > 0) {
                items.clear();
                items.addAll(list);
                adapter.setData(items);
                adapter.notifyDataSetChanged();
                // Scrolls back to the first row so replaced content starts at the top.
                hq_recycle.scrollToPosition(0);
            } else {
                ToastUtils.show(context, "暂时还没有数据");
            }
        } else {//上拉加载
            if (list != null && list.size() > 0) {
                items.addAll(list);
                adapter.setData(items);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShort("没有更多数据");
            }
        }

    }

    @Override
    public void detachView(CallBackResult result) {
        // A failed first load or refresh shows the failure panel, whose text retries through
        // onClick. A failed load-more keeps the rows and lastId, so the next load-more sends the
        // same cursor.
        if (result.refresh == 0) {
            hq_refresh.finishRefresh();
            all_load_fail_rl.setVisibility(View.VISIBLE);
        } else {
            hq_refresh.finishLoadmore();
            ToastUtils.showShort("网络有点问题，请刷新重试");
        }
    }
}
