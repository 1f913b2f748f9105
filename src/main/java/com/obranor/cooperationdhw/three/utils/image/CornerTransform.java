/*
 * A Glide transformation that centre-crops to the target size and draws the result as a rounded
 * rectangle; it also provides the shared centerCrop used by CircleTransform. The corner radius is
 * given in dp and converted to pixels once, in the constructor.
 */
package com.obranor.cooperationdhw.three.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide 圆角图：先居中裁剪到目标大小，再画成圆角；radius 单位是 dp
 */
public class CornerTransform extends BitmapTransformation {

    private static final int DEFAULT_RADIUS = 4;

    private final float radius;

    public CornerTransform(Context context) {
        this(context, DEFAULT_RADIUS);
    }

    public CornerTransform(Context context, int radius) {
        super(context);
        // e.g. the default 4 dp on a screen of density 3 gives 12 pixels.
        this.radius = radius * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = centerCrop(pool, toTransform, outWidth, outHeight);
        int width = cropped.getWidth();
        int height = cropped.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        result.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        if (cropped != toTransform && !pool.put(cropped)) {
            cropped.recycle();
        }
        return result;
    }

    /**
     * 居中裁剪，尽量复用 pool 里的 Bitmap
     */
    static Bitmap centerCrop(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A bitmap with no known config falls back to ARGB_8888, so the pool lookup always has a
        // config.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap toReuse = pool.get(outWidth, outHeight, config);
        // The crop draws into toReuse when the pool had one; callers compare the result with
        // toTransform before releasing it.
        Bitmap cropped = TransformationUtils.centerCrop(toReuse, toTransform, outWidth, outHeight);
        // A pooled bitmap that the crop did not use goes back to the pool, or is recycled if the
        // pool refuses it.
        if (toReuse != null && toReuse != cropped && !pool.put(toReuse)) {
            toReuse.recycle();
        }
        return cropped;
    }

    @Override
    public String getId() {
        // The radius is part of the cache key, so images with different radii are cached apart;
        // e.g. 12 pixels gives CornerTransform12.0.
        return "CornerTransform" + radius;
    }
}
