/*
 * Loads the user's bank cards and lets them pick one. The views and listeners are bound only
 * inside the bankList callback, so nothing on screen reacts until that reply arrives.
 * initRecycleryView marks the first card as shown and every other card as not shown, then fills
 * the list. Tapping a card sends its id to getChooseBank and closes the screen once the server
 * replies; the add-card label opens AddBankCardActivity.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.BankBean;
import com.syvovan.haojinhuo.wdl.bean.BankSelectEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.RevectBankSelectAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.List;

public class SelectBankActivity extends BaseActivity {

    private RecyclerView revselectbank;
    private TextView add_card;
    private BankBean bankBean;
    private List<BankSelectEntity> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    protected void initNet() {

        initNetWork();
    }

    private void initNetWork() {
        // Replaces the inherited OkHttpUtils instance with a new one before the request; the item
        // click handler later uses this same instance.
        okHttpUtils = new OkHttpUtils();
        okHttpUtils.bankList(new OkHttpUtils.CallListener(){

            @Override
            public void call(String body) {

                bankBean = gson.fromJson(body, BankBean.class);
                // Views are looked up and listeners attached only after the data arrives, because
                // initRecycleryView reads bankBean.
                initView();
                initListener();
            }
        });
    }

    private void initListener() {

        add_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the add-card screen through the base class's setIntent helper.
                setIntent(AddBankCardActivity.class);
            }
        });
    }

    private void initView() {

        revselectbank = (RecyclerView) findViewById(R.id.lv_select_bank);
        add_card = (TextView) findViewById(R.id.add_card);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("选择银行卡");

        initRecycleryView();
    }

    private void initRecycleryView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(Global.mContext);
        revselectbank.setLayoutManager(layoutManager);

        // Only index 0 gets isShow true; for three cards the flags become true, false, false, and
        // an empty list leaves nothing marked.
        int size = bankBean.getData().size();
        for (int i = 0; i < size;i++){
            BankBean.DataBean dataBean = bankBean.getData().get(i);
            if (i == 0){

                dataBean.isShow = true;
            }else {
                dataBean.isShow = false;
            }
        }

        final RevectBankSelectAdapter revectBankSelectAdapter = new RevectBankSelectAdapter(Global.mContext, R.layout.item_select_bank, bankBean.getData());
        revselectbank.setAdapter(revectBankSelectAdapter);
        revectBankSelectAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, final int position) {
                // position indexes bankBean.getData(), the same list the adapter was built from;
                // the screen closes only after the server replies.
                okHttpUtils.getChooseBank(bankBean.getData().get(position).getBank_card_id(), new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        revectBankSelectAdapter.notifyDataSetChanged();
                        finish();
                    }
                });

            }
        });
        revectBankSelectAdapter.openLoadAnimation(5);//传入动画
        revectBankSelectAdapter.openLoadAnimation();//使用默认动画
    }
}
