/*
 * Builds a screen of three lists loaded independently, mjzl, qhbk and qhkt, each with its own
 * progress bar, RecyclerView and tap-to-retry failure text, plus links to other activities.
 * lazyLoad sends three requests through RequestDispatcher with action codes 10047, 10046 and
 * 10048. attachView fills the matching list on success, and detachView swaps the progress bar for
 * the failure text. mjzl is fetched whole and shown three items at a time by showMoreMjzl, while
 * qhkt is paged through the page field by kd_refresh's load-more. A refresh argument of 0 marks
 * first loads and retries, and 1 marks load-more.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.content.Context;
import android.content.Intent;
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
import butterknife.OnClick;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.HqActivity;
import com.obranor.cooperationdhw.three.activity.MoreFindActivity;
import com.obranor.cooperationdhw.three.adapter.MjzlFragmentAdapter;
import com.obranor.cooperationdhw.three.adapter.QhbkAdapter;
import com.obranor.cooperationdhw.three.adapter.QhktAdapter;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.BaseFragment;
import com.obranor.cooperationdhw.three.bean.MJZLBean;
import com.obranor.cooperationdhw.three.bean.QHBKBean;
import com.obranor.cooperationdhw.three.bean.QHKTBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KDFragment extends BaseFragment implements View.OnClickListener, AttachCallback {
    @Bind(R.id.kd_mjzl_progress)
    ProgressBar kdMjzlProgress;
    @Bind(R.id.kd_mjzl_recycler)
    RecyclerView kdMjzlRecycler;
    @Bind(R.id.kd_mjzl_fail)
    TextView kdMjzlFail;
    @Bind(R.id.kd_qhbk_progress)
    ProgressBar kdQhbkProgress;
    @Bind(R.id.kd_qhbk_recycler)
    RecyclerView kdQhbkRecycler;
    @Bind(R.id.kd_qhbk_fail)
    TextView kdQhbkFail;
    @Bind(R.id.kd_qhkt_progress)
    ProgressBar kdQhktProgress;
    @Bind(R.id.kd_qhkt_recycler)
    RecyclerView kdQhktRecycler;
    @Bind(R.id.kd_qhkt_fail)
    TextView kdQhktFail;
    @Bind(R.id.kd_refresh)
    SmartRefreshLayout kd_refresh;
    Context context;
    MjzlFragmentAdapter mjzlAdapter;
    QhbkAdapter qhbkAdapter;
    QhktAdapter qhktAdapter;
    LinearLayoutManager mjzlLayoutManager;
    LinearLayoutManager qhbkLayoutManager;
    LinearLayoutManager qhktLayoutManager;
    /**
     * Counts the mjzlAllList entries already shown; attachView refills mjzlAllList without
     * resetting it.
     */
    private int mjzlOffset = 0;
    /**
     * Raised before each load-more and lowered again when a load-more comes back empty or fails,
     * so it stays on the last page that returned data.
     */
    private int page = 1;
    /**
     * Holds every fetched mjzl item, while mjzlPageList is the window of at most three that the
     * mjzl adapter was given, rebuilt in place.
     */
    List<MJZLBean> mjzlAllList = new ArrayList<>();
    List<MJZLBean> mjzlPageList = new ArrayList<>();
    List<QHBKBean> qhbkList = new ArrayList<>();
    List<QHKTBean> qhktList = new ArrayList<>();

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_kd, null);
        ButterKnife.bind(this, view);
        context = getActivity();
        initViews();
        return view;
    }

    private void initViews() {
        //名家专栏
        mjzlAdapter = new MjzlFragmentAdapter(context, mjzlPageList, this);
        mjzlLayoutManager = new LinearLayoutManager(context);
        kdMjzlRecycler.setLayoutManager(mjzlLayoutManager);
        kdMjzlRecycler.setAdapter(mjzlAdapter);
        //期货博客
        qhbkLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        qhbkAdapter = new QhbkAdapter(context, this, qhbkList);
        kdQhbkRecycler.setLayoutManager(qhbkLayoutManager);
        kdQhbkRecycler.setAdapter(qhbkAdapter);

        qhktLayoutManager = new LinearLayoutManager(context);
        qhktAdapter = new QhktAdapter(kdQhktRecycler, context);
        // Turned off so the qhkt list does not dispatch nested scroll events to its parents.
        kdQhktRecycler.setNestedScrollingEnabled(false);
        kdQhktRecycler.setLayoutManager(qhktLayoutManager);
        kdQhktRecycler.setAdapter(qhktAdapter);

        // Only qhkt has load-more. page rises first so that loadQhkt asks for the next page, and
        // attachView or detachView calls finishLoadmore to close the footer.
        kd_refresh.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                loadQhkt(1);
            }
        });

    }

    @Override
    protected void lazyLoad() {
        // All three requests go out at once with refresh 0, so each first result replaces its list
        // and each failure shows that section's retry text.
        loadMjzl(0);
        loadQhbk(0);
        loadQhkt(0);
    }

    //期货博客
    private void loadQhbk(int refresh) {
        Map<String, String> params = HttpClient.paramsServiceChannelPage("App.Mixed_Cnfol.Bk", "9", 1);
        RequestDispatcher.getInstance().dispatch(getActivity(), params, this, 10046, 1, refresh);
    }

    //名家专栏
    private void loadMjzl(int refresh) {
        Map<String, String> params = HttpClient.paramsServiceChannelPage("App.Mixed_Cnfol.Zl", "2", 1);
        RequestDispatcher.getInstance().dispatch(getActivity(), params, this, 10047, 1, refresh);
    }

    private void loadQhkt(int refresh) {
        // Reads page at call time, and qhbk and mjzl above always ask for page 1.
        Map<String, String> params = HttpClient.paramsServiceChannelPage("App.Mixed_Cnfol.Zx", "1902", page);
        RequestDispatcher.getInstance().dispatch(getActivity(), params, this, 10048, 1, refresh);
    }

    private void showMoreMjzl() {
        // Moves a three-item window. With 7 items, offset 0 shows items 0-2 and becomes 3, then
        // shows 3-5 and becomes 6. Next, 6+3 > 7, so the tail, item 6, is shown and offset becomes
        // 7, and any later tap only toasts. An empty list goes straight to the toast.
        if (mjzlOffset + 3 <= mjzlAllList.size()) {
            mjzlPageList.clear();
            for (int i = mjzlOffset; i < mjzlOffset + 3; i++) {
                mjzlPageList.add(mjzlAllList.get(i));
            }
            mjzlOffset = mjzlOffset + 3;
            mjzlAdapter.notifyDataSetChanged();
        } else if (mjzlOffset != mjzlAllList.size()) {
            mjzlPageList.clear();
            for (int i = mjzlOffset; i < mjzlAllList.size(); i++) {
                mjzlPageList.add(mjzlAllList.get(i));
            }
            mjzlOffset = mjzlAllList.size();
            mjzlAdapter.notifyDataSetChanged();
        } else if (mjzlOffset == mjzlAllList.size()) {
            ToastUtils.showMessage("请点击查看更多进行查看~");
        }
    }

    @OnClick({R.id.kd_hq, R.id.kd_mjzl_other,  R.id.kd_mjzl_fail, R.id.kd_qhbk_fail, R.id.kd_qhkt_fail, R.id.kd_mjzl_more, R.id.kd_qhbk_more})
    @Override
    public void onClick(View v) {
        // One handler serves all seven bound views, so the ids in @OnClick and the cases here must
        // match.
        switch (v.getId()) {
            case R.id.kd_hq:
                startActivity(new Intent(context, HqActivity.class));
                break;
            case R.id.kd_mjzl_other:
                showMoreMjzl();
                break;
            // Each retry shows its progress bar and hides its failure text before resending with
            // refresh 0, the reverse of what detachView did.
            case R.id.kd_mjzl_fail:
                kdMjzlProgress.setVisibility(View.VISIBLE);
                kdMjzlFail.setVisibility(View.GONE);
                loadMjzl(0);
                break;
            case R.id.kd_qhbk_fail:
                kdQhbkProgress.setVisibility(View.VISIBLE);
                kdQhbkFail.setVisibility(View.GONE);
                loadQhbk(0);
                break;
            case R.id.kd_qhkt_fail:
                kdQhktProgress.setVisibility(View.VISIBLE);
                kdQhktFail.setVisibility(View.GONE);
                loadQhkt(0);
                break;
            case R.id.kd_mjzl_more:
                startActivity(new Intent(context, MoreFindActivity.class).putExtra("type", "2").putExtra("title", "名家专栏"));
                break;
            case R.id.kd_qhbk_more:
                startActivity(new Intent(context, MoreFindActivity.class).putExtra("type", "1").putExtra("title", "期货博客"));
                break;
        }
    }

    @Override
    public void attachView(CallBackResult callBackResult) {
        // Branches on the action code sent by each load method; a null obj leaves that section's
        // progress bar showing, since it is hidden only inside the non-null checks.
        if (callBackResult.requestAction == 10046) {
            if (callBackResult.obj != null) {
                List<QHBKBean> result = (List<QHBKBean>) callBackResult.obj;
                qhbkList.clear();
                qhbkList.addAll(result);
                qhbkAdapter.notifyDataSetChanged();
                kdQhbkProgress.setVisibility(View.GONE);
            }
        } else if (callBackResult.requestAction == 10047) {
            if (callBackResult.obj != null) {
                List<MJZLBean> result = (List<MJZLBean>) callBackResult.obj;
                mjzlAllList.clear();
                mjzlAllList.addAll(result);
                // Picks the next window starting at mjzlOffset, so a first result with offset 0
                // shows items 0-2.
                showMoreMjzl();
                kdMjzlProgress.setVisibility(View.GONE);
            }
        } else if (callBackResult.requestAction == 10048) {
            if (callBackResult.obj != null) {
                // refresh 0 replaces the list and hides the progress bar, while refresh 1 appends
                // the new page.
                if (callBackResult.refresh == 0) {
                    List<QHKTBean> result = (List<QHKTBean>) callBackResult.obj;
                    qhktList.clear();
                    qhktList.addAll(result);
                    qhktAdapter.setData(qhktList);
                    qhktAdapter.notifyDataSetChanged();
                    kdQhktProgress.setVisibility(View.GONE);
                } else if (callBackResult.refresh == 1) {
                    List<QHKTBean> result = (List<QHKTBean>) callBackResult.obj;
                    // An empty page steps page back, for example from 3 to 2, so the next
                    // load-more asks for page 3 again; finishLoadmore runs either way.
                    if (result.size() != 0) {
                        qhktList.addAll(result);
                        qhktAdapter.setData(qhktList);
                        qhktAdapter.notifyDataSetChanged();
                    } else {
                        page = page - 1;
                        ToastUtils.showMessage("暂无更多数据");
                    }
                    kd_refresh.finishLoadmore();
                }
            }
        }
    }

    @Override
    public void detachView(CallBackResult callBackResult) {
        // A failed first load or retry shows its section's failure text. Any non-zero refresh is
        // treated as a failed qhkt load-more, whatever the action code.
        if (callBackResult.refresh == 0) {
            if (callBackResult.requestAction == 10046) {
                kdQhbkFail.setVisibility(View.VISIBLE);
                kdQhbkProgress.setVisibility(View.GONE);
            } else if (callBackResult.requestAction == 10047) {
                kdMjzlProgress.setVisibility(View.GONE);
                kdMjzlFail.setVisibility(View.VISIBLE);
            } else if (callBackResult.requestAction == 10048) {
                kdQhktProgress.setVisibility(View.GONE);
                kdQhktFail.setVisibility(View.VISIBLE);
            }
        } else {
            // Undoes the increment from onLoadmore, so the next attempt asks for the same page.
            page = page - 1;
            kd_refresh.finishLoadmore();
            ToastUtils.showError("网络加载失败，请检查网络后重试！");
        }
    }
}
