/*
 * Base ListView adapter that keeps rows in mListDatas and builds each row's BaseHolder through
 * subclass hooks. When common() is true, one extra trailing row is added, and it is served by a
 * single shared LoadViewHolder. loadMore runs onSubMore on a worker thread, waits 500 ms, and then
 * hands the result to Global.startThread, which appends it and sets the load row's state. The
 * isLoad flag keeps a second request from starting while one is still running.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.LoadViewHolder;

import java.util.List;

public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected List<T> data;
    /**
     * Backing list read by getCount and getItem; setData and setItemData add to it in place, so it
     * must be non-null and mutable before those calls.
     */
    public List<T> mListDatas;
    protected Context mContext;
    private static final int NORMAL = 0;
    private static final int LOAD = 1;
    /**
     * Created lazily on the first footer row and reused for every later one; loadMore dereferences
     * it.
     */
    public LoadViewHolder mHolder;
    /**
     * Set in getView: false while there are fewer than 4 items; loadMore reads it to decide
     * whether to apply state 2.
     */
    protected boolean isShow;
    public boolean isLoad;
    public boolean isLoadMord;
    public onImageViewClickListener listener;

    public MyBaseAdapter(Context context, List<T> listDatas) {
        this.mContext = context;
        this.mListDatas = listDatas;
    }

    public List<T> getmListDatas() {
        return mListDatas;
    }

    public interface onImageViewClickListener {
        void onImageClick(View view, int post);
    }

    @Override
    public int getCount() {
        // With common() true and 5 items this returns 6, the extra row being the footer; a null
        // list gives 0 in both modes.
        return common() ? (mListDatas != null ? mListDatas.size() + 1 : 0)
                : (mListDatas != null ? mListDatas.size() : 0);
    }

    public int getViewTypeCount() {
        return common() ? 2 : 1;
    }

    public int getItemViewType(int position) {
        // Only the last position is LOAD: with 5 items, getCount is 6, so position 5 is the footer
        // and 0 to 4 are normal rows.
        return common() && getCount() - 1 <= position ? LOAD : NORMAL;
    }

    /**
     * Subclasses return true to add the footer row.
     */
    protected boolean common() {
        return false;
    }

    @Override
    public T getItem(int position) {
        // Position must be below the list size; getView never calls this for the footer position.
        return mListDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps the list reference, so later setData or setItemData calls add to this new list.
     */
    public void setDatas(List<T> listDatas) {
        this.mListDatas = listDatas;
        notifyDataSetChanged();
    }

    public void setData(List<T> listDatas) {
        //每次加载更多
        this.mListDatas.addAll(listDatas);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder holder = null;
        // A new row gets a holder chosen by view type, and init runs once at creation.
        if (convertView == null) {
            if (getItemViewType(position) == NORMAL) {
                T bean = getItem(position);
                holder = onCreateViewHolder(parent, bean);
                holder.init();// 初始化控件
            } else {
                holder = getLoadViewHolder(parent);
                holder.init();// 初始化控件
            }
        } else {
            // Recycled rows must carry a BaseHolder as their tag, or this cast fails or yields
            // null.
            holder = (BaseHolder) convertView.getTag();
        }


        //调用holder中为控件赋值的方法
        if (getItemViewType(position) == NORMAL) {
            T bean = getItem(position);
            holder.refreshViews(bean, position);

        }
        //当字条目不够填充屏幕时直接把“加载更多”显示出来
        if (mHolder != null) {
            // This is re-evaluated on every getView call once the footer exists; e.g. 3 items
            // gives state 2 and isShow false.
            if (mListDatas.size() < 4) {
                mHolder.setData(2);
                isShow = false;
            } else {
                isShow = true;
            }
        }
        return holder.getRootView();
    }

    private BaseHolder getLoadViewHolder(ViewGroup parent) {

        if (mHolder == null) {
            // hasmore() is read only here, at creation, so the value it returns later has no
            // effect on this holder.
            mHolder = new LoadViewHolder(mContext, this, parent, hasmore());
        }

        return mHolder;
    }

    public boolean hasmore() {
        return true;
    }


    /**
     * Called only for a normal row with no recycled view; it receives the item at that position.
     */
    protected abstract BaseHolder onCreateViewHolder(ViewGroup parent,
                                                     T bean);

    /**
     * Runs on the worker thread; returning null appends nothing and leaves the footer state
     * unchanged.
     */
    protected abstract List<T> onSubMore();

    //每次加载刷新数据
    public void loadMore() {
        // isLoad blocks overlapping loads. It is flipped on here before the worker starts and
        // flipped back in the posted callback.
        if (!(isLoad)) {
            // Set before the thread starts, so repeat calls return at once until the callback
            // clears it.
            isLoad = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (this) {
                        final List<T> data = onSubMore();
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Non-null data is appended, then the footer is chosen: 12 new items give
                        // state 3; 8 with isShow true give state 2; 8 with isShow false leave it
                        // as it is.
                        Global.startThread(new Runnable() {
                            @Override
                            public void run() {
                                if (data != null) {
                                    data.size();
                                    setData(data);
                                }
                                if (data != null) {
                                    if (data.size() > 10) {
                                        // Assumes the footer row has already been built, since
                                        // mHolder is dereferenced here.
                                        mHolder.setData(3);
                                    } else if (isShow) {
                                        mHolder.setData(2);
                                    }
                                }
                                // This toggles rather than assigns, so it reaches false only if
                                // isLoad is still true at this point.
                                isLoad = !(isLoad);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    public interface LoadMoreListnener {
        void setLoadMoreListnetner(boolean isLoadMord);
    }

    private LoadMoreListnener loadMoreListnener;

    //第一次加载更多成功，刷新数据
    public void loadMordData() {
        // Only the first call has an effect: it flips the flag to true and notifies the listener;
        // while the flag stays true, later calls do nothing.
        if (!(isLoadMord)) {
            isLoadMord = !(isLoadMord);
            if (loadMoreListnener != null) {
                loadMoreListnener.setLoadMoreListnetner(isLoadMord);
            }
        }

    }

    public void setLoadMoreListnener(LoadMoreListnener loadMoreListnener) {
        this.loadMoreListnener = loadMoreListnener;
    }

    //setitem的数据
    public void setItemData(T data) {
        // Appends a single item to the current list and redraws; the list must be non-null.
        this.mListDatas.add(data);
        notifyDataSetChanged();
    }

    public void setListener(onImageViewClickListener listener) {
        this.listener = listener;
    }
}
