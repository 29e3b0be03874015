package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures: one page per PhotoView page of the list.
 */
public class PictureBrowsingAdapter extends PagerAdapter {

    private final List<View> mViews;

    /**
     * startPosition (the page the screen opens on) and imgUrls (the pictures, in page order) need
     * no handling here: the screen has already loaded each picture into its page and selects the
     * start page itself.
     */
    public PictureBrowsingAdapter(List<View> views, int startPosition, ArrayList<String> imgUrls) {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
