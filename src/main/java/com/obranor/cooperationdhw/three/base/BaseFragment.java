/*
 * Base for pages that load data lazily. Subclasses supply the view and lazyLoad. loadOnce calls
 * lazyLoad the first time both a view exists and the user-visible hint is true. Either of two
 * callbacks can complete that condition, so both call loadOnce.
 */
package com.obranor.cooperationdhw.three.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.utils.LoadingDialog;

/**
 * 页面基类：视图建好且对用户可见时加载一次数据
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set once and never cleared, so a recreated view does not trigger lazyLoad again.
     */
    private boolean loaded;
    private LoadingDialog loadingDialog;

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void lazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a hint that arrived before the view existed. Fragments outside a ViewPager keep
        // the default hint of true, so they load here.
        loadOnce();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a page that already has its view and becomes visible later.
        loadOnce();
    }

    private void loadOnce() {
        if (!loaded && getUserVisibleHint() && getView() != null) {
            loaded = true;
            lazyLoad();
        }
    }

    public void showLoadingDialog(Context context) {
        if (loadingDialog == null) {
            // Created once with the first context given, then reused.
            loadingDialog = new LoadingDialog(context, "加载中...", R.mipmap.loading, true);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        super.onDestroyView();
    }
}
