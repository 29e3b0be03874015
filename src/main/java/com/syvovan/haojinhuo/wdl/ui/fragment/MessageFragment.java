/*
 * Fills a list view with message rows. setListOnItem builds a QuickAdapter on the item_message
 * layout, has initData build six entries stamped with the current time, and attaches the adapter
 * to the list. Each row's convert binds the title, the content, one fixed drawable and two times
 * formatted by DateUtils. The other overrides return fixed values or do nothing, so the list is
 * fed only by initData. The five view fields are shared by all rows and hold the views of
 * whichever row was bound last.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.MessageEntity;
import com.syvovan.haojinhuo.wdl.utils.DateUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息收件
 */
public class MessageFragment extends BaseListFragment {

    private QuickAdapter quickAdapter;
    /**
     * Replaced with a new list on every initData call, then copied into the adapter by addAll.
     */
    private List<MessageEntity> data;
    /**
     * These five fields are reassigned on every convert call, so they point only at the most
     * recently bound row and are not a safe handle on any particular row.
     */
    private TextView tvcontext;
    private ImageView ivcontextimg;
    private TextView tvcontexttime;
    private TextView tvmessagetitle;
    private TextView tvmessagetime;


    @Override
    public void setListOnItem(ListView list) {
        // The adapter takes Global.mContext as its context, and each row inflates item_message.
        quickAdapter = new QuickAdapter<MessageEntity>(Global.mContext, R.layout.item_message) {
            @Override
            protected void convert(BaseAdapterHelper helper, MessageEntity item) {

                tvcontext = helper.getView(R.id.tv_context);
                ivcontextimg = helper.getView(R.id.iv_context_img);
                tvcontexttime = helper.getView(R.id.tv_context_time);
                tvmessagetitle = helper.getView(R.id.tv_message_title);
                tvmessagetime = helper.getView(R.id.tv_message_time);

                // titleTime feeds only the short label under the content, which is the month part
                // from DateUtils.getMonth.
                String detailtime = item.titleTime;
                String s = DateUtils.getMonth(detailtime);
                // detailTime is split three ways: the month part, an am/pm part and a time-of-day
                // part.
                String detailtime2 = item.detailTime;
                String s2 = DateUtils.getMonth(detailtime2);
                String s3ampm = DateUtils.getAmOrPm(detailtime2);
                String s4whattime = DateUtils.getWhatTime(detailtime2);
                // The message time joins the month part and the am/pm part with a single space,
                // and then appends the time-of-day part with no separator.
                tvmessagetime.setText(s2+" "+s3ampm+s4whattime);
                tvmessagetitle.setText(item.msgTitle);
                tvcontexttime.setText(s);
                // Every row gets the same R.drawable.timg background, so all rows show one image.
                ivcontextimg.setBackgroundResource(R.drawable.timg);
                tvcontext.setText(item.msgContext);


            }
        };
        // initData must run before addAll, because it creates the list; if the order were swapped,
        // addAll would receive a null list on the first call.
        initData();
        quickAdapter.addAll(data);
        list.setAdapter(quickAdapter);
    }

    /**
     * Builds six entries that all share the same title and content. Each one re-reads
     * System.currentTimeMillis() and stores it as a decimal string, so later entries carry equal
     * or larger times. Within one entry, titleTime and detailTime hold the same value.
     */
    private void initData() {
        data = new ArrayList<>();
        MessageEntity messageEntity = new MessageEntity();
        long detailTimes = System.currentTimeMillis();
        messageEntity.detailTime = "" + detailTimes;
        messageEntity.msgTitle = "搭建的渴望";
        messageEntity.titleTime = "" + detailTimes;
        // u1 holds the drawable resource id.
        messageEntity.u1 = R.drawable.timg;
        messageEntity.msgContext = "这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢";
        data.add(messageEntity);
        MessageEntity messageEntity1 = new MessageEntity();
        detailTimes = System.currentTimeMillis();
        messageEntity1.detailTime = "" + detailTimes;
        messageEntity1.msgTitle = "搭建的渴望";
        messageEntity1.titleTime = "" + detailTimes;
        messageEntity1.u1 = R.drawable.timg;
        messageEntity1.msgContext = "这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢";
        data.add(messageEntity1);
        MessageEntity messageEntity2 = new MessageEntity();
        detailTimes = System.currentTimeMillis();
        messageEntity2.detailTime = "" + detailTimes;
        messageEntity2.msgTitle = "搭建的渴望";
        messageEntity2.titleTime = "" + detailTimes;
        messageEntity2.u1 = R.drawable.timg;
        messageEntity2.msgContext = "这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢";
        data.add(messageEntity2);
        MessageEntity messageEntity3 = new MessageEntity();
        detailTimes = System.currentTimeMillis();
        messageEntity3.detailTime = "" + detailTimes;
        messageEntity3.msgTitle = "搭建的渴望";
        messageEntity3.titleTime = "" + detailTimes;
        messageEntity3.u1 = R.drawable.timg;
        messageEntity3.msgContext = "这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢";
        data.add(messageEntity3);
        MessageEntity messageEntity4 = new MessageEntity();
        detailTimes = System.currentTimeMillis();
        messageEntity4.detailTime = "" + detailTimes;
        messageEntity4.msgTitle = "搭建的渴望";
        messageEntity4.titleTime = "" + detailTimes;
        messageEntity4.u1 = R.drawable.timg;
        messageEntity4.msgContext = "这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢";
        data.add(messageEntity4);
        MessageEntity messageEntity5 = new MessageEntity();
        detailTimes = System.currentTimeMillis();
        messageEntity5.detailTime = "" + detailTimes;
        messageEntity5.msgTitle = "搭建的渴望";
        messageEntity5.titleTime = "" + detailTimes;
        messageEntity5.u1 = R.drawable.timg;
        messageEntity5.msgContext = "这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢这导读单是单独看完你的呢";
        data.add(messageEntity5);
    }

    /**
     * Returns null and supplies no view of its own from this override.
     */
    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void initViews(View v) {

    }


    /**
     * Both of these flags answer false to the base class.
     */
    @Override
    public boolean common() {
        return false;
    }

    @Override
    public boolean isShowRollView() {
        return false;
    }

    /**
     * The three loading and network hooks below are left empty, so no data arrives here beyond
     * what initData builds.
     */
    @Override
    protected void LoaderData() {

    }

    @Override
    protected void initNetwork() {

    }

    @Override
    protected void initNet() {

    }
}
