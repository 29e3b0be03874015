/*
 * Supplies inventory rows for a paging list. onSubMore raises the page counter, sets a callback
 * that parses the goods-list reply into the inherited data field, sends the request for the saved
 * user id and that page, and returns data. Each row is drawn by an InventoryHodler that gets this
 * adapter as well as the context and parent view.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.MyShopEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.InventoryHodler;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

import java.util.List;

public class InventoryAdapter extends MyBaseAdapter<MyShopEntity.DataBean> {
    /**
     * Page number sent with each load-more request. It starts at 1 and is never reset here.
     */
    public int NUM = 1;

    public InventoryAdapter(Context context, List<MyShopEntity.DataBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<MyShopEntity.DataBean> onSubMore() {
        // The counter goes up before the request, so the first call asks for page 2 and the next
        // for page 3.
        NUM++;
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // The callback replaces the inherited data field with the parsed page. It is set before the
        // request, which runs on this thread and calls it before returning.
        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Gson gson = new Gson();
                MyShopEntity myShopEntity = gson.fromJson(body, MyShopEntity.class);
                // This replaces the whole inherited list with the parsed page. Rows from earlier
                // pages are not appended here.
                data = myShopEntity.getData();
            }
        });
        // The page number is sent as text, so NUM 3 becomes "3".
        okHttpUtils.getGoodsList("0", "6", "8", PreferencesUtils.getString(Global.mContext, "user_id"), NUM + "", "10", false);
        // Returns whatever data holds at this point. If the callback has not run yet, this is the
        // previous value.
        return data;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup convertView, MyShopEntity.DataBean dataBean) {

        return new InventoryHodler(mContext, convertView, this);
    }
}
