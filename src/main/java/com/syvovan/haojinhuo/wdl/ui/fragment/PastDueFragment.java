/*
 * Shows a list of coupons from couponList with "2" as its first argument, plus pull-to-refresh and
 * paged loading. initNet calls initNetwork, which loads page 1, builds the adapter and attaches a
 * load-more listener that fetches the next page number. onRefresh re-fetches page 1 into the
 * existing adapter. The fields num, canGetAdatper and canGetEntity are shared by these callbacks,
 * and mListView must be set by setListOnItem before the first response arrives.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.CanGetEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.CanGetAdatper;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.List;

public class PastDueFragment extends BaseListFragment
{

    private CanGetAdatper canGetAdatper;
    private List<CanGetEntity> data;
    private ListView mListView;
    private CanGetEntity canGetEntity;
    /**
     * Number of the last page requested; reset to 1 after each first-page load, so the next
     * load-more asks for page 2.
     */
    private int num = 1;


    @Override
    public void setListOnItem(ListView listView)
    {
        initData();
        mListView = listView;
    }

    private void initData()
    {


    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container)
    {
        TextView textView = new TextView(Global.mContext);
        textView.setText("已过期");
        return textView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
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
        initNetwork();
    }

    @Override
    public boolean common()
    {
        return false;
    }

    @Override
    public boolean isShowRollView()
    {
        return false;
    }

    @Override
    public void onRefresh()
    {
        okHttpUtils.couponList("2", "10", "1", new OkHttpUtils.CallListener()
        {
            @Override
            public void call(String body)
            {
                canGetEntity = gson.fromJson(body, CanGetEntity.class);
                // Refreshing is stopped before the null check, so the spinner clears even when the
                // adapter does not exist yet.
                mSwipeRefreshLayout.setRefreshing(false);
                // The adapter is created only by initNetwork's response, so a refresh that
                // finishes before that load has completed is dropped.
                if (canGetAdatper == null)
                {
                    return;
                }
                canGetAdatper.setDatas(canGetEntity.getData());
                if (canGetEntity.getData().size() == 0)
                {
                    setTvTitle("暂无优惠券");
                    setVisibility(true);
                }
                else
                {
                    // The adapter is attached here only when an earlier empty first load left the
                    // list without one.
                    if (mListView.getAdapter() == null)
                    {
                        mListView.setAdapter(canGetAdatper);
                    }
                    setVisibility(false);
                }
                num = 1;
            }
        });
    }

    @Override
    protected void initNetwork()
    {
        mActivity.showProgressDialog("加载");
        // A local client shadows the inherited okHttpUtils field, and the load-more callback below
        // keeps using this local instance.
        final OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.couponList("2", "10", "1", new OkHttpUtils.CallListener()
        {
            @Override
            public void call(String body)
            {
                canGetEntity = gson.fromJson(body, CanGetEntity.class);
                canGetAdatper = new CanGetAdatper(mActivity, canGetEntity.getData());
                num = 1;
                if (canGetEntity.getData().size() == 0)
                {
                    setTvTitle("暂无优惠券");
                    setVisibility(true);
                }
                else
                {
                    // The adapter is attached only for a non-empty result; an empty result shows
                    // the "no coupons" title, and onRefresh attaches it later.
                    mListView.setAdapter(canGetAdatper);
                    setVisibility(false);
                }
                mActivity.dismissProgressDialog();
                canGetAdatper.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener()
                {
                    @Override
                    public void setLoadMoreListnetner(boolean isLoad)
                    {
                        // Page numbers grow by one per load-more call. After the first page, the
                        // first call requests "2", the next "3", and so on.
                        num++;
                        okHttpUtils.couponList("2", "10", num + "", new OkHttpUtils.CallListener()
                        {
                            @Override
                            public void call(String body)
                            {
                                canGetEntity = gson.fromJson(body, CanGetEntity.class);
                                List<CanGetEntity.DataBean> datas = canGetEntity.getData();
                                // A batch of 10 or more is treated as full, so the holder gets
                                // state 3 and isLoadMord is false. With 7 items the holder gets
                                // state 2 and isLoadMord becomes true.
                                if (datas.size() >= 10)
                                {
                                    canGetAdatper.setData(canGetEntity.getData());
                                    canGetAdatper.mHolder.initData(3);
                                    canGetAdatper.isLoadMord = false;
                                }
                                else
                                {
                                    canGetAdatper.setData(canGetEntity.getData());
                                    canGetAdatper.mHolder.initData(2);
                                    canGetAdatper.isLoadMord = true;
                                }
                            }
                        });
                    }
                });
            }
        });
    }


}
