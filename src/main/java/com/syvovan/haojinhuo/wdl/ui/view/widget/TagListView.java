package com.syvovan.haojinhuo.wdl.ui.view.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovan.haojinhuo.wdl.ui.view.FlowLayout;

import java.util.List;

/**
 * Shows Tags as small rounded labels that wrap over lines. A checked tag is drawn in the accent
 * colour, an unchecked one in grey; a tag's own background and left/right drawables, when set,
 * are used instead.
 */
public class TagListView extends FlowLayout {

    private static final int COLOR_CHECKED = 0xffe8453c;
    private static final int COLOR_UNCHECKED = 0xff999999;

    public TagListView(Context context) {
        super(context);
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the shown tags with tags, in list order.
     */
    public void setTags(List<? extends Tag> tags) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (Tag tag : tags) {
            addTag(tag);
        }
    }

    private void addTag(Tag tag) {
        TextView tv = new TextView(getContext());
        tv.setText(tag.getTitle());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int color = tag.isChecked() ? COLOR_CHECKED : COLOR_UNCHECKED;
        tv.setTextColor(color);
        tv.setPadding(dp(10), dp(4), dp(10), dp(4));
        if (tag.getBackgroundResId() != 0) {
            tv.setBackgroundResource(tag.getBackgroundResId());
        } else {
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(12));
            bg.setStroke(Math.max(1, dp(1)), color);
            bg.setColor(0xffffffff);
            tv.setBackgroundDrawable(bg);
        }
        tv.setCompoundDrawablesWithIntrinsicBounds(tag.getLeftDrawableResId(), 0, tag.getRightDrawableResId(), 0);
        MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp(4), dp(4), dp(4), dp(4));
        addView(tv, params);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
