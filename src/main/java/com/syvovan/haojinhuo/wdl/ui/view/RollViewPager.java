/*
 * Runs an auto-advancing image banner whose adapter reports Integer.MAX_VALUE pages and maps each
 * position onto the image list by modulo, so it looks endless. startRollView posts a runnable on
 * myHandler that moves one page ahead every 2000 ms and calls startRollView again. Touching an
 * image removes all pending posts, and lifting or cancelling the touch restarts the chain. The
 * image list must be set before pages are built or selected, because its size is the modulus.
 * Touch dispatch decides from the drag direction whether the parent may intercept the gesture.
 */
package com.syvovan.haojinhuo.wdl.ui.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.PollEntity;
import com.syvovan.haojinhuo.wdl.utils.BitmapUtils;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;

import java.util.List;

/**
 * 轮播图的自定义ViewPager
 * <p>处理父View与ViewPager之间的触摸事件拦截</p>
 * <p>结合ViewPager的OnPageChangeLister进行广告条的游览位置切换</p>
 */
public class RollViewPager extends NoScrollViewPager {

    private static final int DELAY_MILLIS = 2000;
    /**
     * Indicator dots; dot i shows as selected when the page index modulo the image count equals i.
     */
    private List<View> mDotViews;
    private List<String> mTitlesList;
    private List<PollEntity.DataBean> mImageUrls;
    private RollViewAdapter mAdapter;
    /**
     * Touch-down position, compared in ACTION_MOVE to tell horizontal drags from vertical ones.
     */
    private int mDownX;
    private int mDownY;
    private TextView mTitleTv;
    /**
     * Shared by the auto-advance loop and the image touch listeners;
     * removeCallbacksAndMessages(null) clears every pending post of either.
     */
    private Handler myHandler = new Handler();
    /**
     * Leaves the dot list null and installs no page listener, so the dots are never updated
     * through this constructor.
     */
    public RollViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * 构造方法
     *
     * @param context  上下文
     * @param dotViews 指示点view的集合
     */
    public RollViewPager(Context context, List<View> dotViews) {
        super(context);
        this.mDotViews = dotViews;
        mBitmapUtils = new BitmapUtils();
        setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int index) {
                // With 3 images, page index 7 gives 7 % 3 = 1, so dot 1 gets the selected icon and
                // the others get gldz_2.
                int select = index % mImageUrls.size();
                if (mDotViews != null) {
                    for (int i = 0; i < mDotViews.size(); i++) {
                        if (select == i) {
                            mDotViews.get(i).setBackgroundResource(R.drawable.goods_adress_icon_selected);
                        } else {
                            mDotViews.get(i).setBackgroundResource(R.drawable.gldz_2);
                        }
                    }
                }

            }
        });
    }

    /**
     * 设置标题集合
     *
     * @param titles  标题集合
     * @param titleTv 标题显示的textView
     */
    public void setRollViewTitles(List<String> titles, TextView titleTv) {
        this.mTitlesList = titles;
        this.mTitleTv = titleTv;
        // Only the first title is shown here; the field keeps the whole list.
        mTitleTv.setText(mTitlesList.get(0));
    }

    private List<Integer> ivList;

    public void setRollViewImageUrls(List<PollEntity.DataBean> ivList) {
        mImageUrls = ivList;
    }
    /*--------------------------设置轮播图相关-------------------------*/


    /**
     * 开始轮播图切换
     */
    public void startRollView() {
        // The first call creates and attaches the adapter; later calls only refresh it, so a new
        // image list takes effect.
        if (mAdapter == null) {
            mAdapter = new RollViewAdapter();
            this.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Each call schedules one runnable; because the runnable calls startRollView again, the
        // chain repeats every DELAY_MILLIS until the handler's posts are removed.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setCurrentItem(getCurrentItem() + 1);
                startRollView();
            }
        }, DELAY_MILLIS);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            //只有事件为按下时才先让父类不拦截事件
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture on touch-down, before its direction is known, so the parent
                // cannot take it away at once.
                getParent().requestDisallowInterceptTouchEvent(true);
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                // A mostly vertical drag, for example dx 5 and dy 20, is released to the parent.
                if (Math.abs(moveX - mDownX) < Math.abs(moveY - mDownY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    //确定滑动方向
                    if (moveX - mDownX < 0) {
                        ///如果当前显示是最后一页，则允许父类拦截事件
                        if (getCurrentItem() == mAdapter.getCount() - 1) {
                            // A leftward drag on the last position goes to the parent; with
                            // getCount at Integer.MAX_VALUE, that is position Integer.MAX_VALUE -
                            // 1.
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            //若不是最后一页，仍旧禁止父类拦截事件
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    } else if (moveX - mDownX > 0) {
                        //如果是第一页，允许父类拦截事件，否则禁止
                        if (getCurrentItem() == 0) {
                            // A rightward drag on position 0 is handed to the parent, since there
                            // is no earlier page.
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                break;
        }
        // The event is always dispatched normally; this method only changes whether the parent may
        // intercept.
        return super.dispatchTouchEvent(ev);

    }

    /**
     * 轮播图的适配器
     */
    private class RollViewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // With 4 URLs, position 9 shows image 9 % 4 = 1.
            final int imagePosition = position % mImageUrls.size();
            final ImageView imageView = new ImageView(Global.mContext);
            int height = RollViewPager.this.getMeasuredHeight();
            int width = RollViewPager.this.getMeasuredWidth();
            // The size suffix is built from the pager's current measured width and height and
            // appended to the image's base URL.
            String imgurl= ConstUtils.imgUrl(width, height);
            imgurl = mImageUrls.get(imagePosition).getImage_url() + imgurl;
            MyImageLoader.getInstance().displayImage(Global.mContext, imgurl, imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(imageView);

            imageView.setOnTouchListener(new OnTouchListener() {
                private long downTime;
                private int downX;

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Finger down pauses the banner by removing every pending post on
                            // myHandler.
                            myHandler.removeCallbacksAndMessages(null);
                            downX = (int) motionEvent.getX();
                            downTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            break;
                        case MotionEvent.ACTION_UP:
                            startRollView();
                            int upX = (int) motionEvent.getX();
                            // A tap is horizontal travel of at most 10 px within 500 ms; down at x
                            // 100 and up at x 106 after 300 ms counts, while up at x 115 does not.
                            // Vertical travel is not checked.
                            if (Math.abs(upX - downX) <= 10 && (System.currentTimeMillis() - downTime) < 500) {
                                if (mOnItemViewClickListener != null) {
                                    // Reports the base image URL, without the size suffix used for
                                    // loading.
                                    mOnItemViewClickListener.onItemClick(imageView, mImageUrls.get(imagePosition).getImage_url());
                                }
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            startRollView();
                            break;
                        default:
                            // Other actions go unconsumed; the four handled ones return true.
                            return false;
                    }
                    return true;
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The item object is the ImageView itself, which is also why isViewFromObject compares
            // by identity.
            container.removeView((View) object);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the auto-advance chain; attaching again does not restart it, so startRollView must
        // be called anew.
        myHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    private BitmapUtils mBitmapUtils;
    public OnItemViewClickListener mOnItemViewClickListener;


    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.mOnItemViewClickListener = listener;
    }

    /**
     * 轮播图的点击回调
     */
    public interface OnItemViewClickListener {
        /**
         * 某个条目被点击的回调方法
         *
         * @param imageView view
         * @param url       之前绑定的view在图片地址
         */
        void onItemClick(View imageView, String url);
    }
}
