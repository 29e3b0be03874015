/*
 * Shows a shipped order as a list: a header with the address and order state, item rows built
 * locally in initData and shown through BuyerOrderAdapter, and a footer. setListOnItem is the
 * single entry point. It adds the header and footer, fills the data list and then sets the
 * adapter, in that order. The network hooks and initViews have no body, so the rows never change
 * after they are first shown.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.bean.BuyerOrderEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.BuyerOrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeliverOrderFragment extends BaseListFragment {
    /**
     * Set in initHeadAndBottom from the header layout, so these stay null until setListOnItem has
     * run.
     */
    private TextView tvcontactsell,tvorderstate,tvaddress,tvconsigneephone,tvconsignee,tvlookdata;
    private LinearLayout llsetaddress;
    /**
     * Rebuilt as a new list on each initData call and handed directly to the adapter.
     */
    private List<BuyerOrderEntity> data;
        @Override
        protected void initViews(View root) {

        }

        @Override
        public void setListOnItem(ListView listView) {
           // The header and footer are added before setAdapter because on older Android releases
           // addHeaderView throws if it is called after setAdapter.
           initHeadAndBottom(listView);
            // initData must run before the adapter is built because it creates the list the
            // adapter receives. If the order were swapped, the adapter would get null.
            initData();
            BuyerOrderAdapter buyerOrderAdapter=new BuyerOrderAdapter(mActivity,data);
            listView.setAdapter(buyerOrderAdapter);
        }

        /**
         * Builds twelve orders with identical values. Money, count and size are stored as display
         * strings, for example pay "23101.00", price "213.00" and count "500", not as numbers.
         */
        private void initData() {
            // A fresh list is created on each call, so earlier rows are dropped rather than added
            // to.
            data=new ArrayList<>();
            BuyerOrderEntity buyerOrderEntity=new BuyerOrderEntity();
            buyerOrderEntity.pay= "23101.00";
            buyerOrderEntity.freight="0.00";
            buyerOrderEntity.count="500";
            buyerOrderEntity.price="213.00";
            buyerOrderEntity.shopName="淡旺季单位";
            buyerOrderEntity.size="50寸";
            buyerOrderEntity.standard="肉";
            buyerOrderEntity.u1= R.drawable.timg;
            buyerOrderEntity.storeName="完全不知道叫什么";
            data.add(buyerOrderEntity);

            // The following eleven blocks repeat the same field values with only the variable
            // changed, so all twelve rows carry the same content.
            BuyerOrderEntity buyerOrderEntity1=new BuyerOrderEntity();
            buyerOrderEntity1.pay= "23101.00";
            buyerOrderEntity1.freight="0.00";
            buyerOrderEntity1.count="500";
            buyerOrderEntity1.price="213.00";
            buyerOrderEntity1.shopName="淡旺季单位";
            buyerOrderEntity1.size="50寸";
            buyerOrderEntity1.standard="肉";
            buyerOrderEntity1.u1= R.drawable.timg;
            buyerOrderEntity1.storeName="完全不知道叫什么";
            data.add(buyerOrderEntity1);

            BuyerOrderEntity buyerOrderEntity2=new BuyerOrderEntity();
            buyerOrderEntity2.pay= "23101.00";
            buyerOrderEntity2.freight="0.00";
            buyerOrderEntity2.count="500";
            buyerOrderEntity2.price="213.00";
            buyerOrderEntity2.shopName="淡旺季单位";
            buyerOrderEntity2.size="50寸";
            buyerOrderEntity2.standard="肉";
            buyerOrderEntity2.u1= R.drawable.timg;
            buyerOrderEntity2.storeName="完全不知道叫什么";
            data.add(buyerOrderEntity2);

            BuyerOrderEntity buyerOrderEntity3=new BuyerOrderEntity();
            buyerOrderEntity3.pay= "23101.00";
            buyerOrderEntity3.freight="0.00";
            buyerOrderEntity3.count="500";
            buyerOrderEntity3.price="213.00";
            buyerOrderEntity3.shopName="淡旺季单位";
            buyerOrderEntity3.size="50寸";
            buyerOrderEntity3.standard="肉";
            buyerOrderEntity3.u1= R.drawable.timg;
            buyerOrderEntity3.storeName="完全不知道叫什么";
            data.add(buyerOrderEntity3);


            BuyerOrderEntity buyerOrderEntity4=new BuyerOrderEntity();
            buyerOrderEntity4.pay= "23101.00";
            buyerOrderEntity4.freight="0.00";
            buyerOrderEntity4.count="500";
            buyerOrderEntity4.price="213.00";
            buyerOrderEntity4.shopName="淡旺季单位";
            buyerOrderEntity4.size="50寸";
            buyerOrderEntity4.standard="肉";
            buyerOrderEntity4.u1= R.drawable.timg;
            buyerOrderEntity4.storeName="完全不知道叫什么";
            data.add(buyerOrderEntity4);


            BuyerOrderEntity buyerOrderEntity5=new BuyerOrderEntity();
            buyerOrderEntity5.pay= "23101.00";
            buyerOrderEntity5.freight="0.00";
            buyerOrderEntity5.count="500";
            buyerOrderEntity5.price="213.00";
            buyerOrderEntity5.shopName="淡旺季单位";
            buyerOrderEntity5.size="50寸";
            buyerOrderEntity5.standard="肉";
            buyerOrderEntity5.u1= R.drawable.timg;
            buyerOrderEntity5.storeName="完全不知道叫什么";
            data.add(buyerOrderEntity5);

            BuyerOrderEntity buyerOrderEntity6=new BuyerOrderEntity();
            buyerOrderEntity6.pay= "23101.00";
            buyerOrderEntity6.freight="0.00";
            buyerOrderEntity6.count="500";
            buyerOrderEntity6.price="213.00";
            buyerOrderEntity6.shopName="淡旺季单位";
            buyerOrderEntity6.size="50寸";
            buyerOrderEntity6.standard="肉";
            buyerOrderEntity6.u1= R.drawable.timg;
            buyerOrderEntity6.storeName="完全不知道叫什么";
            data.add(buyerOrderEntity6);

            BuyerOrderEntity buyerOrderEntity7=new BuyerOrderEntity();
            buyerOrderEntity7.pay= "23101.00";
            buyerOrderEntity7.freight="0.00";
            buyerOrderEntity7.count="500";
            buyerOrderEntity7.price="213.00";
            buyerOrderEntity7.shopName="淡旺季单位";
            buyerOrderEntity7.size="50寸";
            buyerOrderEntity7.standard="肉";
            buyerOrderEntity7.u1= R.drawable.timg;
            buyerOrderEntity7.storeName="完全不知道叫什么";
            data.add(buyerOrderEntity7);

            BuyerOrderEntity buyerOrderEntity8=new BuyerOrderEntity();
            buyerOrderEntity8.pay= "23101.00";
            buyerOrderEntity8.freight="0.00";
            buyerOrderEntity8.count="500";
            buyerOrderEntity8.price="213.00";
            buyerOrderEntity8.shopName="淡旺季单位";
            buyerOrderEntity8.size="50寸";
            buyerOrderEntity8.standard="肉";
            buyerOrderEntity8.u1= R.drawable.timg;
            buyerOrderEntity8.storeName="完全不知道叫什么";
            data.add(buyerOrderEntity8);


            BuyerOrderEntity buyerOrderEntity9=new BuyerOrderEntity();
            buyerOrderEntity9.pay= "23101.00";
            buyerOrderEntity9.freight="0.00";
            buyerOrderEntity9.count="500";
            buyerOrderEntity9.price="213.00";
            buyerOrderEntity9.shopName="淡旺季单位";
            buyerOrderEntity9.size="50寸";
            buyerOrderEntity9.standard="肉";
            buyerOrderEntity9.u1= R.drawable.timg;
            buyerOrderEntity9.storeName="完全不知道叫什么";
            data.add(buyerOrderEntity9);

            BuyerOrderEntity buyerOrderEntity10=new BuyerOrderEntity();
            buyerOrderEntity10.pay= "23101.00";
            buyerOrderEntity10.freight="0.00";
            buyerOrderEntity10.count="500";
            buyerOrderEntity10.price="213.00";
            buyerOrderEntity10.shopName="淡旺季单位";
            buyerOrderEntity10.size="50寸";
            buyerOrderEntity10.standard="肉";
            buyerOrderEntity10.u1= R.drawable.timg;
            buyerOrderEntity10.storeName="完全不知道叫什么";
            data.add(buyerOrderEntity10);
            BuyerOrderEntity buyerOrderEntity11=new BuyerOrderEntity();
            buyerOrderEntity11.pay= "23101.00";
            buyerOrderEntity11.freight="0.00";
            buyerOrderEntity11.count="500";
            buyerOrderEntity11.price="213.00";
            buyerOrderEntity11.shopName="淡旺季单位";
            buyerOrderEntity11.size="50寸";
            buyerOrderEntity11.standard="肉";
            buyerOrderEntity11.u1= R.drawable.timg;
            buyerOrderEntity11.storeName="完全不知道叫什么";
            data.add(buyerOrderEntity11);
        }

    /**
     * The header is inflated with listView as parent and attachToRoot false. It therefore gets
     * list layout params without being added to the list, and addHeaderView then adds it once. The
     * bottom_order footer is inflated the same way and added without changes.
     */
    private void initHeadAndBottom(ListView listView) {
        View top= LayoutInflater.from(mActivity).inflate(R.layout.top_address,listView,false);
        // These lookups assume top_address contains each id. If tv_contact_sell, tv_look_data or
        // tv_order_state is missing, the lookup returns null and the setVisibility or setText
        // calls below throw.
        llsetaddress = (LinearLayout) top.findViewById(R.id.ll_set_address);
        tvlookdata = (TextView) top.findViewById(R.id.tv_look_data);
        tvcontactsell = (TextView) top.findViewById(R.id.tv_contact_sell);
        tvaddress = (TextView) top.findViewById(R.id.tv_address);
        tvconsigneephone = (TextView) top.findViewById(R.id.tv_consignee_phone);
        tvconsignee = (TextView) top.findViewById(R.id.tv_consignee);
        tvorderstate = (TextView) top.findViewById(R.id.tv_order_state);
        listView.addHeaderView(top);
        View bottom=LayoutInflater.from(mActivity).inflate(R.layout.bottom_order,listView,false);
        // For a shipped order, the contact-seller and look-data entries are hidden and the state
        // text reads "seller has shipped".
        tvcontactsell.setVisibility(View.GONE);
        tvlookdata.setVisibility(View.GONE);
        tvorderstate.setText("卖家已发货");
        listView.addFooterView(bottom);
    }


    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public boolean common() {
        return false;
    }

    @Override
    public boolean isShowRollView() {
        return false;
    }

    @Override
    protected void initNet() {

    }

    @Override
    protected void LoaderData() {

    }

    @Override
    protected void initNetwork() {

    }
}
