/*
 * Read-only coupon detail screen. It takes the serialized CanGetEntity.DataBean passed as the
 * "bean" extra and copies its price, threshold, validity dates, circulation, ID and per-person
 * limit into text views, then registers itself with AppManager.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.CanGetEntity;
import com.syvovan.haojinhuo.wdl.manage.AppManager;
import com.syvovan.haojinhuo.wdl.utils.DateUtils;

/**
 * 优惠卷详情
 */
public class CouponDetailActivity extends BaseActivity {
    private TextView tvdate;
    private TextView tvcount;
    private TextView tvfull;
    private CanGetEntity.DataBean bean;
    private Button btn;
    private TextView tvid;
    private TextView tvmoney,tvRen;

    @Override
    protected void initNet() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        // The launcher must supply this extra, because every field read below dereferences bean,
        // so a missing extra fails during onCreate.
        bean = (CanGetEntity.DataBean) getIntent().getSerializableExtra("bean");
        tvdate = (TextView) findViewById(R.id.tv_date);
        tvcount = (TextView) findViewById(R.id.tv_count);
        tvfull = (TextView) findViewById(R.id.tv_full);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("优惠券详情");
        tvid = (TextView) findViewById(R.id.tv_coupon_id);
        tvmoney = (TextView) findViewById(R.id.tv_money);
        tvRen = (TextView) findViewById(R.id.tv_ren);
        tvmoney.setText("¥" + bean.getFavorable_price());
        tvfull.setText("满" + bean.getSatisfy_price() + "元可用");
        String start_time = bean.getStart_time();
        String end_time = bean.getEnd_time();
        // start_time and end_time must be decimal digit strings, since Long.parseLong throws on
        // anything else; both are multiplied by 1000 before DateUtils.getCoupons, so 1500000000
        // becomes 1500000000000.
        long ls = Long.parseLong(start_time);
        long le = Long.parseLong(end_time);
        tvcount.setText(bean.getCirculation());
        tvdate.setText("有效期至：" + DateUtils.getCoupons(ls * 1000) + "至" + DateUtils.getCoupons(le * 1000));
        tvid.setText("优惠券ID：" + bean.getFavorable_coupon_id());
        // The limit line reads 每人限领 N 张优惠券, where N is the bean's per-person acquisition count
        // inserted by string concatenation.
        tvRen.setText("每人限领" + bean.getEveryone_acquire_num() + "张优惠券");
        AppManager.getAppManager().addActivity(this);
    }

}
