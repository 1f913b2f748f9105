/*
 * Hands every avatar operation to one AvatarStore built from the given Context, with no caching of
 * its own.
 */
package com.obranor.cooperationdhw.three.db;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 本地数据服务：头像的读、存、清，交给 AvatarStore（MyApplication.getServiceManager() 返回它）
 */
public class ServiceManager {

    private final AvatarStore avatarStore;

    public ServiceManager(Context context) {
        avatarStore = new AvatarStore(context);
    }

    /** 保存的头像（PNG 字节），没有时为 null */
    public byte[] getAvatar() {
        return avatarStore.loadAvatar();
    }

    /** 保存头像；AvatarStore 存完会回收这张图 */
    public void setAvatar(Bitmap bitmap) {
        // Don't draw or reuse the bitmap after this call, because the store recycles it.
        avatarStore.saveAvatar(bitmap);
    }

    public void clearAvatar() {
        avatarStore.clearAvatars();
    }
}
