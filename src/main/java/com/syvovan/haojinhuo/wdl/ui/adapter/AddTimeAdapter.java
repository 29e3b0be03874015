/*
 * Feeds a list of MyShopEntity.DataBean rows into MyBaseAdapter and builds one AddTimeHodler per
 * row, giving each holder this adapter and the ArrowDownloadButton passed at construction; the
 * type string is also kept.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.MyShopEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.AddTimeHodler;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.view.ArrowDownloadButton;

import java.util.List;

public class AddTimeAdapter extends MyBaseAdapter<MyShopEntity.DataBean> {
    private String type;

    /**
     * The button is stored here, before any holder exists, because onCreateViewHolder hands this
     * same reference to every AddTimeHodler it creates.
     */
    public AddTimeAdapter(Context context, List<MyShopEntity.DataBean> listDatas, String type,ArrowDownloadButton arrowDownloadButton) {
        super(context, listDatas);
        this.type = type;
        this.arrowDownloadButton = arrowDownloadButton;
    }

    @Override
    protected List<MyShopEntity.DataBean> onSubMore() {
        // Sets the inherited isLoad flag and then returns null, so this method adds no rows
        // itself; what the flag triggers is decided in MyBaseAdapter.
        isLoad = true;
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, MyShopEntity.DataBean bean) {
        return new AddTimeHodler(mContext,parent,this,arrowDownloadButton);
    }

    @Override
    protected boolean common() {
        return true;
    }


    public int NUM=1;
    private ArrowDownloadButton arrowDownloadButton;
}
