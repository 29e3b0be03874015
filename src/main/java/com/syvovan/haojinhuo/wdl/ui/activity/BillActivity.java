/*
 * Shows bill records in a ListView. It fetches them page by page through okHttpUtils.cashTreeList
 * and flattens each response into one list of ListBean rows for BillsAdapter. onCreate requests
 * page 1, and only when that answers are the adapter, the title bar and the refresh and load-more
 * listeners set up. Pull-to-refresh reloads page 1 and resets the page counter. Load-more requests
 * the next page and passes initData(3) or initData(2) to the adapter's holder depending on whether
 * 10 or more rows came back.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.BillEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.BillsAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单记录
 */

public class BillActivity extends BaseActivity {

    private ListView sflbill;
    private BillsAdapter billAdapter;
    private BillEntity billEntity;
    private View emptyView;
    private List<BillEntity> shopList;
    /**
     * Page number sent as the second cashTreeList argument: 1 after onCreate or a refresh, and
     * increased before each load-more request, so two load-mores ask for pages 2 and 3.
     */
    private int Num = 1;
    private View item;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Flattened rows given to the adapter; replaced by a fresh list on each refresh and load-more
     * response.
     */
    private List<BillEntity.DataBean.ListBean> bean = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_records);
        sflbill= (ListView) findViewById(R.id.rcv_bill);
        swipeRefreshLayout= (SwipeRefreshLayout) findViewById(R.id.swip);
        initNetWork();

    }

    @Override
    protected void initNet() {

    }
    private void initNetWork() {
        okHttpUtils.cashTreeList("10", "1", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                billEntity = gson.fromJson(body,BillEntity.class);
                // Each DataBean carries its own list, and all rows are appended in response order;
                // a null data array leaves bean empty, so the adapter still receives a list.
                if (billEntity.getData() != null) {
                    for (BillEntity.DataBean data : billEntity.getData()) {
                        for (BillEntity.DataBean.ListBean beans : data.getList()) {
                            bean.add(beans);           //由于这个返回的数据不是JavaBean类型，所以在此重新new一个JavaBean类型的集合，用于传入适配器

                        }
                    }
                }
                billAdapter= new BillsAdapter(BillActivity.this,bean);
                sflbill.setAdapter(billAdapter);
                // Must run after the adapter exists because initListView registers the load-more
                // listener on billAdapter; the title and back button are likewise set only once
                // this first response arrives.
                initView();
            }
        });
    }
    private void initView() {
        ivBack= (LinearLayout) findViewById(R.id.iv_back);
        tvTitle= (TextView) findViewById(R.id.tv_title);
        initListView();


        tvTitle.setText("账单记录");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    private void initListView() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                okHttpUtils.cashTreeList("10", "1", new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        bean=new ArrayList<>();
                        billEntity = gson.fromJson(body,BillEntity.class);
                        if (billEntity.getData() != null) {
                            for (BillEntity.DataBean data : billEntity.getData()) {
                                for (BillEntity.DataBean.ListBean beans : data.getList()) {
                                    bean.add(beans);           //由于这个返回的数据不是JavaBean类型，所以在此重新new一个JavaBean类型的集合，用于传入适配器

                                }

                            }
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        billAdapter.setDatas(bean);
                        // Resetting Num and isLoadMord makes the next load-more ask for page 2
                        // again.
                        Num=1;
                        billAdapter.isLoadMord = false;
                    }
                });
            }
        });
        billAdapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
            @Override
            public void setLoadMoreListnetner(boolean b) {
                Num++;
                okHttpUtils.cashTreeList("10", "" + Num, new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {

                        bean=new ArrayList<>();
                        billEntity = gson.fromJson(body,BillEntity.class);
                        if (billEntity.getData() != null) {
                            for (BillEntity.DataBean data : billEntity.getData()) {
                                for (BillEntity.DataBean.ListBean beans : data.getList()) {
                                    bean.add(beans);           //由于这个返回的数据不是JavaBean类型，所以在此重新new一个JavaBean类型的集合，用于传入适配器

                                }
                            }
                        }
                        // A batch of 10 or more rows (the "10" sent as the first argument) takes
                        // initData(3) and sets isLoadMord false. Fewer rows, for example 4 from
                        // page 3, take initData(2) and set isLoadMord true.
                        if (bean.size() >= 10) {
                            billAdapter.setData(bean);
                            billAdapter.mHolder.initData(3);
                            billAdapter.isLoadMord = false;

                        } else {
                            billAdapter.setData(bean);
                            billAdapter.mHolder.initData(2);
                            billAdapter.isLoadMord = true;
                        }
                    }
                });
            }


        });

    }
}
