/*
 * Shows a two-column grid of goods sorted by "sale", ten per page, for the id passed as the "key"
 * argument. initViews wires the adapter, empty view, loading footer and item clicks. initNet calls
 * initNetwork, which loads page 1 and resets Num. The adapter then calls onLoadMore, which fetches
 * the next page and appends it. Tapping an item opens GoodDetailActivity with that item's goods
 * and agency ids.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class SalesVolumeFragment extends BaseFragment implements OnLoadMoreListener {
	private String id;
	private RecyclerView rcvshoreshop;
	private List<StoreShopEntity.DataBean> datas = new ArrayList<>();
	public List<StoreShopEntity> storeShopEntityList = new ArrayList<>();
	private StoreShopEntity storeShopEntity;
	private StoreShopAdapter storeShopAdapter;
	private View emptyView;
	private View item;
	/**
	 * Number of the last page requested. initNetwork resets it to 1, so the next onLoadMore asks
	 * for page 2.
	 */
	private int Num = 1;
	private ImageView iv;

	@Override
	protected View initSubSuccee() {
		return null;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The id is read during attach so that it is set before initNetwork builds a request with
		// it.
		id = getArguments().getString("key");

	}

	@Override
	public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
		View rootView = inflater.inflate(R.layout.fragment_store_shop, container, false);
		return rootView;
	}

	@Override
	protected void initViews(View rootView) {
		rcvshoreshop = (RecyclerView) rootView.findViewById(R.id.xrcv_shop_list);
		// The RecyclerView's parent is passed only so the empty layout gets matching layout
		// params. Passing false keeps the inflated view detached.
		emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_layout, (ViewGroup) rcvshoreshop.getParent(), false);
		WrapContentGridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(Global.mContext, 2);

		iv = (ImageView) rootView.findViewById(R.id.iv_bg);
		rcvshoreshop.setLayoutManager(gridLayoutManager);
		item = inflater.inflate(R.layout.layout_load_more, rcvshoreshop, false);
		storeShopAdapter = new StoreShopAdapter(mActivity, new ArrayList<StoreShopEntity.DataBean>(), true);
		// The fragment itself receives the adapter's load-more calls.
		storeShopAdapter.setOnLoadMoreListener(this);
		rcvshoreshop.setAdapter(storeShopAdapter);
		storeShopAdapter.setEmptyView(emptyView);
		// This footer is shown while the next page loads.
		storeShopAdapter.setLoadingView(item);

		storeShopAdapter.setOnItemClickListener(new OnItemClickListeners<StoreShopEntity.DataBean>() {
			@Override
			public void onItemClick(ViewHolder vh, StoreShopEntity.DataBean data, int position) {
				// GoodDetailActivity receives the tapped row's ids under the extras "goods_id" and
				// "goods_agency_id".
				Intent intent = new Intent(Global.mContext, GoodDetailActivity.class);
				intent.putExtra("goods_id", data.getGoods_id());
				intent.putExtra("goods_agency_id", data.getGoods_agency_id());
				startActivity(intent);
			}
		});


	}

	@Override
	protected void initNet() {
		initNetwork();
	}

	@Override
	protected void initNetwork() {
		// Reset before the request, so after a reload the paging continues from page 2 again.
		Num = 1;
		OkHttpUtils okHttpUtils = new OkHttpUtils();
		okHttpUtils.getGoodsList("0", id, "4", "", "", "", "", "", "1", "10", "", ""
				, "sale", new OkHttpUtils.CallListener() {
					@Override
					public void call(String body) {
						storeShopEntity = gson.fromJson(body, StoreShopEntity.class);
						// setNewData replaces the adapter's rows with page 1 instead of appending
						// them.
						storeShopAdapter.setNewData(storeShopEntity.getData());

						// An empty first page hides the grid and shows the background image; a
						// non-empty one shows the grid again.
						if (storeShopEntity.getData().size() == 0) {

							iv.setVisibility(View.VISIBLE);
							rcvshoreshop.setVisibility(View.GONE);
						} else {
							iv.setVisibility(View.GONE);
							rcvshoreshop.setVisibility(View.VISIBLE);
						}


					}
				});


	}


	@Override
	public void onLoadMore(boolean isReload) {
		// Raised before the request, so the first call asks for page 2 and each later call asks
		// for the page after it.
		Num++;
		okHttpUtils.getGoodsList("0", id, "4", "", "", "", "", "", Num + "", "10", "", ""
				, "sale", new OkHttpUtils.CallListener() {
					@Override
					public void call(String body) {
						storeShopEntity = gson.fromJson(body, StoreShopEntity.class);
						List<StoreShopEntity.DataBean> data = storeShopEntity.getData();
						int size = data.size();
						// A non-empty page is appended and the loading footer reset. An empty page
						// shows the empty layout as the end footer and ends load-more until page 1
						// is loaded again.
						if (size > 0)
						{
							storeShopAdapter.setLoadMoreData(storeShopEntity.getData());
							storeShopAdapter.setLoadingView(R.layout.layout_load_more);
						} else {
							storeShopAdapter.setLoadEndView(R.layout.empty_layout);
							storeShopAdapter.loadEnd();
						}
						}
					});


	}
}
