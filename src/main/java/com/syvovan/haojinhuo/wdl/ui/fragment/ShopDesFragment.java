/*
 * Shows a shop's details. onAttach reads the shop id and user id from the arguments. initNet calls
 * initNetwork, which fetches the shop info and, once it arrives, fills the views that initViews
 * bound: the shop type name, the rank name, the creation date, the intro, the shipping row and the
 * refund row. The views must already be bound when the response comes, because the callback writes
 * to them directly.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.ShopDetailEntity;
import com.syvovan.haojinhuo.wdl.ui.view.ExpandTextView;
import com.syvovan.haojinhuo.wdl.utils.DateUtils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopDesFragment extends BaseFragment {


    private String id;
    private ShopDetailEntity shopDetailEntity;

    List<String> valueList = new ArrayList<>();
    private AutoLinearLayout allrefund;
    private AutoLinearLayout alljy;
    private AutoLinearLayout allnofell;
    private TextView tvaddtime;
    private TextView tvlevel;
    private TextView tvshop;
    private ExpandTextView etvdes;
    private TextView tvFreight;
    private TextView tvFunt;
    private String user_id;

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments() must return a bundle, so this fragment has to be created with "key" (the
        // shop id) and "user_id" set.
        id = getArguments().getString("key");
        user_id = getArguments().getString("user_id");

    }

    @Override
    protected void initNet() {

        initNetwork();
    }


    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_shop_des, container, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        allrefund = (AutoLinearLayout) view.findViewById(R.id.all_refund);

        alljy = (AutoLinearLayout) view.findViewById(R.id.all_jy);

        allnofell = (AutoLinearLayout) view.findViewById(R.id.all_no_fell);//免邮费


        tvaddtime = (TextView) view.findViewById(R.id.tv_add_time);//创建时间

        tvlevel = (TextView) view.findViewById(R.id.tv_level);

        tvshop = (TextView) view.findViewById(R.id.tv_shop);


        etvdes = (ExpandTextView) view.findViewById(R.id.etv_des);//描述


        tvFreight = (TextView) view.findViewById(R.id.tv_freight);
        tvFunt = (TextView) view.findViewById(R.id.tv_funt);

    }


    @Override
    protected void initNetwork() {
        okHttpUtils.getInfoShop(id, user_id, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                shopDetailEntity = gson.fromJson(body, ShopDetailEntity.class);


                tvshop.setText(shopDetailEntity.getData().getExclusive_type_name());
                tvlevel.setText(shopDetailEntity.getData().getUser_rank_name());

                if (!TextUtils.isEmpty(shopDetailEntity.getData().getAdd_time())) {
                    // add_time is read as seconds and turned into milliseconds for DateUtils;
                    // "1500000000" becomes 1500000000000. A non-numeric value throws
                    // NumberFormatException, and an empty one leaves the field unset.
                    long aLong = Long.parseLong(shopDetailEntity.getData().getAdd_time()) * 1000L;
                    String data = DateUtils.getDate(aLong);
                    tvaddtime.setText(data);
                }


                if (!TextUtils.isEmpty(shopDetailEntity.getData().getIntro())) {


                    // A whitespace-only intro passes the emptiness check and shows as empty text
                    // after trim, not as the fallback message.
                    etvdes.setText(shopDetailEntity.getData().getIntro().trim());
                } else {

                    etvdes.setText("该店家很懒没有写东西");
                }


                // Only the exact string "0" hides the free-shipping row; any other value shows the
                // free-shipping text.
                if (shopDetailEntity.getData().getIs_free_mail().equals("0")) {
                    // 是否包邮 0 不包邮

                    allnofell.setVisibility(View.GONE);


                } else {

                    tvFreight.setText("免邮费");
                }

                // Only the first label is checked, and an empty list is treated like a null name. Id "2"
                // shows its name, and another id hides the refund row. A null name shows "无" and
                // hides the row.
                if (!shopDetailEntity.getData().getLabel().isEmpty()
                        && shopDetailEntity.getData().getLabel().get(0).getLabel_name() != null) {
                    if (shopDetailEntity.getData().getLabel().get(0).getLabel_id().equals("2")) {
                        tvFunt.setText(shopDetailEntity.getData().getLabel().get(0).getLabel_name());

                    } else {

                        allrefund.setVisibility(View.GONE);

                    }
                } else {
                    tvFunt.setText("无");

                    allrefund.setVisibility(View.GONE);

                }


            }
        });


    }


}
