/*
 * Keeps one flag, expanded, and applyLines maps it to a line limit and an end ellipsis; each tap
 * flips the flag.
 */
package com.syvovan.haojinhuo.wdl.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A description text that shows its first three lines, ending in "…"; a tap shows the whole
 * text, and another tap folds it again.
 */
public class ExpandTextView extends TextView {

    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the superclass has read any XML attributes, so the view always starts
        // collapsed, whatever maxLines was set there.
        applyLines();
        // A later setOnClickListener by a caller replaces this listener, and with it the tap
        // toggle.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                applyLines();
            }
        });
    }

    private void applyLines() {
        if (expanded) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(COLLAPSED_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
