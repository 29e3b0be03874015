/*
 * Binds MyShopEntity.DataBean items through MyBaseAdapter with a SalesVoumeHodler each, and
 * requests further pages in onSubMore. NUM is the page counter, raised by one before each request.
 * The request's callback parses the JSON body with Gson and stores the page in the inherited data
 * field, which onSubMore returns.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.MyShopEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.SalesVoumeHodler;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

import java.util.List;

public class SalesVoumeAdapter extends MyBaseAdapter<MyShopEntity.DataBean> {
    /**
     * Last requested page number, starting at 1, so the first onSubMore call asks for page 2.
     */
    private int NUM=1;
    public SalesVoumeAdapter(Context context, List<MyShopEntity.DataBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<MyShopEntity.DataBean> onSubMore() {
        NUM++;
        OkHttpUtils okHttpUtils=new OkHttpUtils();
        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Gson gson=new Gson();
                MyShopEntity myShopEntity=gson.fromJson(body,MyShopEntity.class);
                data=myShopEntity.getData();
            }
        });
        // The user id comes from stored preferences, and the page is sent as text, so NUM 3
        // becomes "3". The other arguments are fixed.
        okHttpUtils.getGoodsList("0","6","6",PreferencesUtils.getString(Global.mContext, "user_id"),NUM+"","4",false);
        // The request runs on this thread, and the listener above has replaced data with the page.
        return data;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, MyShopEntity.DataBean bean) {
        return new SalesVoumeHodler(mContext,parent,this);
    }
}
