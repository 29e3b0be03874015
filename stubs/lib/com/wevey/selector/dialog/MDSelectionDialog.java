// Stand-in for the selector-dialog library's MDSelectionDialog (not served): a Builder-made
// dialog listing the given strings as buttons, one under the other; a tap calls the
// DialogOnItemClickListener with the button and its position (the caller dismisses).
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class MDSelectionDialog {

    private final Builder mBuilder;
    private final LinearLayout mItems;
    private final Dialog mDialog;

    private MDSelectionDialog(Builder b) {
        mBuilder = b;
        mItems = new LinearLayout(b.mContext);
        mItems.setOrientation(LinearLayout.VERTICAL);
        mItems.setBackground(DialogViews.card(b.mContext));
        mDialog = DialogViews.dialog(b.mContext, mItems, DialogViews.ofWidth(b.mContext, b.mItemWidth),
                ViewGroup.LayoutParams.WRAP_CONTENT, b.mCanceledOnTouchOutside);
    }

    /** The items to list, in order; positions in the callback are indexes into this list. */
    public void setDataList(ArrayList<String> datas) {
        Context context = mBuilder.mContext;
        mItems.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            if (i > 0) {
                mItems.addView(DialogViews.line(context, DialogViews.LINE_COLOR, true));
            }
            final Button button = new Button(context);
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setGravity(Gravity.CENTER);
            button.setText(datas.get(i));
            button.setTextColor(DialogViews.color(context, mBuilder.mItemTextColor, DialogViews.TEXT_COLOR));
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBuilder.mItemTextSize);
            final int position = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBuilder.mListener != null) {
                        mBuilder.mListener.onItemClick(button, position);
                    }
                }
            });
            mItems.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DialogViews.dp(context, mBuilder.mItemHeight)));
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public static class Builder {
        private final Context mContext;
        private boolean mCanceledOnTouchOutside = true;
        private int mItemTextColor;
        private int mItemHeight = 50;
        private float mItemWidth = 0.8f;
        private int mItemTextSize = 15;
        private DialogOnItemClickListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        /** A colour resource id. */
        public Builder setItemTextColor(int colorRes) {
            mItemTextColor = colorRes;
            return this;
        }

        /** Height of each item, in dp. */
        public Builder setItemHeight(int height) {
            mItemHeight = height;
            return this;
        }

        /** Width of the list as a share of the screen width. */
        public Builder setItemWidth(float width) {
            mItemWidth = width;
            return this;
        }

        /** Item text size, in sp. */
        public Builder setItemTextSize(int size) {
            mItemTextSize = size;
            return this;
        }

        public Builder setOnItemListener(DialogOnItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public MDSelectionDialog build() {
            return new MDSelectionDialog(this);
        }
    }
}
