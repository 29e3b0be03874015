/*
 * Lists shop categories in rows that show the type name, a "共N件商品" goods count, and an icon that
 * marks the selected row. The selection is a single index, mSelect, which starts at 0, so the
 * first row is marked until changeSelected moves it. Rows are redrawn only when that index
 * actually changes. Each row reuses a Holder kept in its view's tag.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.ShopClassifyEntity;

import java.util.List;

public class DialogClassifyAdapter extends BaseAdapter {
    private List<ShopClassifyEntity> data;
    /**
     * This is an index into data, not an item id. setData does not reset it, so after switching to
     * a shorter list it can point past the end and mark no row.
     */
    private int mSelect = 0;   //选中项

    public DialogClassifyAdapter(List<ShopClassifyEntity> data) {
        this.data = data;
    }

    public void changeSelected(int positon) { //刷新方法

        if (positon != mSelect) {
            mSelect = positon;
            notifyDataSetChanged();
        }
    }

    public int getmSelect() {
        return mSelect;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            // The row is inflated through Global.mContext with a null parent. The holder is stored
            // as the view's tag, so recycled views skip the findViewById lookups.
            convertView = LayoutInflater.from(Global.mContext).inflate(R.layout.item_dialog, null);
            holder.tvclassifyname = (TextView) convertView.findViewById(R.id.tv_classify_name);
            holder.tvclassifycount = (TextView) convertView.findViewById(R.id.tv_classify_count);
            holder.ivselectclassify = (ImageView) convertView.findViewById(R.id.iv_select_classify);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.tvclassifyname.setText(data.get(position).getType_name());
        holder.tvclassifycount.setText("共" + data.get(position).getGoods_num() + "件商品");
        if (mSelect == position) {//选中项背景
            holder.ivselectclassify.setBackgroundResource(R.drawable.tjsp_2_pre);
        } else {//其他项背景
            holder.ivselectclassify.setBackgroundResource(R.drawable.tjsp_2);
        }
        return convertView;
    }

    public void setData(List<ShopClassifyEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class Holder {
        private TextView tvclassifyname, tvclassifycount;
        private ImageView ivselectclassify;
    }
}
