/*
 * Binds a shop category into a picker row that shows the category name and its goods count, plus a
 * selection icon. initViews keeps the icon's original background so that setSelect can switch
 * between the highlighted drawable and that original. setSelect compares a position against this
 * holder's mPosition and then asks the adapter to redraw.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.ShopClassifyEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.DialogClassifyAdapter;

public class DialogClassifyHodler extends BaseHolder<ShopClassifyEntity>{
    private ImageView ivselectclassify;
    /**
     * The background is captured right after lookup, before anything changes it, so it is the one
     * from the layout that setSelect restores.
     */
    private Drawable defaultSelectBackground;
    private TextView tvclassifycount;
    private TextView tvclassifyname;

    public DialogClassifyHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_dialog, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        tvclassifycount = (TextView) view.findViewById(R.id.tv_classify_count);
        tvclassifyname = (TextView) view.findViewById(R.id.tv_classify_name);
        ivselectclassify = (ImageView) view.findViewById(R.id.iv_select_classify);
        defaultSelectBackground = ivselectclassify.getBackground();
    }

    @Override
    protected void onRefreshViews(ShopClassifyEntity bean, int position) {
        // For example, a goods_num of 12 shows as "共12件商品".
        tvclassifycount.setText("共"+bean.getGoods_num()+"件商品");
        tvclassifyname.setText(bean.getType_name());
    }
    /**
     * The selected drawable is set only when position equals the holder's mPosition; other rows
     * get their original background back. mAdapter must be a DialogClassifyAdapter or the cast throws.
     */
    public void setSelect(int position){
        if (position ==mPosition){
            ivselectclassify.setBackgroundResource(R.drawable.tjsp_2_pre);
        } else {
            ivselectclassify.setBackgroundDrawable(defaultSelectBackground);
        }
        DialogClassifyAdapter dialogClassifyAdapter = (DialogClassifyAdapter) mAdapter;
        // onRefreshViews does not touch the icon, so the background set above stays on this row's
        // view through the redraw until setSelect is called again.
        dialogClassifyAdapter.notifyDataSetChanged();
    }


}
