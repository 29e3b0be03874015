package com.syvovan.haojinhuo.wdl.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;

/**
 * A text box with a character count below it and a length limit. Set it up by chaining
 * setEtHint, setLength and setType, then show(). With type "Singular" the count shows how many
 * characters are left (e.g. "52"); with any other type it shows used/limit (e.g. "8/60").
 * Until show() it takes up to 100 characters and shows used/limit.
 */
public class AnFQNumEditText extends FrameLayout {

    private static final String SINGULAR = "Singular";

    private final EditText etContent;
    private final TextView tvNum;
    private String hint = "";
    private int length = 100;
    private String type = "";

    public AnFQNumEditText(Context context) {
        this(context, null);
    }

    public AnFQNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_anfq_num_edit_text, this, true);
        etContent = (EditText) findViewById(R.id.anfq_num_edit);
        tvNum = (TextView) findViewById(R.id.anfq_num_count);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        show();
    }

    public AnFQNumEditText setEtHint(String hint) {
        this.hint = hint;
        return this;
    }

    /**
     * The most characters the box takes.
     */
    public AnFQNumEditText setLength(int length) {
        this.length = length;
        return this;
    }

    /**
     * "Singular" to count down the characters left; anything else for used/limit.
     */
    public AnFQNumEditText setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Applies the hint, limit and count type set so far.
     */
    public void show() {
        etContent.setHint(hint);
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        if (etContent.length() > length) {
            etContent.setText(etContent.getText().subSequence(0, length));
        }
        updateCount();
    }

    public void setText(String text) {
        etContent.setText(text);
        etContent.setSelection(etContent.length());
    }

    /**
     * The text typed, as a String.
     */
    public String getText() {
        return etContent.getText().toString();
    }

    private void updateCount() {
        int used = etContent.length();
        if (SINGULAR.equals(type)) {
            tvNum.setText(String.valueOf(length - used));
        } else {
            tvNum.setText(used + "/" + length);
        }
    }
}
