package com.syvovan.haojinhuo.wdl.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syvovan.haojinhuo.wdl.ui.adapter.TagAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of tags made by a TagAdapter, of which at most one is selected. A tap on a tag
 * first goes to the OnTagClickListener; unless it returns true, the tap selects that tag (or
 * clears it if it was the selected one). Selected tags are in the selected state
 * (View.setSelected), so their drawables can show it. The adapter's pre-checked positions are
 * the selection each time its data changes.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private final Set<Integer> mSelectedView = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    /**
     * Positions of the selected tags (a copy; empty when none is selected).
     */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    private void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getAttribute());
            addView(tagView);
            if (preChecked != null && preChecked.contains(i) && mSelectedView.isEmpty()) {
                mSelectedView.add(i);
                tagView.setSelected(true);
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null && mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this)) {
                        return;
                    }
                    toggle(position);
                }
            });
        }
    }

    private void toggle(int position) {
        boolean wasSelected = mSelectedView.contains(position);
        mSelectedView.clear();
        if (!wasSelected) {
            mSelectedView.add(position);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(mSelectedView.contains(i));
        }
    }

    public interface OnTagClickListener {
        /**
         * @return true when the tap is handled here and must not change the selection
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
