// Stand-in for ConvenientBanner of the ConvenientBanner library (not served): a ViewPager banner
// whose pages are made by Holders, with a row of indicator dots and optional turning to the next
// page every few seconds.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * Only CENTER_HORIZONTAL exists in this stub, while the library's enum also has
     * ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT.
     */
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> dots = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> datas = new ArrayList<>();
    private CBViewHolderCreator holderCreator;
    // [0] is the dot of the other pages, [1] the dot of the page shown.
    private int[] indicatorIds;
    private long turningTime;
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = datas.size();
            if (turning && count > 1) {
                // After the last page this stub jumps back to page 0, for example from page 2 of 3
                // to page 0, while the library's looping pager scrolls on seamlessly.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                handler.postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
        addView(indicatorLayout, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas;
        viewPager.setAdapter(new BannerAdapter());
        buildDots();
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] pageIndicatorId) {
        this.indicatorIds = pageIndicatorId;
        buildDots();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicatorLayout.getLayoutParams();
        if (align == PageIndicatorAlign.CENTER_HORIZONTAL) {
            lp.addRule(CENTER_HORIZONTAL);
        }
        indicatorLayout.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner startTurning(long turningTime) {
        handler.removeCallbacks(turnTask);
        this.turningTime = turningTime;
        turning = true;
        handler.postDelayed(turnTask, turningTime);
        return this;
    }

    // A banner that is off the screen does not keep turning; it goes on when it is back.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, turningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private void buildDots() {
        indicatorLayout.removeAllViews();
        dots.clear();
        if (indicatorIds == null || datas == null) {
            return;
        }
        int gap = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            indicatorLayout.addView(dot);
            dots.add(dot);
        }
        selectDot(viewPager.getCurrentItem());
    }

    private void selectDot(int position) {
        if (indicatorIds == null) {
            return;
        }
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == position ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // In this stub each page gets a new Holder and no views are reused.
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, datas.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
