/*
 * Static entry points that start Glide loads into an ImageView. All but the plain one set the same
 * resource as placeholder and error image and apply the given transformation. The other names only
 * forward to load, and each load follows the lifecycle of whatever is passed to Glide.with.
 */
package com.obranor.cooperationdhw.three.utils.image;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 图片加载（Glide）。transform 是 CornerTransform 或 CircleTransform；
 * resId 是加载中的占位图，也是加载失败时显示的图。
 * 传 Fragment / Activity 的随其生命周期停止加载
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        // This load has no placeholder, no error image and no transformation.
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, BitmapTransformation transform, String url, ImageView imageView, int resId) {
        Glide.with(context).load(url).placeholder(resId).error(resId).transform(transform).into(imageView);
    }

    public static void load(Fragment fragment, BitmapTransformation transform, String url, ImageView imageView, int resId) {
        // 已离开页面的 Fragment 不能再给 Glide
        if (fragment.getActivity() == null) {
            return;
        }
        Glide.with(fragment).load(url).placeholder(resId).error(resId).transform(transform).into(imageView);
    }

    public static void loadImage(Context context, BitmapTransformation transform, String url, ImageView imageView, int resId) {
        load(context, transform, url, imageView, resId);
    }

    public static void loadImage(Fragment fragment, BitmapTransformation transform, String url, ImageView imageView, int resId) {
        load(fragment, transform, url, imageView, resId);
    }

    /**
     * The Activity is passed as a Context, and Glide still ties the load to that activity.
     */
    public static void loadInActivity(Activity activity, BitmapTransformation transform, String url, ImageView imageView, int resId) {
        load(activity, transform, url, imageView, resId);
    }

    public static void loadInFragment(Fragment fragment, BitmapTransformation transform, String url, ImageView imageView, int resId) {
        load(fragment, transform, url, imageView, resId);
    }
}
