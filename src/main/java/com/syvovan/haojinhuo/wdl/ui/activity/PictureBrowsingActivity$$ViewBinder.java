/*
 * Fills the activity's tvNumber field from the tv_number view when ButterKnife.bind runs, and sets
 * it back to null on unbind.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvovan.haojinhuo.R;

public class PictureBrowsingActivity$$ViewBinder<T extends PictureBrowsingActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the layout has no tv_number view.
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
  }

  @Override
  public void unbind(T target) {
    target.tvNumber = null;
  }
}
