/*
 * Shows an expert's profile and a paged list of that expert's articles. onCreate fills the header
 * from the starting Intent's extras and loads page 1. Pull-to-refresh resets page to 1 and
 * replaces the list, while load-more increments page and appends. loadData passes a mode, 0 to
 * replace and 1 to append, and the result handlers branch on result.refresh with the same values
 * to replace, append, roll page back or show the retry layout.
 */
package com.obranor.cooperationdhw.three.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.adapter.MjzlDetailAdapter;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.bean.MJZLBean;
import com.obranor.cooperationdhw.three.utils.image.CircleTransform;
import com.obranor.cooperationdhw.three.utils.image.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 名家专栏详情页面
 */
public class MJZLDetailActivity extends BaseActivity implements View.OnClickListener, AttachCallback {
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.mjzl_img)
    CircleImageView mjzlImg;
    @Bind(R.id.mjzl_name)
    TextView mjzlName;
    @Bind(R.id.mjzl_tj)
    LinearLayout mjzlTj;
    @Bind(R.id.mjzl_time)
    TextView mjzlTime;
    @Bind(R.id.mjzl_title)
    TextView mjzlTitle;
    @Bind(R.id.live_recycle)
    RecyclerView liveRecycle;
    @Bind(R.id.mjzl_information)
    RelativeLayout mjzlInformation;
    @Bind(R.id.all_progress)
    ProgressBar allProgress;
    @Bind(R.id.all_load_fail_rl)
    RelativeLayout allLoadFailRl;
    @Bind(R.id.live_refresh)
    SmartRefreshLayout liveRefresh;
    /**
     * Header data comes from the starting Intent, and expertId also selects the articles that
     * loadData requests.
     */
    private String expertId;
    private String expertName;
    private String imageUrl;
    private String articleCount;
    private String introduction;
    private String tagCount;
    /**
     * Page to request next. Load-more raises it before the request, and the handlers lower it
     * again when that page fails or is empty, so the same page number is asked for on the next
     * load-more.
     */
    private int page = 1;
    Context context;
    LinearLayoutManager layoutManager;
    MjzlDetailAdapter adapter;
    /**
     * The adapter's list: a refresh replaces its contents and load-more appends to it.
     */
    List<MJZLBean> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mjzl_detail);
        ButterKnife.bind(this);
        context = this;
        // initViews must run before loadData, since it reads the expertId that the request uses.
        initViews();
        loadData(0);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleName.setText("名家详情");
        if (getIntent() != null) {
            Intent intent = getIntent();
            expertId = intent.getStringExtra("mj_id");
            expertName = intent.getStringExtra("mj_name");
            imageUrl = intent.getStringExtra("mj_img");
            articleCount = intent.getStringExtra("mj_wzs");
            introduction = intent.getStringExtra("mj_jj");
            tagCount = intent.getStringExtra("mj_tj");
        }
        ImageLoader.load(this, new CircleTransform(context), imageUrl, mjzlImg, R.mipmap.touxiang);
        mjzlName.setText(expertName);
        mjzlTime.setText("原创文章：" + articleCount);
        mjzlTitle.setText(introduction);
        // mj_tj must be a decimal number, because parseInt throws on a missing or non-numeric
        // extra. For "3" the loop adds three tj_xx images at positions 0, 1 and 2 of mjzlTj.
        int tags = Integer.parseInt(tagCount);
        for (int i = 0; i < tags; i++) {
            ImageView iv = new ImageView(context);
            iv.setBackgroundResource(R.mipmap.tj_xx);
            mjzlTj.addView(iv, i);
        }
        layoutManager = new LinearLayoutManager(context);
        adapter = new MjzlDetailAdapter(liveRecycle, context);
        liveRecycle.setLayoutManager(layoutManager);
        liveRecycle.setAdapter(adapter);
        liveRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 so that the replaced list matches the first page.
                page = 1;
                loadData(0);
            }
        });
        liveRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is raised before the request, and attachView or detachView lowers it if
                // that page brings nothing.
                page++;
                loadData(1);
            }
        });
    }

    @Override
    @OnClick({R.id.title_back, R.id.all_load_fail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.all_load_fail:
                // Retry shows the spinner again and reloads in replace mode, using the current
                // page value.
                allProgress.setVisibility(View.VISIBLE);
                allLoadFailRl.setVisibility(View.GONE);
                loadData(0);
                break;
        }
    }

    /**
     * 加载数据
     */
    private void loadData(int refresh) {
        Map<String, String> map = HttpClient.paramsServiceIdPage("App.Mixed_Cnfol.Mjzl", expertId, page);
        // The last argument is the mode: 0 replaces the list and 1 appends to it.
        RequestDispatcher.getInstance().dispatch(context, map, this, 10047, 1, refresh);
    }

    @Override
    public void attachView(CallBackResult result) {
        if (result.requestAction == 10047) {
            // A null obj is treated as a server error: its errInfo is shown, and the load ends as in
            // detachView, without the retry layout.
            if (result.obj != null) {
                if (result.refresh == 0) {  //下拉刷新
                    List<MJZLBean> list = (List<MJZLBean>) result.obj;
                    // Replace mode clears items before adding, so a refresh does not duplicate
                    // rows.
                    items.clear();
                    items.addAll(list);
                    adapter.setData(items);
                    adapter.notifyDataSetChanged();
                    liveRefresh.finishRefresh();
                    allProgress.setVisibility(View.GONE);
                } else if (result.refresh == 1) {   //加载更多
                    List<MJZLBean> list = (List<MJZLBean>) result.obj;
                    // An empty page ends the list and page is rolled back: from 4 to 3, for
                    // example, so the next load-more asks for page 4 again.
                    if (list.size() != 0) {
                        items.addAll(list);
                        adapter.setData(items);
                        adapter.notifyDataSetChanged();
                    } else {
                        page--;
                        showToast("暂无更多数据！");
                    }
                    // The load-more footer is finished on both branches, whether or not data
                    // arrived.
                    liveRefresh.finishLoadmore();
                }
            } else {
                showToast(result.errInfo);
                if (result.refresh == 0) {
                    allProgress.setVisibility(View.GONE);
                    liveRefresh.finishRefresh();
                } else {
                    page--;
                    liveRefresh.finishLoadmore();
                }
            }
        }
    }

    @Override
    public void detachView(CallBackResult result) {
        // A failed first load or refresh leaves no list, so the retry layout replaces the spinner.
        // A failed load-more keeps the list, rolls page back and shows a toast instead.
        if (result.refresh == 0) {
            allProgress.setVisibility(View.GONE);
            allLoadFailRl.setVisibility(View.VISIBLE);
            liveRefresh.finishRefresh();
        } else {
            page--;
            liveRefresh.finishLoadmore();
            showToast("网络加载失败，请稍后重试！");
        }
    }
}
