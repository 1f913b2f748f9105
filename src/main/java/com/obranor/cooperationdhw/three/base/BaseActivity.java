/*
 * Base for activities: it offers a lazily created loading dialog, a toast shortcut and keyboard
 * hiding, and it dismisses the dialog when the activity is destroyed.
 */
package com.obranor.cooperationdhw.three.base;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.LoadingDialog;
import com.obranor.cooperationdhw.three.utils.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity implements AttachCallback {

    private LoadingDialog loadingDialog;

    public void showLoadingDialog(Context context) {
        if (loadingDialog == null) {
            // Built once with the first context passed; later calls reuse it whatever context they
            // pass.
            loadingDialog = new LoadingDialog(context, "加载中...", R.mipmap.loading, true);
        }
        // Skipped while the activity is finishing, so no dialog appears over a closing screen.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    public void hideKeyboard() {
        // The decor view's token belongs to the whole window, so the keyboard closes whichever
        // view holds focus.
        View focus = getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super, so the dialog's window does not outlive the activity.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
