// Stand-in for the baseadapter library's load-more callback (not served): the adapters call it
// when the load-more footer comes into view; isReload is false for an ordinary next-page load.
package com.othershe.baseadapter.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore(boolean isReload);
}
