/*
 * Loads one shop's orders with the code "6" and shows them in a paged ListView. The base class
 * hands over the ListView through setListOnItem and triggers initNet. initNetwork then requests
 * page 1, and its callback parses the JSON into waitDaliverEntity before calling initListView.
 * initListView either shows a placeholder or builds a WaitDeliverAdapter whose load-more callback
 * fetches page num. waitDaliverEntity holds only the latest response, not the accumulated rows.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.WaitDaliverEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.DeliveredDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.WaitDeliverAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

public class AccomplishFragment extends BaseListFragment {
    private WaitDaliverEntity waitDaliverEntity;
    private WaitDeliverAdapter waitDeliverAdapter;
    /**
     * Page counter for load-more; onRefresh resets it to 1, so the next scroll-to-end after a
     * refresh asks for page 2.
     */
    private  int num=1;
    private ListView listView;

    @Override
    public void setListOnItem(ListView listView) {
        // Stored so initListView can attach the adapter later; initListView dereferences it, so
        // this must run before the first response arrives.
        this.listView=listView;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens the same detail screen; only the activity class is passed, not
                // the tapped position.
                setIntent(DeliveredDetailActivity.class);
            }
        });
        listView.setDividerHeight(Global.dp2px(10));
        listView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }

    @Override
    protected void LoaderData() {

    }

    @Override
    protected void initNet() {
        initNetwork();
    }

    @Override
    protected void initViews(View rootView) {

    }

    @Override
    protected void initNetwork() {
        mActivity.showProgressDialog("加载");
            OkHttpUtils okHttpUtils=new OkHttpUtils();
            // The fifth argument is the page, which load-more replaces with num; the "10" matches
            // the full-page threshold checked there, and the same "6" is passed to the adapter.
            okHttpUtils.getListOrders("6","", PreferencesUtils.getString(Global.mContext, "shop_id"),"10","1","1",new OkHttpUtils.CallListener() {
                @Override
                public void call(String str) {
                    waitDaliverEntity=gson.fromJson(str,WaitDaliverEntity.class);
                    initListView();
                }
            });
    }

    private void initListView() {
        // A null list and an empty list both show the placeholder title instead of building an
        // adapter.
        if (waitDaliverEntity.getData()==null||waitDaliverEntity.getData().size()==0){
            setTvTitle("暂无商品信息");
            setVisibility(true);
        }else{
            waitDeliverAdapter=new WaitDeliverAdapter(mActivity,waitDaliverEntity.getData(),"6");
            listView.setAdapter(waitDeliverAdapter);
            setVisibility(false);
            //设置加载监听
            waitDeliverAdapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
                @Override
                public void setLoadMoreListnetner(boolean isLoad) {
                    // Incremented before the request, so the first load-more after page 1 asks for
                    // page 2.
                    num++;
                    OkHttpUtils okHttpUtils=new OkHttpUtils();
                    okHttpUtils.getListOrders("6","", PreferencesUtils.getString(Global.mContext, "shop_id"), "10",num+"","1",new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String str) {
                            waitDaliverEntity = gson.fromJson(str, WaitDaliverEntity.class);
                            // A page of 10 or more items keeps isLoadMord false with initData(3);
                            // for example, 4 items on page 3 take the else branch, giving
                            // initData(2) and isLoadMord true. A null list skips setData there but
                            // still runs initData(2).
                            if (waitDaliverEntity.getData()!=null&&waitDaliverEntity.getData().size()>=10) {
                                waitDeliverAdapter.setData(waitDaliverEntity.getData());
                                waitDeliverAdapter.mHolder.initData(3);
                                waitDeliverAdapter.isLoadMord=false;
                            }else {
                                if (waitDaliverEntity.getData()!=null) {
                                    waitDeliverAdapter.setData(waitDaliverEntity.getData());
                                }
                                waitDeliverAdapter.mHolder.initData(2);
                                waitDeliverAdapter.isLoadMord=true;
                            }
                        }
                    });
                }
            });
        }
        // Reached in both branches, so the dialog closes whether or not items were found.
        mActivity.dismissProgressDialog();
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 whether or not the first load returned items.
        mSwipeRefreshLayout.setRefreshing(false);
        // initNetwork starts the request before num is reset; num is read again only when a
        // load-more fires.
        initNetwork();
        num=1;
    }

    @Override
    public boolean isShowRollView() {
        return false;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        TextView textView=new TextView(Global.mContext);
        textView.setText("已完成");
        return textView;
    }

    @Override
    public boolean common() {
        return false;
    }
}
