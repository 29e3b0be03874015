/*
 * Shows a product's detail images as a vertical list of square pictures. onAttach reads a
 * GoodsDetailEntity from the "img" argument. initViews binds the NoScrollListView and builds a
 * QuickAdapter over the slide image URLs, in order. Each row is sized to the screen width on both
 * sides and loads its image at that size through MyImageLoader. initNet and initSubSuccee do
 * nothing, so no network request is made here.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hankkin.library.NoScrollListView;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.GoodsDetailEntity;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailFragment extends BaseFragment {
    private NoScrollListView nlvgooddetialimgs;
    private QuickAdapter<String> imgAdapter;
    /**
     * width is the screen width in pixels and is used for both sides of each image.
     */
    private int width, height;
    private GoodsDetailEntity detailEntity;
    private List<String> imgsUrl;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The Serializable under "img" must be a GoodsDetailEntity, and the fragment must be
        // created with arguments, or this cast or lookup fails.
        detailEntity = (GoodsDetailEntity) getArguments().getSerializable("img");

    }

    @Override
    protected void initNet() {

    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_shop_detail, container, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        nlvgooddetialimgs = (NoScrollListView) view.findViewById(R.id.nlv_good_detial_imgs);
        initListView();
        nlvgooddetialimgs.setFocusable(false);

    }

    /**
     * 初始化列表
     */
    private void initListView() {
        initImgDatas();
    }

    /**
     * Both helpers read the default display's metrics through WindowManager; only the width one is
     * used here.
     */
    public int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }


    private void initImgDatas() {
        width = getScreenWidth(mActivity.getApplicationContext());

        imgsUrl = new ArrayList<String>();
        List<GoodsDetailEntity.DataBean.SlideImageBean> slide_image = detailEntity.getData().getSlide_image();

        // URLs keep the slide order; an empty slide list gives an empty list with no rows.
        for (GoodsDetailEntity.DataBean.SlideImageBean bean : slide_image) {
            imgsUrl.add(bean.getImage_url());
        }

        imgAdapter = new QuickAdapter<String>(mActivity, R.layout.adapter_good_detail_imgs) {

            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                ImageView iv = helper.getView(R.id.iv_adapter_good_detail_img);
                // The cast requires the image's parent in the row layout to be a LinearLayout, or
                // it throws ClassCastException.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
                params.width = width;
                // Height equals width, so each image is square; on a 1080-pixel-wide screen each
                // row is 1080 by 1080, and the loader is asked for that size.
                params.height = width;
                iv.setLayoutParams(params);
                MyImageLoader.getInstance().displayImageCen(mActivity.getApplicationContext(), item, iv, width, width);
            }
        };
        imgAdapter.addAll(imgsUrl);
        nlvgooddetialimgs.setAdapter(imgAdapter);
    }
}
