/*
 * Drives the footer row of a paged list, switching between loading, error and all-loaded views and
 * asking the MyBaseAdapter for more data. The constructor's hasMore flag picks the first state.
 * onCreateView binds the views itself and triggers loadMore, and each getRootView call triggers
 * loadMordData and loadMore again. setData stores a state, and initData applies it by toggling the
 * three child views.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;

public class LoadViewHolder extends BaseHolder<Integer> {
    private TextView tvloadmoreall;
    private TextView tvloadmoreerror;
    private LinearLayout llthasmore;
    private int state = STATE_LOAD;
    public static final int STATE_ERROR = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_LOAD = 3;
    private boolean hasMore;
    private int data;
    private MyBaseAdapter mOcBaseAdapter;


    public LoadViewHolder(Context context, MyBaseAdapter mocBaseAdapter, ViewGroup parent, boolean hasMore) {
        super(context, parent, mocBaseAdapter);
        this.mOcBaseAdapter = mocBaseAdapter;
        this.hasMore = hasMore;

    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_load_more, parent, false);
        // initViews is called here so the views and the initial state exist before loadMore runs.
        initViews(view);
        mOcBaseAdapter.loadMore();
        return view;
    }

    @Override
    protected void initViews(View view) {
        tvloadmoreall = ((TextView) view.findViewById(R.id.tv_load_more_all));
        tvloadmoreerror = ((TextView) view.findViewById(R.id.tv_load_more_error));
        llthasmore = ((LinearLayout) view.findViewById(R.id.llt_has_more));
        // hasMore true starts in the loading state; false starts in the all-loaded state.
        setData(hasMore ? STATE_LOAD : STATE_EMPTY);
    }

    @Override
    protected void onRefreshViews(Integer data, int position) {

    }

    public void setData(int data) {
        this.data = data;
        initData(data);
    }

    /**
     * 根据加载状态切换底部视图的显示
     *
     * @param data
     */
    public void initData(int data) {
        state = data;
        // Only the three constants change visibility. Any other value is stored in state but
        // leaves all views as they were. The ERROR and LOAD cases do not touch the all-loaded
        // text.
        switch (state) {

            case STATE_ERROR:
                tvloadmoreerror.setVisibility(View.VISIBLE);
                llthasmore.setVisibility(View.GONE);
                break;
            case STATE_EMPTY:
                tvloadmoreall.setVisibility(View.VISIBLE);
                tvloadmoreerror.setVisibility(View.GONE);
                llthasmore.setVisibility(View.GONE);
                break;
            case STATE_LOAD:
                tvloadmoreerror.setVisibility(View.GONE);
                llthasmore.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public View getRootView() {
        //刷新加载更多
        mOcBaseAdapter.loadMordData();
        mOcBaseAdapter.loadMore();
        return super.getRootView();
    }
}
