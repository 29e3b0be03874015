/*
 * Binds each view field of a GoodsInfoFragment to its widget in the inflated layout, and clears
 * those fields again. bind looks up each resource id through the ButterKnife Finder and casts the
 * view to the field's declared type. For six ids it also attaches a debouncing click listener that
 * calls a no-argument method on the fragment. unbind nulls the fields so the fragment stops
 * holding the views, but it leaves the listeners in place. bind must run before any field is read,
 * and every field reads null after unbind.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hankkin.library.CircleImageView;
import com.hankkin.library.GradationScrollView;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.ui.view.ArrowDownloadButton;
import com.syvovan.haojinhuo.wdl.ui.view.ExpandTextView;
import com.syvovan.haojinhuo.wdl.ui.view.SlideDetailsLayout;
import com.syvovan.haojinhuo.wdl.ui.view.widget.TagListView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The bound T lets one binder serve GoodsInfoFragment and its subclasses. Every field it touches
 * is written directly, so none of them can be private.
 */
public class GoodsInfoFragment$$ViewBinder<T extends GoodsInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder decides how source is searched, for example as a View root. The lookups run top to
   * bottom, so if one throws, the fields before it stay set and the fields after it stay
   * unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each castView or setOnClickListener call acts on the
    // view found just before it.
    View view;
    // findRequiredView throws when the id is not in the layout. The quoted description is used
    // only in that error message.
    view = finder.findRequiredView(source, R.id.iv_good_detai_back, "field 'ivGoodDetaiBack'");
    // castView takes its type from the assigned field and throws if the found widget is of another
    // class.
    target.ivGoodDetaiBack = finder.castView(view, R.id.iv_good_detai_back, "field 'ivGoodDetaiBack'");
    view = finder.findRequiredView(source, R.id.tv_good_detail_title_good, "field 'tvGoodDetailTitleGood'");
    target.tvGoodDetailTitleGood = finder.castView(view, R.id.tv_good_detail_title_good, "field 'tvGoodDetailTitleGood'");
    view = finder.findRequiredView(source, R.id.iv_good_detai_share, "field 'ivGoodDetaiShare'");
    target.ivGoodDetaiShare = finder.castView(view, R.id.iv_good_detai_share, "field 'ivGoodDetaiShare'");
    // This id and iv_good_detai_share above are two separate widgets with near-identical field
    // names. Keep the pairs straight when editing.
    view = finder.findRequiredView(source, R.id.ivdetai_share, "field 'ivdetaiShare'");
    target.ivdetaiShare = finder.castView(view, R.id.ivdetai_share, "field 'ivdetaiShare'");
    view = finder.findRequiredView(source, R.id.ll_good_detail, "field 'llGoodDetail'");
    target.llGoodDetail = finder.castView(view, R.id.ll_good_detail, "field 'llGoodDetail'");
    view = finder.findRequiredView(source, R.id.vp_item_goods_img, "field 'vpItemGoodsImg'");
    target.vpItemGoodsImg = finder.castView(view, R.id.vp_item_goods_img, "field 'vpItemGoodsImg'");
    view = finder.findRequiredView(source, R.id.fl_banner, "field 'flBanner'");
    target.flBanner = finder.castView(view, R.id.fl_banner, "field 'flBanner'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_min_profits, "field 'tvMinProfits'");
    target.tvMinProfits = finder.castView(view, R.id.tv_min_profits, "field 'tvMinProfits'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'");
    target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'llCollect'");
    target.llCollect = finder.castView(view, R.id.ll_collect, "field 'llCollect'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.tv_shear, "field 'tvShear'");
    target.tvShear = finder.castView(view, R.id.tv_shear, "field 'tvShear'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
    view = finder.findRequiredView(source, R.id.tv_shop_detail_name, "field 'tvShopDetailName'");
    target.tvShopDetailName = finder.castView(view, R.id.tv_shop_detail_name, "field 'tvShopDetailName'");
    view = finder.findRequiredView(source, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart'");
    target.tvGoodDetailShopCart = finder.castView(view, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart'");
    view = finder.findRequiredView(source, R.id.tv_good_detail_buy, "field 'tvGoodDetailBuy'");
    target.tvGoodDetailBuy = finder.castView(view, R.id.tv_good_detail_buy, "field 'tvGoodDetailBuy'");
    view = finder.findRequiredView(source, R.id.ll_good_detail_service, "field 'llGoodDetailService'");
    target.llGoodDetailService = finder.castView(view, R.id.ll_good_detail_service, "field 'llGoodDetailService'");
    view = finder.findRequiredView(source, R.id.rcl_detail, "field 'rclDetail'");
    target.rclDetail = finder.castView(view, R.id.rcl_detail, "field 'rclDetail'");
    view = finder.findRequiredView(source, R.id.ll_offset, "field 'llOffset'");
    target.llOffset = finder.castView(view, R.id.ll_offset, "field 'llOffset'");
    view = finder.findRequiredView(source, R.id.tv_comment_title, "field 'tvCommentTitle'");
    target.tvCommentTitle = finder.castView(view, R.id.tv_comment_title, "field 'tvCommentTitle'");
    view = finder.findRequiredView(source, R.id.tagview, "field 'tagview'");
    target.tagview = finder.castView(view, R.id.tagview, "field 'tagview'");
    view = finder.findRequiredView(source, R.id.civ_head, "field 'civHead'");
    target.civHead = finder.castView(view, R.id.civ_head, "field 'civHead'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.all_com, "field 'allCom'");
    target.allCom = finder.castView(view, R.id.all_com, "field 'allCom'");
    view = finder.findRequiredView(source, R.id.tv_context, "field 'tvContext'");
    target.tvContext = finder.castView(view, R.id.tv_context, "field 'tvContext'");
    // The description names both the field and the click method, so an error for a missing id
    // reports both of them.
    view = finder.findRequiredView(source, R.id.find_comment, "field 'findComment' and method 'find'");
    target.findComment = finder.castView(view, R.id.find_comment, "field 'findComment'");
    // DebouncingOnClickListener ignores any click that arrives before the main thread has run
    // again after the previous debounced click. That holds across all debounced views, not just
    // this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The clicked view is passed in but not forwarded; find() takes no arguments.
      @Override public void doClick(View view) {
        target.find();
      }
    });
    // The resource id is the bare name btn, which does not match the field name. Renaming the
    // layout id means changing both strings here.
    view = finder.findRequiredView(source, R.id.btn, "field 'arrowDownloadButton'");
    target.arrowDownloadButton = finder.castView(view, R.id.btn, "field 'arrowDownloadButton'");
    view = finder.findRequiredView(source, R.id.civ_store_img, "field 'civStoreImg'");
    target.civStoreImg = finder.castView(view, R.id.civ_store_img, "field 'civStoreImg'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_go_shop, "field 'tvGoShop'");
    target.tvGoShop = finder.castView(view, R.id.tv_go_shop, "field 'tvGoShop'");
    view = finder.findRequiredView(source, R.id.rl_good_detail_jin, "field 'rlGoodDetailJin'");
    target.rlGoodDetailJin = finder.castView(view, R.id.rl_good_detail_jin, "field 'rlGoodDetailJin'");
    view = finder.findRequiredView(source, R.id.tv_good_detail_cate, "field 'tvGoodDetailCate'");
    target.tvGoodDetailCate = finder.castView(view, R.id.tv_good_detail_cate, "field 'tvGoodDetailCate'");
    view = finder.findRequiredView(source, R.id.etv_des, "field 'etvDes'");
    target.etvDes = finder.castView(view, R.id.etv_des, "field 'etvDes'");
    view = finder.findRequiredView(source, R.id.ll_pull_up, "field 'llPullUp'");
    target.llPullUp = finder.castView(view, R.id.ll_pull_up, "field 'llPullUp'");
    view = finder.findRequiredView(source, R.id.sv_goods_info, "field 'svGoodsInfo'");
    target.svGoodsInfo = finder.castView(view, R.id.sv_goods_info, "field 'svGoodsInfo'");
    view = finder.findRequiredView(source, R.id.tv_goods_detail, "field 'tvGoodsDetail'");
    target.tvGoodsDetail = finder.castView(view, R.id.tv_goods_detail, "field 'tvGoodsDetail'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.sv_switch, "field 'svSwitch'");
    target.svSwitch = finder.castView(view, R.id.sv_switch, "field 'svSwitch'");
    // The id jc_video fills the field jcVideoPlayerStandard. The field's declared type decides the
    // cast.
    view = finder.findRequiredView(source, R.id.jc_video, "field 'jcVideoPlayerStandard'");
    target.jcVideoPlayerStandard = finder.castView(view, R.id.jc_video, "field 'jcVideoPlayerStandard'");
    // The field name uses a lower-case v (llview), unlike the id ll_view.
    view = finder.findRequiredView(source, R.id.ll_view, "field 'llview'");
    target.llview = finder.castView(view, R.id.ll_view, "field 'llview'");
    // The field and the click method share the name tvShop; the method is the one invoked on tap.
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'tvShop'");
    target.tvShop = finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.tvShop();
      }
    });
    // A tap on tv_good_detail_shop calls tvGoodDetail(), not a method named after the field.
    view = finder.findRequiredView(source, R.id.tv_good_detail_shop, "field 'tvGoodDetailShop' and method 'tvGoodDetail'");
    target.tvGoodDetailShop = finder.castView(view, R.id.tv_good_detail_shop, "field 'tvGoodDetailShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.tvGoodDetail();
      }
    });
    // llgoodDetailCollect, with a lower-case g, is a different widget from llCollect and
    // llGoodDetail above.
    view = finder.findRequiredView(source, R.id.ll_good_detail_collect, "field 'llgoodDetailCollect' and method 'llGood'");
    target.llgoodDetailCollect = finder.castView(view, R.id.ll_good_detail_collect, "field 'llgoodDetailCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.llGood();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_agency, "field 'tvMyAgency' and method 'tvMyAgency'");
    target.tvMyAgency = finder.castView(view, R.id.tv_my_agency, "field 'tvMyAgency'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.tvMyAgency();
      }
    });
    // The field is transmitBg, while the click handler is tvTransmit(); both are tied to the id
    // tv_transmit_bg.
    view = finder.findRequiredView(source, R.id.tv_transmit_bg, "field 'transmitBg' and method 'tvTransmit'");
    target.transmitBg = finder.castView(view, R.id.tv_transmit_bg, "field 'transmitBg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.tvTransmit();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shop_car, "field 'ivShopCar'");
    target.ivShopCar = finder.castView(view, R.id.iv_shop_car, "field 'ivShopCar'");
    view = finder.findRequiredView(source, R.id.tv_counts, "field 'tvCounts'");
    target.tvCounts = finder.castView(view, R.id.tv_counts, "field 'tvCounts'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop'");
    target.ivTop = finder.castView(view, R.id.iv_top, "field 'ivTop'");
    // The root coordinator layout is looked up last, so it is bound only if every earlier lookup
    // succeeded.
    view = finder.findRequiredView(source, R.id.cl_layout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.cl_layout, "field 'coordinatorLayout'");
  }

  /**
   * Nulls the same fields bind assigned, in the same order. The click listeners stay on the views
   * and still capture target, so those views keep a reference to the fragment until they
   * themselves are released.
   */
  @Override public void unbind(T target) {
    target.ivGoodDetaiBack = null;
    target.tvGoodDetailTitleGood = null;
    target.ivGoodDetaiShare = null;
    target.ivdetaiShare = null;
    target.llGoodDetail = null;
    target.vpItemGoodsImg = null;
    target.flBanner = null;
    target.tvPrice = null;
    target.tvMinProfits = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.llCollect = null;
    target.ivShare = null;
    target.tvShear = null;
    target.llShare = null;
    target.tvShopDetailName = null;
    target.tvGoodDetailShopCart = null;
    target.tvGoodDetailBuy = null;
    target.llGoodDetailService = null;
    target.rclDetail = null;
    target.llOffset = null;
    target.tvCommentTitle = null;
    target.tagview = null;
    target.civHead = null;
    target.tvUserName = null;
    target.allCom = null;
    target.tvContext = null;
    // Only the field is cleared. A tap that still reaches this view would call find() on the
    // fragment.
    target.findComment = null;
    target.arrowDownloadButton = null;
    target.civStoreImg = null;
    target.tvStoreName = null;
    target.tvGoShop = null;
    target.rlGoodDetailJin = null;
    target.tvGoodDetailCate = null;
    target.etvDes = null;
    target.llPullUp = null;
    target.svGoodsInfo = null;
    target.tvGoodsDetail = null;
    target.flContent = null;
    target.svSwitch = null;
    target.jcVideoPlayerStandard = null;
    target.llview = null;
    target.tvShop = null;
    target.tvGoodDetailShop = null;
    target.llgoodDetailCollect = null;
    target.tvMyAgency = null;
    target.transmitBg = null;
    target.ivShopCar = null;
    target.tvCounts = null;
    target.ivTop = null;
    target.coordinatorLayout = null;
  }
}
