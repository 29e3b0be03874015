/*
 * Shows CountListBean entries from GetDetailFragment's data, with MyBaseAdapter driving the list
 * and GetDetaIlHodler building each row from the context, the parent and this adapter.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.ui.fragment.GetDetailFragment;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.GetDetaIlHodler;

import java.util.List;

public class GetDetailAdapter extends MyBaseAdapter<GetDetailFragment.Entity.DataBean.CountListBean>{

    public GetDetailAdapter(Context context, List<GetDetailFragment.Entity.DataBean.CountListBean> listDatas) {
        super( context, listDatas);
    }

    @Override
    protected List<GetDetailFragment.Entity.DataBean.CountListBean> onSubMore() {
        // Returns null, so no further entries are produced here.
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, GetDetailFragment.Entity.DataBean.CountListBean bean) {
        // The bean parameter is unused; every entry gets the same holder type, which receives this
        // adapter as its third argument.
        return new GetDetaIlHodler(mContext,parent,this);
    }

}
