/*
 * Shows one news channel as a pull-to-refresh list, with its channel number and title taken from
 * the launching Intent. A pull-down requests page 1 with action 0 and replaces the list. A pull-up
 * advances pageIndex and requests with action 1 to append. Replies arrive through the
 * AttachCallback methods, which hand the list to updateList, stop whichever indicator is running,
 * and undo the page step when a load-more brings nothing back.
 */
package com.obranor.cooperationdhw.three.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页按钮跳转页面
 */

public class HomeBtnActivity extends BaseActivity implements View.OnClickListener, AttachCallback{
    /**
     * Both are read from the Intent in initViews, and channelNumber is passed to every page
     * request.
     */
    String channelNumber,title;
    @Bind(R.id.live_refresh) SmartRefreshLayout live_refresh;
    @Bind(R.id.live_recycle) RecyclerView live_recycle;
    private LinearLayoutManager layoutManager;
    private NewsListAdapter adapter;
    /**
     * This is the 1-based page of the channel list. Pull-to-refresh resets it to 1, load-more
     * increments it before the request, and an empty or failed load-more steps it back.
     */
    int pageIndex =1;
    @Bind(R.id.title_name)TextView title_name;
    /**
     * This same list object is handed to the adapter, so updateList edits it in place and then
     * notifies the adapter.
     */
    private List<HomeMiddle> items = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_recycle);
        ButterKnife.bind(this);
        showLoadingDialog(this);
        // initViews must run before loadData because it reads channelNumber from the Intent, and
        // the first request needs it.
        initViews();
        loadData(0);

    }

    //refresh: 0 刷新, 1 加载更多
    private void loadData(int refresh) {
        // The page number is read from pageIndex at send time, so both listeners update it before
        // calling; refresh 0 or 1 is sent along with request code 10028.
        Map<String,String> params = HttpClient.paramsServiceChannelPage(
                "App.Mixed_Silver.Byzx",channelNumber,pageIndex);
        RequestDispatcher.getInstance().dispatch(this,
                params,this, 10028, 1,refresh);
    }

    private void initViews() {
        if(getIntent()!=null){
            channelNumber = getIntent().getStringExtra("channelNumber");
            title = getIntent().getStringExtra("title");
        }
        title_name.setText(title);
        layoutManager = new LinearLayoutManager(this);
        live_recycle.setLayoutManager(layoutManager);
        adapter = new NewsListAdapter(this, items);
        live_recycle.setAdapter(adapter);
        live_refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadData(0);
            }
        });
        // Example: with pageIndex at 3, a pull-up sends page 4. If that page is empty or fails,
        // pageIndex drops back to 3, so the next pull-up asks for page 4 again.
        live_refresh.setOnLoadmoreListener(refreshLayout -> {
            pageIndex+=1;
            loadData(1);
        });
    }

    @Override
    public void onSuccess(CallBackResult callBackResult) {
        if(callBackResult.requestAction == 10028){
            // A null payload skips the list update and ends the load as onFailure does, without
            // its toast; the dialog below is dismissed either way.
            if(callBackResult.obj!= null){
                if(callBackResult.refresh == 0){
                    updateList((List<HomeMiddle>) callBackResult.obj,0);
                    live_refresh.finishRefresh();
                }else if(callBackResult.refresh==1){
                    updateList((List<HomeMiddle>) callBackResult.obj,1);
                    live_refresh.finishLoadmore();
                }
            }else if (callBackResult.refresh==0){
                live_refresh.finishRefresh();
            }else {
                pageIndex-=1;
                live_refresh.finishLoadmore();
            }
            dismissLoadingDialog();
        }
    }

    @Override
    public void onFailure(CallBackResult callBackResult) {
        // Unlike onSuccess, this does not check the request code. A failed load-more steps
        // pageIndex back, so the same page is requested next time.
        dismissLoadingDialog();
        if (callBackResult.refresh==0){
            live_refresh.finishRefresh();
        }else {
            pageIndex-=1;
            live_refresh.finishLoadmore();
        }
        ToastUtils.show(this,"网络有点问题，请检查后重试");
    }

    private void updateList(List<HomeMiddle> list, int action) {
        if(action == 0){
            // An empty or null first page leaves the current items on screen.
            if(list!=null&&list.size()>0){
                items.clear();
                items.addAll(list);
                adapter.notifyDataSetChanged();
                live_recycle.scrollToPosition(0);
            }
        }else {
            if(list!=null&&list.size()>0){
                items.addAll(list);
                adapter.notifyDataSetChanged();
            }else {
                // This handles a successful reply with an empty list. With the null-payload and
                // failure branches, every load-more that brings nothing undoes the listener's
                // increment.
                pageIndex-=1;
                ToastUtils.showShort("没有更多数据");
            }
        }
    }
    @Override
    @OnClick({R.id.title_back})
    public void onClick(View view) {
        // Only the back button is wired to this, so any click here closes the screen.
        finish();
    }
}
