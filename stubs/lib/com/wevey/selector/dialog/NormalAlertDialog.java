// Stand-in for the selector-dialog library's NormalAlertDialog (not served): a Builder-made
// dialog with an optional title, a message and a left and a right button, sized as shares of
// the screen; the buttons call the DialogOnClickListener back (the caller dismisses).
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NormalAlertDialog {

    private final Dialog mDialog;

    private NormalAlertDialog(final Builder b) {
        Context context = b.mContext;
        int pad = DialogViews.dp(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(DialogViews.card(context));

        if (b.mTitleVisible) {
            TextView title = new TextView(context);
            title.setText(b.mTitleText);
            title.setTextColor(DialogViews.color(context, b.mTitleTextColor, DialogViews.TEXT_COLOR));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setGravity(Gravity.CENTER);
            title.setPadding(pad, pad, pad, 0);
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        TextView content = new TextView(context);
        content.setText(b.mContentText);
        content.setTextColor(DialogViews.color(context, b.mContentTextColor, DialogViews.TEXT_COLOR));
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        // With a set height the message takes the room left over by the title and the buttons.
        root.addView(content, b.mHeight > 0
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        root.addView(DialogViews.line(context, DialogViews.LINE_COLOR, true));
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        final Button left = DialogViews.barButton(context, b.mLeftButtonText,
                DialogViews.color(context, b.mLeftButtonTextColor, DialogViews.TEXT_COLOR), 15);
        final Button right = DialogViews.barButton(context, b.mRightButtonText,
                DialogViews.color(context, b.mRightButtonTextColor, DialogViews.TEXT_COLOR), 15);
        bar.addView(left);
        bar.addView(DialogViews.line(context, DialogViews.LINE_COLOR, false));
        bar.addView(right);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DialogViews.dp(context, 48)));

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.mListener != null) {
                    b.mListener.clickLeftButton(v);
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.mListener != null) {
                    b.mListener.clickRightButton(v);
                }
            }
        });

        mDialog = DialogViews.dialog(context, root,
                DialogViews.ofWidth(context, b.mWidth),
                b.mHeight > 0 ? DialogViews.ofHeight(context, b.mHeight) : ViewGroup.LayoutParams.WRAP_CONTENT,
                b.mCanceledOnTouchOutside);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public static class Builder {
        private final Context mContext;
        private float mWidth = 0.65f;
        private float mHeight;
        private boolean mTitleVisible = true;
        private String mTitleText = "";
        private int mTitleTextColor;
        private String mContentText = "";
        private int mContentTextColor;
        private String mLeftButtonText = "";
        private int mLeftButtonTextColor;
        private String mRightButtonText = "";
        private int mRightButtonTextColor;
        private boolean mCanceledOnTouchOutside = true;
        private DialogOnClickListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        /** Width as a share of the screen width. */
        public Builder setWidth(float width) {
            mWidth = width;
            return this;
        }

        /** Height as a share of the screen height. */
        public Builder setHeight(float height) {
            mHeight = height;
            return this;
        }

        public Builder setTitleVisible(boolean visible) {
            mTitleVisible = visible;
            return this;
        }

        public Builder setTitleText(String text) {
            mTitleText = text;
            return this;
        }

        /** A colour resource id. */
        public Builder setTitleTextColor(int colorRes) {
            mTitleTextColor = colorRes;
            return this;
        }

        public Builder setContentText(String text) {
            mContentText = text;
            return this;
        }

        /** A colour resource id. */
        public Builder setContentTextColor(int colorRes) {
            mContentTextColor = colorRes;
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

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setOnclickListener(DialogOnClickListener listener) {
            mListener = listener;
            return this;
        }

        public NormalAlertDialog build() {
            return new NormalAlertDialog(this);
        }
    }
}
