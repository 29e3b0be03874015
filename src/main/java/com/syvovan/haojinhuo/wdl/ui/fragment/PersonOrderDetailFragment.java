package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.BaseListFragment;

/**
 * List fragment for a person's order detail that keeps the list view it is given and inflates an
 * order-address item against it; its loading hooks are empty and it supplies no view of its own.
 */
public class PersonOrderDetailFragment extends BaseListFragment
{
    private ListView mListView;

    @Override
    public void setListOnItem(ListView listView)
    {
        mListView = listView;
        initView(listView);
    }

    private void initView(ListView listView)
    {
        // attachToRoot is false, so the list only provides layout parameters and the inflated view
        // is not added to it.
        LayoutInflater.from(mActivity).inflate(R.layout.item_order_address, listView, false);
    }

    @Override
    protected void LoaderData()
    {

    }

    @Override
    protected void initViews(View root)
    {

    }

    @Override
    protected void initNet()
    {

    }

    @Override
    protected void initNetwork()
    {

    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container)
    {
        return null;
    }
}
