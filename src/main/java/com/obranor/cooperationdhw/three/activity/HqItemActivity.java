/*
 * Shows a list of market items fetched in a single request. onCreate shows the progress panel,
 * sets up the list and sends the request. onSuccess fills the adapter, and onFailure replaces the
 * progress panel with the failure panel. Clicking that panel's retry view sends the request again
 * and brings the progress panel back. The pull gestures fetch nothing.
 */
package com.obranor.cooperationdhw.three.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.adapter.HqItemAdapter;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.bean.HqItemBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 行情子条目
 */

public class HqItemActivity extends BaseActivity implements View.OnClickListener, AttachCallback {
    @Bind(R.id.hq_item_recycler) RecyclerView hqItemRecycler;
    @Bind(R.id.title_name) TextView title_name;
    @Bind(R.id.all_progress_ll) LinearLayout allProgressLl;
    @Bind(R.id.all_load_fail_rl) RelativeLayout allLoadFailRl;
    @Bind(R.id.hq_item_refresh) SmartRefreshLayout hqItemRefresh;
    Context context;
    List<HqItemBean> items = new ArrayList<>();
    LinearLayoutManager layoutManager;
    HqItemAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hq_f_item);
        ButterKnife.bind(this);
        allProgressLl.setVisibility(View.VISIBLE);
        // context must be set before initViews and loadData, because both pass it on.
        context = this;
        initViews();
        loadData();
    }

    private void initViews() {
        title_name.setText("行情");
        layoutManager = new LinearLayoutManager(context);
        adapter = new HqItemAdapter(hqItemRecycler,context);
        hqItemRecycler.setLayoutManager(layoutManager);
        hqItemRecycler.setAdapter(adapter);
        // Both gestures stop their indicator after 1000 ms without sending a request, so the list
        // changes only through loadData.
        hqItemRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                hqItemRefresh.finishRefresh(1000);
            }
        });
        hqItemRefresh.setOnLoadmoreListener(refreshLayout -> {
            hqItemRefresh.finishLoadmore(1000);
        });
    }
    private void loadData() {
        Map<String,String> map = HttpClient.paramsService("App.Mixed_Hq.Sina_qh");
        // Request code 10066 is the only one that onSuccess acts on.
        RequestDispatcher.getInstance().dispatch(context,map,
                this,10066,1,1);
    }
    @Override
    public void onSuccess(CallBackResult callBackResult) {
        // The progress panel is hidden for any reply, even one with another request code or no
        // payload, and in those cases the list stays as it was.
        allProgressLl.setVisibility(View.GONE);
        if(callBackResult.requestAction == 10066){
            if(callBackResult.obj!= null){
                List<HqItemBean> list = (List<HqItemBean>) callBackResult.obj;
                // Each reply replaces the items instead of appending to them, so an empty list
                // clears the screen.
                items.clear();
                items.addAll(list);
                adapter.setData(items);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(CallBackResult callBackResult) {
        allProgressLl.setVisibility(View.GONE);
        allLoadFailRl.setVisibility(View.VISIBLE);
    }
    @Override
    @OnClick({R.id.title_back,R.id.all_load_fail})
    public void onClick(View view) {
        // Any view other than the back button is the retry view. The request is sent before the
        // panels switch, and the progress panel stays visible until onSuccess or onFailure hides
        // it.
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            default:
                loadData();
                allProgressLl.setVisibility(View.VISIBLE);
                allLoadFailRl.setVisibility(View.GONE);
                break;
        }
    }
}
