// Stand-in for the quick-adapter library's BaseViewHolder (the served 3.x is Kotlin on AndroidX):
// a RecyclerView row holder with chainable setters for the row's child views.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }

    /** Shows the view, or hides it while keeping its space. */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        itemView.findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /** Loads the image at the url into the ImageView. */
    public BaseViewHolder setImageUrl(int viewId, String url) {
        ImageView imageView = (ImageView) itemView.findViewById(viewId);
        Glide.with(itemView.getContext()).load(url).into(imageView);
        return this;
    }
}
