/*
 * PagerAdapter in which each page is one of the given image views. A page is added to the pager
 * when it is created, the view itself is the page key, and it is removed when the page is
 * destroyed.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * The first-run intro: one page per image view of the list, in its order.
 */
public class SplashAdapter extends PagerAdapter {

    private final List<ImageView> mViews;

    public SplashAdapter(List<ImageView> views) {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = mViews.get(position);
        // A view can have only one parent, so each image view must appear only once in the list.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This removes the same view that was added, which lets it be added again if the page
        // comes back.
        container.removeView((View) object);
    }
}
