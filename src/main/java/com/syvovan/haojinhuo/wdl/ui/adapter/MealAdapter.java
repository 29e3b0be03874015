/*
 * Binds combo price options as a single-choice list. Each row shows the price per quantity and
 * unit, and its highlight follows the row's isSelect flag. Tapping a row clears every flag in the
 * shared list, sets its own flag, redraws all rows and reports the combo id and price to the
 * listener given through setOnSelect. That setter takes a RichAdapter.OnSelect, not the nested
 * OnSelect declared below.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.DredgeEntity;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

import java.util.List;

public class MealAdapter extends CommonBaseAdapter<DredgeEntity.DataBean.DetailBean> {
    private RichAdapter.OnSelect mOnSelect;
    /**
     * The same list reference that was handed to super, so the click handler changes flags on the
     * rows the adapter displays.
     */
    private List<DredgeEntity.DataBean.DetailBean> datas;

    public MealAdapter(Context context, List<DredgeEntity.DataBean.DetailBean> datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
        this.datas = datas;
    }

    /**
     * These view fields are overwritten on every convert call, so they only ever point at the row
     * bound most recently.
     */
    private LinearLayout llMeal;
    private TextView tvMeal;
    private TextView tvBeforeMoney;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rich;
    }

    @Override
    protected void convert(ViewHolder holder, DredgeEntity.DataBean.DetailBean detailBean) {
        llMeal = holder.itemView.findViewById(R.id.ll_meal);
        tvMeal = holder.itemView.findViewById(R.id.tv_meal);
        tvBeforeMoney = holder.itemView.findViewById(R.id.tv_before_money);
        // For example, price 30, num 2 and unit text "件" give "30元/2件".
        tvMeal.setText(detailBean.getPrice()+"元/"+detailBean.getNum()+detailBean.getUnit_text());
        if (detailBean.isSelect){
            llMeal.setSelected(true);
        }else {
            llMeal.setSelected(false);
        }
        llMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting one keeps at most one row selected.
                for (DredgeEntity.DataBean.DetailBean data: datas ) {
                    data.isSelect = false;
                }

                detailBean.isSelect = true;
                // Rebinds every row, so the highlight on the previously chosen row is removed.
                notifyDataSetChanged();

                // With no listener set, the selection still changes on screen but nothing is
                // reported.
                if(mOnSelect != null){
                    mOnSelect.setOnSelect(detailBean.getCombo_id(), detailBean.getPrice());
                }
            }
        });
    }

    /**
     * 选择了某一项
     */
    public void setOnSelect(RichAdapter.OnSelect onSelect){
        mOnSelect = onSelect;
    }

    public interface OnSelect{
        void setOnSelect(String combo_id, String price);
    }
}
