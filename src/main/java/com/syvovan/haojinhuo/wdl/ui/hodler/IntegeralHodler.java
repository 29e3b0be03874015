/*
 * Renders one row of the points-rules list for MyIntegralActivity and turns its action button into
 * a handler chosen by the row's integral type id. onRefreshViews fills the row and shows the
 * section title only on the first row. It also rebinds the button's click listener each time, so a
 * recycled row acts on its current bean. Type "7" posts an exchange request through the holder's
 * single OkHttpUtils and toasts the server message; types "4" and "11" open other screens; other
 * ids do nothing on click.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.ui.activity.MyIntegralActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.SettingActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopManageActivity;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

//积分规则的仓库
public class IntegeralHodler extends BaseHolder<MyIntegralActivity.MyIntegeral.DataBean.ProductListBean> {


    private TextView tvintegeral;
    private TextView tvname;
    private TextView tvexchange;
    private LinearLayout llTitle;
    private TextView tvtitle;
    /**
     * Created once per holder in the constructor and reused for every exchange click on this row.
     */
    private final OkHttpUtils okHttpUtils;

    public IntegeralHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
        okHttpUtils = new OkHttpUtils();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_integeral, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        tvexchange = ((TextView) view.findViewById(R.id.tv_exchange));
        tvintegeral = ((TextView) view.findViewById(R.id.tv_integeral));
        tvname = ((TextView) view.findViewById(R.id.tv_name));
        tvtitle = ((TextView) view.findViewById(R.id.tv_title));
        llTitle = ((LinearLayout) view.findViewById(R.id.ll_title));
    }

    @Override
    protected void onRefreshViews(final MyIntegralActivity.MyIntegeral.DataBean.ProductListBean bean, final int position) {
        // Only position 0 shows the header block, so the title appears once above the list. The
        // else branch is needed because a recycled header row would otherwise keep the title
        // visible.
        if (position == 0) {
            llTitle.setVisibility(View.VISIBLE);
        } else {
            llTitle.setVisibility(View.GONE);
        }
        tvname.setText(bean.getIntegral_num() + "积分");
        tvintegeral.setText(bean.getTitle());
        tvexchange.setText(bean.getButton_name());

        //兑换物品
        tvexchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids are compared as strings with equals, so the value must match exactly. The
                // three checks are separate ifs, and at most one of them matches a given id.
                if (bean.getIntegral_type_id().equals("7")) {
                    okHttpUtils.integralExchange(bean.getIntegral_type_id(), new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            Gson gson = new Gson();
                            // The body is parsed into Beans only to read its msg, which is shown
                            // to the user whatever the outcome.
                            Beans beans = gson.fromJson(body, Beans.class);
                            Global.showToast(beans.getMsg());
                        }
                    });
                }
                if (bean.getIntegral_type_id().equals("4")) {
                    Intent intent = new Intent(Global.mContext, SettingActivity.class);
                    intent.putExtra("key", "头条推广");
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
                    // activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
                if (bean.getIntegral_type_id().equals("11")) {
                    Intent intent = new Intent(Global.mContext, ShopManageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });

    }

}
