/*
 * Binds GoodDetailActivity's view field for ButterKnife: bind looks up the required fl_good_detail
 * view in the given source and casts it into flGoodDetail, and unbind clears that reference again.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.syvovan.haojinhuo.R;

public class GoodDetailActivity$$ViewBinder<T extends com.syvovan.haojinhuo.wdl.ui.activity.GoodDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.fl_good_detail, "field 'flGoodDetail'");
        target.flGoodDetail = finder.castView(view, R.id.fl_good_detail, "field 'flGoodDetail'");

    }

    @Override
    public void unbind(T target) {
        target.flGoodDetail = null;
    }
}
