/*
 * A search entry screen that also shows and stores past search terms through the greenDAO session
 * held by the application. onCreate loads every History row into a RecyclerView. A text watcher
 * shows the clear icon while the box holds text. Pressing Enter on a non-blank term stores it as a
 * new History row, reloads the list and opens SearchResultActivity with the term. The
 * clear-history button deletes every row and refreshes the adapter.
 */
package com.obranor.cooperationdhw.three.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.adapter.HistoryAdapter;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.base.MyApplication;
import com.obranor.cooperationdhw.three.bean.dao.History;
import com.obranor.cooperationdhw.three.greendao.DaoSession;
import com.obranor.cooperationdhw.three.utils.ToastUtils;

import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity {


    @Bind(R.id.search_ec)
    EditText searchEc;
    @Bind(R.id.search_clear)
    ImageView searchClear;
    //历史搜索框
    @Bind(R.id.search_history_recycler)
    RecyclerView searchHistoryRecycler;

    @Bind(R.id.search_history_rl)
    RelativeLayout searchHistoryRl;
    @Bind(R.id.search_clear_history)
    TextView searchClearHistory;

    /**
     * Taken from MyApplication, so rows written here are in the same store that
     * SearchResultActivity reads.
     */
    DaoSession daoSession;

    /**
     * Replaced by a fresh loadAll after each insert or delete and handed to the adapter through
     * setHistory.
     */
    List<History> histories;

    Context context;
    HistoryAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        ButterKnife.bind(this);
        context = this;
        daoSession = MyApplication.getInstance().getDaoSession();
        initHistoryList();
    }


    private void initHistoryList() {
        histories = daoSession.loadAll(History.class);
        searchHistoryRecycler.setLayoutManager(new LinearLayoutManager(context));
        historyAdapter = new HistoryAdapter(histories, context);
        searchHistoryRecycler.setAdapter(historyAdapter);

        // The history block is hidden only when it starts empty; an insert shows it again, and
        // clearing reloads the list without changing its visibility.
        if (histories.size() == 0){
            searchHistoryRl.setVisibility(View.GONE);
        }

        //监听输入框状态变化
        searchEc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // INVISIBLE keeps the icon's space in the layout, so the box does not shift when
                // it appears or disappears.
                if (searchEc.getText().toString().length() == 0) {
                    searchClear.setVisibility(View.INVISIBLE);
                } else {
                    searchClear.setVisibility(View.VISIBLE);
                }
            }
        });
        /**
         * 点击了键盘的搜索按钮
         */
        searchEc.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter is handled, so one key press stores and opens the
                // search once and not again for the key release.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    // A term of only spaces trims to empty and gets the prompt instead of a
                    // search.
                    if (searchEc.getText().toString().trim().length() != 0) {
                        /**
                         * 记录搜索词放进历史搜索
                         */
                        History history = new History();
                        history.setSearchName(searchEc.getText().toString().trim());
                        // Every search inserts a new row with no check for an existing one, so
                        // searching the same word twice lists it twice.
                        daoSession.insert(history);
                        searchHistoryRl.setVisibility(View.VISIBLE);
                        histories = daoSession.loadAll(History.class);
                        historyAdapter.setHistory(histories);

                        // The trimmed term is passed as "searchTitle"; its presence is what puts
                        // SearchResultActivity into search mode.
                        startActivity(new Intent(context, SearchResultActivity.class).putExtra("searchTitle", searchEc.getText().toString().trim()));
                    } else {
                        ToastUtils.show("请输入需要搜索的内容");
                    }
                }
                // Returning false leaves the key event to the default handling as well.
                return false;
            }
        });
    }


    @OnClick({R.id.search_back, R.id.search_clear, R.id.search_clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;

            //清空搜索框
            case R.id.search_clear:
                // Setting empty text fires the watcher above, which hides the clear icon.
                searchEc.setText("");
                break;
            //清除历史记录
            case R.id.search_clear_history:
                // Deletes every stored search term; the list is then reloaded, so the adapter gets
                // the empty result.
                daoSession.deleteAll(History.class);
                histories = daoSession.loadAll(History.class);
                historyAdapter.setHistory(histories);
                break;
        }
    }

}
