/*
 * Shows the user's collected items as a paged list filled by request action 10059. page holds the
 * page to request: refresh and the EventBus reload reset it to 1 and pass flag 0, while load-more
 * increments it first and passes flag 1. attachView and detachView read result.refresh to choose
 * between replacing the list and appending to it, and between finishing the refresh and finishing
 * the load-more. The activity registers with EventBus in onCreate and unregisters in onDestroy.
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
import com.obranor.cooperationdhw.three.adapter.CollectionAdapter;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.AppConfig;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.bean.CollectionBean;
import com.obranor.cooperationdhw.three.bean.RefreshBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//我的收藏
public class MyCollection extends BaseActivity implements View.OnClickListener,AttachCallback{


    Context context;

    /**
     * Load-more raises page before its request and failure lowers it again, e.g. page 2 shown,
     * load-more asks for 3, a failure returns page to 2 so the next attempt asks for 3 again.
     */
    int page = 1;

    @Bind(R.id.all_load_fail_rl)
    RelativeLayout allLoadFailRl;
    @Bind(R.id.all_progress)
    ProgressBar allProgress;
    LinearLayoutManager layoutManager;
    CollectionAdapter adapter;

    @Bind(R.id.live_refresh)
    SmartRefreshLayout liveRefresh;

    @Bind(R.id.live_recycle)
    RecyclerView liveRecycle;

    /**
     * Shared with CollectionAdapter, so it is only cleared and refilled in place.
     */
    List<CollectionBean> collections = new ArrayList<>();
    @Bind(R.id.all_load_fail)
    TextView all_load_fail;
    @Bind(R.id.title_name)
    TextView titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection);
        ButterKnife.bind(this);
        context = this;
        EventBus.getDefault().register(this);
        initViews();
        // The first load uses page 1 and flag 0, which takes the replace path in attachView.
        loadCollections(0);
    }

    private void initViews() {
        allProgress.setVisibility(View.VISIBLE);
        titleName.setText("我的收藏");
        layoutManager = new LinearLayoutManager(context);
        adapter = new CollectionAdapter(context,collections);
        liveRecycle.setLayoutManager(layoutManager);
        liveRecycle.setAdapter(adapter);

        liveRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page is reset before the request, because loadCollections reads it when it
                // builds the parameters.
                page = 1;
                loadCollections(0);
            }
        });

        liveRefresh.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The increment must come before the request so the next page is asked for.
                page++;
                loadCollections(1);
            }
        });
    }

    //收到刷新事件后,刷新收藏界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshBean bean) {
        // Only reload events tagged with this source are handled; all other RefreshBean events are
        // ignored.
        if (bean.getSource().equals("RefreshCollectionClass")){
            page = 1;
            // The dialog is closed by dismissLoadingDialog in attachView or detachView.
            showLoadingDialog(context);
            loadCollections(0);
        }
    }

    private void loadCollections(int refresh){
        Map<String,String> param = HttpClient.paramsListPage("App.Comment_CollectCURD.Get_list", AppConfig.appId,page);
        // The refresh flag is passed to the dispatcher along with action 10059, and the callbacks
        // below branch on result.refresh.
        RequestDispatcher.getInstance().dispatch(context,param,this,10059,1,refresh);
    }
    @OnClick({R.id.title_back,R.id.all_load_fail})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.all_load_fail:
                allProgress.setVisibility(View.VISIBLE);
                allLoadFailRl.setVisibility(View.GONE);
                // page is not reset here; after a failed refresh or first load it is already 1.
                loadCollections(0);
                break;
        }
    }

    @Override
    public void attachView(CallBackResult result) {
        // Indicators are hidden up front, and the empty-first-page branch may show the message
        // layout again.
        allProgress.setVisibility(View.GONE);
        allLoadFailRl.setVisibility(View.GONE);
        dismissLoadingDialog();
        if (result.requestAction == 10059){
            if (result.obj != null){
                // This local list shadows the field, and this.collections is the list the adapter
                // displays.
                List<CollectionBean> collections = (List)result.obj;
                if (result.refresh == 0){
                    // An empty first page empties the list and shows a message that cannot be tapped.
                    if (collections.size() == 0){
                        this.collections.clear();
                        adapter.notifyDataSetChanged();
                        allLoadFailRl.setVisibility(View.VISIBLE);
                        all_load_fail.setText("暂无收藏,快去收藏点喜欢的新闻吧~~");
                        // Tapping is disabled so the empty message does not act as retry;
                        // detachView turns tapping back on.
                        all_load_fail.setClickable(false);
                    }else {
                        this.collections.clear();
                        this.collections.addAll(collections);
                        adapter.notifyDataSetChanged();
                    }
                    liveRefresh.finishRefresh();
                }else if (result.refresh == 1){
                    if (collections.size() == 0){
                        // An empty appended page leaves both the list and page unchanged.
                        showToast("暂无更多数据");
                    }else {
                        this.collections.addAll(collections);
                        adapter.notifyDataSetChanged();
                    }
                    liveRefresh.finishLoadmore();
                }
            } else if (result.refresh == 0){
                liveRefresh.finishRefresh();
            } else {
                // A load-more without data undoes its page increment, as a failed one does.
                liveRefresh.finishLoadmore();
                page--;
            }
        }
    }

    @Override
    public void detachView(CallBackResult result) {
        dismissLoadingDialog();
        // A failed refresh or first load shows the retry layout with its failure text and turns
        // tapping back on, which the empty message had turned off.
        if (result.refresh == 0){
            liveRefresh.finishRefresh();
            allProgress.setVisibility(View.GONE);
            allLoadFailRl.setVisibility(View.VISIBLE);
            all_load_fail.setText("网络加载失败，请点击重试");
            all_load_fail.setClickable(true);
        } else {
            liveRefresh.finishLoadmore();
            // Undoes the increment made by load-more so the same page is requested next time.
            page--;
            showToast("加载失败,请检查网络后重试！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
