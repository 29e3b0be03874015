/*
 * Turns an array of image URLs into a swipeable row of pages with a bar of dots, and can advance
 * the pages on a timer. startPlay builds one ImageView and one dot per URL into images and
 * indicator. ImageAdapter hands those same views to the ViewPager, and the page-change listener
 * recolours the dots. The timer is playNext re-posting itself on handler; startPlay,
 * onAttachedToWindow and onDetachedFromWindow each remove it first, so at most one step stays
 * queued. Apart from setIndicatorGravity, the setters only store values, which take effect at the
 * next startPlay.
 */
package com.syvovan.haojinhuo.wdl.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel with a dot indicator. It is set up by chaining the setters and calling startPlay
 * last. A tapped image calls the ADOnclickListener if one is set; otherwise it opens the target
 * activity, with the tapped image's URL under "url" and its index under "position".
 */
public class ADViewPager extends RelativeLayout {

    private static final long DELAY_MILLIS = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Created with no Looper argument, so it runs playNext on the thread that built the view.
     */
    private final Handler handler = new Handler();
    /**
     * Index i holds the page for imageUris[i]; the adapter returns these views rather than
     * creating new ones.
     */
    private final List<ImageView> images = new ArrayList<>();
    private final ImageAdapter adapter = new ImageAdapter();

    /**
     * 0 means none: updateIndicator then leaves that dot's background as it was.
     */
    private int checkedResId;
    private int uncheckedResId;
    private boolean autoPlay;
    private boolean displayIndicator;
    /**
     * Never null, since setImageUri replaces null with an empty array; an empty array makes
     * startPlay build no pages.
     */
    private String[] imageUris = new String[0];
    private Class<?> targetActivity;
    private ADOnclickListener adOnclickListener;

    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last page to the first: with 3 images, page 2 goes to (2 + 1) % 3 =
            // 0. With one image or none nothing moves, yet the task still re-posts itself.
            if (images.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
            }
            handler.postDelayed(this, DELAY_MILLIS);
        }
    };

    public ADViewPager(Context context) {
        this(context, null);
    }

    public ADViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ADViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        // Added first, so the dot bar added after it draws on top of the images.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(6);
        indicator.setPadding(padding, padding, padding, padding);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(indicator, params);
        setIndicatorGravity(Gravity.CENTER);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dots in step with every page change, whether it comes from a swipe or
                // from playNext.
                updateIndicator(position);
            }
        });
    }

    /**
     * Drawable of the dot of the page shown.
     */
    public ADViewPager setIndicatorDrawableChecked(int resId) {
        checkedResId = resId;
        return this;
    }

    /**
     * Drawable of the other dots.
     */
    public ADViewPager setIndicatorDrawableUnchecked(int resId) {
        uncheckedResId = resId;
        return this;
    }

    /**
     * Whether the pages turn by themselves, every 3 s.
     */
    public ADViewPager setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public ADViewPager setDisplayIndicator(boolean displayIndicator) {
        this.displayIndicator = displayIndicator;
        return this;
    }

    /**
     * Where the dots sit in the bar along the bottom edge, e.g. Gravity.CENTER.
     */
    public ADViewPager setIndicatorGravity(int gravity) {
        indicator.setGravity(gravity);
        return this;
    }

    public ADViewPager setImageUri(String[] imageUris) {
        this.imageUris = imageUris == null ? new String[0] : imageUris;
        return this;
    }

    /**
     * The activity a tapped image opens when no ADOnclickListener is set.
     */
    public ADViewPager setTargetActivity(Class<?> targetActivity) {
        this.targetActivity = targetActivity;
        return this;
    }

    /**
     * Builds the pages and dots from the settings made so far and starts the autoplay. Calling it
     * again rebuilds them from the current settings.
     */
    public void startPlay() {
        // Cancels any queued step first; without this, a second startPlay would leave two
        // self-posting loops and the pages would turn twice per interval.
        handler.removeCallbacks(playNext);
        images.clear();
        indicator.removeAllViews();
        for (int i = 0; i < imageUris.length; i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            MyImageLoader.getInstance().displayImage(getContext(), imageUris[i], imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageClick(position);
                }
            });
            images.add(imageView);

            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(7), dp(7));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            // A bare 7 dp square whose look comes only from the drawables set by updateIndicator.
            indicator.addView(dot, params);
        }
        // Hidden when turned off or when there are no pages.
        indicator.setVisibility(displayIndicator && images.size() > 0 ? VISIBLE : GONE);
        viewPager.setAdapter(adapter);
        // Because getItemPosition returns POSITION_NONE, this makes the pager drop pages from an
        // earlier build and fetch the new views.
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);
        // Called directly because selecting page 0 while already on page 0 reports no page change,
        // so the dots would otherwise stay uncoloured.
        updateIndicator(0);
        if (autoPlay) {
            // The first step comes one interval after startPlay, not at once.
            handler.postDelayed(playNext, DELAY_MILLIS);
        }
    }

    /**
     * Replaces what a tapped image does: it then calls listener instead of opening the target
     * activity.
     */
    public void setOnClickListener(ADOnclickListener listener) {
        this.adOnclickListener = listener;
    }

    private void onImageClick(int position) {
        // A set listener takes precedence; with neither a listener nor a target activity, the tap
        // does nothing.
        if (adOnclickListener != null) {
            adOnclickListener.setOnclickListener();
        } else if (targetActivity != null) {
            Intent intent = new Intent(getContext(), targetActivity);
            intent.putExtra("url", imageUris[position]);
            intent.putExtra("position", position);
            if (!(getContext() instanceof Activity)) {
                // Android requires this flag to start an activity from a context that is not an
                // Activity, such as the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            getContext().startActivity(intent);
        }
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // E.g. with 3 dots and position 1, dot 1 gets checkedResId and dots 0 and 2 get
            // uncheckedResId.
            int resId = i == position ? checkedResId : uncheckedResId;
            if (resId != 0) {
                indicator.getChildAt(i).setBackgroundResource(resId);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer when the view comes back on screen, but only once startPlay has built
        // pages; removing first keeps a single step queued.
        if (autoPlay && images.size() > 0) {
            handler.removeCallbacks(playNext);
            handler.postDelayed(playNext, DELAY_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-posting loop so it does not keep turning the pages of a view that is no
        // longer shown.
        handler.removeCallbacks(playNext);
        super.onDetachedFromWindow();
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: at density 1.5, dp(7) is (int) (10.5 + 0.5) = 11.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImageAdapter extends PagerAdapter {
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
            // A view can have only one parent, so a page still held by an earlier container is
            // taken out before it is added.
            if (imageView.getParent() != null) {
                ((ViewGroup) imageView.getParent()).removeView(imageView);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in images for the next instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * The method takes no arguments, so the listener is not told which image was tapped.
     */
    public interface ADOnclickListener {
        /**
         * Called when an image is tapped.
         */
        void setOnclickListener();
    }
}
