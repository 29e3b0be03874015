/*
 * Binds the three views that ArticleListsActivity needs from its layout into that activity's
 * fields, and clears those fields again in unbind.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvovan.haojinhuo.R;

public class ArticleListsActivity$$ViewBinder<T extends ArticleListsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is not in the layout.
    // castView then checks that the found view has the field's type.
    view = finder.findRequiredView(source, R.id.rcv_article, "field 'rcvArticle'");
    target.rcvArticle = (RecyclerView) finder.castView(view, R.id.rcv_article, "field 'rcvArticle'");
    // The view with id iv_back is bound to a LinearLayout field, so that view must be a
    // LinearLayout in activity_articlelist, or castView fails.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'llBack'");
    target.llBack = (LinearLayout) finder.castView(view, R.id.iv_back, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTilte'");
    target.tvTilte = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTilte'");
  }

  @Override public void unbind(T target) {
    // Nulling the three fields lets the activity drop its references to the views after unbinding.
    target.rcvArticle = null;
    target.llBack = null;
    target.tvTilte = null;
  }
}
