/*
 * Backs a sticky-header list of bill entries. getView fills each row with sign, amount and payment
 * way, plus a day label and time derived from add_time, and getHeaderView shows the entry's
 * time_name. getHeaderId groups consecutive entries that share a time_name by returning the index
 * of the first entry in that run, so a new header starts wherever time_name changes. The list
 * passed in is held directly, and setDatas appends to it.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.BillEntity;
import com.syvovan.haojinhuo.wdl.ui.view.stickylistheaders.StickyListHeadersAdapter;
import com.syvovan.haojinhuo.wdl.utils.DateUtils;

import java.util.List;

public class BillAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private static final int NORMAL = 0;
    private static final int LOAD = 1;
    private Context context;
    private List<BillEntity.DataBean.ListBean> datas;
    /**
     * A shared field reassigned on every getView call, so it only means something during that
     * call.
     */
    private ViewHolder mViewHolder;
    private HeaderViewHolder mHeaderViewHolder;


    /**
     * Appends rather than replaces. The list given to the constructor is changed in place, so any
     * other holder of that list sees the new rows as well.
     */
    public void setDatas(List<BillEntity.DataBean.ListBean> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public BillAdapter(Context context, List<BillEntity.DataBean.ListBean> listDatas) {
        this.context = context;
        datas = listDatas;
    }

    /**
     * Example: time_names [A, A, B, B, B] give ids 0, 0, 2, 2, 2. Index 4 walks back past 3 and 2,
     * stops at 1 because A differs, and returns 2. Each call costs time in proportion to the
     * length of the run.
     */
    @Override
    public long getHeaderId(int i) {
        String date;
        String time_name;
        long headerid;
        // Positions outside the list fall through to header id 0.
        if (i>=0 && i<=datas.size()-1){
            date = datas.get(i).getTime_name();
            headerid = i;
            while (headerid > 0) {
                time_name = datas.get((int) headerid - 1).getTime_name();
                // date is the receiver of equals, so a null time_name on an earlier entry is
                // tolerated, but a null on entry i throws.
                if (!date.equals(time_name)) {
                    break;
                }
                headerid--;
            }
        }else {
            headerid=0;
        }

        return headerid;
    }

    /**
     * Delegates to BaseAdapter, so every row uses the single default view type.
     */
    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Always 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates item_bill_body only when no recycled view is supplied, and caches its subviews
        // in a ViewHolder kept as the view's tag; recycled views reuse that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bill_body, parent, false);
            mViewHolder = new ViewHolder();
            mViewHolder.tvpaymode = convertView.findViewById(R.id.tv_pay_mode);
            mViewHolder.tvmoney = convertView.findViewById(R.id.tv_money);
            mViewHolder.ivpay = convertView.findViewById(R.id.iv_pay);
            mViewHolder.tvtime = convertView.findViewById(R.id.tv_time);
            mViewHolder.tvwhatday = convertView.findViewById(R.id.tv_what_day);
            mViewHolder.tvPlusOrMinus = convertView.findViewById(R.id.tv_plus_or_minus);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        BillEntity.DataBean.ListBean billEntity = datas.get(position);
        mViewHolder.tvPlusOrMinus.setText(billEntity.getValue_type());
        mViewHolder.tvmoney.setText(billEntity.getPrice());
        mViewHolder.tvpaymode.setText(billEntity.getPay_way());
        long l = System.currentTimeMillis();
        String time = billEntity.getAdd_time();
        String currentTimeWeek = DateUtils.getDayofweek(l + "");
        String dayoftimeWeek = DateUtils.getDayofweek(time);
        String currentDateNum = DateUtils.getDate(l);
        String timeDateNum = DateUtils.getDate(time);
        // When the formatted current date equals the entry's date, the row reads 今天 with the time
        // from getCurrentTiem; otherwise it shows the weekday from getDayofweek and the
        // getBillMonth string.
        if (currentDateNum.equals(timeDateNum)) {
            mViewHolder.tvwhatday.setText("今天");
            mViewHolder.tvtime.setText(DateUtils.getCurrentTiem(time));
        } else {
            mViewHolder.tvwhatday.setText(dayoftimeWeek);
            mViewHolder.tvtime.setText(DateUtils.getBillMonth(time));
        }
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Uses the same recycle-and-tag pattern as getView, with item_bill_head and a one-field
        // holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bill_head, parent, false);
            mHeaderViewHolder = new HeaderViewHolder();
            mHeaderViewHolder.txt = convertView.findViewById(R.id.tv_month);
            convertView.setTag(mHeaderViewHolder);
        } else {
            mHeaderViewHolder = (HeaderViewHolder) convertView.getTag();
        }
        // Every entry in a run shares its time_name, so reading the entry at position gives the
        // same header text as the run's first entry.
        BillEntity.DataBean.ListBean listBean = datas.get(position);
        mHeaderViewHolder.txt.setText(listBean.getTime_name());
        return convertView;
    }

    /**
     * Caches row subviews so findViewById runs once for each inflated row instead of on every
     * bind.
     */
    class ViewHolder {
        public TextView tvpaymode;
        public TextView tvmoney;
        public ImageView ivpay;
        public TextView tvtime;
        public TextView tvwhatday;
        public TextView tvPlusOrMinus;
    }

    class HeaderViewHolder {
        TextView txt;
    }
}
