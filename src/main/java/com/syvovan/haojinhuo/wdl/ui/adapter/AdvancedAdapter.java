/*
 * Shows combo price options as a single-choice list. Each row shows price, 元/, quantity and unit
 * text, and its ll_meal container is highlighted when the row's isSelect flag is set. The
 * constructor preselects the first entry. A tap clears every flag, sets the tapped one, redraws
 * all rows and reports that row's combo id and price to the registered callback.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.AdvancedEntity;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

import java.util.List;

public class AdvancedAdapter extends CommonBaseAdapter<AdvancedEntity.DataBean.DetailBean> {
    public AdvancedAdapter(Context context, List<AdvancedEntity.DataBean.DetailBean> datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
        // Keeps its own reference to the whole list so the click handler can clear the flags on
        // every entry, not only the one being bound.
        this.datas = datas;
        // Needs a non-empty list, because get(0) throws on an empty one; preselecting index 0
        // highlights the first option before any tap.
        datas.get(0).isSelect=true;
    }

    /**
     * Null until setOnSelect is called; until then a tap still moves the highlight but reports
     * nothing.
     */
    private RichAdapter.OnSelect mOnSelect;
    /**
     * Reassigned on every convert call, so they point only at the most recently bound row; the
     * click listener works from the captured data instead.
     */
    private LinearLayout llMeal;
    private TextView tvMeal, tvBeforeMoney;
    private List<AdvancedEntity.DataBean.DetailBean> datas;

    @Override
    protected void convert(ViewHolder holder, final AdvancedEntity.DataBean.DetailBean data) {
        llMeal=holder.itemView.findViewById(R.id.ll_meal);
        tvMeal=holder.itemView.findViewById(R.id.tv_meal);
        tvBeforeMoney=holder.itemView.findViewById(R.id.tv_before_money);
        // For price 99, num 3 and unit text 月, the row reads 99元/3月.
        tvMeal.setText(data.getPrice()+"元/"+data.getNum()+data.getUnit_text());
        // Both branches are needed because rows are recycled: a view last bound to a selected item
        // must be cleared when it is reused.
        if (data.isSelect){
            llMeal.setSelected(true);
        }else {
            llMeal.setSelected(false);
        }
        llMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (AdvancedEntity.DataBean.DetailBean datum : datas) {
                    datum.isSelect=false;
                }
                data.isSelect=true;
                // Redraws every row so that the previously selected one loses its highlight.
                notifyDataSetChanged();
                if (mOnSelect!=null){
                    mOnSelect.setOnSelect(data.getCombo_id(),data.getPrice());
                }
            }
        });
    }



    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rich;
    }

    public void setOnSelect(RichAdapter.OnSelect onSelect) {
        mOnSelect = onSelect;
    }

    public interface OnSelect{
        void setOnSelect(String id,String price);
    }
}
