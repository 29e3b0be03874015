/*
 * Shows a goods item that can be given as a prize, with logo, name, price range, sales, stock and
 * date added. Like the coupon holder, tapping its put button opens a quantity dialog that submits
 * the count through OkHttpUtils.shopAdd. onRefreshViews decides which type code and id identify
 * the item and stores them in fields. The dialog's OK listener reads those fields at click time,
 * so it always submits the row currently bound. Unlike the coupon dialog, the quantity here has no
 * upper bound.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.GoodListEntity;
import com.syvovan.haojinhuo.wdl.utils.DateUtils;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

public class AwardGoodHodler extends BaseHolder<GoodListEntity.DataBean> {
    private RelativeLayout rlshop;
    private ImageView ivshopimg;
    private TextView tvput;
    private TextView textView12;
    private LinearLayout linearLayout2;
    private TextView tvaddshop;
    private TextView tvinventory;
    private TextView tvcollect;
    private TextView tvsales;
    private TextView tvshopmoney;
    private TextView tvshopname;
    private TextView tvcencel;
    private TextView tvok;
    private TextView tvsum;
    private TextView tvcount;
    private TextView tvsub;
    private GoodListEntity.DataBean bean;
    /**
     * Chosen in onRefreshViews from the agency id and sent by the dialog's OK button as shopAdd's
     * first two arguments.
     */
    private String type;
    private String belong_id;


    public AwardGoodHodler(Context mContext, ViewGroup parent, BaseAdapter baseAdapter) {
        super(mContext, parent, baseAdapter);
    }

    @Override
    protected View onCreateView(LayoutInflater mInflater, ViewGroup parent) {
        //inflate
        View view = mInflater.inflate(R.layout.item_award_good, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        //init View
        rlshop = view.findViewById(R.id.rl_shop);
        ivshopimg = view.findViewById(R.id.iv_shop_img);
        tvput = view.findViewById(R.id.tv_put);
        linearLayout2 = view.findViewById(R.id.linearLayout2);
        tvaddshop = view.findViewById(R.id.tv_add_shop);
        tvinventory = view.findViewById(R.id.tv_inventory);
        tvcollect = view.findViewById(R.id.tv_collect);
        tvsales = view.findViewById(R.id.tv_sales);
        tvshopmoney = view.findViewById(R.id.tv_shop_money);
        tvshopname = view.findViewById(R.id.tv_shop_name);
        // Attached once at view creation; it stays correct across rebinds because showDialog reads
        // the type and belong_id fields at click time.
        tvput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

    }

    private void showDialog() {
        View view = mInflater.inflate(R.layout.dialog_put_prize, null);
        tvcencel = view.findViewById(R.id.tv_cencel);
        tvok = view.findViewById(R.id.tv_ok);
        tvsum = view.findViewById(R.id.tv_sum);
        tvcount = view.findViewById(R.id.tv_count);
        tvsub = view.findViewById(R.id.tv_sub);
        // The dialog view is inflated without a parent and hosted by Global.showDialogPT; every
        // opening resets the quantity to 1.
        final Dialog dialog = Global.showDialogPT(mContext, view);

        tvcount.setText("1");
        dialog.show();
        tvsum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String count = tvcount.getText().toString().trim();
                int i = Integer.parseInt(count);
                // Increments with no ceiling, unlike the coupon dialog, which stops at
                // circulation.
                i++;
                tvcount.setText(i + "");
            }
        });
        tvsub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String count = tvcount.getText().toString().trim();
                int i = Integer.parseInt(count);
                // Floor of 1, so the quantity never drops below one item.
                if (i > 1) {
                    i--;
                    tvcount.setText(i + "");
                }
            }
        });
        tvok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = tvcount.getText().toString().trim();
                OkHttpUtils okHttpUtils = new OkHttpUtils();
                // Sends the type and id chosen at bind time together with the quantity, and shows
                // the response body as a toast. The dialog closes immediately after the request is
                // made.
                okHttpUtils.shopAdd(type, belong_id, "1", "", trim, "", "", "小明", new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        Global.showToast(body);
                    }
                });
                dialog.dismiss();
            }
        });
        tvcencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

    }

    @Override
    protected void onRefreshViews(GoodListEntity.DataBean bean, int position) {
        //refresh Views
        this.bean = bean;
        // An agency id of "0" selects type "1" with the plain goods id; any other value selects
        // type "3" with the agency id. equals is called on the getter's result, so the agency id
        // must be non-null.
        if (bean.getGoods_agency_id().equals("0")) {
            type = "1";
            belong_id = bean.getGoods_id();
        } else {
            type = "3";
            belong_id = bean.getGoods_agency_id();
        }
        MyImageLoader.getInstance().displayImage(Global.mContext, bean.getLogo_url(), ivshopimg);
        // FIT_XY stretches the logo to fill the view regardless of its aspect ratio.
        ivshopimg.setScaleType(ImageView.ScaleType.FIT_XY);
        tvshopname.setText(bean.getGoods_name());
        tvshopmoney.setText("¥" + bean.getRetail_price_section());
        tvsales.setText("销量：" + bean.getSale_num());
        tvinventory.setText("库存：" + bean.getStock());
        String add_time = bean.getAdd_time();
        // The add time is multiplied by 1000, from seconds to milliseconds, before
        // DateUtils.getBillTime formats it.
        long l = Long.parseLong(add_time) * 1000;
        String billTime = DateUtils.getBillTime(l + "");
        tvaddshop.setText("添加："+ billTime);

    }
}
