/*
 * Shows the followed items stored in Preferences under the GZLIST key in a RecyclerView with
 * pull-down refresh. createContentView binds the views and builds the adapter. lazyLoad then loads
 * the list and subscribes to EventBus, so an "attention_refresh" RefreshBean reloads the list on
 * the main thread. Each load sets attentionList to the list Preferences returns, gives it to the
 * adapter, and shows the no-follows message when the list is empty.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.adapter.PlazaAttentionAdapter;
import com.obranor.cooperationdhw.three.base.BaseFragment;
import com.obranor.cooperationdhw.three.bean.GCLTBean;
import com.obranor.cooperationdhw.three.bean.RefreshBean;
import com.obranor.cooperationdhw.three.utils.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlazaAttentionFragment extends BaseFragment {
    @Bind(R.id.all_progress_ll)
    LinearLayout allProgressLl;
    @Bind(R.id.vp3_bottom_recycler)
    RecyclerView vp3BottomRecycler;
    @Bind(R.id.all_load_fail)
    TextView allLoadFail;
    @Bind(R.id.all_load_fail_rl)
    RelativeLayout allLoadFailRl;
    @Bind(R.id.vp3_refresh)
    SmartRefreshLayout vp3Refresh;
    PlazaAttentionAdapter adapter;
    List<GCLTBean> attentionList = new ArrayList<>();

    @Override
    protected void lazyLoad() {
        allProgressLl.setVisibility(View.VISIBLE);
        loadAttentionList();
        // Registers for bus events after the first load; the matching unregister is in onDestroy().
        EventBus.getDefault().register(this);
    }

    private void loadAttentionList() {
        // Reassigning the field replaces the list the adapter got in its constructor, so setItems
        // below passes the current list to the adapter.
        attentionList = Preferences.getInstance().getList(Preferences.PrefKey.GZLIST.getText(), GCLTBean.class);
        // An empty result shows the failure area with the no-follows text in place of the list.
        if (attentionList.size() == 0) {
            allLoadFailRl.setVisibility(View.VISIBLE);
            allLoadFail.setText("暂无关注");
        } else {
            allLoadFailRl.setVisibility(View.GONE);
        }
        adapter.setItems(attentionList);
        allProgressLl.setVisibility(View.GONE);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vp3_recycler, null);
        ButterKnife.bind(this, view);
        setupRecycler();
        return view;
    }

    private void setupRecycler() {
        vp3BottomRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PlazaAttentionAdapter(attentionList);
        vp3BottomRecycler.setAdapter(adapter);
        vp3Refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                attentionList.clear();
                loadAttentionList();
                // The list is already reloaded because loadAttentionList runs directly on this
                // thread; the pull indicator is closed 2000 ms later.
                vp3Refresh.finishRefresh(2000);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshBean event) {
        //更新关注列表
        if (event.getSource().equals("attention_refresh")) {
            attentionList.clear();
            loadAttentionList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
