/*
 * Lists the user's bank cards from the bankList response and lets a card be removed by
 * long-pressing it. The list views and listeners are set up only inside the response callback,
 * because the adapter and the edit button both need the parsed bankBean. Choosing the single item
 * in the long-press dialog calls cancelBankCardBind, and on success removes that row from the
 * adapter's list. The add button hands AddBankCardActivity to the inherited setIntent helper. The
 * edit button opens WithdrawActivity with the whole BankBean as an extra.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.BankBean;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.ui.adapter.BankCardAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.MDSelectionDialog;

import java.util.ArrayList;
import java.util.List;

public class BankCardActivity extends BaseActivity {
    private TextView tvadd;
    private TextView tvedit;
    private ListView lvbankcard;
    private BankCardAdapter bankCardAdapter;
    /**
     * bankBean holds the parsed response that delete and the edit button both read.
     */
    private List<Integer> data;
    private TextView tvdeletebankcard;
    private BankBean bankBean;
    private MDSelectionDialog dialog;
    private TextView tvcencle;
    /**
     * Items for the long-press dialog. The size check in showDelete fills it only once, so
     * repeated long presses do not add duplicate entries.
     */
    List<String> datas = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("我的银行卡");

    }
    //重写onResume在返回时调用
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initNet() {
        initNetWork();
    }

    private void initNetWork() {
        // Uses its own new OkHttpUtils instance for this request.
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.bankList(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                bankBean = gson.fromJson(body,BankBean.class);
                // The views are found and filled only after the response is parsed, since
                // initListView reads bankBean.
                initView();
                initListener();
            }
        });
    }

    private void initView() {
        tvadd = (TextView) findViewById(R.id.tv_add);
        tvedit = (TextView) findViewById(R.id.tv_edit);
        lvbankcard = (ListView) findViewById(R.id.lv_bank_card);
        initListView();

        lvbankcard.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                showDelete(position);
                // Returning false reports the long click as not consumed.
                return false;
            }
        });
    }

    /**
     * The pressed row is captured in positions. The dialog's own position argument is not used,
     * because the list has only one entry.
     */
    private void showDelete(final int positions) {
         dialog = new MDSelectionDialog.Builder(this)
                    .setCanceledOnTouchOutside(true)
                    /**
                     *  单个Item
                     */
                    .setItemTextColor(R.color.black_light)
                    .setItemHeight(50)
                    .setItemWidth(0.8f)
                    .setItemTextSize(15)
                    .setCanceledOnTouchOutside(true)
                    /**
                     * Item Click
                     */
                    .setOnItemListener(new DialogOnItemClickListener() {
                        @Override
                        public void onItemClick(Button button, int position) {
                            dialog.dismiss();
                            delete(positions);
                        }
                    }).build();

            // On the first long press the list is empty and gets its one entry; later presses find
            // size 1 and skip the add.
            if (datas.size() == 0) {
                datas.add("删除该银行卡");
            }
            // The cast holds because datas is created as an ArrayList.
            dialog.setDataList((ArrayList<String>) datas);
            dialog.show();

    }

    private void delete(final int position) {

        // position indexes the card list from the server response; the same position is later
        // removed from the adapter's list.
        BankBean.DataBean dataBean = bankBean.getData().get(position);
        OkHttpUtils okHttpUtils=new OkHttpUtils();
        okHttpUtils.cancelBankCardBind(dataBean.getBank_card_id(), new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Beans beans = gson.fromJson(body, Beans.class);
                // An error value of 0 is treated as success; only then is the row removed and the
                // list redrawn.
                if (beans.getError()==0){
                    showToast("删除成功");
                    bankCardAdapter.getmListDatas().remove(position);
                    bankCardAdapter.notifyDataSetChanged();
                }else {
                    showToast("删除失败");
                }
            }
        });
    }

    private void initListView() {
        bankCardAdapter = new BankCardAdapter(this,bankBean.getData());
        lvbankcard.setAdapter(bankCardAdapter);
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIntent(AddBankCardActivity.class);
            }
        });

        tvedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, WithdrawActivity.class);
                // Passing bankBean as an extra requires BankBean to be Serializable or Parcelable.
                intent.putExtra("bean",bankBean);
                startActivity(intent);
            }
        });
    }
}
