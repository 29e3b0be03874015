/*
 * Lists bank entries with BaseQuickAdapter, whose convert callback fills each row with the bank
 * number, the trimmed bank name and the bank logo loaded by URL. It also shows a selection mark
 * when the bean's isShow flag is true.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.BankBean;

import java.util.List;

public class RevectBankSelectAdapter extends BaseQuickAdapter<BankBean.DataBean>{

    private TextView tvnum;
    private TextView tvbank;
    private ImageView ivbanklogo;
    private ImageView ivselect;


    public RevectBankSelectAdapter(Context context, int layoutResId, List<BankBean.DataBean> data) {
        super(context, layoutResId, data);
    }

    public RevectBankSelectAdapter(Context context, List<BankBean.DataBean> data) {
        super(context, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BankBean.DataBean bean) {
        // getBank_name must not be null, since toString and trim are called on it. Changing isShow
        // only changes the mark after the row is bound again.
        baseViewHolder.setText(R.id.tv_num,bean.getBank_num())
                .setText(R.id.tv_bank,bean.getBank_name().toString().trim())
                .setVisible(R.id.iv_select,bean.isShow);
        baseViewHolder.setImageUrl(R.id.iv_bank_logo,bean.getLogo_url());

    }
}
