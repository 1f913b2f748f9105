/*
 * Shows a topic's summary text and content list, fetched for a URL passed in the launching intent.
 * onCreate binds the views, initView reads the URL and attaches an adapter over contentList, and
 * loadData sends the request through the dispatcher with this activity as the callback. attachView
 * fills the list from a non-null result object, while detachView shows a tappable failure text
 * whose click runs loadData again. The progress bar and the failure text swap visibility across
 * these steps.
 */
package com.obranor.cooperationdhw.three.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.adapter.SilverZtDetailAdapter;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.bean.SilverZtDetailBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 专题详情
 */

public class SilverZtDetailActivity extends BaseActivity implements AttachCallback {
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.silverzt_detail_progress)
    ProgressBar silverztDetailProgress;
    @Bind(R.id.silverzt_detail_recycler)
    RecyclerView silverztDetailRecycler;
    @Bind(R.id.silverzt_detail_fail)
    TextView silverztDetailFail;
    @Bind(R.id.silverzt_detail_jj)
    TextView silverzt_detail_jj;
    @Bind(R.id.silverzt_detail_refresh)
    SmartRefreshLayout silverztDetailRefresh;
    /**
     * Holds this activity so the adapter, layout manager and dispatcher all receive it as their
     * context.
     */
    Context context;
    /**
     * Read from the "detail_url" intent extra; if that extra is missing it stays null and is
     * passed to paramsServiceUrl unchanged.
     */
    String detailUrl;
    SilverZtDetailAdapter adapter;
    /**
     * The adapter holds this same list from construction, so attachView refills it in place rather
     * than replacing it.
     */
    List<SilverZtDetailBean.ContentsBeanX> contentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.silverzt_detail);
        // Must follow setContentView, because binding looks up the ids in the layout set just
        // before.
        ButterKnife.bind(this);
        context = this;
        // initView must run before loadData, since it reads detailUrl, which loadData uses to
        // build the request parameters.
        initView();
        loadData();
    }

    private void initView() {
        titleName.setText("专题详情");
        silverztDetailProgress.setVisibility(View.VISIBLE);
        detailUrl = getIntent().getStringExtra("detail_url");
        adapter = new SilverZtDetailAdapter(contentList, context);
        silverztDetailRecycler.setLayoutManager(new LinearLayoutManager(context));
        silverztDetailRecycler.setAdapter(adapter);
    }

    private void loadData() {
        Map<String, String> stringStringMap = HttpClient.paramsServiceUrl("App.Mixed_Silver.Zt", detailUrl);
        // This activity is passed as the callback, so the response comes back through attachView
        // or detachView.
        RequestDispatcher.getInstance().dispatch(context, stringStringMap, this, 10070, 1, 0);
    }

    @OnClick({R.id.silverzt_detail_fail, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // Retry restores the loading state first, showing progress and hiding the failure
            // text, before it requests again.
            case R.id.silverzt_detail_fail:
                silverztDetailProgress.setVisibility(View.VISIBLE);
                silverztDetailFail.setVisibility(View.GONE);
                loadData();
                break;
        }
    }

    @Override
    public void attachView(CallBackResult callBackResult) {
        // A null result object changes nothing, so the progress bar stays visible and the refresh
        // layout is not finished.
        if (callBackResult.obj != null) {
            silverztDetailProgress.setVisibility(View.GONE);
            SilverZtDetailBean silverZtDetailBean = (SilverZtDetailBean) callBackResult.obj;
            silverzt_detail_jj.setText(silverZtDetailBean.getTabloid());
            // Clearing first stops a repeated response or a retry from appending to the items
            // already shown.
            contentList.clear();
            contentList.addAll(silverZtDetailBean.getContents());
            adapter.setItems(contentList);
            // Stops the refresh layout's indicator now that data is shown.
            silverztDetailRefresh.finishRefresh();
        }
    }

    @Override
    public void detachView(CallBackResult callBackResult) {
        // On failure the progress bar is hidden and the failure text shown, so a tap on it can
        // retry the load.
        silverztDetailProgress.setVisibility(View.GONE);
        silverztDetailFail.setVisibility(View.VISIBLE);
        silverztDetailRefresh.finishRefresh();
    }
}
