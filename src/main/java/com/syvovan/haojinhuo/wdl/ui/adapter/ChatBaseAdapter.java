/*
 * Adapts a list of items for a list widget, and leaves each row's view to a BaseHolder that a
 * subclass builds in onCreateViewHolder. For a new row, getView creates a holder and initializes
 * it. For a recycled view, it reuses the holder stored in that view's tag. In both cases it then
 * refreshes the holder with the item and its position. setDatas and setItemData change the list
 * and call notifyDataSetChanged so the widget redraws.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;

import java.util.List;

public abstract class ChatBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    public List<T> mListDatas;

    public ChatBaseAdapter(Context context, List<T> listDatas) {
        mContext = context;
        this.mListDatas = listDatas;
    }

    public List<T> getmListDatas() {
        return mListDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the widget shows nothing.
        return mListDatas == null ? 0 : mListDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mListDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setDatas(List<T> datas) {
        this.mListDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T bean = getItem(position);
        BaseHolder holder = null;
        if (convertView == null) {
            holder = onCreateViewHolder(parent, bean);
            holder.init();
        } else {
            holder = (BaseHolder) convertView.getTag();
        }
        // This runs for both new and recycled rows, so a reused view always shows the current
        // item.
        holder.refreshViews(bean, position);
        return holder.getRootView();
    }

    public void setItemData(T bean) {
        mListDatas.add(bean);
        notifyDataSetChanged();
    }

    protected abstract BaseHolder onCreateViewHolder(ViewGroup parent, T data);

}
