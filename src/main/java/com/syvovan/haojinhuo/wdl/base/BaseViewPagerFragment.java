/*
 * Hosts tabbed pages: inflates a layout holding a tab strip over a ViewPager and binds both to one
 * ViewPageFragmentAdapter built on the child fragment manager. It then lets the subclass add its
 * tabs and set the pager's off-screen limit. initSubSuccee runs inflation, then this wiring. The
 * nested SlidingTabStrip keeps the bound pager so it can paint an optional drawable behind the
 * current tab.
 */
package com.syvovan.haojinhuo.wdl.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.ui.adapter.ViewPageFragmentAdapter;
import com.syvovan.haojinhuo.wdl.ui.fragment.BaseFragment;

/**
 * A tab host page: a tab strip over a ViewPager. Subclasses add their tabs in onSetupTabAdapter
 * and set the pager's off-screen page limit in setScreenPageLimit; each tab's fragment loads its
 * own data.
 */
public abstract class BaseViewPagerFragment extends BaseFragment {

    /**
     * Null until initViews runs.
     */
    protected SlidingTabStrip mTabStrip;
    protected ViewPager mViewPager;
    protected ViewPageFragmentAdapter mTabsAdapter;

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.base_viewpage_fragment, container, false);
    }

    @Override
    protected void initViews(View view) {
        // The layout must hold a SlidingTabStrip under this id, or the cast throws a
        // ClassCastException.
        mTabStrip = (SlidingTabStrip) view.findViewById(R.id.pager_tabstrip);
        mViewPager = (ViewPager) view.findViewById(R.id.pager);
        mTabStrip.setShouldExpand(true);
        mTabsAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(), mTabStrip, mViewPager);
        // Tabs are added only once the adapter holds both views, and the page limit comes last,
        // after mViewPager is set.
        onSetupTabAdapter(mTabsAdapter);
        setScreenPageLimit();
    }

    /** The tab pages make their own requests. */
    @Override
    protected void initNet() {
    }

    @Override
    protected View initSubSuccee() {
        View view = onCreateFragmentView(inflater, null);
        initViews(view);
        return view;
    }

    public SlidingTabStrip getPagerSlidingTabStrip() {
        return mTabStrip;
    }

    protected abstract void onSetupTabAdapter(ViewPageFragmentAdapter adapter);

    protected abstract void setScreenPageLimit();

    /**
     * The tab strip of these pages: it can also draw a drawable (the sliding block) behind the
     * selected tab.
     */
    public static class SlidingTabStrip extends PagerSlidingTabStrip {
        private ViewPager mPager;
        private Drawable mSlidingBlock;

        public SlidingTabStrip(Context context) {
            super(context);
        }

        public SlidingTabStrip(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setViewPager(ViewPager pager) {
            mPager = pager;
            super.setViewPager(pager);
        }

        public void setSlidingBlockDrawable(Drawable drawable) {
            mSlidingBlock = drawable;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The current item's index picks the tab inside the first child, the tab row; index 2
            // gives the third tab. A null tab, when the index is past the last tab, skips drawing.
            // Drawing before super.onDraw keeps the indicator and tabs on top of the block.
            if (mSlidingBlock != null && mPager != null && getChildCount() > 0) {
                View tab = ((ViewGroup) getChildAt(0)).getChildAt(mPager.getCurrentItem());
                if (tab != null) {
                    mSlidingBlock.setBounds(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
                    mSlidingBlock.draw(canvas);
                }
            }
            super.onDraw(canvas);
        }
    }
}
