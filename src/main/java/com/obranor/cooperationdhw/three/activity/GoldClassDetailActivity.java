/*
 * Loads one article for the channel given in the "gold_channel" extra and shows its HTML content
 * in a TextView, with "gold_title" as the title. onCreate shows the loading dialog, sets the title
 * and sends action 10043 through RequestDispatcher. A reply reaches attachView, which parses
 * result.obj as JSON and renders data.content with HtmlImageGetter. A failure reaches detachView,
 * which shows load_fail_ll, whose button sends the request again.
 */
package com.obranor.cooperationdhw.three.activity;

import android.content.Context;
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
import com.obranor.cooperationdhw.three.utils.HtmlImageGetter;

import java.util.Map;

public class GoldClassDetailActivity extends BaseActivity {

    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.title_right)
    TextView titleRight;
    @Bind(R.id.news_details_tv)
    TextView news_details_tv;
    @Bind(R.id.load_fail_ll)
    LinearLayout load_fail_ll;
    /**
     * Set in onCreate and cleared in onDestroy; attachView renders only while it is non-null, so a
     * reply arriving after destruction is dropped.
     */
    Context context;
    String goldTitle,goldChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_details);
        ButterKnife.bind(this);
        context=this;
        // Shown before the request. Any reply, or a failure, dismisses it.
        showLoadingDialog(this);
        setupTitle();
        loadDetail();

    }

    private void setupTitle() {

        titleRight.setVisibility(View.GONE);
        // Both extras are read before loadDetail, which sends goldChannel as the request's
        // channel.
        goldTitle=getIntent().getStringExtra("gold_title");
        goldChannel=getIntent().getStringExtra("gold_channel");
        title_name.setText(goldTitle);

    }

    private void loadDetail() {
        Map<String, String> maps = HttpClient.paramsServiceChannel(
                "App.Mixed_Goldtoutiao.Hjjs", goldChannel);

        RequestDispatcher.getInstance().dispatch(this, maps, this,
                10043, 1, 0);

    }



    @OnClick({R.id.title_back, R.id.load_fail_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
        } else if (view.getId() == R.id.load_fail_btn) {
            // Retry reshows the dialog and hides the failure panel, and the next reply or failure
            // decides what shows after that.
            showLoadingDialog(this);
            loadDetail();
            load_fail_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void attachView(CallBackResult result) {

        // Every reply, even one with a null obj, hides the failure panel and the dialog.
        load_fail_ll.setVisibility(View.GONE);
        dismissLoadingDialog();
        if (result.obj != null) {
            if(context != null){
                // The reply text must be a JSON object whose data object holds an HTML string
                // under content; for example {"data":{"content":"<p>Hi</p>"}} renders one
                // paragraph.
                JSONObject jsonObject= JSON.parseObject(result.obj.toString()).getJSONObject("data");
                HtmlImageGetter imageGetter = new HtmlImageGetter(news_details_tv, context);
                news_details_tv.setText(Html.fromHtml(jsonObject.getString("content"), imageGetter, null));
            }

        }
    }

    @Override
    public void detachView(CallBackResult result) {
        load_fail_ll.setVisibility(View.VISIBLE);
        dismissLoadingDialog();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        context = null;
    }
}
