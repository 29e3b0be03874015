/*
 * Meets the BaseListFragment contract with empty overrides: it makes no request, wires no list
 * handling, and onCreateFragmentView returns null instead of a view.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;

public class SalenFragment extends BaseListFragment {
	@Override
	protected void initNet() {

	}

	@Override
	public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	@Override
	protected void initViews(View rootView) {

	}

	@Override
	protected void initNetwork() {

	}

	@Override
	public void setListOnItem(ListView listView) {

	}

	@Override
	protected void LoaderData() {

	}
}
