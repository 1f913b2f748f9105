/*
 * Shows a paged list of WendaBean entries with pull-to-refresh and load-more. onCreate binds the
 * views, sets up the list in initView and requests page 1. The refresh and load-more gestures
 * change page and call loadData with type 0 or 1. The response arrives in attachView on success or
 * in detachView on failure. There result.refresh has the same 0/1 meaning, so updateList knows
 * whether to replace or append, and the matching finish call ends the gesture. page is shared by
 * all these paths and is stepped back when a load-more fails or comes back empty.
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
import com.obranor.cooperationdhw.three.adapter.WendaAdapter;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.bean.WendaBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WenDaActivity extends BaseActivity implements View.OnClickListener, AttachCallback {

    /**
     * Set to this in onCreate before initView, because the layout manager and each dispatch call
     * use it.
     */
    Context context;

    @Bind(R.id.live_refresh)
    SmartRefreshLayout live_refresh;
    @Bind(R.id.live_recycle)
    RecyclerView live_recycle;
    @Bind(R.id.title_name)
    TextView title_name;

    @Bind(R.id.all_progress)
    ProgressBar all_progress;
    @Bind(R.id.all_load_fail_rl)
    RelativeLayout all_load_fail_rl;
    @Bind(R.id.all_load_fail)
    TextView all_load_fail;

    /**
     * One-based page sent with each request; a pull-up increments it before asking, and a failed
     * or empty load-more decrements it again, so the same page is requested on the next pull-up.
     */
    int page = 1;
    private LinearLayoutManager layoutManager;
    private WendaAdapter adapter;
    /**
     * The one list the adapter shows; updateList changes it in place and then notifies the
     * adapter.
     */
    private List<WendaBean> wendaList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_recycle);
        ButterKnife.bind(this);
        // Stays visible until attachView or detachView hides it.
        all_progress.setVisibility(View.VISIBLE);
        context = this;
        initView();
        // Type 0, so the first response fills the list instead of appending to it.
        loadData(0);
    }

    private void initView() {
        title_name.setText("外汇问答");

        adapter = new WendaAdapter(live_recycle);
        adapter.setData(wendaList);
        layoutManager = new LinearLayoutManager(context);
        live_recycle.setLayoutManager(layoutManager);
        live_recycle.setAdapter(adapter);

        live_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over from the first page and replaces the list.
                page = 1;
                loadData(0);
            }
        });

        live_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 shown, a pull-up sets page to 3 and requests it with
                // type 1.
                page++;
                loadData(1);
            }
        });
    }

    @Override
    @OnClick({R.id.title_back, R.id.all_load_fail})
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        } else if (v.getId() == R.id.all_load_fail) {
            // Retry after a failed first load: show the spinner again, hide the failure panel and
            // repeat the replacing request.
            all_progress.setVisibility(View.VISIBLE);
            all_load_fail_rl.setVisibility(View.GONE);
            loadData(0);
        }
    }

    // type: 0 replaces the list, 1 appends the next page
    private void loadData(int type) {
        // The parameters combine a service name, the value "20" and the current page, so page must
        // be set before this call.
        Map<String, String> wh_params = HttpClient.paramsServiceChannelPage("App.Mixed_Cngold.Qa", "20", page);
        // 10040 tags the request and is matched again in attachView; type goes along and is read
        // back as result.refresh.
        RequestDispatcher.getInstance().dispatch(context, wh_params, this, 10040, 1, type);
    }

    @Override
    public void attachView(CallBackResult result) {
        // Both overlays are hidden on every success, whatever the action.
        all_progress.setVisibility(View.GONE);
        all_load_fail_rl.setVisibility(View.GONE);
        // A result with another action or a null payload only hides the overlays; neither finish
        // call is made for it.
        if (result.requestAction == 10040 && result.obj != null) {
            if (result.refresh == 0) {
                updateList((List<WendaBean>) result.obj, 0);
                live_refresh.finishRefresh();
            } else if (result.refresh == 1) {
                updateList((List<WendaBean>) result.obj, 1);
                live_refresh.finishLoadmore();
            }
        }
    }

    @Override
    public void detachView(CallBackResult result) {
        // A failed first load or refresh shows the retry panel; a failed load-more keeps the list,
        // undoes its page increment and shows a toast. Example: a failed request for page 3 puts
        // page back to 2.
        if (result.refresh == 0) {
            all_progress.setVisibility(View.GONE);
            all_load_fail_rl.setVisibility(View.VISIBLE);
            live_refresh.finishRefresh();
        } else {
            page--;
            showToast("加载失败，请稍后重试！");
            live_refresh.finishLoadmore();
        }
    }

    private void updateList(List<WendaBean> all, int type) {
        // When replacing, a null or empty result keeps the old items instead of clearing them.
        if (type == 0) {
            if (all != null && all.size() > 0) {
                wendaList.clear();
                wendaList.addAll(all);
                adapter.setData(wendaList);
                adapter.notifyDataSetChanged();
                // After a replace, jump back to the top so the new first item is shown.
                live_recycle.scrollToPosition(0);
            }
        } else {
            if (all != null && all.size() > 0) {
                wendaList.addAll(all);
                adapter.setData(wendaList);
                adapter.notifyDataSetChanged();
            } else {
                // An empty page counts as the end of the data. Example: page 4 comes back empty,
                // page goes back to 3, and the next pull-up asks for 4 again.
                page--;
                ToastUtils.show("没有更多数据");
            }
        }
    }

}
