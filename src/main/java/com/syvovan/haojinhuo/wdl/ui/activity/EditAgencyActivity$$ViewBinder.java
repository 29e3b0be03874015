/*
 * Binds the fields of EditAgencyActivity to the views in its content layout through ButterKnife,
 * and clears them again. The bind method looks up each id on the source, casts the view to the
 * field's declared type and assigns it; unbind sets the same fields back to null. The activity
 * calls ButterKnife.bind right after setContentView, so each id must already exist in that layout.
 * Adding a bound field means adding a lookup here and a matching null assignment in unbind.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syvovan.haojinhuo.R;

public class EditAgencyActivity$$ViewBinder<T extends com.syvovan.haojinhuo.wdl.ui.activity.EditAgencyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is absent from the layout. castView then casts
    // to the field's type, so a layout element of another class also fails here rather than later.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tv_intro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.et_sale, "field 'etSale'");
    target.etSale = finder.castView(view, R.id.et_sale, "field 'etSale'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
    target.textView4 = finder.castView(view, R.id.textView4, "field 'textView4'");
    view = finder.findRequiredView(source, R.id.tv_classify_name, "field 'tvClassifyName'");
    target.tvClassifyName = finder.castView(view, R.id.tv_classify_name, "field 'tvClassifyName'");
    view = finder.findRequiredView(source, R.id.ll_add_shop_classify, "field 'llAddShopClassify'");
    target.llAddShopClassify = finder.castView(view, R.id.ll_add_shop_classify, "field 'llAddShopClassify'");
    view = finder.findRequiredView(source, R.id.iv_is_recommend, "field 'ivIsRecommend'");
    target.ivIsRecommend = finder.castView(view, R.id.iv_is_recommend, "field 'ivIsRecommend'");
    view = finder.findRequiredView(source, R.id.ll_set_boss_recommend, "field 'llSetBossRecommend'");
    target.llSetBossRecommend = finder.castView(view, R.id.ll_set_boss_recommend, "field 'llSetBossRecommend'");
    view = finder.findRequiredView(source, R.id.tv_add_shop_ok, "field 'tvAddShopOk'");
    target.tvAddShopOk = finder.castView(view, R.id.tv_add_shop_ok, "field 'tvAddShopOk'");
    view = finder.findRequiredView(source, R.id.btn_arr, "field 'btnArr'");
    target.btnArr = finder.castView(view, R.id.btn_arr, "field 'btnArr'");
    view = finder.findRequiredView(source, R.id.btn_arrs, "field 'btnArrs'");
    target.btnArrs = finder.castView(view, R.id.btn_arrs, "field 'btnArrs'");
    // etIntro is declared as MyEditText, so the cast target is that class and not a plain
    // EditText.
    view = finder.findRequiredView(source, R.id.et_intro, "field 'etIntro'");
    target.etIntro = finder.castView(view, R.id.et_intro, "field 'etIntro'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.delete = null;
    target.llTop = null;
    target.tvType = null;
    target.tvIntro = null;
    target.etSale = null;
    target.ll = null;
    target.textView4 = null;
    target.tvClassifyName = null;
    target.llAddShopClassify = null;
    target.ivIsRecommend = null;
    target.llSetBossRecommend = null;
    target.tvAddShopOk = null;
    target.btnArr = null;
    target.btnArrs = null;
    target.etIntro = null;
  }
}
