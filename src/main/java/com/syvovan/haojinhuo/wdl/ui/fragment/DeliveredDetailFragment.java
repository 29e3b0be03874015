/*
 * Sets up an order-detail list with a header from head_layout and a footer from bottom_order.
 * setListOnItem is the only hook that does any work. It sets no adapter and adds no rows, so the
 * list holds only the header and footer.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.bean.OrderDetailEntity;

import java.util.List;

public class DeliveredDetailFragment extends BaseListFragment {
    private TextView tvordernum, tvPayTime, tvsubmittime;
    private List<OrderDetailEntity> data;

    @Override
    protected void initViews(View root) {

    }

    @Override
    public void setListOnItem(ListView listView) {
        initListView(listView);


    }

    private void initListView(ListView listView) {
        // The header is inflated with the list as parent but not attached, so addHeaderView adds
        // it exactly once.
        View top = LayoutInflater.from(mActivity).inflate(R.layout.head_layout, listView, false);
        listView.addHeaderView(top);
        View bottom = LayoutInflater.from(mActivity).inflate(R.layout.bottom_order, listView, false);
         initBottom(bottom);
        listView.addFooterView(bottom);
    }

    private void initBottom(View bottom) {
        // Looks up the order-number view in the footer. initSave, which is called right after, has
        // no body.
        tvordernum=(TextView)bottom.findViewById(R.id.tv_order_num);
        initSave();
    }
    private void initSave() {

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
