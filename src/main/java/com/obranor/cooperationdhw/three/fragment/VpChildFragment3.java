/*
 * Shows one channel as a list that grows page by page through load-more. createContentView binds
 * the views and wires the adapter and refresh callbacks. lazyLoad and the retry click request the
 * current page with refresh 0, and load-more requests the next page with refresh 1. attachView,
 * detachView and renderMiddle share page and middleList with those calls, and the one request type
 * here goes out with action 10006.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.obranor.cooperationdhw.three.base.BaseFragment;
import com.obranor.cooperationdhw.three.bean.HomeMiddle;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class VpChildFragment3 extends BaseFragment implements View.OnClickListener, AttachCallback {

    private NewsListAdapter middleAdapter;

    @Bind(R.id.all_progress_ll)
    LinearLayout allProgressLl;
    @Bind(R.id.vp3_bottom_recycler)
    RecyclerView vp3BottomRecycler;
    @Bind(R.id.all_load_fail)
    TextView allLoadFail;
    @Bind(R.id.all_load_fail_rl)
    RelativeLayout allLoadFailRl;
    @Bind(R.id.vp3_refresh)
    SmartRefreshLayout vp3Refresh;

    Context context;
    private LinearLayoutManager layoutManager;
    /**
     * One-based page number. Load-more steps it up before asking and steps it back when the reply
     * fails, is null or is empty. Nothing in this class resets it to 1.
     */
    int page = 1;
    /**
     * The list object handed to NewsListAdapter. renderMiddle changes it in place and then
     * notifies the adapter.
     */
    private List<HomeMiddle> middleList = new ArrayList<>();
    String category;

    public VpChildFragment3() {
    }

    /**
     * Also keeps category in the arguments Bundle. createContentView reads it back from there, so
     * a copy rebuilt through the no-argument constructor keeps its channel.
     */
    @SuppressLint("ValidFragment")
    public VpChildFragment3(String category) {
        this.category = category;
        Bundle arguments = new Bundle();
        arguments.putString("category", category);
        setArguments(arguments);
    }

    @Override
    protected void lazyLoad() {
        // The first load uses refresh 0, so its reply replaces middleList.
        loadMiddle(0);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vp3_recycler, null);
        ButterKnife.bind(this, view);
        category = getArguments().getString("category");
        context = getActivity();
        setupViews();
        return view;
    }

    private void loadMiddle(int refresh) {
        Map<String, String> param = HttpClient.paramsChannelPage(category, page);
        RequestDispatcher.getInstance().dispatch(getActivity(), param, this, 10006, 2, refresh);
    }

    private void setupViews() {
        middleAdapter = new NewsListAdapter(getActivity(), middleList);
        layoutManager = new LinearLayoutManager(getActivity());
        vp3BottomRecycler.setLayoutManager(layoutManager);
        vp3BottomRecycler.setAdapter(middleAdapter);

        //刷新控件
        vp3Refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {//纯粹的下拉刷新事件
            // A pull-down leaves page and middleList untouched, so it neither reloads the list nor
            // resets paging.
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // 不重新请求，仅延时结束刷新
                vp3Refresh.finishRefresh(1500);
            }
        });

        vp3Refresh.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Example: with page 2 shown, this requests page 3. An empty, null or failed reply
                // returns page to 2.
                page++;
                loadMiddle(1);
            }
        });
    }

    @Override
    public void attachView(CallBackResult result) {
        if (result.requestAction == 10006) {
            allProgressLl.setVisibility(View.GONE);
            allLoadFailRl.setVisibility(View.GONE);
            // A null result.obj hides the progress and failure views and closes the header and footer;
            // a load-more also steps page back.
            if (result.obj != null) {
                // refresh 0 replaces the list and closes the header; refresh 1 appends and closes
                // the footer.
                if (result.refresh == 0) {
                    renderMiddle((List<HomeMiddle>) result.obj, 0);
                    vp3Refresh.finishRefresh();
                } else if (result.refresh == 1) {
                    renderMiddle((List<HomeMiddle>) result.obj, 1);
                    vp3Refresh.finishLoadmore();
                }
            } else {
                if (result.refresh == 1) {
                    page--;
                }
                vp3Refresh.finishRefresh();
                vp3Refresh.finishLoadmore();
            }
        }
    }

    @Override
    public void detachView(CallBackResult result) {
        // No action code is checked, because loadMiddle is the only request this fragment sends.
        if (result.refresh == 0) {
            // A failed first load or retry shows the failure view, whose text calls onClick to try
            // again.
            allLoadFailRl.setVisibility(View.VISIBLE);
            allProgressLl.setVisibility(View.GONE);
            vp3Refresh.finishRefresh();
        } else if (result.refresh == 1) {
            // A failed load-more undoes its page step and reports the failure with a toast,
            // keeping the rows already shown.
            page--;
            ToastUtils.show("加载失败,请检查网络后重试");
            vp3Refresh.finishLoadmore();
        }
    }


    /**
     * Applies one page. refresh 0 replaces middleList and scrolls to the top when the list has
     * items, and any other value appends. An empty or null first load leaves the old rows in
     * place.
     */
    private void renderMiddle(List<HomeMiddle> list, int refresh) {
        if (refresh == 0) {
            if (list != null && list.size() > 0) {
                middleList.clear();
                middleList.addAll(list);
                middleAdapter.notifyDataSetChanged();
                vp3BottomRecycler.scrollToPosition(0);
            }

        } else {
            if (list != null && list.size() > 0) {
                middleList.addAll(list);
                middleAdapter.notifyDataSetChanged();
            } else {
                // An empty load-more puts page back, so the next load-more asks for the same page
                // again.
                page--;
                ToastUtils.show("没有更多数据");
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.all_load_fail})
    @Override
    public void onClick(View v) {
        // Only the failure text is bound to this handler, so the single case covers every click it
        // receives.
        switch (v.getId()) {
            case R.id.all_load_fail:
                allProgressLl.setVisibility(View.VISIBLE);
                allLoadFailRl.setVisibility(View.GONE);
                loadMiddle(0);
                break;
        }
    }
}
