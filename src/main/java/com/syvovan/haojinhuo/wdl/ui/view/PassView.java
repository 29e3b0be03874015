/*
 * Runs a six-box password entry fed by the number keyboard built in PasswordView. Each key press
 * edits the password builder, and showBoxes redraws the dots. On the sixth digit the listener is
 * told only that input finished, so the caller reads the digits through getStrPassword and calls
 * empty() to start over. The forget link opens PayPasswordActivity.
 */
package com.syvovan.haojinhuo.wdl.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.ui.activity.PayPasswordActivity;

/**
 * Full-screen six-digit password entry: a title, six boxes, a "忘记密码？" link (opens
 * PayPasswordActivity, the reset by SMS) and a number keyboard. When the sixth digit is typed,
 * OnPasswordInputFinish is called; getStrPassword then gives the digits until empty() clears
 * them.
 */
public class PassView extends FrameLayout {

    public TextView title;

    private final TextView tvWj;
    /**
     * Sized by PasswordView.PASSWORD_LENGTH, so the box count, the digit limit and the finish
     * check below share one value.
     */
    private final TextView[] boxes = new TextView[PasswordView.PASSWORD_LENGTH];
    private final StringBuilder password = new StringBuilder();
    private OnPasswordInputFinish onPasswordInputFinish;

    public PassView(Context context) {
        this(context, null);
    }

    public PassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children here and the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_pass_view, this, true);
        title = (TextView) findViewById(R.id.pass_view_title);
        tvWj = (TextView) findViewById(R.id.pass_view_forget);
        PasswordView.addBoxes((LinearLayout) findViewById(R.id.pass_view_boxes), boxes);
        tvWj.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PayPasswordActivity.class);
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // or startActivity throws.
                if (!(getContext() instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                getContext().startActivity(intent);
            }
        });
        // The keyboard's arrow strip is hidden, since nothing here handles closing.
        PasswordView.VirtualKeyboardView keyboard = new PasswordView.VirtualKeyboardView(context);
        keyboard.getLayoutBack().setVisibility(GONE);
        ((FrameLayout) findViewById(R.id.pass_view_keyboard)).addView(keyboard);
        keyboard.setOnKeyPressListener(new PasswordView.VirtualKeyboardView.OnKeyPressListener() {
            @Override
            public void onDigit(String digit) {
                // Digits past the sixth are dropped, so the finish callback fires once per full
                // entry.
                if (password.length() >= boxes.length) {
                    return;
                }
                password.append(digit);
                PasswordView.showBoxes(boxes, password.length());
                // Fires when the length reaches six; deleting a digit and typing another fires it
                // again.
                if (password.length() == boxes.length && onPasswordInputFinish != null) {
                    onPasswordInputFinish.inputFinish();
                }
            }

            @Override
            public void onDelete() {
                if (password.length() > 0) {
                    password.deleteCharAt(password.length() - 1);
                    PasswordView.showBoxes(boxes, password.length());
                }
            }
        });
    }

    public void setOnFinishInput(OnPasswordInputFinish onPasswordInputFinish) {
        this.onPasswordInputFinish = onPasswordInputFinish;
    }

    /**
     * The digits typed so far.
     */
    public String getStrPassword() {
        return password.toString();
    }

    /**
     * Clears the typed digits, for the next entry.
     */
    public void empty() {
        // Resets the dots as well, so the boxes match the now empty password.
        password.setLength(0);
        PasswordView.showBoxes(boxes, 0);
    }

    /**
     * The "忘记密码？" link.
     */
    public TextView getTvWj() {
        return tvWj;
    }

    public interface OnPasswordInputFinish {
        /**
         * Called when the sixth digit has been typed.
         */
        void inputFinish();
    }
}
