package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvovan.haojinhuo.wdl.ui.activity.BaseActivity;

/**
 * One row of a holder-based list adapter. The adapter creates the holder, calls init() once to
 * inflate its row (which carries the holder as its tag) and refreshViews for every bind.
 */
public abstract class BaseHolder<T> {

    protected Context mContext;
    /** The context as a screen, or null when the list was given another context. */
    protected BaseActivity baseActivity;
    protected LayoutInflater mInflater;
    protected BaseAdapter mAdapter;
    /** Position of the item bound last; 0 before the first bind. */
    protected int mPosition;
    private ViewGroup mParent;
    private View mRootView;

    public BaseHolder(Context context, ViewGroup parent, BaseAdapter adapter) {
        this.mContext = context;
        if (context instanceof BaseActivity) {
            this.baseActivity = (BaseActivity) context;
        }
        this.mParent = parent;
        this.mAdapter = adapter;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Inflates the row, tags it with this holder and looks up its views.
     */
    public void init() {
        mRootView = onCreateView(mInflater, mParent);
        mRootView.setTag(this);
        initViews(mRootView);
    }

    public void refreshViews(T bean, int position) {
        mPosition = position;
        onRefreshViews(bean, position);
    }

    public View getRootView() {
        return mRootView;
    }

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup parent);

    protected abstract void initViews(View view);

    protected abstract void onRefreshViews(T bean, int position);
}
