/*
 * Binds business-circle search results through MyBaseAdapter, giving each a SearchCircleHodler
 * that also receives the search activity and the download button. Clicks in a holder are relayed,
 * with their position and bean, to the Onclick set through setOnClick. onSubMore sets the
 * inherited isLoad flag and returns null, and common() answers true.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.BusinessCircleEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.SearchResultActivity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.SearchCircleHodler;
import com.syvovan.haojinhuo.wdl.ui.view.ArrowDownloadButton;

import java.util.ArrayList;

public class SearchResultAdapter extends MyBaseAdapter<BusinessCircleEntity.DataBean> {
    private final ArrowDownloadButton arrowDownloadButton;
    private final SearchResultActivity searchResultActivity;
    private final Context context;
    /**
     * Set only by setOnClick. It must be set before any row is tapped, because the relay calls it
     * without a null check.
     */
    private Onclick onClicks;

    public SearchResultAdapter(Context context, ArrayList<BusinessCircleEntity.DataBean> dataBeen, SearchResultActivity searchResultActivity, ArrowDownloadButton arrowDownloadButton) {
        super(context, dataBeen);
        this.searchResultActivity = searchResultActivity;
        this.arrowDownloadButton = arrowDownloadButton;
        this.context = context;
    }

    @Override
    protected ArrayList<BusinessCircleEntity.DataBean> onSubMore() {
        // The flag is set on every call, even though no list is returned.
        isLoad = true;
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, BusinessCircleEntity.DataBean bean) {

        // Uses the context stored by this class, and attaches a new relay listener to each new
        // holder.
        SearchCircleHodler hodler = new SearchCircleHodler(context, parent, this, searchResultActivity, arrowDownloadButton);
        hodler.setOnclick(new SearchCircleHodler.Onclick() {
            @Override
            public void setOnclick(int position, BusinessCircleEntity.DataBean bean) {
                onClicks.setOnclicks(position, bean);
            }

        });
        return hodler;
    }


    public void setOnClick(Onclick onClick) {
        this.onClicks = onClick;
    }

    @Override
    protected boolean common() {
        return true;
    }

    public interface Onclick {
        void setOnclicks(int position, BusinessCircleEntity.DataBean bean);

    }
}
