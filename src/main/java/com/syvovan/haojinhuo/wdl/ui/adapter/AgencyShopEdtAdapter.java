/*
 * Binds GoodsDetailEntity attribute entries through MyBaseAdapter and creates one
 * AgencyShopEdtHolder per row. Each holder receives this adapter and the AgencyShopEdtFragment
 * given to the constructor.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.GoodsDetailEntity;
import com.syvovan.haojinhuo.wdl.ui.fragment.AgencyShopEdtFragment;
import com.syvovan.haojinhuo.wdl.ui.hodler.AgencyShopEdtHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;

import java.util.List;

public class AgencyShopEdtAdapter extends MyBaseAdapter<GoodsDetailEntity.DataBean.AttrBean> {
    public AgencyShopEdtAdapter(Context context, List<GoodsDetailEntity.DataBean.AttrBean> listDatas, AgencyShopEdtFragment agencyShopEdtFragment) {
        super(context, listDatas);
        this.agencyShopEdtFragment = agencyShopEdtFragment;
    }

    @Override
    protected List<GoodsDetailEntity.DataBean.AttrBean> onSubMore() {
        // Returns null without setting isLoad, unlike AddTimeAdapter and AllOrderAdapter, so no
        // further rows come from here.
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, GoodsDetailEntity.DataBean.AttrBean bean) {
        // Every holder gets the same fragment instance, the one stored by the constructor.
        return new AgencyShopEdtHolder(mContext,parent,this,agencyShopEdtFragment);
    }
    private AgencyShopEdtFragment agencyShopEdtFragment;
}
