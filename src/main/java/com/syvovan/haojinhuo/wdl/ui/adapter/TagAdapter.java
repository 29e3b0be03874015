package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.view.View;

import com.syvovan.haojinhuo.wdl.bean.Attribute;
import com.syvovan.haojinhuo.wdl.ui.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tags of a TagFlowLayout: one per data item, its view made by getView from the Attribute, whose
 * aliasName holds the tag texts (filled by setData) and FailureAliasName the ones that cannot be
 * chosen. Tags listed in the pre-checked set show selected; changes reach the layout through
 * notifyDataChanged.
 */
public abstract class TagAdapter<T> {

    private final Attribute mAttribute;
    private List<T> mTagDatas = new ArrayList<>();
    private final HashSet<Integer> mCheckedPosList = new HashSet<>();
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(Attribute attribute) {
        this.mAttribute = attribute;
    }

    /** The layout hears here when the tags or the pre-checked set change. */
    public interface OnDataChangedListener {
        void onChanged();
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * Replaces the tags; their texts go into the attribute's aliasName, by position.
     */
    public void setData(List<T> datas) {
        mTagDatas = datas != null ? datas : new ArrayList<T>();
        List<String> names = new ArrayList<>();
        for (T data : mTagDatas) {
            names.add(String.valueOf(data));
        }
        mAttribute.aliasName = names;
        notifyDataChanged();
    }

    /** Marks these positions as selected. */
    public void setSelectedList(int... poses) {
        for (int pos : poses) {
            mCheckedPosList.add(pos);
        }
        notifyDataChanged();
    }

    public Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public Attribute getAttribute() {
        return mAttribute;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, Attribute attribute);
}
