/*
 * Shows one of three paged lists, chosen by the "type" extra "1", "2" or "3". Each type has its
 * own bean list, adapter and request code. initView picks the adapter and installs the refresh and
 * load-more listeners. loadData then sends a paged request through RequestDispatcher with a mode
 * flag, and attachView or detachView handles the outcome according to callbackResult.refresh. One
 * page counter, shared by every request, starts at 1, goes back to 1 on refresh, rises before each
 * load-more and drops back when a load-more brings no rows or fails.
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
import com.obranor.cooperationdhw.three.adapter.MjzlActivityAdapter;
import com.obranor.cooperationdhw.three.adapter.NewsCommentAdapter;
import com.obranor.cooperationdhw.three.adapter.QhktCommentAdapter;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.bean.MJZLBean;
import com.obranor.cooperationdhw.three.bean.QHBKBean;
import com.obranor.cooperationdhw.three.bean.QHKTBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MoreFindActivity extends BaseActivity implements View.OnClickListener, AttachCallback {
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.live_recycle)
    RecyclerView liveRecycle;
    @Bind(R.id.all_progress)
    ProgressBar allProgress;
    @Bind(R.id.all_load_fail)
    TextView allLoadFail;
    @Bind(R.id.all_load_fail_rl)
    RelativeLayout allLoadFailRl;
    @Bind(R.id.live_refresh)
    SmartRefreshLayout liveRefresh;
    /**
     * Set to this in onCreate before initView, so that the adapters and requests receive the
     * activity as their Context.
     */
    Context context;
    /**
     * type selects both the adapter and the request. With any other value, no adapter is created
     * and loadData sends nothing, so the progress bar shown in initView stays visible.
     */
    String type, title;
    /**
     * This is the 1-based number of the last requested page. After two load-mores from a fresh
     * refresh, page is 3.
     */
    int page = 1;
    /**
     * Each list holds rows gathered across pages: a refresh replaces its contents and a load-more
     * appends to it.
     */
    List<QHBKBean> qhbkList = new ArrayList<>();
    List<MJZLBean> mjzlList = new ArrayList<>();
    List<QHKTBean> qhktList = new ArrayList<>();
    LinearLayoutManager bkLayoutManager, zlLayoutManager, zxLayoutManager;
    NewsCommentAdapter qhbkAdapter;
    MjzlActivityAdapter mjzlAdapter;
    QhktCommentAdapter qhktAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_recycle);
        ButterKnife.bind(this);
        context = this;
        initView();
        // The first load uses mode 0, so its result replaces the list, hides the progress bar and
        // closes the refresh header.
        loadData(0);
    }

    private void initView() {
        allProgress.setVisibility(View.VISIBLE);
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
            title = getIntent().getStringExtra("title");
        }
        titleName.setText(title);
        if ("1".equals(type)) {
            bkLayoutManager = new LinearLayoutManager(context);
            liveRecycle.setLayoutManager(bkLayoutManager);
            // The type 1 and type 3 adapters are built without a list and get it later through
            // setData. The type 2 adapter is given mjzlList directly.
            qhbkAdapter = new NewsCommentAdapter(liveRecycle, context, this);
            liveRecycle.setAdapter(qhbkAdapter);
        } else if ("2".equals(type)) {
            zlLayoutManager = new LinearLayoutManager(context);
            liveRecycle.setLayoutManager(zlLayoutManager);
            mjzlAdapter = new MjzlActivityAdapter(context, mjzlList, this);
            liveRecycle.setAdapter(mjzlAdapter);
        } else if ("3".equals(type)) {
            zxLayoutManager = new LinearLayoutManager(context);
            liveRecycle.setLayoutManager(zxLayoutManager);
            qhktAdapter = new QhktCommentAdapter(liveRecycle, context, this);
            liveRecycle.setAdapter(qhktAdapter);
        }
        liveRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page before loadData(0) makes the request ask for page 1 again, and
                // attachView then replaces the list.
                page = 1;
                loadData(0);
            }
        });
        liveRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is raised before the request so that loadData asks for the next page.
                // attachView and detachView step it back when that page brings no rows or fails.
                page++;
                loadData(1);
            }
        });
    }

    @Override
    @OnClick({R.id.title_back, R.id.all_load_fail_rl, R.id.all_load_fail, R.id.live_refresh})
    public void onClick(View view) {
        // Only the back button and the failure text have a case. Taps on the failure panel or the
        // refresh layout match no case and do nothing.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.all_load_fail:
                // A retry is possible only after a failed refresh, which already left page at 1.
                // It therefore reloads the first page in refresh mode.
                allProgress.setVisibility(View.VISIBLE);
                allLoadFailRl.setVisibility(View.GONE);
                loadData(0);
                break;
        }
    }

    // load: 0 = refresh from the first page, 1 = load more
    private void loadData(int load) {
        if ("1".equals(type)) {
            // Each type sends its own service name, channel string and request code. attachView
            // matches these codes against callbackResult.requestAction and reads
            // callbackResult.refresh 0 and 1 as the same two modes as load.
            Map<String, String> params = HttpClient.paramsServiceChannelPage("App.Mixed_Cnfol.Bk", "9", page);
            RequestDispatcher.getInstance().dispatch(context, params, this, 10046, 1, load);
        } else if ("2".equals(type)) {
            Map<String, String> params = HttpClient.paramsServiceChannelPage("App.Mixed_Cnfol.Zl", "2", page);
            RequestDispatcher.getInstance().dispatch(context, params, this, 10047, 1, load);
        } else if ("3".equals(type)) {
            Map<String, String> params = HttpClient.paramsServiceChannelPage("App.Mixed_Cnfol.Zx", "3590", page);
            RequestDispatcher.getInstance().dispatch(context, params, this, 10048, 1, load);
        }
    }

    @Override
    public void attachView(CallBackResult callbackResult) {
        // In refresh mode the progress bar and failure panel are hidden first. The list for the
        // matching code is then replaced. A null obj keeps the old rows and toasts errInfo
        // instead.
        if (callbackResult.refresh == 0) {
            allProgress.setVisibility(View.GONE);
            allLoadFailRl.setVisibility(View.GONE);
            if (callbackResult.obj != null) {
                if (callbackResult.requestAction == 10046) {
                    // The cast is unchecked: obj must hold beans of the type for this code, or a
                    // ClassCastException appears later when the adapter reads an item.
                    List<QHBKBean> result = (List<QHBKBean>) callbackResult.obj;
                    qhbkList.clear();
                    qhbkList.addAll(result);
                    qhbkAdapter.setData(qhbkList);
                    qhbkAdapter.notifyDataSetChanged();
                } else if (callbackResult.requestAction == 10047) {
                    List<MJZLBean> mjzlBeen = (List<MJZLBean>) callbackResult.obj;
                    // mjzlList is cleared and refilled in place rather than replaced. mjzlAdapter
                    // was built with this same instance and gets no setData call, so
                    // notifyDataSetChanged redraws from it.
                    mjzlList.clear();
                    mjzlList.addAll(mjzlBeen);
                    mjzlAdapter.notifyDataSetChanged();
                } else if (callbackResult.requestAction == 10048) {
                    List<QHKTBean> qhktBeen = (List<QHKTBean>) callbackResult.obj;
                    qhktList.clear();
                    qhktList.addAll(qhktBeen);
                    qhktAdapter.setData(qhktList);
                    qhktAdapter.notifyDataSetChanged();
                }
            } else {
                showToast(callbackResult.errInfo);
            }
            // finishRefresh() is called after every refresh-mode result, empty or not, while
            // load-more results end with finishLoadmore().
            liveRefresh.finishRefresh();
        } else if (callbackResult.refresh == 1) {
            // In load-more mode rows are appended to the existing list.
            if (callbackResult.obj != null) {
                if (callbackResult.requestAction == 10046) {
                    List<QHBKBean> result = (List<QHBKBean>) callbackResult.obj;
                    if (result.size() != 0) {
                        qhbkList.addAll(result);
                        qhbkAdapter.setData(qhbkList);
                        qhbkAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page undoes the increment. For example, if page 3 is empty,
                        // page returns to 2 and the next pull asks for 3 again.
                        page--;
                        showToast("暂无更多数据");
                    }
                } else if (callbackResult.requestAction == 10048) {
                    List<QHKTBean> result = (List<QHKTBean>) callbackResult.obj;
                    if (result.size() != 0) {
                        qhktList.addAll(result);
                        qhktAdapter.setData(qhktList);
                        qhktAdapter.notifyDataSetChanged();
                    } else {
                        page--;
                        showToast("暂无更多数据");
                    }
                } else if (callbackResult.requestAction == 10047) {
                    List<MJZLBean> mjzlBeen = (List<MJZLBean>) callbackResult.obj;
                    if (mjzlBeen.size() != 0) {
                        mjzlList.addAll(mjzlBeen);
                        mjzlAdapter.notifyDataSetChanged();
                    } else {
                        page--;
                        showToast("暂无更多数据");
                    }
                }
            } else {
                // A null obj is handled like an empty page: the counter drops back and errInfo is
                // shown.
                page--;
                showToast(callbackResult.errInfo);
            }
            // The footer is closed after every load-more result, whatever the outcome.
            liveRefresh.finishLoadmore();
        }
    }

    @Override
    public void detachView(CallBackResult callbackResult) {
        // A failed refresh shows the failure panel for retry. A failed load-more keeps the list,
        // steps the page back so that the next pull asks for it again, and shows a toast.
        if (callbackResult.refresh == 0) {
            allLoadFailRl.setVisibility(View.VISIBLE);
            liveRefresh.finishRefresh();
            // The progress bar is hidden here as well, because a failed first load never reaches
            // attachView, which would otherwise hide it.
            allProgress.setVisibility(View.GONE);
        } else {
            page--;
            allLoadFailRl.setVisibility(View.GONE);
            liveRefresh.finishLoadmore();
            showToast("网络有点问题，请稍后重试！");
        }
    }
}
