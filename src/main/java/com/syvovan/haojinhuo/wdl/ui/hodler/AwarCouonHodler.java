/*
 * Shows a coupon that can be handed out as a prize: its value, minimum spend, remaining stock and
 * validity period. Tapping the put button opens a quantity dialog that submits the chosen count
 * through OkHttpUtils.shopAdd. onRefreshViews stores the bound bean in a field, and the dialog's
 * listeners read that field at click time, so they act on whichever coupon the holder shows at
 * that moment. Each showDialog call inflates fresh dialog views and reassigns the same fields.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.CanGetEntity;
import com.syvovan.haojinhuo.wdl.utils.DateUtils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

public class AwarCouonHodler extends BaseHolder<CanGetEntity.DataBean> {
    private TextView tvput;
    private LinearLayout llcount;
    private TextView tvmoney;
    private TextView tvsymbol;
    private TextView tvSatisfyPrice;
    private TextView tvSize;
    private TextView tvTime;
    private TextView tvcencel;
    private TextView tvok;
    private TextView tvsum;
    private TextView tvcount;
    private TextView tvsub;
    /**
     * Set by onRefreshViews and read by the dialog listeners; the put button can only be tapped
     * once the row has been bound.
     */
    private CanGetEntity.DataBean bean;

    public AwarCouonHodler(Context mContext, ViewGroup parent, BaseAdapter baseAdapter) {
        super(mContext, parent, baseAdapter);
    }

    @Override
    protected View onCreateView(LayoutInflater mInflater, ViewGroup parent) {
        //inflate
        View view = mInflater.inflate(R.layout.item_award_coupon, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        //init View
        tvput = view.findViewById(R.id.tv_put);
        llcount = view.findViewById(R.id.ll_count);
        tvmoney = view.findViewById(R.id.tv_money);
        tvsymbol = view.findViewById(R.id.tv_symbol);
        tvSatisfyPrice = view.findViewById(R.id.tv_satisfy_price);
        tvSize = view.findViewById(R.id.tv_size);
        tvTime = view.findViewById(R.id.tv_time);

        // The click listener is attached once at view creation rather than per bind, because it
        // reaches the current coupon through the bean field.
        initListener();
    }

    private void initListener() {
        tvput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

    }

    private void showDialog() {
        // Inflated without a parent because Global.showDialogPT hosts the view in the dialog.
        View view = mInflater.inflate(R.layout.dialog_put_prize, null);
        tvcencel = view.findViewById(R.id.tv_cencel);
        tvok = view.findViewById(R.id.tv_ok);
        tvsum = view.findViewById(R.id.tv_sum);
        tvcount = view.findViewById(R.id.tv_count);
        tvsub = view.findViewById(R.id.tv_sub);
        final Dialog dialog = Global.showDialogPT(mContext, view);

        // Every dialog opening resets the quantity to 1.
        tvcount.setText("1");
        dialog.show();
        tvsum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String count = tvcount.getText().toString().trim();
                int i = Integer.parseInt(count);
                String circulation = bean.getCirculation();
                int cir = Integer.parseInt(circulation);
                // Caps the quantity at the coupon's total circulation. For example, circulation
                // "3" allows 1→2→3, and further taps do nothing. The cap is the total, not the
                // remaining count shown in the row.
                if (i < cir) {
                    i++;
                    tvcount.setText(i + "");
                }
            }
        });
        tvsub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String count = tvcount.getText().toString().trim();
                int i = Integer.parseInt(count);
                String circulation = bean.getCirculation();
                int cir = Integer.parseInt(circulation);
                // Floor of 1, so together with the cap above the quantity stays within
                // 1..circulation.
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
                // Sends type "2" with the coupon id and the chosen quantity, then shows the
                // response body as a toast. The dialog is dismissed right after the call is made,
                // without waiting for that response.
                okHttpUtils.shopAdd("2", bean.getFavorable_coupon_id(), "1", "", trim, "", "", "小明",
                        new OkHttpUtils.CallListener() {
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
    protected void onRefreshViews(CanGetEntity.DataBean bean, int position) {
        //refresh Views
        this.bean = bean;
        tvmoney.setText(bean.getFavorable_price());
        tvSatisfyPrice.setText("满" + bean.getSatisfy_price() + "元可用");
        // Remaining stock is circulation minus already acquired; for example, 100 and 37 show
        // "63". Both values must be integer strings.
        tvSize.setText((Integer.parseInt(bean.getCirculation())-Integer.parseInt(bean.getAlready_acquire_num())) + "");
        String start_time = bean.getStart_time();
        String end_time = bean.getEnd_time();
        // Start and end times are multiplied by 1000, from seconds to milliseconds, and passed as
        // strings to DateUtils.getBillTime for display.
        long sat = Long.parseLong(start_time) * 1000;
        long ent = Long.parseLong(end_time) * 1000;
        start_time = DateUtils.getBillTime(sat + "");
        end_time = DateUtils.getBillTime(ent + "");
        tvTime.setText("有效期：" + start_time + "至" + end_time);
    }
}
