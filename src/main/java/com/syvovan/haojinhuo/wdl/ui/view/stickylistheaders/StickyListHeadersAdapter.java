package com.syvovan.haojinhuo.wdl.ui.view.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Wrapper interface for a ListAdapter to support sticky headers.
 */
public interface StickyListHeadersAdapter extends ListAdapter {
    /**
     * 为当前Item返回header视图
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * 返回一个用于Sticky Header分组的id
     */
    long getHeaderId(int position);

}
