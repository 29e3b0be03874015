/*
 * Lists the user's stores in a grid and offers a button that switches the active shop back to the
 * main shop. Views are found and wired only inside the exclusiveList callback, so nothing on
 * screen is bound until that reply has been parsed into MoreStoreEntity. The button calls
 * shopChangeDefaul with the stored main_shop_id and user_id. On reply it copies main_shop_id into
 * shop_id in preferences and then closes, so later reads of shop_id get the main shop.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.MoreStoreEntity;
import com.syvovan.haojinhuo.wdl.manage.AppManager;
import com.syvovan.haojinhuo.wdl.ui.adapter.MoreStoreAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

import java.io.File;
import java.util.List;

/**
 * 我的专卖店
 */
public class MoreStoreActivity extends BaseActivity {

    private List<MoreStoreEntity> data;
    private String key;
    private Button btn;
    private GridView gvMoreStore;
    private MoreStoreEntity moreStoreEntity;

    public List<File> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_store);
        key = getIntent().getStringExtra("key");
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * BaseActivity hook, used here to start the store-list request.
     */
    @Override
    protected void initNet() {
        initNetWork();
    }

    private void initNetWork() {
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.exclusiveList(new OkHttpUtils.CallListener() {
            @Override
            public void call(String data) {
                // Kept in a field because intiListView reads it after initView.
                moreStoreEntity = gson.fromJson(data, MoreStoreEntity.class);
                // initView runs inside the callback, so the grid is filled only once the data
                // exists.
                initView();
            }
        });
    }

    private void initView() {
        btn = ((Button) findViewById(R.id.btn));
        ivBack = ((LinearLayout) findViewById(R.id.iv_back));
        tvTitle = ((TextView) findViewById(R.id.tv_title));
        gvMoreStore = ((GridView) findViewById(R.id.gv_more_store));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("我的专卖店");
        btn.setText("进入总店");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okHttpUtils.shopChangeDefaul(PreferencesUtils.getString(Global.mContext, "main_shop_id"), PreferencesUtils.getString(Global.mContext, "user_id"), new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String data) {
                        // The preference is written only after the server replies, and the screen
                        // then closes.
                        PreferencesUtils.putString(Global.mContext, "shop_id", PreferencesUtils.getString(Global.mContext, "main_shop_id"));
                        finish();
                    }
                });

            }
        });
        intiListView();
    }


    private void intiListView() {
        // The adapter gets the parsed store list, with this activity as its context.
        MoreStoreAdapter moreStoreAdapter = new MoreStoreAdapter(moreStoreEntity.getData(), this);
        gvMoreStore.setAdapter(moreStoreAdapter);

    }
}
