/*
 * Shows comments as a paged list, ten per page, with pull-to-refresh and load-more. initNet hands
 * off to initNetWork, which sets up the RecyclerView and adapter, then requests page 1 and calls
 * readComment. num tracks the last page requested: load-more raises it and appends the next page,
 * and refresh fetches page 1 again, replaces the data and sets num back to 1. When page 1 is
 * empty, ivBG is shown in place of the list.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.CommentEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.CommentAdapter;
import com.syvovan.haojinhuo.wdl.ui.view.MyDecoration;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.othershe.baseadapter.interfaces.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.iv_bg)
    ImageView ivBG;
    @Bind(R.id.iv_back)
    LinearLayout ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_juhua)
    ImageView ivJuhua;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.rcv_comment)
    RecyclerView rcvComment;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private CommentAdapter commentAdapter;
    private CommentEntity commentEntity;
    private View item;
    private View emptyView;
    /**
     * Page counter. For example, after two load-mores num is 3; a refresh resets it to 1, so the
     * next load-more asks for page 2.
     */
    private int num = 1;

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        // The progress dialog stays up until the first page's callback dismisses it.
        showProgressDialog("");
        initView();
    }

    @Override
    protected void initNet() {
        initNetWork();
    }

    public void initNetWork() {
        // Inflating against the list's parent without attaching gives the empty view the right
        // layout params without adding it to the hierarchy.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) rcvComment.getParent(), false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rcvComment.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL));
        rcvComment.setLayoutManager(layoutManager);
        item = inflater.inflate(R.layout.layout_load_more, rcvComment, false);
        // The adapter starts with an empty list; pages are added through setLoadMoreData or
        // setNewData.
        commentAdapter = new CommentAdapter(this, new ArrayList(), true, this);
        commentAdapter.setOnLoadMoreListener(this);
        rcvComment.setAdapter(commentAdapter);
        commentAdapter.setEmptyView(emptyView);
        commentAdapter.setLoadingView(item);
        // Page and page size are passed as strings: page "1", size "10".
        okHttpUtils.commentListShop("1", "10", new OkHttpUtils.CallListener() {
            @Override
            public void call(String res) {
                dismissProgressDialog();
                commentEntity = gson.fromJson(res, CommentEntity.class);
                num = 1;
                // An empty first page hides the list and shows the background image instead.
                if (commentEntity.getData().size() == 0) {
                    ivBG.setVisibility(View.VISIBLE);
                    rcvComment.setVisibility(View.GONE);
                } else {
                    ivBG.setVisibility(View.GONE);
                    rcvComment.setVisibility(View.VISIBLE);
                    commentAdapter.setLoadMoreData(commentEntity.getData());
                }

            }
        });
        // readComment is called right after the list request is queued; it does not wait for that
        // reply.
        okHttpUtils.readComment();
    }

    private void initView() {
        tvTitle.setText("评论");
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLoadMore(boolean isReload) {
        // The counter goes up before the request is made. From num 1, the next request is for page
        // "2".
        num++;
        okHttpUtils.commentListShop(num + "", "10", new OkHttpUtils.CallListener() {
            @Override
            public void call(String res) {
                commentEntity = gson.fromJson(res, CommentEntity.class);
                List<CommentEntity.DataBean> data=commentEntity.getData();
                int size=data.size();
                // A page with items is appended and the loading footer is put back. An empty page
                // swaps in the end view and marks loading as finished.
                if (size>0){
                    commentAdapter.setLoadMoreData(commentEntity.getData());
                    commentAdapter.setLoadingView(R.layout.layout_load_more);
                }else{
                    commentAdapter.setLoadEndView(R.layout.empty_layout);
                    commentAdapter.loadEnd();
                }

            }
        });

    }

    @Override
    public void onRefresh() {
        okHttpUtils.commentListShop("1", "10", new OkHttpUtils.CallListener() {
            @Override
            public void call(String res) {
                // This local shadows the field, so commentEntity keeps the last page fetched by
                // load-more or initNetWork.
                CommentEntity commentEntity = gson.fromJson(res, CommentEntity.class);
                if (commentEntity.getData().size() == 0) {
                    ivBG.setVisibility(View.VISIBLE);
                    rcvComment.setVisibility(View.GONE);
                } else {
                    ivBG.setVisibility(View.GONE);
                    rcvComment.setVisibility(View.VISIBLE);
                    commentAdapter.setNewData(commentEntity.getData());
                }
                // The reset and the spinner stop run on both branches, so an empty refresh also
                // ends the refresh animation.
                num = 1;
                swipeRefreshLayout.setRefreshing(false);
            }
        });


    }
}
