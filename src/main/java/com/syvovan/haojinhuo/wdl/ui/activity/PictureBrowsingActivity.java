/*
 * Shows a swipeable, zoomable gallery of the image URLs passed in the intent, opened at a chosen
 * index. onCreate reads the URL list and the start position, then init inflates one PhotoView page
 * per URL, loads each one with Picasso, and hands the pages to PictureBrowsingAdapter behind a
 * ViewPagerFixed. A single tap closes the screen. A long press saves that page's image to the
 * gallery on a worker thread. The page-change listener keeps the "n/total" counter in step with
 * the visible page.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.ui.adapter.PictureBrowsingAdapter;
import com.syvovan.haojinhuo.wdl.ui.view.ViewPagerFixed;
import com.syvovan.haojinhuo.wdl.utils.BitmapUtils;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片浏览界面
 */
public class PictureBrowsingActivity extends BaseActivity {
    private ViewPagerFixed mViewPager;
    private List<View> listViews = null;
    private PictureBrowsingAdapter mAdapter;
    private ArrayList<String> imge;
    private int thePosition;
    /**
     * Reassigned on every loop pass, so after init it refers only to the last page's PhotoView;
     * listeners are attached through it during each pass.
     */
    private PhotoView mPhotoView;
    @Bind(R.id.tv_number)
    TextView tvNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_browsing);
        // Must run after setContentView, because binding looks up tv_number in the inflated
        // layout.
        ButterKnife.bind(this);
        final Intent intent = getIntent();
        imge = intent.getStringArrayListExtra("IMGE");
        // -1 marks a missing position; init then shows the counter as 1 of the total.
        thePosition = intent.getIntExtra("position", -1);
        init();
    }

    @Override
    protected void initNet() {

    }

    private void init() {
        ivBack = ((LinearLayout) findViewById(R.id.iv_back));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureBrowsingActivity.this.finish();
            }
        });
        mViewPager = ((ViewPagerFixed) findViewById(R.id.viewpager));
        listViews = new ArrayList<View>();

        // Pages are built in list order, so page i always shows imge.get(i); an empty list gives
        // no pages and a counter reading "1/0".
        for (int i = 0; i < imge.size(); i++) {
            View view = LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.view_image_view, null);
            mPhotoView = (PhotoView) view.findViewById(R.id.pv_my_plant);
            mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    PictureBrowsingActivity.this.finish();
                    PictureBrowsingActivity.this.overridePendingTransition(R.anim.slide_in_center, R.anim.slide_from_center);
                }

                public void onOutsidePhotoTap() {

                }
            });
            // Empty or null URLs are skipped, which leaves that page without an image.
            if (!TextUtils.isEmpty(imge.get(i)))
                Picasso.with(this).load(imge.get(i)).placeholder(R.drawable.goods_datil_placeholder_pic).into(mPhotoView);

            // Copy of the loop index, because the anonymous listener can only capture an
            // effectively final local.
            final int finalI = i;
            mPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Fetching and saving the bitmap run off the UI thread; an exception anywhere
                    // in that chain lands in the catch and shows the failure toast.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String s = imge.get(finalI);
                                ConstUtils.saveImageToGallery(Global.mContext, BitmapUtils.getBitmap(s));
                                Global.showToast("保存成功");
                            } catch (Exception e) {
                                e.printStackTrace();
                                Global.showToast("保存失败");
                            }
                        }
                    }).start();
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

            listViews.add(view);
        }
        if (thePosition != -1) {
            // The addition runs before the concatenation: for position 2 and five images, 2 + 1
            // gives 3 and the text becomes "3/5".
            tvNumber.setText(thePosition + 1 + "/" + String.valueOf(imge.size()));
        } else {
            tvNumber.setText("1/" + String.valueOf(imge.size()));
        }

        // The adapter receives the page views together with the start position and the URLs.
        mAdapter = new PictureBrowsingAdapter(listViews, thePosition, imge);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new PageChangeListener());
        mViewPager.setCurrentItem(thePosition);

    }

    /**
     * Updates the counter and rewires the click action of the visible page each time the selection
     * changes.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(final int position) {
            // position is zero-based, so the first page reads "1/total".
            tvNumber.setText(String.valueOf(position + 1) + "/" + String.valueOf(imge.size()));

//            手动点击页面，保存图片到本地
            listViews.get(position).findViewById(R.id.pv_my_plant).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConstUtils.saveImageToGallery(Global.mContext, BitmapUtils.getBitmap(imge.get(position)));
                }
            });

        }

    }
}
