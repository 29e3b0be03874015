// Stand-in for the selector-dialog library's MDEditDialog (not served): a Builder-made dialog
// with an optional title, an edit box (id android.R.id.edit; hint, starting text, length and line limits) and a left
// and a right button; the buttons call the OnClickEditDialogListener back with the box's text
// (the caller dismisses).
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MDEditDialog {

    public interface OnClickEditDialogListener {
        void clickLeftButton(View view, String editText);

        void clickRightButton(View view, String editText);
    }

    private final Dialog mDialog;

    private MDEditDialog(final Builder b) {
        Context context = b.mContext;
        int pad = DialogViews.dp(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(DialogViews.card(context));
        root.setMinimumHeight(DialogViews.ofHeight(context, b.mMinHeight));

        if (b.mTitleVisible) {
            TextView title = new TextView(context);
            title.setText(b.mTitleText);
            title.setTextColor(DialogViews.color(context, b.mTitleTextColor, DialogViews.TEXT_COLOR));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.mTitleTextSize);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(pad, pad, pad, 0);
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        final EditText edit = new EditText(context);
        edit.setId(android.R.id.edit);
        edit.setHint(b.mHintText);
        edit.setTextColor(DialogViews.color(context, b.mContentTextColor, DialogViews.TEXT_COLOR));
        edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.mContentTextSize);
        if (b.mMaxLength > 0) {
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(b.mMaxLength)});
        }
        if (b.mMaxLines > 0) {
            edit.setMaxLines(b.mMaxLines);
            if (b.mMaxLines == 1) {
                edit.setSingleLine(true);
            }
        }
        edit.setText(b.mContentText);
        edit.setSelection(edit.getText().length());
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        editParams.setMargins(pad, pad / 2, pad, pad / 2);
        edit.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(edit, editParams);

        int lineColor = DialogViews.color(context, b.mLineColor, DialogViews.LINE_COLOR);
        root.addView(DialogViews.line(context, lineColor, true));
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button left = DialogViews.barButton(context, b.mLeftButtonText,
                DialogViews.color(context, b.mLeftButtonTextColor, DialogViews.TEXT_COLOR), b.mButtonTextSize);
        Button right = DialogViews.barButton(context, b.mRightButtonText,
                DialogViews.color(context, b.mRightButtonTextColor, DialogViews.TEXT_COLOR), b.mButtonTextSize);
        bar.addView(left);
        bar.addView(DialogViews.line(context, lineColor, false));
        bar.addView(right);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DialogViews.dp(context, 48)));

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.mListener != null) {
                    b.mListener.clickLeftButton(v, edit.getText().toString());
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.mListener != null) {
                    b.mListener.clickRightButton(v, edit.getText().toString());
                }
            }
        });

        mDialog = DialogViews.dialog(context, root, DialogViews.ofWidth(context, b.mWidth),
                ViewGroup.LayoutParams.WRAP_CONTENT, b.mCanceledOnTouchOutside);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public static class Builder {
        private final Context mContext;
        private boolean mTitleVisible = true;
        private String mTitleText = "";
        private int mTitleTextSize = 18;
        private int mTitleTextColor;
        private int mMaxLength;
        private String mHintText = "";
        private String mContentText = "";
        private int mMaxLines;
        private int mContentTextColor;
        private int mContentTextSize = 15;
        private int mButtonTextSize = 15;
        private String mLeftButtonText = "";
        private int mLeftButtonTextColor;
        private String mRightButtonText = "";
        private int mRightButtonTextColor;
        private int mLineColor;
        private float mMinHeight;
        private float mWidth = 0.8f;
        private boolean mCanceledOnTouchOutside = true;
        private OnClickEditDialogListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitleVisible(boolean visible) {
            mTitleVisible = visible;
            return this;
        }

        public Builder setTitleText(String text) {
            mTitleText = text;
            return this;
        }

        /** In sp. */
        public Builder setTitleTextSize(int size) {
            mTitleTextSize = size;
            return this;
        }

        /** A colour resource id. */
        public Builder setTitleTextColor(int colorRes) {
            mTitleTextColor = colorRes;
            return this;
        }

        /** Most characters the box takes. */
        public Builder setMaxLength(int maxLength) {
            mMaxLength = maxLength;
            return this;
        }

        public Builder setHintText(String hint) {
            mHintText = hint;
            return this;
        }

        /** Text the box starts with. */
        public Builder setContentText(String text) {
            mContentText = text;
            return this;
        }

        public Builder setMaxLines(int maxLines) {
            mMaxLines = maxLines;
            return this;
        }

        /** A colour resource id. */
        public Builder setContentTextColor(int colorRes) {
            mContentTextColor = colorRes;
            return this;
        }

        /** In sp. */
        public Builder setContentTextSize(int size) {
            mContentTextSize = size;
            return this;
        }

        /** In sp. */
        public Builder setButtonTextSize(int size) {
            mButtonTextSize = size;
            return this;
        }

        public Builder setLeftButtonText(String text) {
            mLeftButtonText = text;
            return this;
        }

        /** A colour resource id. */
        public Builder setLeftButtonTextColor(int colorRes) {
            mLeftButtonTextColor = colorRes;
            return this;
        }

        public Builder setRightButtonText(String text) {
            mRightButtonText = text;
            return this;
        }

        /** A colour resource id. */
        public Builder setRightButtonTextColor(int colorRes) {
            mRightButtonTextColor = colorRes;
            return this;
        }

        /** Colour resource id of the lines around the buttons. */
        public Builder setLineColor(int colorRes) {
            mLineColor = colorRes;
            return this;
        }

        public Builder setOnclickListener(OnClickEditDialogListener listener) {
            mListener = listener;
            return this;
        }

        /** Least height as a share of the screen height. */
        public Builder setMinHeight(float minHeight) {
            mMinHeight = minHeight;
            return this;
        }

        /** Width as a share of the screen width. */
        public Builder setWidth(float width) {
            mWidth = width;
            return this;
        }

        public MDEditDialog build() {
            return new MDEditDialog(this);
        }
    }
}
