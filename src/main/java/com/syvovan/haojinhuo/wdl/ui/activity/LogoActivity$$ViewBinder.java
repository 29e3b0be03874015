/*
 * Copies the ivAd view from the inflated layout into a LogoActivity's field and sets it back to
 * null on unbind; findRequiredView fails if the layout has no ivAd.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syvovan.haojinhuo.R;

public class LogoActivity$$ViewBinder<T extends LogoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivAd, "field 'ivAd'");
        target.ivAd = finder.castView(view, R.id.ivAd, "field 'ivAd'");
    }

    @Override
    public void unbind(T target) {
        target.ivAd = null;
    }
}
