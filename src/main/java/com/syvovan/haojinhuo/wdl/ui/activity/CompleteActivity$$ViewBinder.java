/*
 * Copies views from a layout into the fields of a CompleteActivity. bind looks each view up by its
 * resource id and casts it to the field's declared type, and unbind sets the same fourteen fields
 * back to null. ButterKnife.bind on the activity calls bind, so the fields are filled only after
 * the layout is set.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.ui.view.ArrowDownloadButton;

public class CompleteActivity$$ViewBinder<T extends CompleteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws an exception naming the quoted field when the
   * id is absent from source. A layout missing any of these ids stops binding at that view, and
   * the fields after it stay unset. The quoted text is used only in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.tv_succeed, "field 'tvSucceed'");
    target.tvSucceed = finder.castView(view, R.id.tv_succeed, "field 'tvSucceed'");
    view = finder.findRequiredView(source, R.id.ll_transmit, "field 'llTransmit'");
    target.llTransmit = finder.castView(view, R.id.ll_transmit, "field 'llTransmit'");
    view = finder.findRequiredView(source, R.id.textView17, "field 'textView17'");
    target.textView17 = finder.castView(view, R.id.textView17, "field 'textView17'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
    view = finder.findRequiredView(source, R.id.ll_continue, "field 'llContinue'");
    target.llContinue = finder.castView(view, R.id.ll_continue, "field 'llContinue'");
    view = finder.findRequiredView(source, R.id.ll_preview, "field 'llPreview'");
    target.llPreview = finder.castView(view, R.id.ll_preview, "field 'llPreview'");
    view = finder.findRequiredView(source, R.id.ll_manage, "field 'llManage'");
    target.llManage = finder.castView(view, R.id.ll_manage, "field 'llManage'");
    view = finder.findRequiredView(source, R.id.tv_context, "field 'tvContext'");
    target.tvContext = finder.castView(view, R.id.tv_context, "field 'tvContext'");
    view = finder.findRequiredView(source, R.id.btn_arrs, "field 'arrowDownloadButton'");
    target.arrowDownloadButton = finder.castView(view, R.id.btn_arrs, "field 'arrowDownloadButton'");
    view = finder.findRequiredView(source, R.id.tv_agency, "field 'tvAgency'");
    target.tvAgency = finder.castView(view, R.id.tv_agency, "field 'tvAgency'");
  }

  /**
   * Clears exactly the fields bind filled, so the activity stops referencing its views. A field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.llTop = null;
    target.tvSucceed = null;
    target.llTransmit = null;
    target.textView17 = null;
    target.llShare = null;
    target.llContinue = null;
    target.llPreview = null;
    target.llManage = null;
    target.tvContext = null;
    target.arrowDownloadButton = null;
    target.tvAgency = null;
  }
}
