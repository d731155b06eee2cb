/*
 * Loads an image path into an ImageView with Glide, showing the placeholder resource until the
 * image arrives and center-cropping it to fill the view.
 */
package com.talnevia.lizhichuxing.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    public static void loadImage(Context context, String path, ImageView imageView, int placeholder) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder) //图片加载出来前，显示的图片
                .diskCacheStrategy(DiskCacheStrategy.ALL) //指定图片缓存策略
                .dontAnimate()
                .centerCrop()
                .priority(Priority.NORMAL); //指定加载优先级
        // Glide.with(context) ties the request to that context's lifecycle, and into() replaces
        // any earlier request on the same view.
        Glide.with(context).load(path).apply(options).into(imageView);
    }

}
