/*
 * A generic list adapter over a single row layout. getView gets a ViewHodle for the recycled or
 * new row and passes it to the subclass's convert with the list and position. The subclass fills
 * the row, and getView returns the row view that the holder holds.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvovan.haojinhuo.wdl.ui.hodler.ViewHodle;

import java.util.List;

/**
 * List adapter over one row layout: subclasses fill each row in convert through its ViewHodle.
 */
public abstract class MysBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;
    private final int mLayoutId;

    public MysBaseAdapter(Context context, List<T> list, int layoutId) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled convertView and the layout id go to ViewHodle.get, which hands back the
        // holder for this row.
        ViewHodle hodle = ViewHodle.get(mContext, convertView, parent, mLayoutId);
        // convert receives the whole list along with the position, so it can read neighbouring
        // items.
        convert(hodle, mList, position);
        return hodle.getConvertView();
    }

    public abstract void convert(ViewHodle hodle, List<T> list, int position);
}
