/*
 * A Glide bitmap transformation that first center-crops to the requested output size and then
 * rounds the corners. The radius is fixed in pixels when the object is built. Equality, the hash
 * and the disk-cache key all come from the class id plus that radius, so Glide treats two
 * instances built at the same screen density as one transformation and caches their output under
 * one key.
 */
package com.zenlador.es.student.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：先居中裁剪到目标大小，再切 4dp 的圆角。
 * 它替换掉 load 链上之前的 centerCrop，所以裁剪在这里做。
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.zenlador.es.student.common.utils.GlideRoundTransform";
    private static final int RADIUS_DP = 4;

    private final int radius;

    public GlideRoundTransform(Context context) {
        // Converts 4dp to pixels once. For example, density 2.75 gives round(11.0) = 11px.
        radius = Math.round(context.getResources().getDisplayMetrics().density * RADIUS_DP);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping runs first so the corners are rounded on the final output size. If the order
        // were reversed, the crop would cut the rounded corners away.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // This key must agree with equals and hashCode. A different radius gives different key
        // bytes, so a bitmap cached for another density is not reused.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
