/*
 * Builds the payment pad and holds the pieces PassView also uses. addBoxes creates the row of
 * boxes, showBoxes draws the dots, and the nested VirtualKeyboardView builds a four-by-three key
 * grid in code and reports digits and deletes through OnKeyPressListener. Here that listener
 * appends to the password, refreshes the boxes and hands the six-digit string to
 * OnPasswordInputFinish. Public fields and getters let the caller fill in the amount, fee and
 * avatar, and wire up the cancel icon and the arrow strip.
 */
package com.syvovan.haojinhuo.wdl.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.interf.OnPasswordInputFinish;

/**
 * The pay-password pad of the payment popup: a title (tv_tt), the payer's avatar (imgUserHead),
 * the amount, the fee, an optional order note, six password boxes and a number keyboard. When the
 * sixth digit is typed the password goes to OnPasswordInputFinish.
 */
public class PasswordView extends FrameLayout {

    /**
     * Package-private, so PassView sizes its boxes and digit limit by the same count.
     */
    static final int PASSWORD_LENGTH = 6;

    public ImageView imgUserHead;
    public TextView textShouxuFei;
    public TextView textAmount;
    /**
     * Note shown only for order payments; hidden until made visible.
     */
    public TextView tvOrder;

    private final ImageView imgCancel;
    private final VirtualKeyboardView virtualKeyboardView;
    private final TextView[] boxes = new TextView[PASSWORD_LENGTH];
    /**
     * Only the delete key shortens it; no method here empties it.
     */
    private final StringBuilder password = new StringBuilder();
    private OnPasswordInputFinish onPasswordInputFinish;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_password_view, this, true);
        imgCancel = (ImageView) findViewById(R.id.password_view_cancel);
        imgUserHead = (ImageView) findViewById(R.id.imgUserHead);
        textAmount = (TextView) findViewById(R.id.password_view_amount);
        textShouxuFei = (TextView) findViewById(R.id.password_view_fee);
        tvOrder = (TextView) findViewById(R.id.password_view_order);
        addBoxes((LinearLayout) findViewById(R.id.password_view_boxes), boxes);
        // The keyboard is built in code and dropped into the placeholder frame from the layout.
        virtualKeyboardView = new VirtualKeyboardView(context);
        ((FrameLayout) findViewById(R.id.password_view_keyboard)).addView(virtualKeyboardView);
        virtualKeyboardView.setOnKeyPressListener(new VirtualKeyboardView.OnKeyPressListener() {
            @Override
            public void onDigit(String digit) {
                // Once six digits are in, further digits are ignored until one is deleted.
                if (password.length() >= PASSWORD_LENGTH) {
                    return;
                }
                password.append(digit);
                showBoxes(boxes, password.length());
                if (password.length() == PASSWORD_LENGTH && onPasswordInputFinish != null) {
                    // The listener gets a String copy, not the live builder.
                    onPasswordInputFinish.inputFinish(password.toString());
                }
            }

            @Override
            public void onDelete() {
                if (password.length() > 0) {
                    password.deleteCharAt(password.length() - 1);
                    showBoxes(boxes, password.length());
                }
            }
        });
    }

    public void setOnFinishInput(OnPasswordInputFinish onPasswordInputFinish) {
        this.onPasswordInputFinish = onPasswordInputFinish;
    }

    public ImageView getImgCancel() {
        return imgCancel;
    }

    public VirtualKeyboardView getVirtualKeyboardView() {
        return virtualKeyboardView;
    }

    /**
     * Fills row with PASSWORD_LENGTH equal boxes, kept in out.
     */
    static void addBoxes(LinearLayout row, TextView[] out) {
        Context context = row.getContext();
        // Density converts the 1 dp stroke to pixels for the box borders and the overlap below.
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < out.length; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(0xff333333);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xffffffff);
            // Truncated, with a 1 px floor; e.g. density 2.75 gives a 2 px border.
            bg.setStroke(Math.max(1, (int) density), 0xffcccccc);
            box.setBackgroundDrawable(bg);
            // Width 0 with weight 1 splits the row into equal boxes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            if (i > 0) {
                // A negative margin equal to the stroke makes each box's left border sit on its
                // neighbour's right one, so the shared edge is drawn as a single line.
                params.leftMargin = -Math.max(1, (int) density);
            }
            row.addView(box, params);
            out[i] = box;
        }
    }

    /**
     * Shows a dot in the first count boxes and clears the rest.
     */
    static void showBoxes(TextView[] boxes, int count) {
        for (int i = 0; i < boxes.length; i++) {
            // Any count at or above the box count fills every box, and 0 clears them all.
            boxes[i].setText(i < count ? "●" : "");
        }
    }

    /**
     * Number keyboard: a strip with a down arrow on top (getLayoutBack, for closing), then the
     * keys 1 to 9, 0 and delete.
     */
    public static class VirtualKeyboardView extends LinearLayout {

        private final RelativeLayout layoutBack;
        private OnKeyPressListener onKeyPressListener;

        public VirtualKeyboardView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setBackgroundColor(0xffd2d5db);
            // dp() rounds to the nearest pixel; e.g. density 3 gives 150.5, so 150 px.
            int keyHeight = dp(50);
            layoutBack = new RelativeLayout(context);
            layoutBack.setBackgroundColor(0xfff5f5f5);
            ImageView arrow = new ImageView(context);
            arrow.setImageResource(android.R.drawable.arrow_down_float);
            RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            arrowParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutBack.addView(arrow, arrowParams);
            addView(layoutBack, new LayoutParams(LayoutParams.MATCH_PARENT, dp(30)));

            // Twelve labels fill four rows of three. The empty label at index 9 is a blank filler
            // cell, and the two-character label is the delete key.
            String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
            LinearLayout row = null;
            for (int i = 0; i < keys.length; i++) {
                // A new row starts at indices 0, 3, 6 and 9.
                if (i % 3 == 0) {
                    row = new LinearLayout(context);
                    row.setOrientation(HORIZONTAL);
                    LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight);
                    // The 1 px gaps let the keyboard's background show through as grid lines.
                    rowParams.topMargin = 1;
                    addView(row, rowParams);
                }
                // final, so each click listener captures its own key's label.
                final String key = keys[i];
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextColor(0xff333333);
                // A one-character label is a digit, which gets the larger size and white
                // background.
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.length() == 1 ? 22 : 16);
                keyView.setBackgroundColor(key.length() == 1 ? 0xffffffff : 0xffe8e8e8);
                LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                if (i % 3 != 0) {
                    keyParams.leftMargin = 1;
                }
                row.addView(keyView, keyParams);
                // The blank cell gets no click listener.
                if (key.length() == 0) {
                    continue;
                }
                keyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Presses made before a listener is set are dropped.
                        if (onKeyPressListener == null) {
                            return;
                        }
                        if (key.length() == 1) {
                            onKeyPressListener.onDigit(key);
                        } else {
                            onKeyPressListener.onDelete();
                        }
                    }
                });
            }
        }

        /**
         * The strip above the keys.
         */
        public RelativeLayout getLayoutBack() {
            return layoutBack;
        }

        void setOnKeyPressListener(OnKeyPressListener onKeyPressListener) {
            this.onKeyPressListener = onKeyPressListener;
        }

        private int dp(float dp) {
            return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
        }

        /**
         * Package-private, so only code in this package can listen to key presses.
         */
        interface OnKeyPressListener {
            void onDigit(String digit);

            void onDelete();
        }
    }
}
