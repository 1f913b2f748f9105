/*
 * Builds a page with three network-fed sections: a silver list, a two-column video grid and a
 * scrolling line of live headlines. lazyLoad sends three requests through RequestDispatcher, each
 * tagged with an action code and passing this fragment as the callback. Replies arrive in
 * attachView or detachView, which branch on the code (10069 silver list, 10064 videos, 10012
 * headlines) and update that section's list, progress bar and retry text. onViewClicked opens
 * search, messages, more videos or a channel page, or retries a failed section.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.obranor.cooperationdhw.three.View.MarqueeView;
import com.obranor.cooperationdhw.three.activity.HomeBtnActivity;
import com.obranor.cooperationdhw.three.activity.MessageActivity;
import com.obranor.cooperationdhw.three.activity.MoreVidelActivity;
import com.obranor.cooperationdhw.three.activity.SearchActivity;
import com.obranor.cooperationdhw.three.adapter.SilverZtAdapter;
import com.obranor.cooperationdhw.three.adapter.VideoAdapter;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.BaseFragment;
import com.obranor.cooperationdhw.three.bean.InformationLiveBean;
import com.obranor.cooperationdhw.three.bean.SilverZTBean;
import com.obranor.cooperationdhw.three.bean.VideoNewBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 精选推荐
 */
public class ChoicenessFragment extends BaseFragment implements AttachCallback{

    @Bind(R.id.choiceness_progress)
    ProgressBar choicenessProgress;
    @Bind(R.id.choiceness_recycler)
    RecyclerView choicenessRecycler;
    @Bind(R.id.choiceness_fail)
    TextView choicenessFail;
    @Bind(R.id.choiceness_refresh)
    SmartRefreshLayout choicenessRefresh;
    @Bind(R.id.choiceness_sp_progress)
    ProgressBar choicenessSpProgress;
    @Bind(R.id.choiceness_sp_recycler)
    RecyclerView choicenessSpRecycler;
    @Bind(R.id.choiceness_sp_fail)
    TextView choicenessSpFail;
    @Bind(R.id.fx_kx)
    MarqueeView fx_kx;
    /**
     * Set from getActivity in createContentView and used for the adapters, requests and intents.
     * It is null before that.
     */
    Context context;
    SilverZtAdapter silverAdapter;
    VideoAdapter videoAdapter;
    /**
     * attachView fills these lists in place: each accepted reply clears the old items and adds the
     * new ones, so a reload replaces items rather than appending them.
     */
    List<SilverZTBean> silverList = new ArrayList<>();
    List<VideoNewBean.ListBean> videoList = new ArrayList<>();
    @Override
    protected void lazyLoad() {
        // Only the list's progress bar is shown here; the video section's bar is not touched.
        choicenessProgress.setVisibility(View.VISIBLE);
        loadInformationLive();
        // refresh is 0 in every call in this class. attachView and detachView only update the
        // silver list and the headlines when the reply carries refresh 0.
        loadSilverList(0);
        loadVideoList(0);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choiceness,null);
        // Binding must come before initViews, which uses the bound recyclers and refresh layout.
        ButterKnife.bind(this,view);
        context = getActivity();
        initViews();
        return view;
    }

    private void initViews() {
        // silverAdapter gets its data later through setData. videoAdapter is instead handed
        // videoList here and is later only notified.
        silverAdapter = new SilverZtAdapter(choicenessRecycler,context);
        choicenessRecycler.setLayoutManager(new LinearLayoutManager(context));
        choicenessRecycler.setAdapter(silverAdapter);
        choicenessRecycler.setNestedScrollingEnabled(false);
        //视频更多精彩
        videoAdapter = new VideoAdapter(videoList,context,"1");
        choicenessSpRecycler.setLayoutManager(new GridLayoutManager(context,2));
        choicenessSpRecycler.setAdapter(videoAdapter);
        choicenessRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads only the silver list. Action 10069 in attachView or
                // detachView then ends the refresh animation.
                loadSilverList(0);
            }
        });
        choicenessRefresh.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more fetches nothing: it ends the gesture at once and shows a toast saying
                // everything is loaded.
                choicenessRefresh.finishLoadmore();
                ToastUtils.show("已全部加载");
            }
        });
    }


    private void loadSilverList(int refresh) {
        Map<String,String> map = new HashMap<>();
        map.put("service","App.Mixed_Silver.Zt");
        RequestDispatcher.getInstance().dispatch(context,map,this,10069,1,refresh);
    }

    private void loadVideoList(int refresh) {
        // Asks for channel "235", the same id that sp_more passes to MoreVidelActivity as
        // channelId.
        Map<String,String> map = HttpClient.paramsPostArticle("App.Mixed_Fx678.Get_list","",1,"235","");
        RequestDispatcher.getInstance().dispatch(getActivity(),map,this,10064,1,refresh);
    }

    private void loadInformationLive() {
        // Requests headlines from max id "0" under action 10012. detachView has no branch for this
        // code, so a failed headline request changes nothing on screen.
        Map<String, String> map = HttpClient.paramsMaxId("0");
        RequestDispatcher.getInstance().dispatch(context, map, this, 10012, 2, 0);
    }

    @OnClick({R.id.choiceness_bywd,R.id.choiceness_tzlc,R.id.choiceness_byxy,R.id.home_search,R.id.sc_lijl,R.id.sp_more,R.id.choiceness_fail,R.id.choiceness_sp_fail})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.home_search: //搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.sc_lijl: //消息
                startActivity(new Intent(context, MessageActivity.class));
                break;
            case R.id.sp_more: //精彩视频
                startActivity(new Intent(context, MoreVidelActivity.class).putExtra("titleName","精彩视频").putExtra("channelId","235").putExtra("type","1"));
                break;
            case R.id.choiceness_bywd: //白银问答
                openChannel("20","白银问答");
                break;
            case R.id.choiceness_tzlc: //投资理财
                openChannel("21","投资理财");
                break;
            case R.id.choiceness_byxy: //白银学院
                openChannel("18","白银学院");
                break;
            // Retry hides the error text, shows the progress bar and sends the request again with
            // refresh 0, so the reply follows the same path as the first load.
            case R.id.choiceness_fail:
                choicenessProgress.setVisibility(View.VISIBLE);
                choicenessFail.setVisibility(View.GONE);
                loadSilverList(0);
                break;
            case R.id.choiceness_sp_fail:
                choicenessSpFail.setVisibility(View.GONE);
                choicenessSpProgress.setVisibility(View.VISIBLE);
                loadVideoList(0);
                break;
        }

    }

    /**
     * Every channel button goes through here; for example, the question button passes "20" and
     * "白银问答" to HomeBtnActivity as extras.
     */
    private void openChannel(String channelNumber,String title){
        startActivity(new Intent(context,HomeBtnActivity.class).putExtra("channelNumber",channelNumber).putExtra("title",title));
    }
    @Override
    public void attachView(CallBackResult callBackResult) {
        // Progress, error and refresh state are reset before the data check. So a reply with no
        // data, or with a non-zero refresh, leaves the previous items on screen with no error
        // shown.
        if(callBackResult.requestAction == 10069){
            choicenessProgress.setVisibility(View.GONE);
            choicenessFail.setVisibility(View.GONE);
            choicenessRefresh.finishRefresh();
            if(callBackResult.obj != null && callBackResult.refresh == 0){
                // For action 10069, obj must be a List<SilverZTBean>; any other type makes this
                // cast throw a ClassCastException.
                List<SilverZTBean> silverBeanList = (List<SilverZTBean>) callBackResult.obj ;
                silverList.clear();
                silverList.addAll(silverBeanList);
                silverAdapter.setData(silverList);
                silverAdapter.notifyDataSetChanged();
            }
        } else if(callBackResult.requestAction == 10064){ //精彩视频
            if(callBackResult.success){
                List<VideoNewBean> videoListBean = (List<VideoNewBean>) callBackResult.obj ;
                videoList.clear();
                // Only the first VideoNewBean's inner list is shown. videoList is the same list
                // object handed to VideoAdapter in initViews, refilled here in place.
                videoList.addAll(videoListBean.get(0).getList());
                videoAdapter.notifyDataSetChanged();
                choicenessSpProgress.setVisibility(View.GONE);
                choicenessSpFail.setVisibility(View.GONE);
            } else {
                // A refused reply shows the retry, as a failed request does.
                choicenessSpFail.setVisibility(View.VISIBLE);
                choicenessSpProgress.setVisibility(View.GONE);
            }
        } else if(callBackResult.requestAction == 10012){ //快讯
            if (callBackResult.obj != null && callBackResult.refresh == 0) {
                InformationLiveBean informationLiveBean = (InformationLiveBean) callBackResult.obj;
                showLiveTitles(informationLiveBean.getList());
            }
        }
    }

    private void showLiveTitles(List<InformationLiveBean.LiveDetail> list) {
        List<String> titles = null;
        // A null or empty list gives the marquee null rather than an empty list.
        if (list != null && list.size() > 0) {
            titles = new ArrayList<>();
            for (InformationLiveBean.LiveDetail detail : list) {
                // Two details titled A and B give [A, B], in the order of the reply.
                titles.add(detail.getTitle());
            }
        }
        fx_kx.setTextList(titles);
    }

    @Override
    public void detachView(CallBackResult callBackResult) {
        if(callBackResult.requestAction == 10069){
            // A failed silver load with a non-zero refresh changes nothing, not even the refresh
            // animation.
            if(callBackResult.refresh == 0){
                choicenessProgress.setVisibility(View.GONE);
                choicenessFail.setVisibility(View.VISIBLE);
                choicenessRefresh.finishRefresh();
            }
        } else if(callBackResult.requestAction == 10064){
            // A failed video load shows the retry text whatever refresh value the reply carries.
            choicenessSpFail.setVisibility(View.VISIBLE);
            choicenessSpProgress.setVisibility(View.GONE);
        }

    }
}
