/*
 * Shows the after-sales service screen as a list of three fixed hint texts, bound through a
 * QuickAdapter into a NoScrollListView. It loads nothing from the network: initNet is empty, and
 * initViews only finds the views and fills the list.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.hankkin.library.NoScrollListView;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class AfterSalesServiceFragment extends BaseFragment {
    @Override
    protected void initNet() {

    }

    private GridView gvpromotion1;
    private List<Integer> ivList;
    private TextView tvpromotion1;
    private TextView tvmore1;
    private GridView gvpromotion2;
    private TextView tvpromotion2;
    private TextView tvmore2;

    private TextView tvreport;
    private NoScrollListView nslvaftersalesservice;
    private NoScrollListView nlvgooddetialimgs;
    private QuickAdapter<String> imgAdapter;
    private List<String> tvList;

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        // Passing container with attachToRoot false applies the parent's layout params without
        // attaching the view, which the fragment machinery does later.
        View view = inflater.inflate(R.layout.fragment_after_sales_service, container, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        tvreport = (TextView) view.findViewById(R.id.tv_report);
        nslvaftersalesservice = (NoScrollListView) view.findViewById(R.id.nslv_after_sales_service);
        initListView();
    }

    /**
     * Builds the fixed text list on each call and binds each string to the tv_hint view of an
     * item_hint row.
     */
    private void initListView() {
        tvList = new ArrayList<>();
        tvList.add("【关于物流】 发货事件大家爸爸还记得我看比我爸的都看的外汇你的哇变化对比外地那我待会带你拿我你将诶按Doin我啊");
        tvList.add("【关于退货】 发货事件大家爸爸还记得我看比我爸的都看的外汇你的哇变化对比外地那我待会带你拿我你将诶按Doin我啊");
        tvList.add("【关于客服】 发货事件大家爸爸还记得我看比我爸的都看的外汇你的哇变化对比外地那我待会带你拿我你将诶按Doin我啊");

        QuickAdapter<String> quickAdapter = new QuickAdapter<String>(Global.mContext, R.layout.item_hint) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                TextView tv = helper.getView(R.id.tv_hint);
                tv.setText(item);
            }
        };
        // The adapter is filled before it is attached, so the list shows all three rows as soon as
        // it is set.
        quickAdapter.addAll(tvList);
        nslvaftersalesservice.setAdapter(quickAdapter);
    }

}
