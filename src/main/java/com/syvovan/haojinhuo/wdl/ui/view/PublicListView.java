/*
 * Styles a ListView's divider when constructed and keeps no state: a color_d3d3d3 line one pixel
 * high, or of a given height, or of a given color resource.
 */
package com.syvovan.haojinhuo.wdl.ui.view;

import android.content.res.Resources;
import android.widget.ListView;

import com.syvovan.haojinhuo.R;

public class PublicListView {
	public PublicListView(ListView lv, Resources res) {
		lv.setDivider(res.getDrawable(R.color.color_d3d3d3));
		lv.setDividerHeight(1);
	}

	public PublicListView(ListView lv, Resources res, int height) {
		lv.setDivider(res.getDrawable(R.color.color_d3d3d3));
		lv.setDividerHeight(height);
	}

	public PublicListView(ListView lv, Resources res,int height,int color) {
		lv.setDivider(res.getDrawable(color));
		lv.setDividerHeight(height);
	}

}
