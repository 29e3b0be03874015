/*
 * Builds one tab per rank from a JSON string passed in the "rich" argument. onAttach parses the
 * string into a LevelEntity before onSetupTabAdapter reads its data list. Each tab is titled with
 * a rank name and opens MillionairesFragment, which receives that rank's DataBean under "key".
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.wdl.base.BaseViewPagerFragment;
import com.syvovan.haojinhuo.wdl.bean.LevelEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.ViewPageFragmentAdapter;

/**
 * 富豪榜
 */

public class RichFragment extends BaseViewPagerFragment {


	private String rich;
	private LevelEntity levelEntity;
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		rich = getArguments().getString("rich");
		Gson gson=new Gson();
		levelEntity = gson.fromJson(rich,LevelEntity.class);

	}

	@Override
	protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
		// If the list is empty, size is 0, so no tabs are added and title is a zero-length array.
		int size = levelEntity.getData().size();
		title = new String[size];

		for (int i = 0; i <size ; i++) {
			LevelEntity.DataBean levelEntityData = levelEntity.getData().get(i);
			title[i] = levelEntityData.getRank_name();
		adapter.addTab(title[i], "million", MillionairesFragment.class, getBundle (levelEntityData));

		}
	}
	private String[] title;
	@Override
	protected void setScreenPageLimit() {
		// Keeps three pages on each side of the current one alive, so switching between nearby
		// ranks does not recreate their fragments.
		mViewPager.setOffscreenPageLimit(3);
	}
	private Bundle getBundle(int newType) {
		Bundle bundle = new Bundle();
		bundle.putString("key", "我是综合里的: " + newType);
		return bundle;
	}

	private Bundle getBundle(String catalog) {
		Bundle bundle = new Bundle();
		bundle.putString("key",catalog);
		return bundle;
	}

	/**
	 * This is the overload the tabs use. putSerializable requires DataBean to be Serializable.
	 */
	private Bundle getBundle(LevelEntity.DataBean catalog) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("key",catalog);
		return bundle;
	}
}
