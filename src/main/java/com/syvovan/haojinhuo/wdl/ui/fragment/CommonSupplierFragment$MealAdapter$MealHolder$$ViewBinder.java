/*
 * ButterKnife binder for MealHolder: bind looks up the three item text views by id inside source,
 * casts each to its field type and assigns it to the holder, and unbind sets the same three fields
 * back to null.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvovan.haojinhuo.R;

public class CommonSupplierFragment$MealAdapter$MealHolder$$ViewBinder<T extends CommonSupplierFragment.MealAdapter.MealHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is absent from
        // source, so a layout without one of these views fails at bind time rather than later.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_favorable, "field 'tvFavorable'");
        target.tvFavorable = finder.castView(view, R.id.tv_favorable, "field 'tvFavorable'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the item views be released once the holder is unbound.
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvFavorable = null;
    }
}
