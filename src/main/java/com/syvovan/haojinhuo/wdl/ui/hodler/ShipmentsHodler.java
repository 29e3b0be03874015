/*
 * Fills an item_shipments row from a ShipmentsEntity, reading its public fields directly rather
 * than through getters. initViews looks up every child view once. onRefreshViews re-attaches the
 * click listeners through initListnener and then writes the current entry's values, putting fixed
 * labels in front of the spec, size, total and freight. The remind label only shows a short toast,
 * and this holder makes no request.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.ShipmentsEntity;

/**
 * 待发货的holder
 */

public class ShipmentsHodler extends BaseHolder<ShipmentsEntity> {


    private TextView tvstorename;
    private TextView tvstate;
    private ImageView ivshopimg;
    private TextView tvshopname;
    private TextView tvshopsize;
    private TextView tvshopstandard;
    private TextView tvbeforemoney;
    private TextView tvpracticalmoney;
    private TextView tvtotal;
    private TextView tvfreight;
    private TextView tvremind;
    private LinearLayout llgotostore;
    private TextView tvCount;

    public ShipmentsHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_shipments, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {

        //运费
        tvfreight = (TextView) view.findViewById(R.id.tv_freight);
        //合计
        tvtotal = (TextView) view.findViewById(R.id.tv_total);
        //本来的价格
        tvbeforemoney = (TextView) view.findViewById(R.id.tv_before_money);
        //实际价格
        tvpracticalmoney = (TextView) view.findViewById(R.id.tv_practical_money);
        //尺寸
        tvshopsize = (TextView) view.findViewById(R.id.tv_shop_size);
        //规格
        tvshopstandard = (TextView) view.findViewById(R.id.tv_shop_standard);
        //标题
        tvshopname = (TextView) view.findViewById(R.id.tv_shop_name);
        //图片
        ivshopimg = (ImageView) view.findViewById(R.id.iv_shop_img);
        //前往供货商
        llgotostore = (LinearLayout) view.findViewById(R.id.ll_goto_store);
        //状态
        tvstate = (TextView) view.findViewById(R.id.tv_state);
        //供货商名称
        tvstorename = (TextView) view.findViewById(R.id.tv_store_name);
        //提醒发货
        tvremind = (TextView) view.findViewById(R.id.tv_remind);
        //购买的数量
        tvCount = (TextView) view.findViewById(R.id.tv_count);
    }

    /**
     * Each value is written with its label in front and no formatting; for example, a count of 3
     * shows as ×3, a price of 9.9 as ¥9.9 and a freight of 10 as 含运费：10.
     */
    @Override
    protected void onRefreshViews(ShipmentsEntity bean, int position) {
        // The listeners do not read the bean, so setting them on each bind only makes sure the row
        // has them.
        initListnener();
        //供货商名称
        tvstorename.setText(bean.storeName);
        //状态
        tvstate.setText(bean.orderSteta);
        //图片
        ivshopimg.setBackgroundResource(bean.u1);
        //标题

        tvshopname.setText(bean.shopName);
        //规格
        tvshopstandard.setText("规格：" + bean.standard);
        //尺寸
        tvshopsize.setText("尺寸：" + bean.size);
        //显示的价格
        tvpracticalmoney.setText("¥" + bean.shopPrice);
        //几件商品
        tvCount.setText("×" + bean.count);
        //合计
        tvtotal.setText("合计：" + bean.total);
        //运费
        tvfreight.setText("含运费：" + bean.freight);


    }


    /**
     * Both listeners are replaced on every call, so calling this repeatedly leaves one handler per
     * view.
     */
    private void initListnener() {
        // The message is fixed and shown with LENGTH_SHORT; nothing is sent and no view changes.
        tvremind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, "已提醒", Toast.LENGTH_SHORT).show();
            }
        });
        llgotostore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



            }
        });
    }


}
