// Stand-in for the baseadapter library's single-layout RecyclerView adapter (not served).
// Subclasses give the row layout and fill each row in convert; rows report clicks to an
// OnItemClickListeners; the empty view, loading footer and load-more come from LoadMoreAdapter.
package com.othershe.baseadapter.base;

import android.content.Context;

import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.interfaces.OnItemClickListeners;

import java.util.List;

public abstract class CommonBaseAdapter<T> extends LoadMoreAdapter<T> {

    private OnItemClickListeners<T> mItemClickListener;

    public CommonBaseAdapter(Context context, List<T> datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
    }

    protected abstract void convert(ViewHolder holder, T data);

    protected abstract int getItemLayoutId();

    public void setOnItemClickListener(OnItemClickListeners<T> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    int itemType(int position, T data) {
        return 0;
    }

    @Override
    int itemLayout(int viewType) {
        return getItemLayoutId();
    }

    @Override
    void bindItem(ViewHolder holder, T data, int position, int viewType) {
        convert(holder, data);
    }

    @Override
    void itemClicked(ViewHolder holder, T data, int position, int viewType) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(holder, data, position);
        }
    }
}
