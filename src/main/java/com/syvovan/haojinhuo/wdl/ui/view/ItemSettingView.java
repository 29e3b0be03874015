/*
 * Compound row view for settings. It reads a title, an icon drawable and an orientation from XML
 * attributes, inflates view_item_setting into itself, and binds the child views with ButterKnife
 * before applying the title and icon. setTitle and setSelect return the view so calls can be
 * chained.
 */
package com.syvovan.haojinhuo.wdl.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvovan.haojinhuo.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ItemSettingView extends LinearLayout {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_button)
    ImageView ivButton;
    @Bind(R.id.ll_item)
    AutoLinearLayout llItem;

    private CharSequence text;
    private Drawable drawable;
    private int orientation;

    public ItemSettingView(Context context) {
        super(context);
        init(context, null);
    }

    public ItemSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ItemSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    private void init(Context mContext, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ItemSettingView);
            // These are raw indices into the R.styleable.ItemSettingView array. Each must match
            // the position of the text, drawable and orientation attributes in that array.
            text = typedArray.getText(1);
            drawable = typedArray.getDrawable(0);
            orientation = typedArray.getInt(2, 0);
            typedArray.recycle();
        }
        // Without attrs, orientation keeps its default 0, which gives VERTICAL. Any non-zero
        // value, for example 1, gives HORIZONTAL.
        this.setOrientation(orientation == 0 ? VERTICAL : HORIZONTAL);

        // Using this as the root attaches the layout's children directly to this view. Binding
        // must come next so tvTitle and ivButton are non-null before they are set.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_item_setting, this);
        ButterKnife.bind(this, rootView);
        // When attrs is null, text and drawable are still null, so the title shows empty and the
        // icon is cleared.
        tvTitle.setText(text);
        ivButton.setImageDrawable(drawable);
    }

    public ItemSettingView setTitle(String left) {
        tvTitle.setText(left);
        return this;
    }

    public AutoLinearLayout getLlItem() {
        return llItem;
    }

    /**
     * Only the icon's selected state changes. Returning this lets the call chain with setTitle.
     */
    public ItemSettingView setSelect(boolean select) {
        ivButton.setSelected(select);

        return this;
    }
}
