/*
 * Shows a paged news list with pull-to-refresh and load-more. Every load goes through requestData,
 * which sends the page counter to RequestDispatcher with this fragment as callback. attachView
 * receives successes and detachView receives failures; both read the refresh flag to choose
 * replace or append, which spinner to finish and whether to undo a page advance. dataList is
 * shared with the adapter, so it is changed in place and then announced with notifyDataSetChanged.
 * The full-screen progress and failure overlays are shown by the first load and the retry tap, and
 * the callbacks hide them.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.adapter.NewsListAdapter;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.BaseFragment;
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

@SuppressLint("ValidFragment")
public class GoldClassItem2Fragment  extends BaseFragment implements AttachCallback {

    @Bind(R.id.all_progress_ll)
    LinearLayout allProgressLl;
    @Bind(R.id.vp3_bottom_recycler)
    RecyclerView vp3BottomRecycler;
    @Bind(R.id.all_load_fail_rl)
    RelativeLayout allLoadFailRl;
    @Bind(R.id.vp3_refresh)
    SmartRefreshLayout vp3Refresh;
    String category;
    /**
     * Page counter. It is 1 on the first load, set back to 1 by pull-to-refresh, and raised by one
     * per load-more. It is lowered again when a load-more returns nothing. E.g. 1 → 2 on load-more; an
     * empty page 2 puts it back to 1, so the next load-more asks for 2 again.
     */
    int page = 1;

    private LinearLayoutManager layoutManager;
    private NewsListAdapter adapter;
    /**
     * Handed to NewsListAdapter in initView and never reassigned, so clearing or adding here
     * changes what the adapter shows.
     */
    private List<HomeMiddle> dataList = new ArrayList<>();


    @Override
    protected void lazyLoad() {
        // The full-screen spinner goes up before the request, and attachView or detachView takes
        // it down again.
        allProgressLl.setVisibility(View.VISIBLE);
        requestData(0);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vp3_recycler, null);
        // Binding must come before initView, which uses vp3BottomRecycler and vp3Refresh.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * 0 刷新 ，1 加载
     * 请求网络数据
     */
    private void requestData(int refresh) {
        // Parameters are the fixed service name, category and the current page, so callers must
        // set page first. refresh is only handed to the dispatcher, together with 10028, the
        // request action that attachView checks for.
        Map<String, String> map =HttpClient.paramsServiceChannelPage("App.Mixed_Silver.Byzx", category, page);
        RequestDispatcher.getInstance().
                dispatch(getActivity(), map, this,
                        10028, 1, refresh);
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(getActivity());
        vp3BottomRecycler.setLayoutManager(layoutManager);
        adapter = new NewsListAdapter(getActivity(), dataList);
        vp3BottomRecycler.setAdapter(adapter);
        vp3Refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and replaces the list. For example, after pages 1
                // to 3 have loaded, a pull fetches only page 1.
                page = 1;
                requestData(0);
            }
        });
        vp3Refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page advances before the request so that requestData sends the next page; a
                // failure or an empty page lowers it again.
                page++;
                requestData(1);
            }
        });

    }

    @Override
    public void attachView(CallBackResult result) {
        // Any reply ends the loading state, so both overlays are hidden before the request action
        // or payload is checked.
        allLoadFailRl.setVisibility(View.GONE);
        allProgressLl.setVisibility(View.GONE);
        if (result.requestAction == 10028) {
            if (result.obj != null) {
                // With a null payload, neither branch runs; the list is left unchanged, and the
                // else below ends the spinner and undoes a load-more's page advance.
                if (result.refresh == 0) {
                    // The cast is unchecked: only whether obj is a List can fail here, not the
                    // element type.
                    showList((List<HomeMiddle>) result.obj,0);
                    vp3Refresh.finishRefresh();
                } else if (result.refresh == 1) {
                    showList((List<HomeMiddle>) result.obj,1);
                    vp3Refresh.finishLoadmore();
                }
            } else {
                if (result.refresh == 1) {
                    page--;
                }
                // This branch does not track which gesture started the request, so it finishes
                // both the refresh and the load-more.
                vp3Refresh.finishRefresh();
                vp3Refresh.finishLoadmore();
            }
        }
    }

    @Override
    public void detachView(CallBackResult result) {
        // Only a failed first load or refresh shows the retry overlay; a failed load-more keeps
        // the current list on screen and undoes the page advance.
        if(result.refresh==0){
            allLoadFailRl.setVisibility(View.VISIBLE);
            allProgressLl.setVisibility(View.GONE);
            vp3Refresh.finishRefresh();
        }else {
            page--;
            vp3Refresh.finishLoadmore();
        }
        ToastUtils.showToast(getActivity(),"网络有点问题，请检查后重试");
    }

    private void showList(List<HomeMiddle> homeMiddles,int refresh ){
        // A refresh replaces the list only when the page has items, so an empty or null first page
        // leaves the old items on screen. Scrolling to 0 shows the top of the new list.
        if(refresh==0){
            if(homeMiddles!=null&&homeMiddles.size()>0) {
                dataList.clear();
                dataList.addAll(homeMiddles);
                adapter.notifyDataSetChanged();
                vp3BottomRecycler.scrollToPosition(0);
            }
        }else{
            if(homeMiddles!=null&&homeMiddles.size()>0){
                dataList.addAll(homeMiddles);
                adapter.notifyDataSetChanged();
            }else{
                // Undoes onLoadmore's advance and tells the user there is nothing more; the list
                // stays as it is.
                page--;
                ToastUtils.showMessage("没有更多数据");
            }
        }
    }

    @OnClick(R.id.all_load_fail)
    public void onViewClicked() {
        // Retry swaps the failure overlay for the spinner and repeats the load as a refresh of the
        // current page value.
        allProgressLl.setVisibility(View.VISIBLE);
        allLoadFailRl.setVisibility(View.GONE);
        requestData(0);
    }
}
