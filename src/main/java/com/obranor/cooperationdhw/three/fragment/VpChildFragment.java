/*
 * Shows one channel of news as a paged, pull-to-refresh list, with an optional image banner above
 * it. createContentView binds the views and wires the adapter, refresh callbacks and banner.
 * lazyLoad then requests the news page and, when showBanner is set, the banners. Both requests go
 * through RequestDispatcher with this fragment as callback. attachView and detachView tell the
 * requests apart by requestAction, and tell a pull-down (refresh 0) from a load-more (refresh 1)
 * by result.refresh. They share page, newsList and the banner lists with the request methods.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.obranor.cooperationdhw.three.adapter.VpChildAdapter;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.BaseFragment;
import com.obranor.cooperationdhw.three.base.MyApplication;
import com.obranor.cooperationdhw.three.bean.HomeBean;
import com.obranor.cooperationdhw.three.bean.VpChildBean;
import com.obranor.cooperationdhw.three.bean.dao.News;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.greendao.DaoSession;
import com.obranor.cooperationdhw.three.greendao.NewsDao;
import com.obranor.cooperationdhw.three.utils.ToastUtils;
import com.obranor.cooperationdhw.three.utils.NetworkUtils;
import com.obranor.cooperationdhw.three.utils.image.ImageLoader;
import com.mob.tools.utils.DeviceHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class VpChildFragment extends BaseFragment implements View.OnClickListener, AttachCallback {

    private VpChildAdapter adapter;

    @Bind(R.id.stickyContentView)
    RecyclerView stickyContentView;
    @Bind(R.id.all_load_fail)
    TextView all_load_fail;
    @Bind(R.id.all_progress_ll)
    LinearLayout all_progress_ll;
    @Bind(R.id.all_load_fail_rl)
    RelativeLayout all_load_fail_rl;
    @Bind(R.id.vp_child_refresh)
    SmartRefreshLayout vp_child_refresh;
    @Bind(R.id.vpchild_banner)
    XBanner vpchildBanner;

    Context context;
    private LinearLayoutManager layoutManager;
    /**
     * One-based page number sent with every news request. A pull-down resets it to 1, a load-more
     * adds one before asking, and a failed, null or empty load-more takes that step back.
     */
    int page = 1;
    /**
     * The banner widget is given bannerImages and bannerTitles. banners keeps the full items,
     * which the click handler reads at the position the banner reports.
     */
    private List<String> bannerImages = new ArrayList<>();
    private List<String> bannerTitles = new ArrayList<>();
    private List<HomeBean.Banner> banners = new ArrayList<>();
    boolean showBanner = false;
    /**
     * The same list object handed to VpChildAdapter. renderNews edits it in place and then
     * notifies the adapter.
     */
    private List<VpChildBean> newsList = new ArrayList<>();
    String category;
    /**
     * Set only in lazyLoad. renderNews writes through it, so it relies on lazyLoad having run
     * before a news reply is handled.
     */
    DaoSession daoSession;

    /**
     * category picks the channel sent with each news request. showBanner decides whether the
     * banner is shown and loaded.
     */
    public VpChildFragment() {
    }

    /**
     * Stores both values in the arguments Bundle as well as in the fields. createContentView reads
     * them back from there, so a copy rebuilt by the framework through the no-argument constructor
     * keeps its channel and banner setting.
     */
    @SuppressLint("ValidFragment")
    public VpChildFragment(String category, boolean showBanner) {
        this.category = category;
        this.showBanner = showBanner;
        Bundle arguments = new Bundle();
        arguments.putString("category", category);
        arguments.putBoolean("showBanner", showBanner);
        setArguments(arguments);
    }

    @Override
    protected void lazyLoad() {
        // The session comes from the application object, which must be a MyApplication; any other
        // type fails this cast.
        daoSession = ((MyApplication) (DeviceHelper.getApplication())).getDaoSession();
        all_progress_ll.setVisibility(View.VISIBLE);
        // Requests the current page with refresh 0, so a reply replaces the list instead of
        // appending to it.
        loadNews(0);
        if (showBanner) {
            vpchildBanner.setVisibility(View.VISIBLE);
            loadBanners();
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vpchild_recycler, null);
        ButterKnife.bind(this, view);
        // Reading the arguments here is what restores category and showBanner when the
        // two-argument constructor was not the one that ran.
        category = getArguments().getString("category");
        showBanner = getArguments().getBoolean("showBanner");
        context = getActivity();
        setupViews();
        return view;
    }

    private void loadNews(int refresh) {
        Map<String, String> param = HttpClient.paramsServiceChannelPage("App.Mixed_Silver.Byzx", category, page);
        // 10044 is the action code that attachView and detachView match for news. The last
        // argument carries the same 0/1 meaning those callbacks test on result.refresh.
        RequestDispatcher.getInstance().dispatch(getActivity(), param, this, 10044, 1, refresh);
    }

    private void loadBanners() {
        Map<String, String> param = new HashMap<>();
        // Banners use action 10005 with empty params and refresh 0, the only refresh value
        // attachView acts on for banners.
        RequestDispatcher.getInstance().dispatch(getActivity(), param, this, 10005, 2, 0);
    }

    private void setupViews() {
        adapter = new VpChildAdapter(getActivity(), this, newsList);
        layoutManager = new LinearLayoutManager(context);
        stickyContentView.setLayoutManager(layoutManager);
        stickyContentView.setAdapter(adapter);

        //刷新控件
        vp_child_refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {//纯粹的下拉刷新事件
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // A pull-down starts again from page 1 and, through refresh 0, replaces the list.
                page = 1;
                loadNews(0);
            }
        });

        vp_child_refresh.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Example: after page 2 has loaded, this asks for page 3 with refresh 1. If that
                // reply is empty or fails, page returns to 2.
                page++;
                loadNews(1);
            }
        });

        vpchildBanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageLoader.load(getActivity(), (String) model, (ImageView) view);
            }
        });

        vpchildBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm:ss");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                String date = formatter.format(curDate);
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                intent.putExtra("news_detail", banners.get(position).getUrl());
                intent.putExtra("type", "7");
                intent.putExtra("title", banners.get(position).getTitle());
                intent.putExtra("url", "http://app.example/app/index/index/article?url=" + banners.get(position).getUrl());
                intent.putExtra("sc_time", date);
                intent.putExtra("other", "");
                intent.putExtra("state", "1");
                VpChildFragment.this.startActivity(intent);
            }
        });
    }

    @Override
    public void attachView(CallBackResult result) {
        // A news reply first hides both the progress and failure views. It then renders the list
        // or shows the failure view, and closes the header or footer animation that matches the
        // request.
        if (result.requestAction == 10044) {
            all_progress_ll.setVisibility(View.GONE);
            all_load_fail_rl.setVisibility(View.GONE);
            if (result.obj != null) {
                if (result.refresh == 0) {
                    renderNews((List<VpChildBean>) result.obj, 0);
                    vp_child_refresh.finishRefresh();
                } else if (result.refresh == 1) {
                    renderNews((List<VpChildBean>) result.obj, 1);
                    vp_child_refresh.finishLoadmore();
                }
            } else {
                // A success with no data shows the failure view; the current list is left as it
                // is, and a load-more steps page back.
                all_load_fail_rl.setVisibility(View.VISIBLE);
                if (result.refresh == 1) {
                    page--;
                }
                vp_child_refresh.finishRefresh();
                vp_child_refresh.finishLoadmore();
            }
        } else if (result.requestAction == 10005) {
            if (result.obj != null) {
                if (result.refresh == 0) {
                    // Banner items replace banners as a whole, while their images and titles are
                    // appended to the lists passed to setData.
                    List<HomeBean.Banner> list = (List<HomeBean.Banner>) result.obj;
                    banners.clear();
                    banners.addAll(list);
                    for (int i = 0; i < list.size(); i++) {
                        bannerImages.add(list.get(i).getImg());
                        bannerTitles.add(list.get(i).getTitle());
                    }
                    vpchildBanner.setData(bannerImages, bannerTitles);
                }

            }
        }
    }

    @Override
    public void detachView(CallBackResult result) {
        // Only news failures are handled here; a failed banner request leaves the banner as it
        // was.
        if (result.requestAction == 10044) {
            all_progress_ll.setVisibility(View.GONE);
            // A failed load-more keeps the rows already shown, undoes the page step and reports
            // the failure with a toast.
            if (result.refresh == 1) {
                page--;
                ToastUtils.show(getActivity(), "网络有点问题，请检查后重试");
                vp_child_refresh.finishLoadmore();
            } else if (result.refresh == 0) {
                all_load_fail_rl.setVisibility(View.VISIBLE);
                vp_child_refresh.finishRefresh();
            }

        }
    }

    /**
     * Applies one page of news: refresh 0 replaces newsList and scrolls to the top, and any other
     * value appends. Either way, every item then goes through the database step below.
     */
    private void renderNews(List<VpChildBean> list, int refresh) {
        if (refresh == 0) {
            if (list != null && list.size() > 0) {
                newsList.clear();
                newsList.addAll(list);
                adapter.notifyDataSetChanged();
                stickyContentView.scrollToPosition(0);
            }

        } else {
            if (list != null && list.size() > 0) {
                newsList.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                // Example: a load-more for page 4 that returns nothing sets page back to 3, so the
                // next load-more asks for page 4 again.
                page--;
                ToastUtils.show("没有更多数据");
            }
        }
        // 未保存过的新闻写入本地数据库
        for (int i = 0; i < list.size(); i++) {
            // Title is the only key checked. Two items with the same title are stored once, and an
            // item saved from an earlier reply is not inserted again.
            List historyList = queryNewsByTitle(list.get(i).getTitle());
            if(historyList.size() == 0){
                News news = new News();
                news.setUrl(list.get(i).getUrl());
                news.setTitle(list.get(i).getTitle());
                news.setImg(list.get(i).getThumb());
                // create_time is parsed with Long.parseLong, which throws NumberFormatException
                // for a value that is not a plain integer.
                news.setCreatedTime(NetworkUtils.formatTime(Long.parseLong(list.get(i).getCreate_time())));
                daoSession.insert(news);
            }
        }
    }


    /**
     * Returns every stored News row whose title equals the given one; renderNews only checks
     * whether that list is empty.
     */
    private List queryNewsByTitle(String title) {
        return daoSession.queryBuilder(News.class).where(NewsDao.Properties.Title.eq(title))
                .orderAsc(NewsDao.Properties.Title).list();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.all_load_fail})
    @Override
    public void onClick(View v) {
        // Retry from the failure view: shows progress again and re-requests the current page as a
        // pull-down.
        all_progress_ll.setVisibility(View.VISIBLE);
        all_load_fail_rl.setVisibility(View.GONE);
        loadNews(0);
    }
}
