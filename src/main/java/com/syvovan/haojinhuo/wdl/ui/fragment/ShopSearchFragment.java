/*
 * Searches one shop's goods by keyword and pages through the matches. search checks the typed
 * text, stores it in seach, resets num to 1 and calls initNetwork, which loads page 1 and replaces
 * the adapter's data. The adapter calls onLoadMore when the user reaches the footer; that raises
 * num and appends the next page. seach and num are shared by these calls. Each callback checks
 * that seach still holds the keyword it was sent for, so results of a replaced search are dropped.
 * Tapping a good opens its detail page.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.StoreShopEntity;
import com.syvovan.haojinhuo.wdl.manage.WrapContentGridLayoutManager;
import com.syvovan.haojinhuo.wdl.ui.activity.GoodDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.StoreShopAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.interfaces.OnItemClickListeners;
import com.othershe.baseadapter.interfaces.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Search inside one shop's goods, shown by ShopHomePageActivity in place of the shop page. The shop
 * comes as "shop_id"; matches show in a two-column grid, 10 per page.
 */
public class ShopSearchFragment extends BaseFragment implements OnLoadMoreListener {

    private String shop_id;
    /**
     * Keyword of the current search, empty until the first one; every answer is checked against
     * it.
     */
    private String seach = "";
    private EditText etSearch;
    private TextView tvSearch;
    private RecyclerView rcvshoreshop;
    private StoreShopAdapter storeShopAdapter;
    private StoreShopEntity storeShopEntity;
    private View emptyView;
    private View item;
    /**
     * Last page asked for. Each new search sets it back to 1, and each load-more request raises it
     * first.
     */
    private int num = 1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        shop_id = getArguments().getString("shop_id");
    }

    @Override
    protected void initNet() {

    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_shop_search, container, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        ivBack = (LinearLayout) view.findViewById(R.id.iv_back);
        etSearch = (EditText) view.findViewById(R.id.et_search);
        tvSearch = (TextView) view.findViewById(R.id.tv_search);
        // Back here does what the Back key does in ShopHomePageActivity: the shop page comes back.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a Back key-down to the activity instead of finishing it, so the activity
                // decides what Back does.
                mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key does what the search button does; other editor actions
                // return false and are left to the system.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        rcvshoreshop = (RecyclerView) view.findViewById(R.id.xrcv_shop_list);
        // Inflated without attaching, so the adapter can place it when a search finds nothing.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_layout, (ViewGroup) rcvshoreshop.getParent(), false);
        // Two columns.
        WrapContentGridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(Global.mContext, 2);
        rcvshoreshop.setLayoutManager(gridLayoutManager);
        item = inflater.inflate(R.layout.layout_load_more, rcvshoreshop, false);
        // Starts with no data; rows come only after a search.
        storeShopAdapter = new StoreShopAdapter(mActivity, new ArrayList<StoreShopEntity.DataBean>(), true);
        storeShopAdapter.setOnLoadMoreListener(this);
        rcvshoreshop.setAdapter(storeShopAdapter);
        storeShopAdapter.setLoadingView(item);
        storeShopAdapter.setOnItemClickListener(new OnItemClickListeners<StoreShopEntity.DataBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, StoreShopEntity.DataBean data, int position) {
                Intent intent = new Intent(Global.mContext, GoodDetailActivity.class);
                // Both ids of the tapped good go to the detail page.
                intent.putExtra("goods_id", data.getGoods_id());
                intent.putExtra("goods_agency_id", data.getGoods_agency_id());
                startActivity(intent);
            }
        });
    }

    private void search() {
        String keyword = etSearch.getText().toString().trim();
        // Empty or spaces-only input shows a hint and sends nothing, so seach and num keep their
        // old values.
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入商品名称");
            return;
        }
        hintKb();
        // Set before the request, so answers from earlier searches still in flight fail the check
        // in their callbacks.
        seach = keyword;
        num = 1;
        initNetwork();
    }

    @Override
    protected void initNetwork() {
        final String keyword = seach;
        // Page "1", size "10", order "sale"; this always asks for the first page, matching num set
        // back to 1 by search.
        okHttpUtils.getGoodsList("0", shop_id, "0", "", "", "", "", "", "1", "10", keyword, "", "sale", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // An answer for an earlier keyword is dropped.
                if (!keyword.equals(seach)) {
                    return;
                }
                storeShopEntity = gson.fromJson(body, StoreShopEntity.class);
                // On error the toast shows and the grid keeps its previous rows.
                if (storeShopEntity.getError() != 0) {
                    showToast(storeShopEntity.getMsg());
                    return;
                }
                // Set only once a search has answered, so no empty notice shows before the first
                // search.
                storeShopAdapter.setEmptyView(emptyView);
                storeShopAdapter.setNewData(storeShopEntity.getData());
                // Re-arms the loading footer, which the end view of an earlier search may have
                // replaced.
                storeShopAdapter.setLoadingView(R.layout.layout_load_more);
            }
        });
    }

    @Override
    public void onLoadMore(boolean isReload) {
        // num rises before the request: after page 1, the first load-more asks for page 2.
        num++;
        final String keyword = seach;
        okHttpUtils.getGoodsList("0", shop_id, "0", "", "", "", "", "", num + "", "10", keyword, "", "sale", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // Same check as in initNetwork: a page fetched for an old keyword is not appended
                // to the new results.
                if (!keyword.equals(seach)) {
                    return;
                }
                storeShopEntity = gson.fromJson(body, StoreShopEntity.class);
                List<StoreShopEntity.DataBean> dataList = storeShopEntity.getData();
                // An empty page swaps the footer to empty_layout, which ends the list.
                if (dataList != null && dataList.size() > 0) {
                    storeShopAdapter.setLoadMoreData(dataList);
                    storeShopAdapter.setLoadingView(R.layout.layout_load_more);
                } else {
                    storeShopAdapter.setLoadEndView(R.layout.empty_layout);
                    storeShopAdapter.loadEnd();
                }
            }
        });
    }
}
