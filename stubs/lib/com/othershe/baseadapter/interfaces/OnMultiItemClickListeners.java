// Stand-in for the baseadapter library's row click callback for multi-type lists (not served):
// MultiBaseAdapter calls it with the row's holder, data, position and view type.
package com.othershe.baseadapter.interfaces;

import com.othershe.baseadapter.ViewHolder;

public interface OnMultiItemClickListeners<T> {
    void onItemClick(ViewHolder viewHolder, T data, int position, int viewType);
}
