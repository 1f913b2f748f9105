/*
 * Builds the home screen: a five-tab pager of VpChildFragment pages with an image banner above it.
 * createContentView binds the views and runs initView, which creates one child page per id, links
 * the tabs and the pager, and sets how banner images load and what a banner tap opens. lazyLoad
 * requests the banner list. attachView copies the result into banners and imageUrls in the same
 * order, because a tap reads banners at the tapped banner's position. Header buttons open search,
 * or screens that require login.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.LoginActivity;
import com.obranor.cooperationdhw.three.activity.MyCollection;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.obranor.cooperationdhw.three.activity.SearchActivity;
import com.obranor.cooperationdhw.three.activity.SearchResultActivity;
import com.obranor.cooperationdhw.three.adapter.FragmentTabAdapter;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.BaseFragment;
import com.obranor.cooperationdhw.three.bean.Find2MiddleBean;
import com.obranor.cooperationdhw.three.bean.HomeBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.NetworkUtils;
import com.obranor.cooperationdhw.three.utils.image.CornerTransform;
import com.obranor.cooperationdhw.three.utils.image.ImageLoader;
import com.stx.xhb.xbanner.XBanner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment  implements AttachCallback{

    @Bind(R.id.home_tb)
    TabLayout homeTb;
    @Bind(R.id.home_vp)
    ViewPager homeVp;
    @Bind(R.id.find2_banner)
    XBanner find2Banner;
    List<Find2MiddleBean> beans = new ArrayList<>();
    private List<String> imageUrls = new ArrayList<>();
    private List<String> imageTitles = new ArrayList<>();
    private List<HomeBean.Banner> banners =new ArrayList<>();
    /**
     * Titles and ids pair by index: tab i shows tabTitles[i] and its page is built from tabIds[i],
     * so the two arrays must have the same length.
     */
    private String[] tabTitles = {"现货白银","白银T+D","纸白银","白银期货","银币"};
    private String[] tabIds = {"9", "10", "11", "12","97"};
    private int tabIndex = 0;
    Context context;

    @Override
    protected void lazyLoad() {
        loadBanners();
    }
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.find2,null);
        ButterKnife.bind(this,view);
        context=getActivity();
        initView();
        return view;
    }
    private void initView() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabIds.length; i++) {
            // Every page receives false as the second constructor argument.
            VpChildFragment childFragment = new VpChildFragment(tabIds[i],false);
            fragments.add(childFragment);
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(childFragmentManager, fragments, tabTitles,"1");
        if (null == homeVp) {
            return;
        }
        homeVp.setAdapter(tabAdapter);
        homeVp.setOffscreenPageLimit(0);
        // The tabs are created from the adapter's titles, so tabTitles sets the visible tab text.
        homeTb.setupWithViewPager(homeVp);

        //设置轮播图图片加载（圆角）

        find2Banner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // model is one of the URL strings passed to setData in attachView, hence the
                // String cast. The image goes into the banner's ImageView through CornerTransform
                // with 8, and bg_default is passed as the default image.
                ImageLoader.loadImage(HomeFragment.this, new CornerTransform(getActivity(), 8), (String) model, ((ImageView) view), R.mipmap.bg_default);
            }
        });
        //设置轮播图点击监听，打开详情页
        find2Banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The pattern gives month, day and 24-hour time with no year, and the result is
                // sent as sc_time.
                SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm:ss");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                Intent i = new Intent(context, NewsDetailsActivity.class);
                // position indexes banners directly, which works because imageUrls was built from
                // banners in the same order.
                i.putExtra("news_detail", banners.get(position).getUrl());
                i.putExtra("type", "7");
                i.putExtra("title",banners.get(position).getTitle());
                // The article url is passed twice: as is under news_detail, and appended to a
                // fixed page address under url.
                i.putExtra("url","http://news.example/app/index/index/article?url="+banners.get(position).getUrl());
                i.putExtra("sc_time", formatter.format(curDate));
                i.putExtra("other", "");
                i.putExtra("state", "1");
                context.startActivity(i);
            }
        });
        homeTb.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Same view-tree assumption as Home2Fragment's onTabSelected: the tab text sits at
                // child index 1 of each tab view.
                LinearLayout linearLayout = (LinearLayout) homeTb.getChildAt(0);
                LinearLayout tabLayout = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
                TextView textView = (TextView) tabLayout.getChildAt(1);
                textView.setTextSize(14);
                textView.setTextAppearance(getActivity(), R.style.TabLayoutTextStyle);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout linearLayout = (LinearLayout) homeTb.getChildAt(0);
                LinearLayout tabLayout = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
                TextView textView = (TextView) tabLayout.getChildAt(1);
                textView.setTextSize(14);
                textView.setTypeface(null, Typeface.NORMAL);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 加载轮播图片
     */
    private void loadBanners() {
        // 轮播图
        HashMap<String, String> params = new HashMap<>();
        // The parameter map is empty. attachView acts only on request action 10005, the number
        // passed here.
        RequestDispatcher.getInstance().dispatch(getActivity(), params, this, 10005, 1,1);
    }


    @Override
    public void attachView(CallBackResult result) {
        if(result.requestAction==10005) {
            // A null payload leaves the banner as it was. Failures go to detachView, which does
            // nothing, so the user sees no error.
            if (result.obj != null) {
                List<HomeBean.Banner> homeBeans= (List<HomeBean.Banner>) result.obj;
                // The lists are cleared before refilling, so a repeated load replaces the data
                // instead of appending and banners stays the same length as imageUrls.
                banners.clear();
                banners.addAll(homeBeans);
                imageUrls.clear();
                imageTitles.clear();
                for (int i = 0; i <homeBeans.size() ; i++) {
                    imageUrls.add(homeBeans.get(i).getImg());
                    // One empty title per image keeps imageTitles the same size as imageUrls; for
                    // example, 4 banners give 4 URLs and 4 empty titles.
                    imageTitles.add("");
                }
                find2Banner.setData(imageUrls, imageTitles);
            }
        }
    }

    @Override
    public void detachView(CallBackResult result) {
    }
    @OnClick({R.id.sc_lijl, R.id.sy_sc, R.id.home_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.sy_sc:
                // MyCollection opens only for a logged-in user; otherwise the login screen opens
                // instead.
                if (NetworkUtils.isLoggedIn()) {
                    startActivity( new Intent(context, MyCollection.class));
                } else {
                    startActivity( new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.sc_lijl:
                // The same login check guards SearchResultActivity.
                if (NetworkUtils.isLoggedIn()) {
                    startActivity( new Intent(context, SearchResultActivity.class));
                } else {
                    startActivity( new Intent(context, LoginActivity.class));
                }
                break;
        }
    }

}
