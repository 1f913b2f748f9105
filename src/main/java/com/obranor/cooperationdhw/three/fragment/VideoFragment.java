/*
 * Shows a paged video list for one type in a pull-to-refresh RecyclerView. createContentView binds
 * the views and reads type back from the arguments. lazyLoad then requests page 1 under request
 * code 10064. onSuccess uses the refresh flag echoed in the reply: a refresh of 0 replaces
 * videoList, and any other value appends to it. pageIndex goes up before each load-more and is
 * stepped back when that load-more fails or returns an empty or missing list. Video players are
 * released whenever the fragment pauses or stops.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.adapter.VideoAdapter;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.AppConfig;
import com.obranor.cooperationdhw.three.base.BaseFragment;
import com.obranor.cooperationdhw.three.bean.VideoNewBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.NetworkUtils;
import com.obranor.cooperationdhw.three.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Android re-creates fragments through the no-argument constructor. The type constructor also keeps
 * type in the arguments, from which createContentView reads it back.
 */
@SuppressLint("ValidFragment")
public class VideoFragment extends BaseFragment implements View.OnClickListener, AttachCallback {

    @Bind(R.id.live_recycle)
    RecyclerView live_recycle;
    @Bind(R.id.live_refresh)
    SmartRefreshLayout live_refresh;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_head)
    RelativeLayout title_head;
    @Bind(R.id.all_progress)
    ProgressBar all_progress;
    @Bind(R.id.all_load_fail_rl)
    RelativeLayout all_load_fail_rl;

    Context context;

    private LinearLayoutManager layoutManager;
    private VideoAdapter adapter;
    /**
     * 1-based page read by requestVideos; a pull-to-refresh resets it to 1.
     */
    int pageIndex = 1;
    /**
     * The adapter holds this instance, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<VideoNewBean.ListBean> videoList = new ArrayList<>();
    /**
     * Sent as the type parameter of every video request.
     */
    String type;

    public VideoFragment() {
    }

    public VideoFragment(String type) {
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);
    }

    @Override
    protected void lazyLoad() {
        all_progress.setVisibility(View.VISIBLE);
        requestVideos(0);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_recycle, null);
        ButterKnife.bind(this, view);
        // Read before setupViews, and so before any request that sends type.
        type = getArguments().getString("type");
        context = getActivity();
        setupViews();
        return view;
    }

    private void setupViews() {
        // The list fills the screen with its shared title bar hidden.
        title_head.setVisibility(View.GONE);
        // The adapter shares videoList.
        adapter = new VideoAdapter(videoList, context, "2");
        layoutManager = new LinearLayoutManager(context);
        live_recycle.setLayoutManager(layoutManager);
        live_recycle.setAdapter(adapter);
        live_recycle.setItemAnimator(null);

        live_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                requestVideos(0);
            }
        });
        live_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                pageIndex++;
                requestVideos(1);
            }
        });

    }


    private void requestVideos(int refresh) {
        Map<String, String> params;
        // Both branches send the same method, page, type and request code. Only the app id
        // differs: AppConfig.appId when logged in, and an empty string otherwise.
        if (NetworkUtils.isLogin()) {
            params = HttpClient.paramsPostArticle("App.Mixed_Cnfol.Sp", AppConfig.appId, pageIndex, type, "");
            RequestDispatcher.getInstance().dispatch(getActivity(), params, this, 10064, 1, refresh);
        } else {
            params = HttpClient.paramsPostArticle("App.Mixed_Cnfol.Sp", "", pageIndex, type, "");
            RequestDispatcher.getInstance().dispatch(getActivity(), params, this, 10064, 1, refresh);
        }
    }

    @Override
    @OnClick(R.id.all_load_fail)
    public void onClick(View v) {
        // The retry is always a full reload with refresh 0.
        all_progress.setVisibility(View.VISIBLE);
        all_load_fail_rl.setVisibility(View.GONE);
        requestVideos(0);
    }

    @Override
    public void onSuccess(CallBackResult result) {
        // Both indicators are hidden for every reply, whatever its code.
        all_load_fail_rl.setVisibility(View.GONE);
        all_progress.setVisibility(View.GONE);
        // Other request codes only hide the indicators; null data also leaves the list as it is.
        if (result.requestAction == 10064 && result.obj != null) {
            // Only 0 replaces the list; every other refresh value takes the append path.
            if (result.refresh == 0) {
                videoList.clear();
                List<VideoNewBean.ListBean> list = (List<VideoNewBean.ListBean>) result.obj;
                videoList.addAll(list);
                adapter.notifyDataSetChanged();
                live_refresh.finishRefresh();
            } else {
                List<VideoNewBean.ListBean> list = (List<VideoNewBean.ListBean>) result.obj;
                // An empty page undoes the increment, for example from 3 back to 2, and shows a
                // no-more-data toast instead of appending.
                if (list.size() == 0) {
                    pageIndex--;
                    ToastUtils.showShort("暂无更多数据");
                } else {
                    videoList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
                live_refresh.finishLoadmore();
            }
        } else if (result.requestAction == 10064) {
            // A reply without data ends the spinner too, and a load-more undoes the page step.
            if (result.refresh == 1) {
                pageIndex--;
            }
            // Both finish calls are made, so whichever spinner is running stops.
            live_refresh.finishRefresh();
            live_refresh.finishLoadmore();
        }
    }

    @Override
    public void onFailure(CallBackResult result) {
        // A failed refresh hides the progress bar and shows the failure layout with its retry
        // view. A failed load-more keeps the list, toasts and undoes the page step.
        if (result.refresh == 0) {
            all_progress.setVisibility(View.GONE);
            live_refresh.finishRefresh();
            all_load_fail_rl.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showShort("加载失败，请检查网络重试");
            live_refresh.finishLoadmore();
            pageIndex--;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every Jzvd player, so playback stops when the fragment leaves the screen;
        // onStop does the same.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onStop() {
        super.onStop();
        Jzvd.releaseAllVideos();
    }

}
