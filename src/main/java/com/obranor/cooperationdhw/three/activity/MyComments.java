/*
 * Shows the user's own comments as a paged list filled by request action 10052. page is reset to 1
 * with flag 0 on refresh and raised first with flag 1 on load-more. attachView and detachView
 * branch on result.refresh to replace or append and to finish the matching refresh or load-more.
 * Unlike the collection screen, an empty appended page also lowers page again, and there is no
 * EventBus reload.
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
import com.obranor.cooperationdhw.three.adapter.CommentAdapter;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.AppConfig;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.bean.GCLTBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//我的评论
public class MyComments extends BaseActivity implements View.OnClickListener,AttachCallback{

    Context context;

    //xml
    @Bind(R.id.all_load_fail_rl)
    RelativeLayout allLoadFailRl;
    @Bind(R.id.all_progress)
    ProgressBar allProgress;

    /**
     * Load-more raises page before requesting, and an empty result, a null result or a failure
     * lowers it again. For example, page 3 coming back empty returns page to 2, so the next
     * load-more asks for page 3 again.
     */
    int page = 1;
    LinearLayoutManager layoutManager;
    CommentAdapter adapter;
    @Bind(R.id.live_refresh)
    SmartRefreshLayout liveRefresh;
    @Bind(R.id.live_recycle)
    RecyclerView liveRecycle;
    @Bind(R.id.all_load_fail)
    TextView allLoadFail;
    @Bind(R.id.title_name)
    TextView titleName;

    /**
     * Shared with CommentAdapter, so it is only cleared and refilled in place.
     */
    List<GCLTBean> comments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_recycle);
        ButterKnife.bind(this);
        context = this;

        initViews();
        loadComments(0);
    }

    private void initViews() {
        titleName.setText("我的发布");
        adapter = new CommentAdapter(comments,context);
        layoutManager = new LinearLayoutManager(context);
        // Turns off RecyclerView's default item animations for this list.
        liveRecycle.setItemAnimator(null);
        liveRecycle.setLayoutManager(layoutManager);
        liveRecycle.setAdapter(adapter);

        liveRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page must be reset before the request, because loadComments reads it when it
                // builds the parameters.
                page = 1;
                loadComments(0);
            }
        });

        liveRefresh.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Raising page first makes the request ask for the next page.
                page++;
                loadComments(1);
            }
        });
    }

    private void loadComments(int refresh){
        Map<String,String> param = HttpClient.paramsListPage("App.Comment_CURD.User_list", AppConfig.appId,page);
        RequestDispatcher.getInstance().dispatch(context,param,this,10052,1,refresh);
    }

    @OnClick({R.id.title_back,R.id.all_load_fail})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.all_load_fail:
                // Retry swaps the retry layout for the progress bar and reloads with flag 0
                // without changing page.
                allLoadFailRl.setVisibility(View.GONE);
                allProgress.setVisibility(View.VISIBLE);
                loadComments(0);
                break;
        }
    }

    @Override
    public void attachView(CallBackResult result) {
        // Both indicators are hidden first, and the empty-first-page branch may show the message
        // layout again.
        allProgress.setVisibility(View.GONE);
        allLoadFailRl.setVisibility(View.GONE);
        dismissLoadingDialog();
        if (result.requestAction == 10052){
            if (result.obj != null){
                if (result.refresh == 0){
                    List<GCLTBean> gcltBeans = (List<GCLTBean>)result.obj;
                    // An empty first page empties the list and shows a message that cannot be tapped.
                    if (gcltBeans.size() == 0){
                        this.comments.clear();
                        adapter.notifyDataSetChanged();
                        allLoadFailRl.setVisibility(View.VISIBLE);
                        allLoadFail.setText("还没有发表过评论，快去发一条~~");
                        // Tapping is disabled so the empty message does not trigger a reload;
                        // detachView enables it again.
                        allLoadFail.setClickable(false);
                    }else {
                        this.comments.clear();
                        this.comments.addAll(gcltBeans);
                        adapter.notifyDataSetChanged();
                    }
                    liveRefresh.finishRefresh();
                }else if (result.refresh == 1){
                    List<GCLTBean> gcltBeans = (List<GCLTBean>)result.obj;
                    if (gcltBeans.size() == 0){
                        // Undoes the load-more increment because no new page arrived.
                        page--;
                        ToastUtils.showToast("已全部加载");
                    }else {
                        this.comments.addAll(gcltBeans);
                        adapter.notifyDataSetChanged();
                    }
                    liveRefresh.finishLoadmore();
                }
            } else if (result.refresh == 0){
                liveRefresh.finishRefresh();
            } else {
                // A null result on load-more also undoes the increment.
                page--;
                liveRefresh.finishLoadmore();
            }
        }
    }

    @Override
    public void detachView(CallBackResult result) {
        allProgress.setVisibility(View.GONE);
        // A failed refresh or first load shows the retry layout and makes it tappable again.
        if (result.refresh == 0){
            liveRefresh.finishRefresh();
            allLoadFailRl.setVisibility(View.VISIBLE);
            allLoadFail.setClickable(true);
        }else {
            // A failed load-more undoes its increment and keeps the retry layout hidden, so the
            // items already shown stay visible.
            page--;
            liveRefresh.finishLoadmore();
            ToastUtils.showToast("加载失败，请稍后重试!");
            allLoadFailRl.setVisibility(View.GONE);
        }
    }
}
