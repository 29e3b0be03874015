package com.syvovan.haojinhuo.wdl.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads network images into ImageViews with Glide, tied to the given context.
 */
public class MyImageLoader {

    private static MyImageLoader instance;

    private MyImageLoader() {
    }

    public static synchronized MyImageLoader getInstance() {
        if (instance == null) {
            instance = new MyImageLoader();
        }
        return instance;
    }

    public void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * Loads the image scaled to width by height pixels and centre-cropped to fill the view.
     */
    public void displayImageCen(Context context, String url, ImageView imageView, int width, int height) {
        Glide.with(context)
                .load(url)
                .override(width, height)
                .centerCrop()
                .into(imageView);
    }
}
