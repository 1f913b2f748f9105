/*
 * Lists either stored news whose title contains a search term or the stored viewing history,
 * depending on whether the intent carries "searchTitle". Both modes read from the shared greenDAO
 * session synchronously in onCreate. They give the same adapter a mode string, "1" for search and
 * "2" for history, together with both list fields, of which only the one for that mode has been
 * loaded.
 */
package com.obranor.cooperationdhw.three.activity;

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
import com.obranor.cooperationdhw.three.adapter.searchResultAdapter;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.base.MyApplication;
import com.obranor.cooperationdhw.three.bean.dao.News;
import com.obranor.cooperationdhw.three.bean.dao.SeeHistory;
import com.obranor.cooperationdhw.three.greendao.DaoSession;
import com.obranor.cooperationdhw.three.greendao.NewsDao;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 搜索结果 activity
 */
public class SearchResultActivity extends BaseActivity {

    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.live_recycle)
    RecyclerView liveRecycle;
    @Bind(R.id.all_progress)
    ProgressBar allProgress;
    @Bind(R.id.all_load_fail_rl)
    RelativeLayout allLoadFailRl;
    @Bind(R.id.live_refresh)
    SmartRefreshLayout liveRefresh;
    /**
     * Set only by SearchActivity's Enter handler; null means this screen shows viewing history.
     */
    String searchTitle;
    DaoSession daoSession;
    /**
     * Only one of these two lists is loaded per screen; the other is still null when both go to
     * the adapter.
     */
    List<News> newsList;
    List<SeeHistory> historyList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_recycle);
        ButterKnife.bind(this);
        // The progress bar is shown before the query and hidden right after, since both queries
        // run synchronously here.
        allProgress.setVisibility(View.VISIBLE);
        daoSession = MyApplication.getInstance().getDaoSession();
        searchTitle = getIntent().getStringExtra("searchTitle");
        //通过是否有值，判断是搜索还是历史纪录
        if (searchTitle != null) {
            showSearchResults();
        } else {
            showHistory();
        }
    }

    /**
     * 获取根据搜索词查找到的新闻
     */
    private void showSearchResults() {
        titleName.setText(searchTitle);
        // The term is wrapped as %term% for a LIKE match, so "news" matches any title containing
        // it; a % or _ typed in the term acts as a wildcard too.
        newsList = daoSession.queryBuilder(News.class).where(NewsDao.Properties.Title.like("%" + searchTitle + "%")).list();

        liveRecycle.setLayoutManager(new LinearLayoutManager(this));
        // historyList is null in this mode; the "1" tells the adapter to use newsList.
        liveRecycle.setAdapter(new searchResultAdapter(this, this, newsList, historyList, "1"));
        allProgress.setVisibility(View.GONE);
    }

    /**
     * 获取浏览历史
     */
    private void showHistory() {
        titleName.setText("历史纪录");

        // Loads every SeeHistory row with no filter.
        historyList = daoSession.loadAll(SeeHistory.class);

        liveRecycle.setLayoutManager(new LinearLayoutManager(this));
        // newsList is null in this mode; the "2" tells the adapter to use historyList.
        liveRecycle.setAdapter(new searchResultAdapter(this, this, newsList, historyList, "2"));
        allProgress.setVisibility(View.GONE);


    }

    @OnClick({R.id.title_back, R.id.all_load_fail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
