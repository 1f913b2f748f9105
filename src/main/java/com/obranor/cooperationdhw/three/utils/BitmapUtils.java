/*
 * Decodes an image file at a reduced power-of-two scale, reading its size first so that no
 * full-size pixels are allocated.
 */
package com.obranor.cooperationdhw.three.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片工具
 */
public class BitmapUtils {

    /** 解码后长边不超过的像素数（头像用，够清楚也不占内存） */
    private static final int MAX_SIZE = 800;

    /**
     * 按文件路径解码图片，过大的图按 2 的倍数缩小；文件不存在或无法解码时返回 null
     */
    public static Bitmap decodeFromPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: a 3000x2000 image gives 3000, then 1500, then 750, which is not over 800, so
        // the sample size is 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
