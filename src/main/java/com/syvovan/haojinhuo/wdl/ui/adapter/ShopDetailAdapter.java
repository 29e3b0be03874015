/*
 * Shows one list row per GoodsDetailEntity, and each row holds a horizontal RecyclerView of the
 * stock values of that entity's attributes. getView reuses a row's views through the holder stored
 * as its tag. On every call it builds a new list of stock strings and attaches a fresh
 * ShopAttrAdapter and LinearLayoutManager to the row's RecyclerView.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.GoodsDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * =====================================================================
 * ================= 商 品 详 情 底 部 按 钮 弹 框 适配器 ================
 * ===================================================================
 */

public class ShopDetailAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<GoodsDetailEntity> list;
    private Context mContext;
    /**
     * Shared across calls and overwritten at the start of each getView, so it only points at the
     * current row's views during that call.
     */
    private ViewHolder holder;
    /**
     * Replaced with a new list on every getView, so each row's ShopAttrAdapter keeps its own list;
     * the empty list made in the constructor is never handed to an adapter.
     */
    private List<String> shopData;

    public ShopDetailAdapter(List<GoodsDetailEntity> list, Context context) {
        this.mInflater = LayoutInflater
                .from(context);
        this.list = list;
        this.shopData = new ArrayList<>();
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // A null convertView means no row can be reused, so the layout is inflated and its
        // RecyclerView is cached in a holder kept as the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.dialog_bootom_list_item, null);
            holder.rcvshop = (RecyclerView) convertView.findViewById(R.id.wood_category);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //获取当前项的数据
        GoodsDetailEntity detailEntity = list.get(position);

        List<GoodsDetailEntity.DataBean.AttrBean> attr = detailEntity.getData()
                .getAttr();

        // One stock string per attribute, in attribute order; e.g. an entity with 3 attributes
        // gives a 3-item horizontal list.
        shopData = new ArrayList<>();
        for (int i = 0; i < attr.size(); i++) {
            shopData.add(attr.get(i).getStock());
        }

        ShopAttrAdapter shopAttrAdapter = new ShopAttrAdapter(mContext, shopData);
        // A new layout manager is made on each bind because a RecyclerView's LayoutManager cannot
        // be attached to a second RecyclerView at the same time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        holder.rcvshop.setLayoutManager(linearLayoutManager);
        holder.rcvshop.setAdapter(shopAttrAdapter);


        return convertView;
    }

    public final class ViewHolder {
        public RecyclerView rcvshop;
    }
}
