/*
 * ButterKnife binder for ItemSettingView. bind finds the three required child views in source by
 * id and casts them into the target's package-visible fields. unbind clears those fields.
 */
package com.syvovan.haojinhuo.wdl.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.syvovan.haojinhuo.R;

public class ItemSettingView$$ViewBinder<T extends ItemSettingView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent. The quoted field name is used in its error
    // message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_button, "field 'ivButton'");
    target.ivButton = finder.castView(view, R.id.iv_button, "field 'ivButton'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
  }

  /**
   * Nulls the fields so the target drops its view references.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivButton = null;
    target.llItem = null;
  }
}
