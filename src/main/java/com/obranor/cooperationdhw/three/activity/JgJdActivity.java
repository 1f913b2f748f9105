/*
 * Shows a paged list in a RecyclerView, with pull-to-refresh and load-more. pageIndex is the page
 * to ask for next: a pull resets it to 1 and requests with flag 0, and load-more raises it and
 * requests with flag 1. attachView and detachView read that flag back from result.refresh to know
 * which gesture to end. dataList is the single list the adapter shows; showData replaces or
 * extends it in place. Results for action 10038 go to attachView, and failures go to detachView.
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
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.adapter.GuiJinShuAdapter;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.bean.GuiJInShuBean;
import com.obranor.cooperationdhw.three.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 金银币知识列表页
 */
public class JgJdActivity extends BaseActivity implements View.OnClickListener,AttachCallback{
    @Bind(R.id.live_refresh)
    SmartRefreshLayout live_refresh;
    @Bind(R.id.live_recycle)
    RecyclerView live_recycle;
    @Bind(R.id.title_name)
    TextView title_name;
    /**
     * Starts at 1 for the first load. For example, after two load-mores it is 3, and if the second
     * fails it drops back to 2.
     */
    int pageIndex=1;
    private GuiJinShuAdapter adapter;
    /**
     * The same instance is handed to the adapter, so showData changes it in place and then
     * notifies the adapter.
     */
    private List<GuiJInShuBean> dataList=new ArrayList<>();
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_recycle);
        ButterKnife.bind(this);
        // The dialog opened here is closed by attachView for action 10038 or by detachView.
        showLoadingDialog(this);
        initView();
        // initView runs first so the adapter exists before showData can run for this first page.
        loadData(0);
    }

    private void loadData(int refresh){
        Map<String,String> map = HttpClient.paramsPage(pageIndex);
        // 10038 is the action attachView checks for, and refresh is returned to the callbacks as
        // result.refresh.
        RequestDispatcher.getInstance().dispatch(this, map, this, 10038, 2, refresh);
    }


    private void initView(){
        title_name.setText("金银币知识");
        adapter=new GuiJinShuAdapter(live_recycle,this,this);
        adapter.setData(dataList);
        layoutManager=new LinearLayoutManager(JgJdActivity.this);
        live_recycle.setLayoutManager(layoutManager);
        live_recycle.setAdapter(adapter);
        live_refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex=1;
                loadData(0);
            }
        });
        live_refresh.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request; a failed or empty-object reply steps it
                // back down.
                pageIndex++;
                loadData(1);
            }
        });

    }


    @Override
    public void attachView(CallBackResult result) {
        int requestAction = result.requestAction;
        // Only action 10038 is handled. A null obj skips showData and ends the load as detachView
        // does, without its toast; the loading dialog is dismissed either way.
        if(requestAction==10038){
            if(result.obj!=null){
                // With a non-null obj and a refresh value other than 0 or 1, no data is shown and
                // no gesture is ended; only the dialog is dismissed.
                if(result.refresh==0){
                    showData((List<GuiJInShuBean>) result.obj,0);
                    live_refresh.finishRefresh();
                }else if(result.refresh==1){
                    showData((List<GuiJInShuBean>) result.obj,1);
                    live_refresh.finishLoadmore();
                }

            }else if(result.refresh==0){
                live_refresh.finishRefresh();
            }else {
                pageIndex--;
                live_refresh.finishLoadmore();
            }
            dismissLoadingDialog();
        }
    }

    @Override
    public void detachView(CallBackResult result) {
        dismissLoadingDialog();
        // Any value other than 0 is treated as a load-more.
        if(result.refresh==0){
            live_refresh.finishRefresh();
        }else {
            // steps back so that the next pull asks for the page that failed
            pageIndex--;
            live_refresh.finishLoadmore();
        }
        ToastUtils.show(JgJdActivity.this, "网络有点问题，请检查后重试");
    }

    /**
     * With refresh==0 the list is replaced only when the new page has rows, so a null or empty first
     * page leaves the old rows on screen. With any other refresh, rows are appended, and a null or
     * empty page shows the "没有更多数据" toast instead.
     */
    private void showData(List<GuiJInShuBean> list,int refresh){
        if(refresh==0){
            if(list!=null&&list.size()>0){
                dataList.clear();
                dataList.addAll(list);
                adapter.setData(dataList);
                adapter.notifyDataSetChanged();
                // Returns to the first row, because after a refresh the old scroll position no
                // longer matches the new rows.
                live_recycle.scrollToPosition(0);
            }
        }else {
            if(list!=null&&list.size()>0){
                dataList.addAll(list);
                adapter.setData(dataList);
                adapter.notifyDataSetChanged();
            }else {
                ToastUtils.showMessage("没有更多数据");
            }
        }

    }


    @OnClick(R.id.title_back)
    @Override
    public void onClick(View v) {
        // Only title_back is bound to this method, so every click here closes the screen.
        finish();
    }


}
