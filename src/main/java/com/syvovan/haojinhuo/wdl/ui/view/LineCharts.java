/*
 * Styles a LineChart once in its constructor: no border, no drag or zoom, a legend below the chart
 * and a 3-second x animation. getLineData then builds three lines from daily lists for income,
 * order count and visits. getLineData also stores the order list in had, which getXAxisValues
 * reads for the x labels. So getXAxisValues works only after getLineData has set that field, and
 * it throws a NullPointerException before then.
 */
package com.syvovan.haojinhuo.wdl.ui.view;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.syvovan.haojinhuo.wdl.bean.OperateDataEntity;

import java.util.ArrayList;
import java.util.List;

public class LineCharts {
    /**
     * The order list from the latest getLineData call, kept as the source of the x-axis labels.
     */
    private List<OperateDataEntity.DataBean.WeekEverydayOrdersNumCountBean> had;

    public LineCharts(LineChart mLineChart) {
        mLineChart.setDrawBorders(false);  //是否在折线图上添加边框
        mLineChart.setDescription("");// 数据描述
        // 如果没有数据的时候，会显示这个，类似ListView的EmptyView
        mLineChart.setNoDataTextDescription("暂无数据");
        mLineChart.setDrawGridBackground(false); // 是否显示表格颜色
        mLineChart.setGridBackgroundColor(Color.CYAN); // 表格的的颜色
        mLineChart.setTouchEnabled(true); // 设置是否可以触摸
        mLineChart.setDragEnabled(false);// 是否可以拖拽
        mLineChart.setScaleEnabled(false);// 是否可以缩放
        mLineChart.setPinchZoom(false);
        mLineChart.setBackgroundColor(Color.WHITE);// 设置背景
        Legend mLegend = mLineChart.getLegend(); // 设置比例图标示，就是那个一组y的value的
        // 最左边那个颜色块
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);// 位置图表下方居中
        mLegend.setForm(Legend.LegendForm.CIRCLE);// 样式
        mLegend.setFormSize(15f);// 图例大小
        mLegend.setTextColor(Color.BLACK);// 颜色

        mLineChart.animateX(3000); // X轴动画时长
        // The right y-axis is drawn too, while its grid lines are turned off below.
        mLineChart.getAxisRight().setEnabled(true);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChart.getAxisRight().setDrawGridLines(false);
    }

    /**
     * Reads the first count items of each list, so each list needs at least count entries or get
     * throws. Each value string goes through Float.parseFloat, so a non-numeric string throws
     * NumberFormatException. For example, count 7 gives x indices 0 to 6 on all three lines.
     */
    public LineData getLineData(int count, List<OperateDataEntity.DataBean.WeekEverydayOrdersNumCountBean> had,
                                List<OperateDataEntity.DataBean.WeekEverydayPriceCountBean> wait,
                                List<OperateDataEntity.DataBean.WeekEverydayClickNumCountBean> click) {
        // Stored so getXAxisValues can build labels from the same order list.
        this.had = had;
        this.had = had;


        // All three series use the same x index i, so point i of every line sits above the same
        // label.
        ArrayList<Entry> y_had = new ArrayList<Entry>();
        ArrayList<Entry> y_wait = new ArrayList<Entry>();
        ArrayList<Entry> y_click = new ArrayList<Entry>();
        for (int i = 0; i < count; i++) {
            OperateDataEntity.DataBean.WeekEverydayOrdersNumCountBean weekEverydayOrdersNumCountBean = had.get(i);
            float val = Float.parseFloat(weekEverydayOrdersNumCountBean.getValue());
            Entry entry = new Entry(val, i);
            y_had.add(entry);
        }
        for (int i = 0; i < count; i++) {
            OperateDataEntity.DataBean.WeekEverydayPriceCountBean weekEverydayPriceCountBean = wait.get(i);
            float val = Float.parseFloat(weekEverydayPriceCountBean.getValue());
            Entry entry = new Entry(val, i);
            y_wait.add(entry);
        }
        for (int i = 0; i < count; i++) {
            OperateDataEntity.DataBean.WeekEverydayClickNumCountBean weekEverydayClickNumCountBean = click.get(i);
            float val = Float.parseFloat(weekEverydayClickNumCountBean.getValue());
            Entry entry = new Entry(val, i);
            y_click.add(entry);
        }
        for (int i = 0; i < count; i++) {
            float val = (float) (Math.random() * 100 - 8);
            new Entry(val, i);
        }

        // y轴的数据集合
        LineDataSet mLineDataSet_wait = new LineDataSet(y_wait, "总收入");
        // The second argument is the legend label for each series.
        LineDataSet mLineDataSet_had = new LineDataSet(y_had, "订单数");
        LineDataSet mLineDataSet_click = new LineDataSet(y_click, "访问量");
        // 用y轴的集合来设置参数
        mLineDataSet_wait.setColor(Color.parseColor("#ff7d29"));// 线的颜色
        mLineDataSet_had.setColor(Color.RED);// 线的颜色
        mLineDataSet_click.setColor(Color.BLUE);// 线的颜色
        setLineStyle(mLineDataSet_wait);
        setLineStyle(mLineDataSet_had);
        setLineStyle(mLineDataSet_click);
        // The order in which the sets are added fixes each series' index, which the value
        // formatter receives as dataSetIndex.
        ArrayList<LineDataSet> mLineDataSets = new ArrayList<LineDataSet>();
        mLineDataSets.add(mLineDataSet_wait);
        mLineDataSets.add(mLineDataSet_had);
        mLineDataSets.add(mLineDataSet_click);

        // 创建折线图的所有数据，就是大集合
        LineData mLineData = new LineData(getXAxisValues(), mLineDataSets);
        // The labels come from had.size() rather than count, so the label count can differ from
        // the number of points.
        return mLineData;
    }

    /**
     * Shared styling applied to each of the three series after its own colour is set.
     */
    public void setLineStyle(LineDataSet mLineDataSet) {
        mLineDataSet.setLineWidth(1f);// 线宽

        mLineDataSet.setCircleSize(1f);// 显示的圆形大小

        mLineDataSet.setCircleColor(Color.GREEN);// 圆形的颜色

        mLineDataSet.setDrawHighlightIndicators(true);

        mLineDataSet.setHighLightColor(Color.CYAN); // 高亮的线的颜色

        mLineDataSet.setValueTextSize(8f);//节点的字体大小

        mLineDataSet.setCircleColorHole(Color.YELLOW);

        mLineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // The int cast truncates toward zero, so 12.7 is shown as "12" and -3.9 as "-3".
                // Point labels never show decimals.
                int n=(int) value;
                String s=n+"";
                return s;
            }
        });

    }


    // 计算x轴的值
    public ArrayList<String> getXAxisValues() {
        ArrayList<String> xAxis = new ArrayList<String>();
        // Each label is the day's time_name with the "号" suffix, for example "15" becomes "15号".
        for (int i = 0; i < had.size(); i++) {
            xAxis.add(had.get(i).getTime_name() + "号");
        }
        return xAxis;
    }

}
