/*
 * Shows a paged list of GCLTBean comments in a pull-to-refresh RecyclerView and keeps a
 * followed-entries list in Preferences. createContentView binds the views, reads the followed list
 * and builds the adapter. lazyLoad then requests page 1 and registers with EventBus. Replies come
 * back through onSuccess and onFailure. pageIndex is shared state: a refresh resets it to 1, and a
 * load-more increments it before the request. The callbacks step it back when a load-more fails or
 * returns nothing. A follow change in the adapter rewrites the stored list and posts an
 * "attention_refresh" event, and a "RefreshClass" or "plaza_refresh" event reloads page 1.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.FeedBackActivity;
import com.obranor.cooperationdhw.three.activity.LoginActivity;
import com.obranor.cooperationdhw.three.adapter.CommentAdapter;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.AppConfig;
import com.obranor.cooperationdhw.three.base.BaseFragment;
import com.obranor.cooperationdhw.three.bean.GCLTBean;
import com.obranor.cooperationdhw.three.bean.RefreshBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.NetworkUtils;
import com.obranor.cooperationdhw.three.utils.Preferences;
import com.obranor.cooperationdhw.three.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankingFragment extends BaseFragment implements View.OnClickListener, AttachCallback {

    @Bind(R.id.all_progress_ll)
    LinearLayout allProgressLl;
    @Bind(R.id.find_recycler)
    RecyclerView findRecycler;
    @Bind(R.id.all_load_fail_rl)
    RelativeLayout allLoadFailRl;
    @Bind(R.id.find_refresh)
    SmartRefreshLayout find_refresh;
    private LinearLayoutManager layoutManager;

    /**
     * Built with the same dataList and attentionList objects, and handed both again on every
     * updateData call.
     */
    private CommentAdapter adapter;

    /**
     * Cleared and refilled in place rather than reassigned, because the adapter was constructed
     * with this instance.
     */
    List<GCLTBean> dataList = new ArrayList<>();
    Context context;
    /**
     * 1-based page number that requestList reads when it builds the request parameters.
     */
    int pageIndex = 1;
    /**
     * Followed entries, reassigned by each loadAttentionList call, so the adapter sees a new list
     * only on its next updateData.
     */
    List<GCLTBean> attentionList;

    @Override
    protected void lazyLoad() {
        allProgressLl.setVisibility(View.VISIBLE);
        // A refresh of 0 replaces dataList, and 1 appends to it.
        requestList(0);
        EventBus.getDefault().register(this);
    }

    /**
     * A null result from storage becomes an empty list, so the later size, add and remove calls
     * always have a list to work on.
     */
    private void loadAttentionList() {
        attentionList = Preferences.getInstance().getList(Preferences.PrefKey.GZLIST.getText(), GCLTBean.class);
        if (attentionList == null) {
            attentionList = new ArrayList<>();
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gcpl, null);
        ButterKnife.bind(this, view);
        // Set before setupRecyclerAndRefresh, which passes context to the adapter and layout
        // manager. loadAttentionList also runs first because the adapter takes attentionList.
        context = getActivity();
        loadAttentionList();
        setupRecyclerAndRefresh();
        return view;
    }

    /**
     * 刷新关注列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshBean refreshBean) {
        // Only these two sources reload. Other sources, including the "attention_refresh" this
        // fragment posts itself, are ignored.
        if (refreshBean.getSource().equals("RefreshClass") || refreshBean.getSource().equals("plaza_refresh")) {
            // Reset before requestList because the request parameters read pageIndex.
            pageIndex = 1;
            allProgressLl.setVisibility(View.VISIBLE);
            loadAttentionList();
            requestList(0);
        }
    }

    private void setupRecyclerAndRefresh() {
        adapter = new CommentAdapter(dataList, context, attentionList);
        layoutManager = new LinearLayoutManager(context);
        findRecycler.setLayoutManager(layoutManager);
        findRecycler.setAdapter(adapter);
        // With no item animator, notifyItemChanged redraws a row at once with no change animation.
        findRecycler.setItemAnimator(null);

        adapter.setFollowListener(new CommentAdapter.FollowListener() {
            // A followStatus of 1 adds the row's entry; any other value takes the unfollow branch.
            @Override
            public void onFollowChanged(int pos, int followStatus) {
                //处理关注状态
                if (followStatus != 1) {
                    // Matches by id and removes only the first match. When no entry matches,
                    // nothing is stored and adapter.notifyItemChanged is not called.
                    for (int i = 0; i < attentionList.size(); i++) {
                        if (attentionList.get(i).getId().equals(dataList.get(pos).getId())) {
                            attentionList.remove(i);
                            // The key is removed and then rewritten with the shortened list.
                            Preferences.getInstance().remove(Preferences.PrefKey.GZLIST);
                            Preferences.getInstance().putList(Preferences.PrefKey.GZLIST.getText(), attentionList);
                            adapter.notifyItemChanged(pos);
                            break;
                        }
                    }
                } else {
                    attentionList.add(dataList.get(pos));
                    Preferences.getInstance().putList(Preferences.PrefKey.GZLIST.getText(), attentionList);
                    adapter.notifyItemChanged(pos);
                }
                // Posted after every follow change, including an unfollow that found no matching
                // entry.
                EventBus.getDefault().post(new RefreshBean("attention_refresh"));
            }
        });

        find_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                requestList(0);
            }
        });
        find_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request. If the load-more fails or is empty, the
                // callbacks set it back: from page 3, this asks for 4, and an empty reply returns
                // pageIndex to 3, so the next load-more asks for 4 again.
                pageIndex++;
                requestList(1);
            }
        });
    }

    private void requestList(int refresh) {
        // onSuccess checks request code 10052 and uses result.refresh to choose between replacing
        // and appending, so keep this call in step with those checks.
        Map<String, String> params = HttpClient.paramsListPage("App.Comment_CURD.Get_list", AppConfig.appId, pageIndex);
        RequestDispatcher.getInstance().dispatch(context, params, this, 10052, 1, refresh);
    }

    @Override
    @OnClick({R.id.lt_fb, R.id.all_load_fail})
    public void onClick(View v) {
        // Shared by the feedback button and the retry view, which the bound listeners both route
        // here.
        switch (v.getId()) {
            case R.id.lt_fb:
                // Feedback needs a login; without one the login screen opens instead. The feedback
                // screen gets the extra "type" set to "2".
                if (NetworkUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), FeedBackActivity.class).putExtra("type", "2"));//反馈建议
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.all_load_fail:
                // Swaps the failure layout for the progress layout before reloading with refresh
                // 0.
                allLoadFailRl.setVisibility(View.GONE);
                allProgressLl.setVisibility(View.VISIBLE);
                requestList(0);
                break;
        }
    }

    @Override
    public void onSuccess(CallBackResult result) {
        // Both indicators are hidden for every reply, whatever its request code or data.
        allProgressLl.setVisibility(View.GONE);
        allLoadFailRl.setVisibility(View.GONE);
        dismissLoading();
        if (result.requestAction == 10052 && result.obj != null) {
            if (result.refresh == 0) {
                List<GCLTBean> comments = (List<GCLTBean>) result.obj;
                // Clear and addAll keep the same list object that the adapter holds.
                dataList.clear();
                dataList.addAll(comments);
                adapter.updateData(dataList, attentionList);
                find_refresh.finishRefresh();
            } else if (result.refresh == 1) {
                List<GCLTBean> comments = (List<GCLTBean>) result.obj;
                // An empty page undoes the load-more increment, for example from 4 back to 3, and
                // leaves the list unchanged.
                if (comments.size() == 0) {
                    pageIndex--;
                    ToastUtils.showShort("已全部加载");
                } else {
                    dataList.addAll(comments);
                    adapter.updateData(dataList, attentionList);
                }
                find_refresh.finishLoadmore();
            }
        }
    }

    @Override
    public void onFailure(CallBackResult result) {
        allProgressLl.setVisibility(View.GONE);
        // A failed refresh shows the failure layout with its retry view. Any other refresh value
        // is treated as a load-more: the page step is undone, the current list is kept and a toast
        // is shown.
        if (result.refresh == 0) {
            find_refresh.finishRefresh();
            allLoadFailRl.setVisibility(View.VISIBLE);
        } else {
            pageIndex--;
            find_refresh.finishLoadmore();
            ToastUtils.showShort("加载失败，请稍后重试!");
            allLoadFailRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus registration made in lazyLoad.
        EventBus.getDefault().unregister(this);
    }

}
