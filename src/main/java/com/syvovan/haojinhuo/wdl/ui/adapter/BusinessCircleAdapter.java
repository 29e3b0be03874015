/*
 * Lists BusinessCircleEntity posts via MyBaseAdapter, with one BusinessCircleHodler per row that
 * also receives the fragment passed in. Each holder's click is forwarded, with its position and
 * data, to the Onclick registered through setOnClick.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.BusinessCircleEntity;
import com.syvovan.haojinhuo.wdl.ui.fragment.BusinessCircleFragment;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.BusinessCircleHodler;

import java.util.List;

public class BusinessCircleAdapter extends MyBaseAdapter<BusinessCircleEntity.DataBean> {
    public BusinessCircleAdapter(Context context, List<BusinessCircleEntity.DataBean> listDatas, BusinessCircleFragment businessCircleFragment) {
        super(context, listDatas);
        this.businessCircleFragment = businessCircleFragment;
    }

    @Override
    protected List<BusinessCircleEntity.DataBean> onSubMore() {
        // Sets the inherited isLoad flag and returns null, so this method adds no rows.
        isLoad=true;
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, BusinessCircleEntity.DataBean bean) {
        BusinessCircleHodler businessCircleHodler = new BusinessCircleHodler(mContext, parent, this, businessCircleFragment);
        // The listener reads onClicks when a click happens, not when the holder is built, so
        // setOnClick may be called after rows exist. If it is never called, a forwarded click
        // throws NullPointerException.
        businessCircleHodler.setOnclick(new BusinessCircleHodler.Onclick() {
            @Override
            public void setOnclick(int postion, BusinessCircleEntity.DataBean dataBeanList) {
                onClicks.setOnclicks(postion,dataBeanList);
            }
        });
        return businessCircleHodler;
    }

    private Onclick onClicks;

    public void setOnClick(Onclick onClick) {
        this.onClicks = onClick;
    }

    private BusinessCircleFragment businessCircleFragment;

    public interface Onclick{
        void setOnclicks(int position, BusinessCircleEntity.DataBean value);
    }

    @Override
    protected boolean common() {
        return true;
    }
}
