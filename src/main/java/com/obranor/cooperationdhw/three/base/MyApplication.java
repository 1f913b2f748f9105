package com.obranor.cooperationdhw.three.base;

import android.app.Application;

import com.obranor.cooperationdhw.three.utils.Preferences;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Preferences.init(this);
    }
}
