/*
 * Shows one article's body and lets a logged-in user add it to or remove it from favourites.
 * onCreate reads the article's fields from the intent and records a viewing-history row in the
 * local database when none with the same title exists. It then asks the server whether the article
 * is a favourite and fetches its body. Replies come back through attachView, keyed by request
 * code: 10062, 10063 and 10058 update collectState, collectId and the button's selected look, and
 * other codes are treated as the body. Failed replies, and body replies without an object, end in
 * detachView.
 */
package com.obranor.cooperationdhw.three.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.base.MyApplication;
import com.obranor.cooperationdhw.three.bean.RefreshBean;
import com.obranor.cooperationdhw.three.bean.dao.SeeHistory;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.greendao.DaoSession;
import com.obranor.cooperationdhw.three.greendao.SeeHistoryDao;
import com.obranor.cooperationdhw.three.utils.HtmlImageGetter;
import com.obranor.cooperationdhw.three.utils.NetworkUtils;
import com.obranor.cooperationdhw.three.utils.Preferences;

import java.util.List;
import java.util.Map;

public class NewsDetailsActivity extends BaseActivity implements View.OnClickListener, AttachCallback {
    @Bind(R.id.title_name)
    TextView title_name;

    @Bind(R.id.news_details_tv)
    TextView news_details_tv;

    @Bind(R.id.load_fail_ll)
    LinearLayout load_fail_ll;

    @Bind(R.id.title_right)
    TextView titleRight;

    Context context;
    /**
     * Intent extras. type picks the detail request in loadDetail and newsDetail is its argument;
     * title, url, scTime and other are also sent when adding a favourite.
     */
    String newsDetail, type, title, url, scTime, other, state;
    DaoSession sessionDb;
    /**
     * Set after a successful add or remove; on back, a true value together with state "2" posts a
     * refresh event.
     */
    private boolean changed = false;
    /**
     * 0 means not a favourite. The 10062 reply may set any other number and 10063 sets 1; the
     * favourite button adds when it is 0 and deletes otherwise.
     */
    private int collectState = 0;
    /**
     * Id sent by deleteCollect, set from the data of a 10062 reply or of a successful add.
     */
    private String collectId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_details);
        ButterKnife.bind(this);
        context = this;
        showLoadingDialog(this);
        // initView must run first: checkCollect sends title and loadDetail reads type and
        // newsDetail, all set there.
        initView();
        checkCollect();
        loadDetail();
    }

    private void initView() {
        sessionDb = ((MyApplication) getApplication()).getDaoSession();
        title_name.setText("资讯详情");
        titleRight.setVisibility(View.VISIBLE);
        newsDetail = getIntent().getStringExtra("news_detail");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        // url is kept already passed through HttpClient.pageUrl, and that form goes into the
        // history row and the favourite request.
        url = HttpClient.pageUrl(getIntent().getStringExtra("url"));
        scTime = getIntent().getStringExtra("sc_time");
        other = getIntent().getStringExtra("other");
        state = getIntent().getStringExtra("state");
        // History is keyed by title, so a second article with the same title adds no row.
        List<SeeHistory> list = querySeeHistory(title);
        if (list.size() == 0) {
            SeeHistory seeHistory = new SeeHistory();
            seeHistory.setUrl(url);
            seeHistory.setTitle(title);
            seeHistory.setCreatedTime(scTime);
            sessionDb.insert(seeHistory);
        }
    }

    private List querySeeHistory(String title) {
        return sessionDb.queryBuilder(SeeHistory.class).where(SeeHistoryDao.Properties.Title.eq(title)).
                orderAsc(SeeHistoryDao.Properties.Title).list();
    }

    /**
     * type chooses the request code and how newsDetail is packed. Types 9, 10, 12, 13 and 14 share
     * code 10043, differ only in the service name, and pass 1 rather than 2 as the fifth argument,
     * as the favourite calls do. Any other type sends no detail request.
     */
    private void loadDetail() {
        if (type.equals("1")) {
            Map<String, String> param = HttpClient.paramsUrl(newsDetail);
            RequestDispatcher.getInstance().dispatch(this, param, this, 10016, 2, 0);
        } else if ("2".equals(type)) {
            Map<String, String> param = HttpClient.paramsUrl(newsDetail);
            RequestDispatcher.getInstance().dispatch(this, param, this, 10018, 2, 0);
        } else if ("3".equals(type)) {
            Map<String, String> param = HttpClient.paramsItemId(newsDetail);
            RequestDispatcher.getInstance().dispatch(this, param, this, 10020, 2, 0);
        } else if ("4".equals(type)) {
            Map<String, String> param = HttpClient.paramsUrl(newsDetail);
            RequestDispatcher.getInstance().dispatch(this, param, this, 10021, 2, 0);
        } else if ("5".equals(type)) {
            Map<String, String> param = HttpClient.paramsNew(newsDetail);
            RequestDispatcher.getInstance().dispatch(this, param, this, 10024, 2, 0);
        } else if ("6".equals(type)) {
            Map<String, String> param = HttpClient.paramsUrl(newsDetail);
            RequestDispatcher.getInstance().dispatch(this, param, this, 10033, 2, 0);
        } else if ("7".equals(type)) {
            Map<String, String> param = HttpClient.paramsUrl(newsDetail);
            RequestDispatcher.getInstance().dispatch(this, param, this, 10035, 2, 0);
        } else if ("8".equals(type)) {
            Map<String, String> param = HttpClient.paramsItemId(newsDetail);
            RequestDispatcher.getInstance().dispatch(this, param, this, 10039, 2, 0);
        } else if ("9".equals(type)) {
            Map<String, String> param = HttpClient.paramsServiceUrl("App.Mixed_Cnfol.Article", newsDetail);
            RequestDispatcher.getInstance().dispatch(this, param, this, 10043, 1, 0);
        } else if ("10".equals(type)) {
            Map<String, String> param = HttpClient.paramsServiceUrl("App.Mixed_Cnfol.Bk", newsDetail);
            RequestDispatcher.getInstance().dispatch(this, param, this, 10043, 1, 0);
        } else if ("11".equals(type)) {
            Map<String, String> param = HttpClient.paramsUrl(newsDetail);
            RequestDispatcher.getInstance().dispatch(this, param, this, 10051, 2, 0);
        } else if ("12".equals(type)) {
            Map<String, String> param = HttpClient.paramsServiceUrl("App.Mixed_Hexun.Article", newsDetail);
            RequestDispatcher.getInstance().dispatch(this, param, this, 10043, 1, 0);
        } else if ("13".equals(type)) {
            Map<String, String> param = HttpClient.paramsServiceUrl("App.Mixed_Silver.Acticle", newsDetail);
            RequestDispatcher.getInstance().dispatch(this, param, this, 10043, 1, 0);
        } else if ("14".equals(type)) {
            Map<String, String> param = HttpClient.paramsServiceUrl("App.Mixed_Silver.Byzx", newsDetail);
            RequestDispatcher.getInstance().dispatch(this, param, this, 10043, 1, 0);
        }
    }

    private void checkCollect() {
        Map<String, String> param = HttpClient.paramsTitle("App.Comment_CollectCURD.Is_collect", title);
        RequestDispatcher.getInstance().dispatch(this, param, this, 10062, 1, 0);
    }

    private void addCollect() {
        Map<String, String> param = HttpClient.paramsPublish("App.Comment_CollectCURD.Add", title, url, newsDetail, scTime, other);
        RequestDispatcher.getInstance().dispatch(this, param, this, 10063, 1, 0);
    }

    private void deleteCollect() {
        Map<String, String> param = HttpClient.paramsServiceIdToken("App.Comment_CollectCURD.Delete", collectId);
        RequestDispatcher.getInstance().dispatch(this, param, this, 10058, 1, 0);
    }

    @OnClick({R.id.title_back, R.id.title_right, R.id.load_fail_btn})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            // The refresh event is posted only when the screen was opened with state "2" and the
            // favourite changed here.
            if ("2".equals(state) && changed) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshBean("RefreshCollectionClass"));
            }
            finish();
        } else if (v.getId() == R.id.load_fail_btn) {
            // Retry repeats both startup requests and hides the failure panel; attachView hides it
            // again on any reply.
            showLoadingDialog(this);
            checkCollect();
            loadDetail();
            load_fail_ll.setVisibility(View.GONE);
        } else if (v.getId() == R.id.title_right) {
            if (!NetworkUtils.isLogin()) {
                // A user who is not logged in is sent to login, and no favourite request is sent.
                startActivity(new Intent(context, LoginActivity.class));
            } else {
                if (collectState == 0) {
                    addCollect();
                } else {
                    deleteCollect();
                }
                // The button stays unclickable until the add or remove reply re-enables it in
                // attachView or detachView, so a second tap cannot send a second request
                // meanwhile.
                titleRight.setClickable(false);
            }
        }
    }

    @Override
    public void attachView(CallBackResult result) {
        // Every reply, favourite replies included, hides the failure panel.
        load_fail_ll.setVisibility(View.GONE);
        if (result.requestAction == 10062) {
            if (result.success) {
                JSONObject collect = JSONObject.parseObject(result.obj.toString());
                collectState = collect.getInteger("data");
                if (collectState == 0) {
                    titleRight.setSelected(false);
                } else {
                    titleRight.setSelected(true);
                }
                // The favourite id is taken as the number in data; example: data 57 gives
                // collectState 57, a selected button and collectId "57" for a later delete, while
                // data 0 gives "0" and an unselected button.
                collectId = collectState + "";
            }
        } else if (result.requestAction == 10063) {
            if (result.success) {
                showToast("添加收藏成功");
                JSONObject collect = JSONObject.parseObject(result.obj.toString());
                collectId = collect.getString("data");
                collectState = 1;
                titleRight.setSelected(true);
                changed = true;
                int scNum = Preferences.getInstance().getInt(Preferences.PrefKey.SCNUM, 0);
                // The saved favourite count rises by one per successful add and falls by one per
                // successful remove, starting from 0 when unset.
                Preferences.getInstance().putInt(Preferences.PrefKey.SCNUM, scNum + 1);
            }
        } else if (result.requestAction == 10058) {
            if (result.success) {
                showToast("取消收藏成功");
                collectState = 0;
                titleRight.setSelected(false);
                changed = true;
                int scNum = Preferences.getInstance().getInt(Preferences.PrefKey.SCNUM, 0);
                Preferences.getInstance().putInt(Preferences.PrefKey.SCNUM, scNum - 1);
            }
        } else {
            // Any other request code carries the article body as HTML
            if (result.obj != null) {
                // The dialog is dismissed here when a body arrived; a reply without one goes to
                // detachView as a failed load.
                dismissLoadingDialog();
                // context is null after onDestroy, so a body arriving late is not rendered.
                if (context != null) {
                    JSONObject data = JSON.parseObject(result.obj.toString());
                    HtmlImageGetter htmlImageGetter = new HtmlImageGetter(news_details_tv, context);
                    // The data field is read as HTML, and HtmlImageGetter loads its images into
                    // the same text view.
                    news_details_tv.setText(Html.fromHtml(data.getString("data"), htmlImageGetter, null));
                }
            } else {
                // A body reply without an object ends like a failure and shows the retry panel.
                detachView(result);
            }
        }
        // Re-enables the favourite button after its own add or remove reply only.
        if (result.requestAction == 10063 || result.requestAction == 10058) {
            titleRight.setClickable(true);
        }
    }

    @Override
    public void detachView(CallBackResult result) {
        dismissLoadingDialog();
        // Only favourite add and remove disable the button, so only they re-enable it here.
        if (result.requestAction == 10063 || result.requestAction == 10058) {
            titleRight.setClickable(true);
        }
        // Favourite calls, the status check included, fail with a toast and keep the article
        // shown; a failure under any other code shows the retry panel.
        if (result.requestAction == 10063 || result.requestAction == 10058 || result.requestAction == 10062) {
            showToast("操作失败,请检查后重试");
        } else {
            load_fail_ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that the null check in attachView skips rendering after destruction.
        context = null;
    }
}
