// Part of the stand-in for the baseadapter library (not served): the list handling shared by
// CommonBaseAdapter and MultiBaseAdapter. It keeps the data list, shows the empty view while the
// list is empty, shows the loading view (after loadEnd, the end view) as a footer row when load-more
// is on, and calls the OnLoadMoreListener (on the main thread, once per page) when that footer comes
// into view.
package com.othershe.baseadapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.interfaces.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

abstract class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_EMPTY = 100001;
    static final int TYPE_FOOTER = 100002;

    protected Context mContext;
    private List<T> mDatas;
    private final boolean mOpenLoadMore;

    private View mEmptyView;
    private View mLoadingView;
    private View mLoadEndView;
    /** Set by loadEnd: the footer shows the end view and no page is asked for until new data is set. */
    private boolean mEnded;
    /** The row that holds the footer when it was last bound; a new loading view is swapped in there. */
    private FrameLayout mFooterBox;
    private OnLoadMoreListener mLoadMoreListener;
    /** Set when a page has been asked for; cleared when data arrives through a data setter. */
    private boolean mLoading;
    private RecyclerView mRecyclerView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    LoadMoreAdapter(Context context, List<T> datas, boolean isOpenLoadMore) {
        mContext = context;
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mOpenLoadMore = isOpenLoadMore;
    }

    /** View type of a data row. */
    abstract int itemType(int position, T data);

    /** Layout of a data row of the given type. */
    abstract int itemLayout(int viewType);

    /** Fills a data row. */
    abstract void bindItem(ViewHolder holder, T data, int position, int viewType);

    /** Hands a row click to the click listener, if one is set. */
    abstract void itemClicked(ViewHolder holder, T data, int position, int viewType);

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        if (mDatas.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setLoadingView(View loadingView) {
        boolean had = hasFooter();
        mLoadingView = loadingView;
        if (had != hasFooter()) {
            notifyDataSetChanged();
        } else if (had && mFooterBox != null) {
            // Swapped in place: no rebind, so showing an end-of-list view does not ask for a page.
            putInto(mFooterBox, loadingView);
        }
    }

    public void setLoadingView(int layoutId) {
        setLoadingView(inflate(layoutId));
    }

    private View inflate(int layoutId) {
        ViewGroup parent = mRecyclerView != null ? mRecyclerView : new FrameLayout(mContext);
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public void setLoadEndView(int layoutId) {
        mLoadEndView = inflate(layoutId);
    }

    /** There are no more pages: the footer shows the end view. */
    public void loadEnd() {
        mEnded = true;
        mLoading = false;
        if (mFooterBox != null && mLoadEndView != null) {
            putInto(mFooterBox, mLoadEndView);
        }
    }

    /** Replaces the rows with the given list. */
    public void setNewData(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mLoading = false;
        mEnded = false;
        notifyDataSetChanged();
    }

    /** Replaces the rows with the given list. */
    public void setData(List<T> datas) {
        setNewData(datas);
    }

    /** Appends a loaded page after the present rows. */
    public void setLoadMoreData(List<T> datas) {
        mLoading = false;
        if (datas == null || datas.isEmpty()) {
            return;
        }
        int start = mDatas.size();
        mDatas.addAll(datas);
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, datas.size());
            if (hasFooter()) {
                // Re-lays the footer: if it is still in view, the next page is asked for.
                notifyItemChanged(mDatas.size());
            }
        }
    }

    private boolean hasFooter() {
        return mOpenLoadMore && mLoadingView != null && !mDatas.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (mDatas.isEmpty()) {
            return mEmptyView != null ? 1 : 0;
        }
        return mDatas.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mDatas.isEmpty()) {
            return TYPE_EMPTY;
        }
        if (position >= mDatas.size()) {
            return TYPE_FOOTER;
        }
        return itemType(position, mDatas.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY || viewType == TYPE_FOOTER) {
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(box);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout(viewType), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_EMPTY) {
            FrameLayout box = (FrameLayout) holder.itemView;
            ViewGroup.LayoutParams lp = mEmptyView.getLayoutParams();
            // An empty view meant to fill the list gets the list's height.
            box.getLayoutParams().height = lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT
                    ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            putInto(box, mEmptyView);
        } else if (viewType == TYPE_FOOTER) {
            mFooterBox = (FrameLayout) holder.itemView;
            putInto(mFooterBox, mEnded && mLoadEndView != null ? mLoadEndView : mLoadingView);
            loadMoreIfWanted();
        } else {
            bindItem((ViewHolder) holder, mDatas.get(position), position, viewType);
            // set after the row is filled, so a click the subclass set on the row gives way to the click listener
            final ViewHolder row = (ViewHolder) holder;
            row.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int at = row.getAdapterPosition();
                    if (at >= 0 && at < mDatas.size()) {
                        itemClicked(row, mDatas.get(at), at, row.getItemViewType());
                    }
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getItemViewType() == TYPE_FOOTER) {
            loadMoreIfWanted();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // The empty view and the footer take a whole line of a grid.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == TYPE_EMPTY || type == TYPE_FOOTER ? grid.getSpanCount() : old.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mRecyclerView == recyclerView) {
            mRecyclerView = null;
        }
    }

    /** Asks for the next page unless one is already on its way. Posted, as it runs during layout. */
    private void loadMoreIfWanted() {
        if (!hasFooter() || mLoadMoreListener == null || mLoading || mEnded) {
            return;
        }
        mLoading = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(false);
                }
            }
        });
    }

    /** Moves the view (it can have one parent only) into the given row. */
    private static void putInto(FrameLayout box, View view) {
        ViewParent parent = view.getParent();
        if (parent == box) {
            return;
        }
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        box.removeAllViews();
        box.addView(view);
    }
}
