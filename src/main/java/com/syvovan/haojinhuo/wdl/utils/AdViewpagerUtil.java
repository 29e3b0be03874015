/*
 * The constructor converts the dot size and gap from dp to pixels, links page changes to the dots,
 * and ties autoplay to the pager's window attachment. initVps then builds one ImageView and one
 * dot per URL into the shared images and dots lists, sets an AdAdapter that reads those lists,
 * lights dot 0 and posts autoPlay. autoPlay and selectDot work from the same lists, so rebuilding
 * them through initVps changes every part together. The handler holds at most one pending
 * autoPlay, because each place that posts it removes earlier posts first.
 */
package com.syvovan.haojinhuo.wdl.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives a banner: fills the given ViewPager with the images at imageUrls, one dot per image in
 * the given dot bar, and turns the pages by itself every 3 s. A tapped image reports its index.
 */
public class AdViewpagerUtil {

    private static final long DELAY_MILLIS = 3000;

    private final Context context;
    private final ViewPager viewPager;
    private final LinearLayout dotsLayout;
    private final int dotSize;
    private final int dotSpace;
    private final String[] imageUrls;
    private final List<ImageView> images = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();
    private final Handler handler = new Handler();
    private OnAdItemClickListener onAdItemClickListener;

    /**
     * Reposts itself after every run, so a single post keeps the banner turning until
     * removeCallbacks is called.
     */
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // With zero or one image there is nothing to turn to; the runnable only reposts
            // itself.
            if (images.size() > 1) {
                // Wraps from the last page to the first: with 3 images on page 2, (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
            }
            handler.postDelayed(this, DELAY_MILLIS);
        }
    };

    /**
     * @param dotSize  dot diameter in dp
     * @param dotSpace gap between dots in dp
     */
    public AdViewpagerUtil(Context context, ViewPager viewPager, LinearLayout dotsLayout, int dotSize, int dotSpace, String[] imageUrls) {
        this.context = context;
        this.viewPager = viewPager;
        this.dotsLayout = dotsLayout;
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px.
        this.dotSize = (int) (dotSize * density + 0.5f);
        this.dotSpace = (int) (dotSpace * density + 0.5f);
        // A null array counts as no images, so initVps builds no pages and no dots.
        this.imageUrls = imageUrls == null ? new String[0] : imageUrls;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing before posting keeps a reattach from starting a second autoPlay chain,
                // which would make the pages turn twice as often.
                handler.removeCallbacks(autoPlay);
                if (!images.isEmpty()) {
                    handler.postDelayed(autoPlay, DELAY_MILLIS);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stops the turning while the pager is off screen; a later attach starts it again.
                handler.removeCallbacks(autoPlay);
            }
        });
    }

    /**
     * Builds the pages and dots and starts the autoplay. Calling it again rebuilds them.
     */
    public void initVps() {
        handler.removeCallbacks(autoPlay);
        images.clear();
        dots.clear();
        dotsLayout.removeAllViews();
        for (int i = 0; i < imageUrls.length; i++) {
            // Final copy of the loop index for the click listener, which reports the image's index
            // in imageUrls.
            final int index = i;
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            MyImageLoader.getInstance().displayImage(context, imageUrls[i], imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAdItemClickListener != null) {
                        onAdItemClickListener.onItemClick(v, index);
                    }
                }
            });
            images.add(imageView);

            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Half the gap on each side puts neighbouring dots dotSpace apart; an odd gap loses a
            // pixel, e.g. 5 px gives 2 + 2.
            params.leftMargin = dotSpace / 2;
            params.rightMargin = dotSpace / 2;
            dot.setLayoutParams(params);
            dotsLayout.addView(dot);
            dots.add(dot);
        }
        // The adapter is set only after images is filled, so its count matches the new pages.
        viewPager.setAdapter(new AdAdapter());
        selectDot(0);
        handler.postDelayed(autoPlay, DELAY_MILLIS);
    }

    public void setOnAdItemClickListener(OnAdItemClickListener onAdItemClickListener) {
        this.onAdItemClickListener = onAdItemClickListener;
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            // Every dot is repainted, so only the dot at position shows the accent colour; a
            // position out of range leaves all of them grey.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? 0xffe8453c : 0xffcccccc);
            dots.get(i).setBackgroundDrawable(drawable);
        }
    }

    /**
     * Pages are the ImageViews built in initVps and are reused rather than inflated, so
     * instantiateItem returns the view itself.
     */
    private class AdAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = images.get(position);
            // Paired with destroyItem's removeView, so a reused ImageView is never added to the
            // pager twice.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnAdItemClickListener {
        /**
         * @param flag index of the tapped image in imageUrls
         */
        void onItemClick(View v, int flag);
    }
}
