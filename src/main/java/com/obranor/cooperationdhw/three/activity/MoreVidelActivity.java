/*
 * Shows a two-column grid of videos, filled by one of two requests chosen by the "type" intent
 * extra: "1" dispatches action 10064 and any other value dispatches action 10045. The same choice
 * is made on first load, on pull-to-refresh and on a tap of the retry view. RequestDispatcher
 * calls back into attachView on success, which refills videoList or homeList, or into detachView
 * on failure, which shows the retry layout. Both lists are shared with VideoAdapter. Load-more
 * only shows a toast. Playback is released when the playing item leaves the screen outside
 * fullscreen and when the activity is destroyed, and the back key goes to the player first.
 */
package com.obranor.cooperationdhw.three.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JzvdMgr;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.adapter.VideoAdapter;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.bean.HomeAllBean;
import com.obranor.cooperationdhw.three.bean.VideoNewBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreVidelActivity extends BaseActivity implements View.OnClickListener, AttachCallback {

    private VideoAdapter adapter;

    /**
     * Both lists are handed to VideoAdapter at construction, so they are only cleared and refilled
     * in place; assigning a new list would leave the adapter showing the old one.
     */
    private List<VideoNewBean.ListBean> videoList = new ArrayList<>();
    private List<HomeAllBean> homeList = new ArrayList<>();

    private GridLayoutManager layoutManager;

    /******************     view        **************************/
    //列表
    @Bind(R.id.live_recycle)
    RecyclerView live_recycle;
    @Bind(R.id.live_refresh)
    SmartRefreshLayout live_refresh;
    @Bind(R.id.title_name)
    TextView titleName;

    @Bind(R.id.all_progress)
    ProgressBar all_progress;
    @Bind(R.id.all_load_fail_rl)
    RelativeLayout all_load_fail_rl;

    String channelId;
    /**
     * The value is compared as "1".equals(type), so a missing extra (null) safely selects the
     * 10045 request.
     */
    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_recycle);
        ButterKnife.bind(this);
        // The progress bar stays up until attachView or detachView hides it.
        all_progress.setVisibility(View.VISIBLE);
        // initViews must run before the branch below because it reads type from the intent; before
        // that call type is null and the 10045 request would always be chosen.
        initViews();

        if ("1".equals(type)){
            requestMixedVideos();
        }else {
            requestHistory();
        }
    }

    private void initViews() {

        if (getIntent() != null) {
            titleName.setText(getIntent().getStringExtra("titleName"));
            channelId = getIntent().getStringExtra("channelId");
            type = getIntent().getStringExtra("type");
        }
        adapter = new VideoAdapter(videoList, this, "2", homeList);
        // The span count of 2 lays the items out two per row.
        layoutManager = new GridLayoutManager(this, 2);
        live_recycle.setLayoutManager(layoutManager);
        live_recycle.setAdapter(adapter);
        //列表项移出屏幕时释放正在播放的视频
        live_recycle.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                // Release only when the detached item's player holds the URL now playing, so
                // scrolling other items away leaves playback running.
                if (jzvd != null && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                    Jzvd currentJzvd = JzvdMgr.getCurrentJzvd();
                    // Fullscreen playback is not stopped, since it no longer lives inside the list
                    // item.
                    if (currentJzvd != null && currentJzvd.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }

            @Override
            public void onChildViewAttachedToWindow(View view) {

            }
        });

        live_refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if ("1".equals(type)){
                    requestMixedVideos();
                }else {
                    requestHistory();
                }
            }
        });

        live_refresh.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // No further page is ever requested; the footer closes after a 500 ms delay.
                ToastUtils.showToast("暂无更多数据");
                live_refresh.finishLoadmore(500);
            }
        });
    }


    private void requestMixedVideos() {
        Map<String, String> param = HttpClient.paramsPostArticle("App.Mixed_Fx678.Get_list", "", 1, "235", "");
        RequestDispatcher.getInstance().dispatch(this, param, this, 10064, 1, 0);
    }


    private void requestHistory() {
        HashMap<String, String> param = new HashMap<>();
        // Action 10045 is dispatched with an empty parameter map.
        RequestDispatcher.getInstance().dispatch(this,param,this, 10045,2,0);
    }
    @OnClick({R.id.title_back, R.id.all_load_fail})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.all_load_fail:
                // Retry restores the loading state, then reissues whichever request type selects.
                all_progress.setVisibility(View.VISIBLE);
                all_load_fail_rl.setVisibility(View.GONE);
                if ("1".equals(type)){
                    requestMixedVideos();
                }else {
                    requestHistory();
                }
                break;
        }
    }

    @Override
    public void attachView(CallBackResult result) {
        // Both indicators are hidden first, whichever action arrived.
        all_load_fail_rl.setVisibility(View.GONE);
        all_progress.setVisibility(View.GONE);
        if (result.requestAction == 10064){
            if (result.obj != null){
                List<VideoNewBean> videoBeans = (List<VideoNewBean>) result.obj;
                videoList.clear();
                // Only the first VideoNewBean's inner list is shown, so the result is expected to
                // hold at least one element.
                videoList.addAll(videoBeans.get(0).getList());
                adapter.notifyDataSetChanged();
            }
        }else if (result.requestAction == 10045){
            if (result.obj != null) {
                List<HomeAllBean> homeBeans = (List<HomeAllBean>) result.obj;
                homeList.clear();
                homeList.addAll(homeBeans);
                adapter.notifyDataSetChanged();
            }
        }
        // This is called for every result, including the first load, when no pull-to-refresh is in
        // progress.
        live_refresh.finishRefresh();
        dismissLoadingDialog();
    }

    @Override
    public void detachView(CallBackResult result) {
        dismissLoadingDialog();
        live_refresh.finishRefresh();
        all_progress.setVisibility(View.GONE);
        // On failure the retry layout replaces the progress bar, and a tap on all_load_fail starts
        // the request again.
        all_load_fail_rl.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any video still playing once the screen goes away.
        Jzvd.releaseAllVideos();
    }
    //播放器先处理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Jzvd.backPress returns true when the player used the key itself, for example to
            // leave fullscreen, and the activity then stays open.
            if (Jzvd.backPress()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
