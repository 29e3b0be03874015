/*
 * Shows NewestsEntity.DataBean rows through MyBaseAdapter, creating a NewstHodler for each new
 * row. There is no footer row, since common() keeps its default, and onSubMore returns null, so
 * loadMore appends nothing.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.NewestsEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.NewstHodler;

import java.util.List;

public class NewestAdapter extends MyBaseAdapter<NewestsEntity.DataBean> {

    public NewestAdapter(Context context, List<NewestsEntity.DataBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<NewestsEntity.DataBean> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, NewestsEntity.DataBean bean) {
        // The bean is not passed on; the holder gets the context, parent and this adapter.
        return new NewstHodler(mContext, parent, this);
    }
}
