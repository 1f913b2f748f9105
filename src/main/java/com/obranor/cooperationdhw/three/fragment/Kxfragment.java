/*
 * Shows a paged live list in a RecyclerView with pull-to-refresh and load-more. lazyLoad, the
 * header refresh text, the retry text and a pull-down all call requestList(0), while load-more
 * calls requestList(1). RequestDispatcher sends action 10012 with the current maxId and answers
 * through attachView on success or detachView on failure. attachView keeps the reply's maxid as
 * the cursor for the next page and passes the items to showLiveList, which replaces or extends
 * liveDetails, the one list the adapter shows. The callbacks touch the bound views, so they rely
 * on createContentView having already run.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.content.Context;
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
import com.obranor.cooperationdhw.three.adapter.LiveAdapter;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.BaseFragment;
import com.obranor.cooperationdhw.three.bean.InformationLiveBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Kxfragment extends BaseFragment implements View.OnClickListener, AttachCallback {
    @Bind(R.id.kx_sskx_recycler)
    RecyclerView kxSskxRecycler;
    @Bind(R.id.kx_sskx_progress)
    ProgressBar kxSskxProgress;
    @Bind(R.id.kx_sskx_tv)
    TextView kxSskxTv;
    @Bind(R.id.live_refresh)
    SmartRefreshLayout liveRefresh;
    /**
     * Holds the host activity from createContentView; the layout manager, the dispatcher and the
     * loading dialog use it.
     */
    Context context;
    private LinearLayoutManager layoutManager;
    private LiveAdapter adapter;
    /**
     * Paging cursor sent with every request; "0" starts from the first page, and each non-null
     * reply overwrites it with the server's maxid.
     */
    String maxId = "0";
    /**
     * The adapter is handed this list, and showLiveList changes it in place, passing it again
     * before each notify.
     */
    private List<InformationLiveBean.LiveDetail> liveDetails = new ArrayList<>();

    @Override
    protected void lazyLoad() {
        // The progress bar stays visible until attachView or detachView hides it.
        kxSskxProgress.setVisibility(View.VISIBLE);
        requestList(0);
    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kx, null);
        // Binding must come before setupViews, which reads kxSskxRecycler and liveRefresh.
        ButterKnife.bind(this, view);
        context = getActivity();
        setupViews();
        return view;
    }

    private void setupViews() {
        adapter = new LiveAdapter(kxSskxRecycler);
        adapter.setData(liveDetails);
        layoutManager = new LinearLayoutManager(context);
        kxSskxRecycler.setLayoutManager(layoutManager);
        kxSskxRecycler.setNestedScrollingEnabled(false);
        kxSskxRecycler.setAdapter(adapter);
        liveRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down resets the cursor so that the reply replaces the list from the
                // start.
                maxId = "0";
                requestList(0);
            }
        });
        liveRefresh.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps maxId exactly as the last reply left it.
                requestList(1);
            }
        });
    }

    // refresh: 0 reloads from the start, 1 appends the next page after maxId
    private void requestList(int refresh) {
        // Only maxId goes into the parameters; refresh is passed to dispatch separately and comes
        // back on the CallBackResult, which is how attachView tells a reload from an append.
        Map<String, String> params = HttpClient.paramsMaxId(maxId);
        RequestDispatcher.getInstance().dispatch(context,
                params, this, 10012, 2, refresh);
    }

    @Override
    public void attachView(CallBackResult result) {
        dismissLoadingDialog();
        // Results for other actions are ignored; a null payload hides the progress bar and retry
        // text and ends the pull.
        if (result.requestAction == 10012) {
            kxSskxProgress.setVisibility(View.GONE);
            kxSskxTv.setVisibility(View.GONE);
            if (result.obj != null) {
                if (result.refresh == 0) {
                    // Example: a reload reply with maxid "57" and 20 items replaces the list with
                    // those 20 items and sends "57" with the next load-more.
                    InformationLiveBean liveBean = (InformationLiveBean) result.obj;
                    maxId = liveBean.getMaxid();
                    showLiveList(liveBean.getList(), 0);
                    liveRefresh.finishRefresh();
                } else if (result.refresh == 1) {
                    InformationLiveBean liveBean = (InformationLiveBean) result.obj;
                    maxId = liveBean.getMaxid();
                    showLiveList(liveBean.getList(), 1);
                    liveRefresh.finishLoadmore();
                }
            } else {
                // Both end calls run because a null payload does not show which gesture started
                // the request.
                liveRefresh.finishRefresh();
                liveRefresh.finishLoadmore();
            }
        }
    }


    @Override
    public void detachView(CallBackResult result) {
        dismissLoadingDialog();
        if (result.requestAction == 10012) {
            // A failed reload shows the retry text and ends the pull-down, while a failed append only
            // ends the load-more state and shows a toast.
            if (result.refresh == 0) {
                kxSskxTv.setVisibility(View.VISIBLE);
                kxSskxProgress.setVisibility(View.GONE);
                liveRefresh.finishRefresh();
            } else {
                liveRefresh.finishLoadmore();
                ToastUtils.show("加载失败,请检查网络后重试");
            }
        }
    }

    private void showLiveList(List<InformationLiveBean.LiveDetail> items, int refresh) {
        if (refresh == 0) {
            // A null or empty reload leaves the current items on screen instead of clearing them.
            if(items!=null&&items.size()>0){
                liveDetails.clear();
                liveDetails.addAll(items);
                adapter.setData(liveDetails);
                adapter.notifyDataSetChanged();
                // After a reload the list returns to its first item; appends keep the scroll
                // position.
                kxSskxRecycler.scrollToPosition(0);
            }
        } else {
               if(items!=null&&items.size()>0){
                   liveDetails.addAll(items);
                   adapter.setData(liveDetails);
                   adapter.notifyDataSetChanged();
               }else {
                   // An empty append only shows the no-more-data toast and leaves the list and
                   // adapter unchanged.
                   ToastUtils.show("没有更多数据");
               }

        }
    }

    /**
     * Both ids reach this method through the view binder's debouncing listeners, and the switch
     * chooses the action by view id.
     */
    @OnClick({R.id.kx_refresh_tv,R.id.kx_sskx_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.kx_refresh_tv:
                // Header refresh shows a loading dialog, which a reply or a failure dismisses when it
                // arrives.
                showLoadingDialog(context);
                // The header refresh resets maxId, but the retry path below reuses whatever cursor
                // is currently set.
                maxId = "0";
                requestList(0);
                break;
            case R.id.kx_sskx_tv:
                // While the request runs, the retry text is replaced by the progress bar.
                kxSskxProgress.setVisibility(View.VISIBLE);
                kxSskxTv.setVisibility(View.GONE);
                requestList(0);
                break;
            default:
                break;
        }

    }
}
