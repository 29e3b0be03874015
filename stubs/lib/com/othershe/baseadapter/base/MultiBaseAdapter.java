// Stand-in for the baseadapter library's multi-layout RecyclerView adapter (not served).
// Subclasses give each row's view type, the layout of each type and fill rows in convert; rows
// report clicks to an OnMultiItemClickListeners; the empty view, loading footer and load-more
// come from LoadMoreAdapter.
package com.othershe.baseadapter.base;

import android.content.Context;

import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.interfaces.OnMultiItemClickListeners;

import java.util.List;

public abstract class MultiBaseAdapter<T> extends LoadMoreAdapter<T> {

    private OnMultiItemClickListeners<T> mItemClickListener;

    public MultiBaseAdapter(Context context, List<T> datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
    }

    protected abstract void convert(ViewHolder holder, T data, int viewType);

    protected abstract int getItemLayoutId(int viewType);

    protected abstract int getViewType(int position, T data);

    public void setOnMultiItemClickListener(OnMultiItemClickListeners<T> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    int itemType(int position, T data) {
        return getViewType(position, data);
    }

    @Override
    int itemLayout(int viewType) {
        return getItemLayoutId(viewType);
    }

    @Override
    void bindItem(ViewHolder holder, T data, int position, int viewType) {
        convert(holder, data, viewType);
    }

    @Override
    void itemClicked(ViewHolder holder, T data, int position, int viewType) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(holder, data, position, viewType);
        }
    }
}
