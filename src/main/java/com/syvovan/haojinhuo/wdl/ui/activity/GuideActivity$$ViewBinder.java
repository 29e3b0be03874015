/*
 * Connects GuideActivity's four view fields to the layout for ButterKnife. bind looks up iv_one,
 * rl_one_bg, iv_twe and rl_twe_bg in the given source as required views and casts each into its
 * field, reusing one View variable. unbind sets the same four fields back to null, so the activity
 * no longer holds the views.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syvovan.haojinhuo.R;

public class GuideActivity$$ViewBinder<T extends com.syvovan.haojinhuo.wdl.ui.activity.GuideActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView stops binding with an error that names the field if the id is missing
        // from the layout.
        view = finder.findRequiredView(source, R.id.iv_one, "field 'ivOne'");
        target.ivOne = finder.castView(view, R.id.iv_one, "field 'ivOne'");
        view = finder.findRequiredView(source, R.id.rl_one_bg, "field 'rlOneBg'");
        target.rlOneBg = finder.castView(view, R.id.rl_one_bg, "field 'rlOneBg'");
        view = finder.findRequiredView(source, R.id.iv_twe, "field 'ivTwe'");
        target.ivTwe = finder.castView(view, R.id.iv_twe, "field 'ivTwe'");
        view = finder.findRequiredView(source, R.id.rl_twe_bg, "field 'rlTweBg'");
        target.rlTweBg = finder.castView(view, R.id.rl_twe_bg, "field 'rlTweBg'");

    }

    @Override
    public void unbind(T target) {
        target.ivOne = null;
        target.rlOneBg = null;
        target.ivTwe = null;
        target.rlTweBg = null;

    }
}
