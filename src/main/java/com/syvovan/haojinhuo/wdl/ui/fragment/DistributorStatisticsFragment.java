/*
 * Shows four team and order totals from the channelCount request. initViews looks up the four
 * TextViews, and initNet starts initNetwork. initNetwork shows a progress dialog, parses the
 * response into ChannelCountEntity and writes each figure into its view before dismissing the
 * dialog. The callback therefore assumes initViews has already run.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.ChannelCountEntity;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

public class DistributorStatisticsFragment extends BaseFragment{

    private TextView tvpp;
    private TextView tvorder;
    private TextView tvmoney;
    private TextView tvdividend;

    @Override
    protected View initSubSuccee() {
        return null;
    }
    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        tvdividend = (TextView) view.findViewById(R.id.tv_dividend);
        tvmoney = (TextView) view.findViewById(R.id.tv_money);
        tvorder = (TextView) view.findViewById(R.id.tv_order);
        tvpp = (TextView) view.findViewById(R.id.tv_pp);
    }

    @Override
    protected void initNet() {
        initNetwork();
    }

    @Override
    protected void initNetwork() {
        mActivity.showProgressDialog("加载");
        OkHttpUtils okHttpUtils= new OkHttpUtils();
        okHttpUtils.channelCount( new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // Gson leaves data as null when the response has no data object. In that case the
                // lines after getData() throw and the progress dialog stays open.
                ChannelCountEntity channelCountEntity = gson.fromJson(body, ChannelCountEntity.class);
                ChannelCountEntity.DataBean dataBean = channelCountEntity.getData();
                tvpp.setText(dataBean.getTeam_people_count());
                tvorder.setText(dataBean.getOrders_count());
                tvmoney.setText(dataBean.getOrders_price_sum()+"");
                tvdividend.setText(dataBean.getChannel_price_sum()+"");
                mActivity.dismissProgressDialog();
            }
        });
    }
}
