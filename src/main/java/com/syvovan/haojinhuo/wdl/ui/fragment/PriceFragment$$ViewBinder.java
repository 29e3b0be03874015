/*
 * Binds two views of a PriceFragment by id. bind finds iv_bg and xrcv_shop_list in the source and
 * casts them into the target's ivBg and xrcvShopList fields. unbind sets both fields back to null
 * so the fragment stops referencing the views.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syvovan.haojinhuo.R;

public class PriceFragment$$ViewBinder<T extends PriceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view注入
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
        target.ivBg = (ImageView) finder.castView(view, R.id.iv_bg, "field 'ivBg'");
        view = (View) finder.findRequiredView(source, R.id.xrcv_shop_list, "field 'xrcvShopList'");
        target.xrcvShopList = (RecyclerView) finder.castView(view, R.id.xrcv_shop_list, "field 'xrcvShopList'");
    }

    @Override
    public void unbind(T target) {
        target.ivBg = null;
        target.xrcvShopList = null;
    }
}
