/*
 * Strips every non-digit from the text after each edit, and asks for a phone keypad.
 */
package com.syvovan.haojinhuo.wdl.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A number field: whatever is typed or pasted is reduced to its digits, so "138-1234 5678"
 * becomes "13812345678".
 */
public class FormattingEditText extends EditText {

    public FormattingEditText(Context context) {
        this(context, null);
    }

    public FormattingEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public FormattingEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_PHONE);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Walks backwards so a deletion shifts no character still to be checked. Each
                // delete calls this watcher again, which may shorten s further, so i is clamped to
                // the current length; e.g. "1a2" keeps 2, deletes a, then checks 1.
                for (int i = s.length() - 1; i >= 0; i = Math.min(i, s.length()) - 1) {
                    if (!Character.isDigit(s.charAt(i))) {
                        s.delete(i, i + 1);
                    }
                }
            }
        });
    }
}
