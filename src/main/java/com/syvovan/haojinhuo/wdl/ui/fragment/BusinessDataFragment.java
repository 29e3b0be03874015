/*
 * Shows a shop's business figures: a line chart of the week's daily order counts, sales totals and
 * clicks, plus counters for goods clicks, shop clicks, and today's sales and orders. The layout is
 * inflated and wired once in initViews. Data arrive when BaseFragment.onResume calls initNet after
 * its token check. That call hands off to initNetwork, whose runDataShop callback parses an
 * OperateDataEntity and fills the chart and the text views.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.OperateDataEntity;
import com.syvovan.haojinhuo.wdl.ui.view.LineCharts;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

public class BusinessDataFragment extends BaseFragment {

    private LineCharts lineCharts;
    private LineChart chart;
    private OperateDataEntity operateDataEntity;
    private TextView tvgoodsclicknum;
    private TextView tvshopclicknum;
    private TextView tvtodaypricecount;
    private TextView tvtodayordersnumcount;
    private String data;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);


    }

    @Override
    protected void initNet() {
        // BaseFragment calls initNet only when a request_time is stored, so the figures load only
        // in that case, and each such resume reloads them.
        initNetwork();
    }

    @Override
    protected View initSubSuccee() {
        // Not used for this screen, since common() keeps its default of true and
        // onCreateFragmentView builds the view.
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_businessdata, container, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        ivBack = (LinearLayout) view.findViewById(R.id.iv_back);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvgoodsclicknum = (TextView) view.findViewById(R.id.tv_goods_click_num);
        tvshopclicknum = (TextView) view.findViewById(R.id.tv_shop_click_num);
        tvtodaypricecount = (TextView) view.findViewById(R.id.tv_today_price_count);
        tvtodayordersnumcount = (TextView) view.findViewById(R.id.tv_today_orders_num_count);

        chart = (LineChart) view.findViewById(R.id.chart);
        // LineCharts wraps the chart view and turns the series lists into LineData in initNetwork.
        lineCharts = new LineCharts(chart);

        tvTitle.setText("经营数据");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    @Override
    protected void initNetwork() {
        // The callback writes to the views directly, so it assumes initViews has already run,
        // which holds because onCreateView comes before onResume.
        okHttpUtils.runDataShop(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                operateDataEntity=gson.fromJson(body,OperateDataEntity.class);

                // The number of points is the length of the daily orders list; the price and click
                // lists are passed alongside it.
                LineData mLineData = lineCharts.getLineData(operateDataEntity.getData().getWeek_everyday_orders_num_count().size(),
                        operateDataEntity.getData().getWeek_everyday_orders_num_count(),operateDataEntity.getData().getWeek_everyday_price_count(),operateDataEntity.getData().getWeek_everyday_click_num_count());
                chart.setData(mLineData);

                // Each counter falls back to "0" when the field is missing from the reply, so it
                // reads zero rather than blank.
                if(operateDataEntity.getData().getGoods_click_num()!=null){
                    tvgoodsclicknum.setText(operateDataEntity.getData().getGoods_click_num());
                }else {
                    tvgoodsclicknum.setText("0");
                }

                if(operateDataEntity.getData().getShop_click_num()!=null){
                    tvshopclicknum.setText(operateDataEntity.getData().getShop_click_num());
                }else {
                    tvshopclicknum.setText("0");
                }

                if(operateDataEntity.getData().getToday_price_count()!=null){
                    tvtodaypricecount.setText(operateDataEntity.getData().getToday_price_count());
                }else {
                    tvtodaypricecount.setText("0");
                }

                if(operateDataEntity.getData().getToday_orders_num_count()!=null){
                    tvtodayordersnumcount.setText(operateDataEntity.getData().getToday_orders_num_count());
                }else {
                    tvtodayordersnumcount.setText("0");
                }



            }
        });


    }
}
