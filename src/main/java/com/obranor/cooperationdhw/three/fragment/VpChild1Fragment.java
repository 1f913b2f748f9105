/*
 * Shows a paged list of VpChildBean items for channelId in a pull-to-refresh RecyclerView.
 * createContentView binds the views and wires the listeners. lazyLoad then asks for page 1 under
 * request code 10044. onSuccess passes non-null lists to handleData, which replaces dataList on a
 * refresh and appends to it on a load-more. A missing list, an empty load-more or a failure each
 * step pageIndex back after a load-more. vp1_tv is a retry text that appears after a refresh fails
 * or a reply has no data, and tapping it reloads page data with refresh 0.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.adapter.VpChildAdapter;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.BaseFragment;
import com.obranor.cooperationdhw.three.bean.VpChildBean;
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
public class VpChild1Fragment extends BaseFragment implements AttachCallback {


    @Bind(R.id.vpchild_refresh1)
    SmartRefreshLayout live_refresh;
    @Bind(R.id.stickyContentView1)
    RecyclerView stickyContentView;
    @Bind(R.id.vp1_tv)
    TextView vp1_tv;
    @Bind(R.id.all_progress)
    ProgressBar all_progress;

    private LinearLayoutManager layoutManager;
    private VpChildAdapter adapter;

    /**
     * The adapter holds this instance, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<VpChildBean> dataList = new ArrayList<>();
    /**
     * Sent as the channel of every list request.
     */
    String channelId;
    /**
     * Starts at 1, the page a pull-to-refresh also asks for.
     */
    int pageIndex = 1;
    /**
     * Compared with "1" and "2" in setupViews to change the refresh and scrolling setup.
     */
    String refreshMode;

    @Override
    protected void lazyLoad() {
        all_progress.setVisibility(View.VISIBLE);
        requestList(0);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vpchild_recycler1, null);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }


    private void requestList(int refresh) {
        Map<String, String> params;
        // pageIndex is read here, so callers set or step it before calling.
        params = HttpClient.paramsServiceChannelPage("App.Mixed_Cnfol.Zx", channelId, pageIndex);
        RequestDispatcher.getInstance().dispatch(getActivity(), params, this, 10044, 1, refresh);
    }

    private void setupViews() {
        // A refreshMode of "1" turns off pull-to-refresh. Any other value leaves it on.
        if ("1".equals(refreshMode)) {
            live_refresh.setEnableRefresh(false);
        } else if ("2".equals(refreshMode)) {
            stickyContentView.setNestedScrollingEnabled(false);
        }
        // The adapter gets the hosting activity, this fragment and the shared dataList.
        adapter = new VpChildAdapter(getActivity(), VpChild1Fragment.this, dataList);
        layoutManager = new LinearLayoutManager(getActivity());
        stickyContentView.setLayoutManager(layoutManager);
        stickyContentView.setAdapter(adapter);
        stickyContentView.setNestedScrollingEnabled(false);
        live_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before requestList because the request parameters read pageIndex.
                pageIndex = 1;
                requestList(0);
            }
        });

        live_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request. An empty reply, a missing list or a failure sets
                // it back, so a load-more from page 2 that finds nothing leaves pageIndex at 2.
                pageIndex++;
                requestList(1);
            }
        });

        vp1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the progress bar in place of the retry text, then reloads with refresh 0.
                all_progress.setVisibility(View.VISIBLE);
                vp1_tv.setVisibility(View.GONE);
                requestList(0);
            }
        });


    }


    @Override
    public void onSuccess(CallBackResult result) {
        all_progress.setVisibility(View.GONE);
        // Hidden for every reply, and shown again below only when the list is missing.
        vp1_tv.setVisibility(View.GONE);
        // Null data shows the retry text rather than an empty list, ends the spinner and steps a
        // load-more's page back.
        if (result.requestAction == 10044) {
            if (result.obj == null) {
                vp1_tv.setVisibility(View.VISIBLE);
                if (result.refresh == 1) {
                    pageIndex--;
                }
                live_refresh.finishRefresh();
                live_refresh.finishLoadmore();
            } else {
                // Non-null data with a refresh value other than 0 or 1 changes nothing beyond the
                // hidden indicators.
                if (result.refresh == 0) {//刷新
                    handleData((List<VpChildBean>) result.obj, 0);
                    live_refresh.finishRefresh();
                } else if (result.refresh == 1) {//加载更多
                    handleData((List<VpChildBean>) result.obj, 1);
                    live_refresh.finishLoadmore();
                }
            }
        }
    }

    @Override
    public void onFailure(CallBackResult result) {
        all_progress.setVisibility(View.GONE);
        // A refresh failure shows the retry text. A load-more failure keeps the list and undoes
        // the page increment. Both show the same toast.
        if (result.refresh == 0) {
            vp1_tv.setVisibility(View.VISIBLE);
            live_refresh.finishRefresh();
        } else {
            pageIndex--;
            live_refresh.finishLoadmore();
        }
        ToastUtils.show(getActivity(), "网络有点问题，请检查后重试");
    }

    /**
     * type follows the refresh flag. A refresh with an empty or null list keeps the old items and
     * shows no message. An empty load-more steps pageIndex back, for example from 5 to 4, and
     * toasts that there is no more data.
     */
    private void handleData(List<VpChildBean> list, int type) {
        if (type == 0) {//刷新
            if (list != null && list.size() > 0) {
                dataList.clear();
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
                // After the items are replaced, the list jumps back to its first row.
                stickyContentView.scrollToPosition(0);
            }
        } else {//加载更多
            if (list != null && list.size() > 0) {
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                pageIndex--;
                ToastUtils.showShort("没有更多数据");
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
