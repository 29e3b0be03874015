/*
 * RecyclerView adapter that shows each string of the list as the text of one item_shop_attr cell.
 * The view lookup happens once for each holder, and each bind only sets the text.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;

import java.util.List;

/**
 * A horizontal strip of a goods entry's attribute values, one text per cell.
 */
public class ShopAttrAdapter extends RecyclerView.Adapter<ShopAttrAdapter.AttrHolder> {

    private final LayoutInflater mInflater;
    private final List<String> mDatas;

    public ShopAttrAdapter(Context context, List<String> datas) {
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = datas;
    }

    @Override
    public AttrHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the cell its layout params but leaves attaching the
        // view to RecyclerView.
        return new AttrHolder(mInflater.inflate(R.layout.item_shop_attr, parent, false));
    }

    @Override
    public void onBindViewHolder(AttrHolder holder, int position) {
        holder.tvAttr.setText(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells.
        return mDatas == null ? 0 : mDatas.size();
    }

    static class AttrHolder extends RecyclerView.ViewHolder {
        final TextView tvAttr;

        AttrHolder(View itemView) {
            super(itemView);
            // Looking the view up once here means each rebind reuses it.
            tvAttr = (TextView) itemView.findViewById(R.id.tv_attr);
        }
    }
}
