/*
 * Shows a two-column grid of items fetched page by page, with a progress view, a tap-to-retry
 * failure view and pull-up load-more. lazyLoad and the retry click request with refresh 0, while
 * load-more advances page and requests with refresh 1. The reply comes back through attachView on
 * success or detachView on failure, and both branch on that same flag. refresh 0 replaces the
 * shared bottomItems list and refresh 1 appends to it. page is stepped back whenever a load-more
 * brings nothing.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.obranor.cooperationdhw.three.adapter.ClassAdapter;
import com.obranor.cooperationdhw.three.base.BaseFragment;
import com.obranor.cooperationdhw.three.bean.HomeBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class ClassFragment extends BaseFragment implements View.OnClickListener, AttachCallback {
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
    private ClassAdapter adapter;
    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, and it is never reassigned.
     */
    private List<HomeBean.Bottom> bottomItems = new ArrayList<>();
    Context context;
    private GridLayoutManager layoutManager;
    String categoryId;
    /**
     * Page number sent with every request. It starts at 1 and is raised before a load-more
     * request, then lowered again if that load brings no items or fails. For example, it goes from
     * 1 to 2 on pull-up and back to 1 on an empty reply.
     */
    int page = 1;
    @Override
    protected void lazyLoad() {
        requestData(0);
    }
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.vp3_recycler, null);
        // Binding must come before initViews, which uses the bound recycler and refresh layout.
        ButterKnife.bind(this, rootView);
        context = getActivity();
        initViews();
        return rootView;
    }

    private void requestData(int refresh) {
            Map<String,String> map = HttpClient.paramsChannelPage(categoryId,page);
            // The refresh argument is one of the 0/1 values that attachView and detachView read
            // from result.refresh. This fragment is passed as the callback.
            RequestDispatcher.getInstance().dispatch(getActivity(), map, this,
                10006, 2, refresh);
    }

    private void initViews() {
        adapter = new ClassAdapter(getActivity(),this,"2", bottomItems);
        layoutManager = new GridLayoutManager(getActivity(),2);
        vp3BottomRecycler.setLayoutManager(layoutManager);
        vp3BottomRecycler.setAdapter(adapter);
        vp3Refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down makes no request; it only closes the header after a 1500 ms delay.
                vp3Refresh.finishRefresh(1500);
            }
        });
        vp3Refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page ++;
                requestData(1);
            }
        });
    }

    @Override
    public void attachView(CallBackResult result) {
        // Replies for any other request action are ignored.
        if (result.requestAction == 10006) {
            allProgressLl.setVisibility(View.GONE);
            allLoadFailRl.setVisibility(View.GONE);
            if (result.obj != null) {
                if (result.refresh == 0) {
                    // result.obj is cast unchecked to a list of HomeBean.Bottom.
                    showBottomItems((List<HomeBean.Bottom>) result.obj,0);
                    vp3Refresh.finishRefresh();
                }else if (result.refresh == 1){
                    showBottomItems((List<HomeBean.Bottom>) result.obj,1);
                    vp3Refresh.finishLoadmore();
                }
            } else {
                // A reply without data ends the spinner too, and a load-more undoes the page advance.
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
        // A refresh-0 failure shows the retry view. A refresh-1 failure undoes the page
        // advance and leaves the list as it was.
        if (result.refresh == 0) {
            allLoadFailRl.setVisibility(View.VISIBLE);
            allProgressLl.setVisibility(View.GONE);
            vp3Refresh.finishRefresh();
        }else  if (result.refresh == 1){
            page--;
            ToastUtils.showToast("加载失败,请检查网络后重试");
            vp3Refresh.finishLoadmore();
        }
    }
    private void showBottomItems(List<HomeBean.Bottom> beans,int refresh) {
        // refresh 0 replaces the list and scrolls to the top, but an empty or null reply leaves
        // the current items in place. Any other value appends; an empty append steps page back and
        // shows a no-more-data toast.
        if (refresh == 0){
            if (beans != null && beans.size() > 0) {
                bottomItems.clear();
                bottomItems.addAll(beans);
                adapter.notifyDataSetChanged();
                vp3BottomRecycler.scrollToPosition(0);
            }
        }else {
            if (beans != null && beans.size() > 0) {
                bottomItems.addAll(beans);
                adapter.notifyDataSetChanged();
            }else {
                page--;
                ToastUtils.showToast("没有更多数据");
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
        // Retry shows progress, hides the failure view and repeats the request with refresh 0 and
        // the current page value.
        if (v.getId() == R.id.all_load_fail) {
            allProgressLl.setVisibility(View.VISIBLE);
            allLoadFailRl.setVisibility(View.GONE);
            requestData(0);
        }
    }
}
