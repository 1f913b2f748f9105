/*
 * Sets up app-wide state at start: the static instance, Preferences and a greenDAO session on
 * news.db. A ServiceManager is built on first request.
 */
package com.obranor.cooperationdhw.three.base;

import android.app.Application;

import com.obranor.cooperationdhw.three.db.ServiceManager;
import com.obranor.cooperationdhw.three.greendao.DaoMaster;
import com.obranor.cooperationdhw.three.greendao.DaoSession;
import com.obranor.cooperationdhw.three.utils.Preferences;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    private ServiceManager serviceManager;

    /** 头像等本地数据，第一次用时建 */
    public static ServiceManager getServiceManager() {
        // Depends on onCreate having set instance first; before that, instance is null.
        if (instance.serviceManager == null) {
            instance.serviceManager = new ServiceManager(instance);
        }
        return instance.serviceManager;
    }

    private DaoSession daoSession;

    /** 新闻、浏览历史、搜索记录（greenDAO），库文件 news.db；Gold.db 归 AvatarDatabaseHelper */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so anything the setup below reaches through getInstance sees this
        // object.
        instance = this;
        Preferences.init(this);
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "news.db").getWritableDb()).newSession();
    }
}
