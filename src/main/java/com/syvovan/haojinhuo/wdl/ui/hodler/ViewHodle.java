package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder of MysBaseAdapter: inflates the row layout once, keeps itself as the row's tag and
 * caches the child views it has looked up.
 */
public class ViewHodle {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHodle(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * The holder of a recycled row, or a new one with a freshly inflated row.
     */
    public static ViewHodle get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHodle(context, parent, layoutId);
        }
        return (ViewHodle) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public ViewHodle setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /** Puts the drawable at the left of the TextView's text. */
    public ViewHodle setTextLeftDrawable(int viewId, int drawableId) {
        TextView tv = getView(viewId);
        tv.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        return this;
    }
}
