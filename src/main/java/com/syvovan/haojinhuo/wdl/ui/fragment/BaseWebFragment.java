/*
 * Lighter base for plain support-library fragments. On attach it sets up the same shared
 * BaseActivity, Gson, inflater and OkHttpUtils, and it builds its view the same way, but it has no
 * request-token check on resume and no initNet hook. Subclasses supply onCreateFragmentView and
 * initViews for the cached-view path, or initSubSuccee when common() returns false.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseActivity;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

/**
 * Description:
 * 基类
 */

public abstract class BaseWebFragment extends Fragment{
    protected View mRootView;
    protected LayoutInflater inflater;
    protected BaseActivity mActivity;
    protected Gson gson;
    protected LinearLayout ivBack;
    protected TextView tvTitle;
    protected OkHttpUtils okHttpUtils;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the host is a BaseActivity, which showToast calls into.
        mActivity= (BaseActivity) getActivity();
        gson=new Gson();
        inflater= LayoutInflater.from(mActivity);
        okHttpUtils=new OkHttpUtils();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        if (common()) {
            // The root view is inflated and initialised once per instance, and later calls hand
            // back the same view.
            if (mRootView == null) {
                mRootView = onCreateFragmentView(inflater, container);
                initViews(mRootView);
            } else {
                // Detaches the cached view from its previous parent, since a view that has a
                // parent cannot be added to another container.
                unbindParent(mRootView);
            }
            rootView = mRootView;
        } else {
            rootView = initSubSuccee();
        }
        return rootView;
    }

    public abstract View onCreateFragmentView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initViews(View mRootView);


    protected void initNetwork() {
    }

    protected abstract View initSubSuccee();

    public void unbindParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    public void showToast(String msg) {
        mActivity.showToast(msg);
    }

    public boolean common() {
        return true;
    }

    public void setIntent(Class<?> clazz) {
        // Both setIntent overloads build the Intent from the global context and start it from this
        // fragment; the second adds one int extra under the given key.
        Intent intent = new Intent(Global.mContext, clazz);
        startActivity(intent);
    }

    public void setIntent(Class<?> clazz, String str, int i) {
        Intent intent = new Intent(Global.mContext, clazz);
        intent.putExtra(str, i);
        startActivity(intent);
    }

    protected void hintKb() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden on destroy; hintKb goes through getActivity(), so the fragment
        // must still be attached.
        hintKb();
    }
}
