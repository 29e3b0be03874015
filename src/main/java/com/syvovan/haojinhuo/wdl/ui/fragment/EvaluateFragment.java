/*
 * A placeholder page whose whole view is a TextView built in code with a fixed label; initViews
 * and initNet do nothing, and initSubSuccee returns null.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class EvaluateFragment extends BaseFragment {


    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initNet() {

    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        TextView textView=new TextView(mActivity);
        textView.setText("待评价");
        return textView;
}
}
