/*
 * Lists CanGetEntity items through MyBaseAdapter, and GetedHodler builds each row from the
 * context, the parent and this adapter.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.CanGetEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.GetedHodler;

import java.util.List;

public class GetedAdapter extends MyBaseAdapter<CanGetEntity>{

    public GetedAdapter(Context context, List<CanGetEntity> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<CanGetEntity> onSubMore() {
        // Returns null; this adapter supplies no further items.
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, CanGetEntity bean) {
        // Every row uses the same holder type whatever its bean, and the holder gets this adapter
        // as its third argument.
        return new GetedHodler(mContext,parent,this);
    }
}
