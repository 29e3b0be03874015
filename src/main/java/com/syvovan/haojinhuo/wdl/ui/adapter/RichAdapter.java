/*
 * Shows selectable meal options in item_rich rows through CommonBaseAdapter and keeps at most one
 * option selected after a tap. Selection lives in each bean's isSelect flag, which convert mirrors
 * onto the row's selected state. A tap clears the flag on every bean in the list, sets it on the
 * tapped one, redraws, and reports the combo id and price to the OnSelect callback.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.LevelEntity;
import com.syvovan.haojinhuo.wdl.utils.LogUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

import java.util.List;

public class RichAdapter extends CommonBaseAdapter<LevelEntity.DataBean.DetailBean> {

    private LinearLayout llMeal;
    private TextView tvMeal;
    private TextView tvBeforeMoney;
    private OnSelect mOnSelect;

    /**
     * The same list given to the super constructor; the tap handler walks it to clear every other
     * selection.
     */
    private List<LevelEntity.DataBean.DetailBean> datas;

    /**
     * @param isOpenLoadMore 是否开启上拉加载
     */

    public RichAdapter(Context context, List<LevelEntity.DataBean.DetailBean> datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
     this.datas=datas;
    }

    @Override
    protected void convert(ViewHolder holder, final LevelEntity.DataBean.DetailBean data) {
        llMeal = (LinearLayout)holder.itemView.findViewById(R.id.ll_meal);
        tvMeal = (TextView) holder.itemView.findViewById(R.id.tv_meal);
        tvBeforeMoney = (TextView)holder.itemView.findViewById(R.id.tv_before_money);
        // The label joins price, '元/', num and unit text; for example, price 99, num 3 and
        // unit_text "x" give "99元/3x".
        tvMeal.setText(data.getPrice() + "元/" + data.getNum() + data.getUnit_text());
        llMeal.setSelected(false);
        LogUtil.d(data.getNum() + "========-================-------------" + data.getCombo_id());
        // Both branches set the state because row views are reused, so a highlight left from
        // another item would otherwise stay.
        if (data.isSelect) {
            llMeal.setSelected(true);
        }else {
            llMeal.setSelected(false);
        }
        llMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (LevelEntity.DataBean.DetailBean detailBean : datas) {
                    detailBean.isSelect = false;
                }
                data.isSelect = true;
                notifyDataSetChanged();
                // The callback is optional; without setOnSelect a tap still moves the selection
                // and redraws.
                if (mOnSelect != null){
                    mOnSelect.setOnSelect(data.getCombo_id(), data.getPrice());
                }

            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rich;
    }

    public void setOnSelect(OnSelect onSelect) {
        this.mOnSelect = onSelect;
    }

    public interface OnSelect{
        void setOnSelect(String id, String price);
    }
}
