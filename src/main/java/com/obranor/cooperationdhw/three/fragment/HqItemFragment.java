/*
 * Shows one list of HqItemBean rows and fetches it with a single request, action code 10066,
 * through RequestDispatcher, with the fragment itself as the AttachCallback. createContentView
 * binds views and sets up the list, then lazyLoad shows the progress panel and sends the first
 * request. attachView handles success and detachView failure, and both hide the progress panel and
 * dismiss any refresh dialog. The retry view and the hq_sx view resend the same request from
 * onClick.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.content.Context;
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
import com.obranor.cooperationdhw.three.adapter.HqItemAdapter;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.BaseFragment;
import com.obranor.cooperationdhw.three.bean.HqItemBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HqItemFragment extends BaseFragment implements View.OnClickListener, AttachCallback {
    @Bind(R.id.hq_item_recycler)
    RecyclerView hqItemRecycler;
    @Bind(R.id.all_progress_ll)
    LinearLayout allProgressLl;
    @Bind(R.id.all_load_fail_rl)
    RelativeLayout allLoadFailRl;
    @Bind(R.id.hq_item_refresh)
    SmartRefreshLayout hqItemRefresh;
    /**
     * Set to the hosting activity in createContentView; it is null until then, yet the adapter,
     * dialog and requests all use it.
     */
    Context context;
    LinearLayoutManager layoutManager;
    HqItemAdapter adapter;
    /**
     * Handed to the adapter on each success and refilled in place rather than replaced.
     */
    List<HqItemBean> hqItems = new ArrayList<>();
    /**
     * A new dialog is created on each hq_sx click and kept afterwards, so the null checks skip
     * dismiss only until the first such click.
     */
    LoadingDialog refreshDialog;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hq_f_item, null);
        // Binding has to come before initViews, which uses the bound RecyclerView and
        // SmartRefreshLayout.
        ButterKnife.bind(this, view);
        context = getActivity();
        initViews();
        return view;
    }

    private void initViews() {
        layoutManager = new LinearLayoutManager(context);
        adapter = new HqItemAdapter(hqItemRecycler, context);
        hqItemRecycler.setLayoutManager(layoutManager);
        hqItemRecycler.setAdapter(adapter);
        // Neither pull listener requests data: each closes its header or footer after 1000 ms, so
        // the rows change only through loadHqData.
        hqItemRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                hqItemRefresh.finishRefresh(1000);
            }
        });
        hqItemRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                hqItemRefresh.finishLoadmore(1000);
            }
        });

    }

    @Override
    protected void lazyLoad() {
        allProgressLl.setVisibility(View.VISIBLE);
        loadHqData();
    }

    private void loadHqData() {
        Map<String, String> param = HttpClient.paramsServiceChannel("App.Mixed_Fx168.Hq", "wh");
        RequestDispatcher.getInstance().dispatch(context, param, this, 10066, 1, 1);
    }

    @Override
    public void attachView(CallBackResult callBackResult) {
        // The progress panel, the failure panel and the dialog are hidden for every result,
        // before the action code is checked.
        allProgressLl.setVisibility(View.GONE);
        allLoadFailRl.setVisibility(View.GONE);
        if (refreshDialog != null) {
            refreshDialog.dismiss();
        }
        // A null obj leaves the current rows untouched, even though the panels are already hidden.
        if (callBackResult.requestAction == 10066) {
            if (callBackResult.obj != null) {
                List<HqItemBean> result = (List<HqItemBean>) callBackResult.obj;
                hqItems.clear();
                hqItems.addAll(result);
                adapter.setData(hqItems);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void detachView(CallBackResult callBackResult) {
        allProgressLl.setVisibility(View.GONE);
        if (refreshDialog != null) {
            refreshDialog.dismiss();
        }
        // Shown for any failure, whatever the action code, including a failed hq_sx refresh.
        allLoadFailRl.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.all_load_fail, R.id.hq_sx})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hq_sx:
                refreshDialog = new LoadingDialog(context, "刷新中...", R.mipmap.loading, true);
                refreshDialog.show();
                loadHqData();
                break;
            case R.id.all_load_fail:
                // Swaps the failure panel for the progress panel while the retry runs; either
                // callback hides the progress panel again.
                loadHqData();
                allProgressLl.setVisibility(View.VISIBLE);
                allLoadFailRl.setVisibility(View.GONE);
                break;
        }
    }
}
