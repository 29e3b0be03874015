/*
 * Binds one bill entry to a row of the bills list: it inflates the item layout, looks up its views
 * once, then on each refresh fills in time, weekday, amount, sign, type name and icon. A month
 * header is shown on the first row and on any row whose time_name differs from the row above, read
 * from the owning BillsAdapter's data list. A static helper turns a yyyy-MM-dd string into a
 * weekday name.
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

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.BillEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.BillsAdapter;
import com.syvovan.haojinhuo.wdl.utils.DateUtils;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BillsHodler extends BaseHolder<BillEntity.DataBean.ListBean> {

    /**
     * Kept as BillsAdapter so onRefreshViews can compare a row with the one before it.
     */
    private final BillsAdapter billAdapter;
    private TextView tvpaymode;
    private TextView tvmoney;
    private TextView tvplusorminus;
    private ImageView ivpay;
    private TextView tvtime;
    private TextView tvwhatday;
    private LinearLayout llbill;
    private TextView tvmonth;


    public BillsHodler(Context context, ViewGroup parent, BaseAdapter adapter) {

        super(context, parent, adapter);

        // The adapter passed in must be a BillsAdapter, or this cast throws ClassCastException.
        billAdapter = (BillsAdapter) adapter;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {

        // attachToRoot is false so the parent's layout params apply, but the view is not added to
        // the parent here.
        View view = inflater.inflate(R.layout.item_bills, parent, false);

        return view;
    }

    @Override
    protected void initViews(View view) {

        tvpaymode = (TextView) view.findViewById(R.id.tv_pay_mode);
        tvmoney = (TextView) view.findViewById(R.id.tv_money);
        tvplusorminus = (TextView) view.findViewById(R.id.tv_plus_or_minus);
        ivpay = (ImageView) view.findViewById(R.id.iv_pay);
        tvtime = (TextView) view.findViewById(R.id.tv_time);
        tvwhatday = (TextView) view.findViewById(R.id.tv_what_day);
        llbill = (LinearLayout) view.findViewById(R.id.ll_bill);
        tvmonth = (TextView) view.findViewById(R.id.tv_month);
    }

    @Override
    protected void onRefreshViews(BillEntity.DataBean.ListBean bean, int position) {

        long millis = Long.parseLong(bean.getAdd_time());  //秒级时间戳转为毫秒
        // For example 1500000000 seconds becomes 1500000000000 milliseconds; DateUtils receives it
        // as a decimal string.
        long millis1 = (millis * 1000);
        String whatTime = DateUtils.getWhatTime("" + millis1);

        //时间戳转星期
        String weekday = DateUtils.getSubmitTime("" + millis1);
        tvwhatday.setText(weekday);
        tvtime.setText(whatTime);
        tvmoney.setText(bean.getPrice());
        tvpaymode.setText(bean.getType_name());

        MyImageLoader.getInstance().displayImage(Global.mContext, bean.getIcon_url(), ivpay);

        //月份 和 时间 显示隐藏
        if (position == 0) {
            llbill.setVisibility(View.VISIBLE);
            tvmonth.setText(bean.getTime_name());
        } else {
            List<BillEntity.DataBean.ListBean> listBeen = billAdapter.getmListDatas();
            // Rows are grouped by time_name: for names A, A, B the header is visible at rows 0 and
            // 2 and hidden at row 1. This relies on position indexing the same list the bean came
            // from.
            if (listBeen.get(position).getTime_name().equals(listBeen.get(position - 1).getTime_name())) {
                llbill.setVisibility(View.GONE);
                tvmonth.setText(bean.getTime_name());
            } else {
                llbill.setVisibility(View.VISIBLE);
                tvmonth.setText(bean.getTime_name());
            }
        }
        tvplusorminus.setText(bean.getValue_type());
    }

    /**
     * 根据日期判断星期几的方法
     */
    public static String getWeekday(String date) {//必须yyyy-MM-dd
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        // The pattern "E" gives the short day-of-week name in the default locale.
        SimpleDateFormat sdw = new SimpleDateFormat("E");
        Date d = null;
        try {
            d = sd.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdw.format(d);
    }

}
