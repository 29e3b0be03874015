// Part of the stand-in for the selector-dialog library (not served): what its dialogs share,
// made in code (no layout files): the plain Dialog window, sizes, colours and the pieces of the
// two-button bar.
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

final class DialogViews {

    static final int TEXT_COLOR = Color.parseColor("#333333");
    static final int LINE_COLOR = Color.parseColor("#E0E0E0");

    private DialogViews() {
    }

    /** The colour of a colour resource id, or the fallback when none was set (0). */
    static int color(Context context, int colorRes, int fallback) {
        return colorRes == 0 ? fallback : ContextCompat.getColor(context, colorRes);
    }

    static int dp(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** A share of the screen width, in pixels. */
    static int ofWidth(Context context, float ratio) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dm.widthPixels * ratio);
    }

    /** A share of the screen height, in pixels. */
    static int ofHeight(Context context, float ratio) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dm.heightPixels * ratio);
    }

    /** A white card with rounded corners. */
    static GradientDrawable card(Context context) {
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(dp(context, 6));
        return card;
    }

    /** A dialog without title bar showing the content; width and height in pixels or WRAP_CONTENT. */
    static Dialog dialog(Context context, View content, int width, int height, boolean canceledOnTouchOutside) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(width, height);
        return dialog;
    }

    /** A flat button for the bottom bar, sharing the bar's width with the other one. */
    static Button barButton(Context context, String text, int textColor, float textSizeSp) {
        Button button = new Button(context);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return button;
    }

    /** A one-pixel line across (horizontal) or down (vertical) its parent. */
    static View line(Context context, int color, boolean horizontal) {
        View line = new View(context);
        line.setBackgroundColor(color);
        line.setLayoutParams(horizontal
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        return line;
    }
}
