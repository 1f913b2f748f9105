/*
 * Shows one comment with its replies and lets a logged-in user post a reply. The comment's id,
 * author, time and text come from intent extras, and replies are fetched a page at a time through
 * RequestDispatcher. Results come back through attachView on success or detachView on failure,
 * told apart by code 10055 for the list and 10057 for a new reply. Pull-to-refresh, load-more and
 * the reload after a reply all share the page counter. The result's refresh flag says whether the
 * list is replaced (0) or appended to (1).
 */
package com.obranor.cooperationdhw.three.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.adapter.CommentAdapter2;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.bean.GCLTBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.NetworkUtils;
import com.obranor.cooperationdhw.three.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Describe:评论详情
 */

public class PlActivity extends BaseActivity implements View.OnClickListener, AttachCallback {

    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.pl_title)
    TextView plTitle;
    @Bind(R.id.pl_content)
    TextView plContent;
    @Bind(R.id.pl_time)
    TextView plTime;
    @Bind(R.id.pl_recycler)
    RecyclerView plRecycler;
    @Bind(R.id.all_progress_ll)
    LinearLayout allProgressLl;
    @Bind(R.id.all_load_fail_rl)
    RelativeLayout allLoadFailRl;
    @Bind(R.id.main_pl_et)
    EditText mainPlEt;
    @Bind(R.id.main_pl_submit)
    TextView mainPlSubmit;
    @Bind(R.id.pl_refresh)
    SmartRefreshLayout plRefresh;
    @Bind(R.id.all_load_fail)
    TextView all_load_fail;

    Context context;
    LinearLayoutManager layoutManager;
    /**
     * Next page of replies to request. Refresh and a successful reply reset it to 1. Load-more
     * raises it before its request and lowers it again if that load fails, so 2 becomes 3 for the
     * request and goes back to 2.
     */
    private int page = 1;

    //视图适配器，数据实例
    CommentAdapter2 adapter;
    /**
     * Handed to the adapter once in initView, then only changed in place with clear and addAll,
     * each followed by notifyDataSetChanged.
     */
    List<GCLTBean> comments = new ArrayList<>();


    /**
     * Filled from the intent in initView; commentId is sent with every list and reply request, so
     * it is null there if the extra is missing.
     */
    String commentId;
    String commentUser;
    String commentTime;
    String commentContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_pl);
        // bind must follow setContentView because it looks views up in the inflated layout, and
        // initView must run before loadComments because it sets commentId.
        ButterKnife.bind(this);
        context = this;
        initView();
        loadComments(0);
    }

    private void initView() {
        // The progress panel stays up until the first list result hides it in attachView or
        // detachView.
        allProgressLl.setVisibility(View.VISIBLE);
        titleName.setText("评论详情");

        if (getIntent() != null) {
            commentId = getIntent().getStringExtra("pl_id");
            commentUser = getIntent().getStringExtra("pl_user");
            commentTime = getIntent().getStringExtra("pl_time");
            commentContent = getIntent().getStringExtra("pl_content");
        }
        plTitle.setText(commentUser);
        plTime.setText(commentTime);
        plContent.setText(commentContent);

        // The adapter is attached before the listeners are set, since every later result notifies
        // it.
        adapter = new CommentAdapter2(comments, context);
        layoutManager = new LinearLayoutManager(context);
        plRecycler.setLayoutManager(layoutManager);
        plRecycler.setAdapter(adapter);
        plRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 with flag 0, so attachView replaces the list instead
                // of appending.
                page = 1;
                loadComments(0);
            }
        });
        plRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request goes out, and flag 1 makes the result
                // append.
                page++;
                loadComments(1);
            }
        });
    }

    private void loadComments(int refresh) {
        // The request carries the current page; 10055 is the code both callbacks check to
        // recognise a reply-list result.
        Map<String, String> params = HttpClient.paramsCommentPage("App.Comment_ReplyCURD.Get_list", commentId, page);
        RequestDispatcher.getInstance().dispatch(context, params, this, 10055, 1, refresh);
    }

    private void submitReply(String desc) {
        Map<String, String> params = HttpClient.paramsCommentIdContent("App.Comment_ReplyCURD.Add", commentId, desc);
        // Replies use code 10057 with flag 0; the loading dialog shown before this call is
        // dismissed when either callback arrives.
        RequestDispatcher.getInstance().dispatch(context, params, this, 10057, 1, 0);

    }

    @Override
    @OnClick({R.id.title_back, R.id.main_pl_submit, R.id.all_load_fail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.main_pl_submit:
                // Without a login the user is sent to LoginActivity, and the typed text stays in
                // the field.
                if (NetworkUtils.isLogin()) {
                    // Whitespace-only input counts as empty, and only the trimmed text is
                    // submitted.
                    if (mainPlEt.getText().toString().trim().length() == 0) {
                        showToast("请输入您要回复的内容！");
                    } else {
                        showLoadingDialog(context);
                        submitReply(mainPlEt.getText().toString().trim());
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.all_load_fail:
                // Retry reloads with flag 0, replacing the list, and swaps the failure panel for
                // the progress panel while it waits.
                allProgressLl.setVisibility(View.VISIBLE);
                allLoadFailRl.setVisibility(View.GONE);
                loadComments(0);
                break;
        }
    }

    @Override
    public void attachView(CallBackResult result) {
        // The dialog and progress panel are hidden first for every result, including reply
        // results.
        dismissLoadingDialog();
        allProgressLl.setVisibility(View.GONE);
        if (result.requestAction == 10055) {
            if (result.success) {
                if (result.refresh == 0) {
                    List<GCLTBean> replies = (List<GCLTBean>) result.obj;
                    // An empty first page empties the list and shows the no-comments message with its
                    // click disabled, so that text cannot start a retry.
                    if (replies.size() == 0) {
                        comments.clear();
                        adapter.notifyDataSetChanged();
                        allLoadFailRl.setVisibility(View.VISIBLE);
                        all_load_fail.setText("暂无评论，快来抢占沙发吧~~");
                        all_load_fail.setClickable(false);
                    } else {
                        allLoadFailRl.setVisibility(View.GONE);
                        comments.clear();
                        comments.addAll(replies);
                        adapter.notifyDataSetChanged();
                    }
                    plRefresh.finishRefresh();
                } else if (result.refresh == 1) {
                    List<GCLTBean> replies = (List<GCLTBean>) result.obj;
                    if (replies.size() == 0) {
                        ToastUtils.showShort("暂无更多评论");
                    } else {
                        comments.addAll(replies);
                        adapter.notifyDataSetChanged();
                    }
                    // The load-more footer is ended whether or not rows were added.
                    plRefresh.finishLoadmore();
                }
            } else if (result.refresh == 0) {
                // A refused first-page load only ends the refresh and keeps the rows already
                // shown.
                plRefresh.finishRefresh();
            } else {
                // A refused load-more steps page back, as a failed one does in detachView.
                page--;
                plRefresh.finishLoadmore();
            }
        } else if (result.requestAction == 10057) {
            if (result.success) {
                // The loading dialog shown here covers the reload started below and is dismissed
                // by that reload's callback.
                hideKeyboard();
                showLoadingDialog(context);
                showToast("回复成功！");
                mainPlEt.setHint("回复内容...");
                // After a reply succeeds, the input is cleared and the list is reloaded from page 1
                // with flag 0, so the new reply shows up.
                mainPlEt.setText("");
                page = 1;
                loadComments(0);
            }
        }
    }

    @Override
    public void detachView(CallBackResult result) {
        dismissLoadingDialog();
        if (result.requestAction == 10055) {
            if (result.refresh == 0) {
                allProgressLl.setVisibility(View.GONE);
                allLoadFailRl.setVisibility(View.VISIBLE);
                // Clicks were turned off by an empty first page; turning them back on lets this
                // panel's text retry through onClick.
                all_load_fail.setClickable(true);
                plRefresh.finishRefresh();
            } else {
                plRefresh.finishLoadmore();
                // Because the page goes back, the next load-more asks for the same page again, and
                // the rows already shown stay.
                page--;
                ToastUtils.showShort("加载失败，请检查网络重试");
            }
        } else {
            // Any other failed request is a reply; the input text is not cleared, so it can be
            // sent again.
            ToastUtils.showShort("回复失败，请检查网络重试");
        }

    }
}
