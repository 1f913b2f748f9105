/*
 * Shows a live news feed that is paged by a server cursor, maxId. A pull-down or a retry resets
 * maxId to "0" and requests with action 0 to replace the list. A pull-up sends the current maxId
 * with action 1 to append. Each reply that carries data stores the returned maxid as the cursor
 * for the next request and passes its list to updateList. A reply without data, or a failed
 * request, shows the failure panel and stops both indicators.
 */
package com.obranor.cooperationdhw.three.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.adapter.LiveAdapter;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.bean.InformationLiveBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 资讯直播
 */

public class InformationLive extends BaseActivity implements View.OnClickListener, AttachCallback{
    /**
     * Set to this activity in onCreate, before initViews and the first loadData, which both use
     * it.
     */
    Context context;
    @Bind(R.id.live_refresh) SmartRefreshLayout live_refresh;
    @Bind(R.id.live_recycle) RecyclerView live_recycle;
    private LinearLayoutManager layoutManager;
    private LiveAdapter adapter;
    @Bind(R.id.title_name)TextView title_name;
    @Bind(R.id.all_load_fail)TextView all_load_fail;
    String maxId ="0";//需根据服务器返回来的maxid赋值
    /**
     * The adapter gets this list through setData; the list is changed in place and passed to the
     * adapter again before each notify.
     */
    private List<InformationLiveBean.LiveDetail> items = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_recycle);
        ButterKnife.bind(this);
        showLoadingDialog(this);
        context = this;
        initViews();
        loadData(0);
    }

    private void initViews() {
        title_name.setText("资讯直播");
        adapter = new LiveAdapter(live_recycle);
        adapter.setData(items);
        layoutManager = new LinearLayoutManager(context);
        live_recycle.setLayoutManager(layoutManager);
        live_recycle.setAdapter(adapter);

        live_refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                maxId = "0";
                loadData(0);
            }
        });
        // Load-more leaves maxId alone and relies on the value that the previous reply stored.
        live_refresh.setOnLoadmoreListener(refreshLayout -> {
            loadData(1);
        });
    }
    @Override
    @OnClick({R.id.title_back,R.id.all_load_fail})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.all_load_fail:
                // A retry reloads from the newest, like a pull-down.
                findViewById(R.id.all_load_fail_rl).setVisibility(View.GONE);
                showLoadingDialog(this);
                maxId = "0";
                loadData(0);
                break;
        }
    }

    //refresh: 0 刷新, 1 加载更多
    private void loadData(int refresh) {
        // maxId is the only paging parameter. Example: if the first page returned maxid "500", a
        // pull-up asks with "500", while a pull-down asks with "0" again.
        Map<String,String> map = HttpClient.paramsMaxId(maxId);
        RequestDispatcher.getInstance().dispatch(context,map,
                this, 10012, 2, refresh);
    }

    @Override
    public void onSuccess(CallBackResult callBackResult) {
        // The dialog is dismissed before the request-code check, so a reply to any request closes
        // it.
        dismissLoadingDialog();
        if(callBackResult.requestAction == 10012){
            if(callBackResult.obj!= null){
                // A reply hides the failure view; an empty first page shows it again in updateList.
                findViewById(R.id.all_load_fail_rl).setVisibility(View.GONE);
                if(callBackResult.refresh == 0){
                    InformationLiveBean liveBean = (InformationLiveBean) callBackResult.obj;
                    // maxId is taken from the reply even when its list is empty, so the cursor
                    // still moves.
                    maxId = liveBean.getMaxid();
                    updateList(liveBean.getList(),0);
                    live_refresh.finishRefresh();
                }else if (callBackResult.refresh==1){
                    InformationLiveBean liveBean = (InformationLiveBean) callBackResult.obj;
                    maxId = liveBean.getMaxid();
                    updateList(liveBean.getList(),1);
                    live_refresh.finishLoadmore();
                }
            }else {
                // A reply without data is handled as a failed request.
                onFailure(callBackResult);
            }
        }
    }

    @Override
    public void onFailure(CallBackResult callBackResult) {
        // Runs both for network failures and, through onSuccess, for replies without data. The
        // result's refresh field is not checked here, so both indicators are told to stop, ending
        // whichever one was running.
        findViewById(R.id.all_load_fail_rl).setVisibility(View.VISIBLE);
        dismissLoadingDialog();
        live_refresh.finishRefresh();
        live_refresh.finishLoadmore();
    }

    /**
     * action 0 with an empty or null list keeps the old items and shows the failure text. An empty
     * load-more only shows a toast.
     */
    private void updateList(List<InformationLiveBean.LiveDetail> list, int action) {
        if(action == 0){
            if(list!=null&&list.size()>0){
                items.clear();
                items.addAll(list);
                adapter.setData(items);
                adapter.notifyDataSetChanged();
                // Scrolls back to the top because the old items were replaced.
                live_recycle.scrollToPosition(0);
            }else {
                findViewById(R.id.all_load_fail_rl).setVisibility(View.VISIBLE);
            }
        }else {
            if(list!=null&&list.size()>0){
                items.addAll(list);
                adapter.setData(items);
                adapter.notifyDataSetChanged();
            }else {
                // Shows only a toast; unlike the first-page case, the failure panel is left as it
                // was.
                ToastUtils.showShort("没有更多数据");
            }
        }
    }
}
