/*
 * Keeps one fragment per bottom tab in pages, in tab order, so a tab position indexes its fragment
 * directly. Selecting a tab hides the current fragment and shows or adds the chosen one, tagged
 * with the tab's title. When the activity is recreated, those tags let addPage reuse the restored
 * fragments. Jzvd playback gets the first chance at the back key and is released on pause.
 */
package com.obranor.cooperationdhw.three.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import cn.jzvd.Jzvd;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.fragment.AttentionFragment;
import com.obranor.cooperationdhw.three.fragment.ChoicenessFragment;
import com.obranor.cooperationdhw.three.fragment.DiscoveryFragment;
import com.obranor.cooperationdhw.three.fragment.Home2Fragment;
import com.obranor.cooperationdhw.three.fragment.HomeFragment;
import com.obranor.cooperationdhw.three.fragment.KDFragment;
import com.obranor.cooperationdhw.three.fragment.Kxfragment;
import com.obranor.cooperationdhw.three.fragment.ProfileFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：底部标签切换各个页面。页面只隐藏不销毁，页面里的 ViewPager 用页面自己的子 FragmentManager。
 */
public class MainActivity extends BaseActivity {

    private TabLayout tabs;
    private final List<Fragment> pages = new ArrayList<>();
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = findViewById(R.id.main_tabs);
        // The listener is added before any tab exists, so the selection that addPage makes already
        // calls showPage.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        addPage("首页", new HomeFragment());
        addPage("精选", new ChoicenessFragment());
        addPage("行情", new DiscoveryFragment());
        addPage("社区", new Home2Fragment());
        addPage("学院", new AttentionFragment());
        addPage("期货", new KDFragment());
        addPage("快讯", new Kxfragment());
        addPage("我的", new ProfileFragment());
    }

    /** 全屏播放的视频先退出全屏 */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    private void addPage(String title, Fragment page) {
        // 重建时 FragmentManager 已恢复的页面接着用，不再加一份，显示着的那页的标签仍选中
        Fragment restored = getSupportFragmentManager().findFragmentByTag(title);
        // The page must be in pages before addTab, because selecting the tab calls showPage with
        // its position right away.
        pages.add(restored != null ? restored : page);
        // On a fresh start only the first tab is selected. After recreation, the one tab whose
        // fragment is not hidden is selected.
        tabs.addTab(tabs.newTab().setText(title), restored == null ? pages.size() == 1 : !restored.isHidden());
    }

    private void showPage(int position) {
        Fragment page = pages.get(position);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // current is null on the first call, including after recreation, when the other restored
        // fragments are already hidden.
        if (current != null) {
            transaction.hide(current);
        }
        if (page.isAdded()) {
            transaction.show(page);
        } else {
            // The tag is the tab title, the same string addPage looks up with findFragmentByTag.
            transaction.add(R.id.main_content, page, String.valueOf(tabs.getTabAt(position).getText()));
        }
        transaction.commit();
        current = page;
    }
}
