// Stand-in for the baseadapter library's row click callback (not served): CommonBaseAdapter
// calls it with the row's holder, its data and its position.
package com.othershe.baseadapter.interfaces;

import com.othershe.baseadapter.ViewHolder;

public interface OnItemClickListeners<T> {
    void onItemClick(ViewHolder viewHolder, T data, int position);
}
