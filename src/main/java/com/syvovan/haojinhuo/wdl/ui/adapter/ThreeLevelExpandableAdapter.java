package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;

/**
 * Expandable list of three levels: groups are level one, their children level two, and each child
 * row shows its level-three entries below it. Subclasses give the counts, items and views of the
 * levels. A level-three row that has no click handler of its own reports clicks to the listener
 * given here, with its position within its child.
 */
public abstract class ThreeLevelExpandableAdapter extends BaseExpandableListAdapter {

    protected Context mContext;
    protected LayoutInflater inflater;
    private final AdapterView.OnItemClickListener mListener;

    public ThreeLevelExpandableAdapter(Context context, AdapterView.OnItemClickListener listener) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.mListener = listener;
    }

    public abstract int getThreeLevelCount(int firstLevelPosition, int secondLevelPosition);

    public abstract View getSecondLevleView(int groupPosition, int childPosition, boolean isExpanded, View convertView, ViewGroup parent);

    public abstract View getThreeLevleView(int firstLevelPosition, int secondLevelPosition, int threeLevelPosition, View convertView, ViewGroup parent);

    public abstract Object getGrandChild(int groupPosition, int childPosition, int grandChildPosition);

    /**
     * A level-two row with its level-three rows stacked below it.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LinearLayout container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(getSecondLevleView(groupPosition, childPosition, true, null, container));
        int count = getThreeLevelCount(groupPosition, childPosition);
        for (int i = 0; i < count; i++) {
            final View row = getThreeLevleView(groupPosition, childPosition, i, null, container);
            if (mListener != null && !row.hasOnClickListeners()) {
                final int position = i;
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onItemClick(null, row, position, position);
                    }
                });
            }
            container.addView(row);
        }
        return container;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
