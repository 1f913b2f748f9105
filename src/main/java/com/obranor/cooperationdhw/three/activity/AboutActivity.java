/*
 * Shows a screen with a fixed title and the app's version name, read from the package manager
 * under a hard-coded package name, and closes when the back button is pressed.
 */
package com.obranor.cooperationdhw.three.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.base.BaseActivity;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.version)
    TextView version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        // Binding must run after setContentView so the views exist, and before showVersion, which
        // writes into the bound fields.
        ButterKnife.bind(this);
        showVersion();
    }

    private void showVersion() {
        this.title_name.setText("关于应用");
        this.version.setText("Version: " + getVersionName(this));
    }

    /**
     * Looks up the installed package by a fixed name rather than the context's own name; if no
     * package has that name, NameNotFoundException gives an empty result and the label reads just
     * "Version: ".
     */
    public static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getApplicationContext()
                    .getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    "com.obranor.cooperationdhw.three", 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    @OnClick(R.id.title_back)
    public void onClick(View view) {
        finish();
    }

}
