/*
 * Butter Knife binder for CommentActivity. bind finds each required view in the inflated layout,
 * casts it and stores it in the matching field of the activity. It also routes iv_back clicks to
 * target.onClick(). unbind clears the same seven fields, so it must undo everything bind set.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvovan.haojinhuo.R;

public class CommentActivity$$ViewBinder<T extends com.syvovan.haojinhuo.wdl.ui.activity.CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup; only the cast result is kept on the target.
    View view;
    // The description string goes into the exception Butter Knife throws when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs its next posted
    // task, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_juhua, "field 'ivJuhua'");
    target.ivJuhua = finder.castView(view, R.id.iv_juhua, "field 'ivJuhua'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.rcv_comment, "field 'rcvComment'");
    target.rcvComment = finder.castView(view, R.id.rcv_comment, "field 'rcvComment'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBG'");
    target.ivBG = finder.castView(view, R.id.iv_bg, "field 'ivBG'");
  }

  /**
   * Clears the same seven fields that bind set. The iv_back listener is left on the view itself.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivJuhua = null;
    target.llTop = null;
    target.rcvComment = null;
    target.swipeRefreshLayout = null;
    target.ivBG = null;
  }
}
