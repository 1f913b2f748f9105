/*
 * Shows a tabbed pager with one VpChildFragment3 for each entry in titles, each given the channel
 * id at the same index, plus a sliding tab strip tied to the pager and a back button that closes
 * the screen. All setup runs once in onCreate, after the views are bound.
 */
package com.obranor.cooperationdhw.three.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.adapter.FragmentTabAdapter;
import com.obranor.cooperationdhw.three.fragment.VpChildFragment3;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class WhActivity extends FragmentActivity implements  View.OnClickListener {

    @Bind(R.id.find_tablayout)
    SlidingTabLayout find_tablayout;
    @Bind(R.id.find_viewpager)
    ViewPager find_viewpager;
    @Bind(R.id.title_name)
    TextView title_name;

    /**
     * titles and channelIds are parallel arrays: tab i shows titles[i] and loads channelIds[i], so
     * both must keep the same length and order.
     */
    private String[] titles = {"美联储","中国央行","欧洲央行","英国央行","瑞士央行","日本央行","澳洲联邦银行"};
    private String[] channelIds = {"383","381","387","385","389","395","391"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wh);
        ButterKnife.bind(this);
        initViewPager();
    }

    private void initViewPager() {
        title_name.setText("央行");
        List<Fragment> list = new ArrayList<>();
        // The loop runs over titles.length, so a channelIds array shorter than titles would throw
        // ArrayIndexOutOfBoundsException.
        for (int i=0;i<titles.length;i++){
            list.add(new VpChildFragment3(channelIds[i]));
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(manager, list, titles,"1");
        if (find_viewpager == null){
            return;
        }
        find_viewpager.setAdapter(tabAdapter);
        find_viewpager.setOffscreenPageLimit(0);
        // setViewPager builds its tabs from the pager's adapter, so it comes after setAdapter.
        find_tablayout.setViewPager(find_viewpager);
    }

    @Override
    @OnClick({R.id.title_back})
    public void onClick(View v) {
        // Only the back button is routed here, so any click closes the activity.
        finish();
    }
}
