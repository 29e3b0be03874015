/*
 * Shows coupon statistics for the key in the fragment arguments as a ListView of per-date rows
 * plus two summary totals. initNetwork calls acquireCouponCount(key, "2") and parses the reply
 * into GetDetailFragment.Entity. When the reply is valid, it fills the list with GetDetailAdapter
 * from count_list and sets the two total texts. initViews adds a header row with the column
 * titles.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.bean.GetDetailEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.GetDetailAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.List;

public class UseDetailFragment extends BaseListFragment {

    /**
     * Requires an arguments bundle with a "key" string, which is the only input to the coupon
     * request.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle arguments = getArguments();
      key = arguments.getString("key");
    }


    private String key;
    private List<GetDetailEntity> data;
    private ListView lvstatement;
    private TextView tvcount;
    private TextView tvpeo;
    private GetDetailFragment.Entity entity;
    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.get_detail, container, false);
        // The request starts as soon as the view is inflated. Its callback writes to lvstatement,
        // tvcount and tvpeo, so initViews must have assigned them before the reply arrives.
        initNetwork();
        return view;
    }

    @Override
    protected void initViews(View view) {
        lvstatement = view.findViewById(R.id.lv_statement);
        View headView = LayoutInflater.from(mActivity).inflate(R.layout.head_detail_layout, lvstatement, false);
        initHead(headView);
        // The header is added here, before the network callback sets the adapter, which older
        // ListView versions require.
        lvstatement.addHeaderView(headView);
        tvpeo = view.findViewById(R.id.tv_peo);
        tvcount = view.findViewById(R.id.tv_count);

    }

    private TextView tv3;

    private void initHead(View headView) {
        tv3 = headView.findViewById(R.id.tv_3);
        tv2 = headView.findViewById(R.id.tv_2);
        tv1 = headView.findViewById(R.id.tv_1);
        // The column titles read date, amount used and number of users.
        tv1.setText("日期");
        tv2.setText("使用量");
        tv3.setText("使用人数");
    }

    @Override
    protected void initNet() {

    }

    private TextView tv2;
    private TextView tv1;

    @Override
    public void setListOnItem(ListView listView) {

    }

    @Override
    protected void LoaderData() {

    }

    @Override
    protected void initNetwork() {
        okHttpUtils.acquireCouponCount(key, "2", new OkHttpUtils.CallListener() {
            @Override
            public void call(String json) {
                entity = gson.fromJson(json, GetDetailFragment.Entity.class);
                // A null parse, a nonzero error code or missing data leaves the list and both
                // texts untouched.
                if (entity == null || entity.getError() != 0 || entity.getData() == null)
                {
                    return;
                }
                GetDetailAdapter getDetailAdapter = new GetDetailAdapter(mActivity, entity.getData().getCount_list());
                lvstatement.setAdapter(getDetailAdapter);
                // A null count is shown as 0, for example "总领取人数 0 人,". The same null-to-0 rule
                // applies to circulation below.
                if(entity.getData().getEveryone_acquire_num()==null)
                {
                    tvcount.setText("总领取人数 " + 0+" 人,");
                }
                else
                {
                    tvcount.setText("，总领取人数 " + entity.getData().getEveryone_acquire_num()+" 人,");
                }
                if(entity.getData().getCirculation()==null)
                {
                    tvpeo.setText("总量领取量 " + 0 + " 张");
                }
                else
                {
                    tvpeo.setText("总量领取量 " + entity.getData().getCirculation() + " 张");
                }
            }
        });
    }





}
