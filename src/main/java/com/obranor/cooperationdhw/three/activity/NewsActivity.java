/*
 * Shows one channel's items in a pull-to-refresh list, with the channel id and title read from the
 * launching intent. initView picks the adapter once: problems for channel "55" and news for any
 * other. It also hooks the refresh and load-more gestures to loadData, which sends a
 * channel-specific request carrying a refresh flag of 0 or 1. The dispatcher answers through
 * attachView or detachView with that flag, and they decide whether the list is replaced or
 * extended, which spinner to stop and whether page steps back.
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
import com.obranor.cooperationdhw.three.adapter.ProblemAdapter;
import com.obranor.cooperationdhw.three.adapter.TtCommentAdapter;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.bean.FuturesBean;
import com.obranor.cooperationdhw.three.bean.ProblemBean;
import com.obranor.cooperationdhw.three.bean.TtBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsActivity extends BaseActivity implements View.OnClickListener, AttachCallback {
    @Bind(R.id.title_name)
    TextView title_name;

    @Bind(R.id.live_recycle)
    RecyclerView live_recycle;

    @Bind(R.id.live_refresh)
    SmartRefreshLayout live_refresh;
    private LinearLayoutManager layoutManager;

    Context context;
    String channelId;
    private TtCommentAdapter newsAdapter;
    private ProblemAdapter problemAdapter;
    int startPage = 0;
    /**
     * Page to ask for next. It starts at 1, is reset to 1 on refresh, is raised before each
     * load-more request, and is lowered again when that load-more fails.
     */
    int page = 1;
    private List<TtBean.TtDetail> ttDetails = new ArrayList<>();
    private List<FuturesBean> futuresList = new ArrayList<>();
    private List<ProblemBean> problemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_recycle);
        // Binding must come before initView, which reads the bound title, list and refresh views.
        ButterKnife.bind(this);
        // The dialog is dismissed at the end of attachView and detachView, so the first reply of
        // either kind closes it.
        showLoadingDialog(this);
        context = this;

        initView();
        // The first load uses flag 0 and the default page 1, so its reply replaces the list as a
        // pull-to-refresh would.
        loadData(0);
    }

    private void initView() {
        title_name.setText(getIntent().getStringExtra("titleName"));
        channelId = getIntent().getStringExtra("channalId");
        // Channel "55" lists problems and leaves newsAdapter unset; the news branch of attachView
        // and updateList use newsAdapter, which is only created for the other channels.
        if (channelId.equals("55")) {
            problemAdapter = new ProblemAdapter(live_recycle, context);
            problemAdapter.setData(problemList);
            layoutManager = new LinearLayoutManager(context);
            live_recycle.setLayoutManager(layoutManager);
            live_recycle.setAdapter(problemAdapter);
        } else {
            newsAdapter = new TtCommentAdapter(live_recycle, context, "1");
            newsAdapter.setData(ttDetails);
            layoutManager = new LinearLayoutManager(context);
            live_recycle.setLayoutManager(layoutManager);
            live_recycle.setAdapter(newsAdapter);
        }
        live_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 before requesting, so the reply with flag 0
                // replaces whatever pages were loaded.
                page = 1;
                loadData(0);

            }
        });
        live_refresh.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is raised first so the request asks for the next one; example: with
                // pages 1 and 2 shown, page becomes 3 and flag 1 makes the reply append.
                ++page;
                loadData(1);
            }
        });
    }

    /**
     * refresh is only passed through to the dispatcher, which hands it back as result.refresh so
     * the reply can tell a refresh (0) from a load-more (1). Each channel maps to its own request
     * code; channel 55 sends an empty parameter map, so its request carries no page.
     */
    private void loadData(int refresh) {
        if (channelId.equals("55")) {
            Map<String, String> param = new HashMap<>();
            RequestDispatcher.getInstance().dispatch(context, param, this, 10013, 2, refresh);
        } else if (channelId.equals("60")) {
            Map<String, String> param = HttpClient.paramsPage(page);
            RequestDispatcher.getInstance().dispatch(context, param, this, 10023, 2, refresh);
        } else if (channelId.equals("nyhj")) {
            Map<String, String> param = HttpClient.paramsChannelPage("nyhj", page);
            RequestDispatcher.getInstance().dispatch(context, param, this, 10025, 2, refresh);
        } else if (channelId.equals("gold")) {
            Map<String, String> param = HttpClient.paramsPage(page);
            RequestDispatcher.getInstance().dispatch(context, param, this, 10026, 2, refresh);
        } else if (channelId.equals("silver")) {
            Map<String, String> param = HttpClient.paramsPage(page);
            RequestDispatcher.getInstance().dispatch(context, param, this, 10027, 2, refresh);
        } else {
            // Any channel not named above sends its own id with the page under code 10030.
            Map<String, String> param = HttpClient.paramsChannelPage(channelId, page);
            RequestDispatcher.getInstance().dispatch(context, param, this, 10030, 2, refresh);
        }
    }

    @OnClick({R.id.title_back})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }

    @Override
    public void attachView(CallBackResult result) {
        // Only the news codes (10030 and those of channels 60, nyhj, gold and silver) and 10013
        // change a list. Other codes reach only the dialog dismissal below.
        if (result.requestAction == 10030 || result.requestAction == 10023 || result.requestAction == 10025
                || result.requestAction == 10026 || result.requestAction == 10027) {
            if (result.obj != null) {
                if (result.refresh == 0) {
                    updateList((List<TtBean.TtDetail>) (result.obj), 0);
                    live_refresh.finishRefresh();
                } else if (result.refresh == 1) {
                    updateList((List<TtBean.TtDetail>) (result.obj), 1);
                    live_refresh.finishLoadmore();
                }
            } else {
                ToastUtils.show(result.errInfo);
                if (result.refresh == 0) {
                    live_refresh.finishRefresh();
                } else {
                    // A failed load-more steps page back; example: page 3 fails, page returns to 2
                    // and the next load-more asks for 3 again.
                    page--;
                    live_refresh.finishLoadmore();
                }
            }
        } else if (result.requestAction == 10013) {
            if (result.obj != null) {
                if (result.refresh == 0) {
                    List<ProblemBean> list = (List<ProblemBean>) (result.obj);
                    problemList.clear();
                    problemList.addAll(list);
                    problemAdapter.setData(problemList);
                    problemAdapter.notifyDataSetChanged();
                    live_refresh.finishRefresh();
                } else {
                    // Problem replies with flag 1 add nothing; only the load-more spinner is
                    // stopped.
                    live_refresh.finishLoadmore();
                }
            } else {
                live_refresh.finishRefresh();
                live_refresh.finishLoadmore();
            }
        }

        dismissLoadingDialog();
    }

    /**
     * Called only from the news branch of attachView. Flag 0 replaces ttDetails and scrolls to the
     * top, but only when the reply has items, so an empty refresh keeps the old list; flag 1
     * appends.
     */
    private void updateList(List<TtBean.TtDetail> result, int refresh) {
        if (refresh == 0) {
            live_refresh.finishRefresh();
            if (result != null && result.size() > 0) {
                ttDetails.clear();
                ttDetails.addAll(result);
                newsAdapter.setData(ttDetails);
                newsAdapter.notifyDataSetChanged();
                live_recycle.scrollToPosition(0);
            }
        } else {
            live_refresh.finishLoadmore();
            if (result != null && result.size() > 0) {
                ttDetails.addAll(result);
                newsAdapter.setData(ttDetails);
                newsAdapter.notifyDataSetChanged();
            } else {
                // An empty load-more does not step page back, so after page 4 comes back empty the
                // next load-more asks for page 5.
                ToastUtils.show("没有更多数据");
            }
        }
    }

    @Override
    public void detachView(CallBackResult result) {
        // Both a failed refresh and a failed load-more end their spinner and show this same retry
        // message; a failed load-more steps page back so that the next pull asks for it again.
        if (result.refresh == 0) {
            live_refresh.finishRefresh();
        } else {
            page--;
            live_refresh.finishLoadmore();
        }
        showToast("加载失败，请刷新重试！");
        dismissLoadingDialog();
    }
}
