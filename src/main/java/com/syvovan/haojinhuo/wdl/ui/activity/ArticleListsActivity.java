/*
 * Shows a paged list of articles for the "type" passed in the intent, ten per request, with edit
 * and delete actions on each row. initNetWork fetches page 1 and builds a new adapter. Its
 * load-more listener advances the shared page counter num and either appends the next page or ends
 * loading. A row tap opens the article in PublicWebActivity. Edit opens RiceEditorActivity. Delete
 * asks for confirmation, then calls the server and on success runs initNetWork again, so the list
 * restarts from page 1. shopEntity always holds the most recently parsed response, whichever
 * request produced it.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.HotTextEntity;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListeners;
import com.othershe.baseadapter.interfaces.OnLoadMoreListener;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.List;

public class ArticleListsActivity extends BaseActivity {

    /**
     * Filter read from the intent extra "type". It is sent unchanged with every list request, so a
     * missing extra sends null.
     */
    private String type;
    private View item;
    /**
     * Overwritten by each page response, first page and load-more alike.
     */
    private HotTextEntity shopEntity;
    /**
     * Page number of the last request. It is reset to 1 on every full reload and incremented
     * before each load-more request: 1, then 2, then 3.
     */
    private int num = 1;
    @Bind(R.id.rcv_article)
    RecyclerView rcvArticle;
    @Bind(R.id.iv_back)
    LinearLayout llBack;
    @Bind(R.id.tv_title)
    TextView tvTilte;
    private View emptyView;
    /**
     * Held in a field because the dialog's own button callbacks must dismiss it, and the builder
     * expression has not yet returned when they are created.
     */
    private NormalAlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articlelist);
        // Binding has to follow setContentView and come before initView, which uses llBack and
        // tvTilte.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        initView();
    }

    @Override
    protected void initNet() {
        initNetWork();
    }

    private void initNetWork() {
        // The first argument is the page number; load-more later sends num in this place instead.
        // The other arguments are the same in both requests.
        okHttpUtils.getListArticle("1", "10", "", "2", "", type, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                shopEntity = gson.fromJson(body, HotTextEntity.class);
                num = 1;
                // The layout manager, empty view, loading footer and adapter are all rebuilt on
                // every full reload, including the one that follows a delete.
                rcvArticle.setLayoutManager(new LinearLayoutManager(ArticleListsActivity.this));
                // Passing the parent with attachToRoot false gives the view correct layout params
                // without adding it to the hierarchy; the adapter shows it instead.
                emptyView = LayoutInflater.from(ArticleListsActivity.this).inflate(R.layout.empty_layout, (ViewGroup) rcvArticle.getParent(), false);
                item = inflater.inflate(R.layout.layout_load_more, rcvArticle, false);
                // The last argument true turns on load-more for this adapter.
                final Adapter adapter = new Adapter(ArticleListsActivity.this, shopEntity.getData(), true);
                adapter.setEmptyView(emptyView);
                adapter.setLoadingView(item);
                adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(boolean isReload) {
                        // Incremented before sending, so the response of this request always
                        // belongs to page num.
                        num++;
                        okHttpUtils.getListArticle(num + "", "10", "", "2", "", type, new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                shopEntity = gson.fromJson(body, HotTextEntity.class);
                                List<HotTextEntity.DataBean> data = shopEntity.getData();
                                int size = data.size();
                                // A non-empty page is appended and the loading footer restored for
                                // the next scroll. An empty page swaps in the end view and stops
                                // load-more. For example, if page 3 returns items and page 4
                                // returns none, loading ends after page 4's request.
                                if (size > 0) {
                                    adapter.setLoadMoreData(shopEntity.getData());
                                    adapter.setLoadingView(R.layout.layout_load_more);
                                } else {
                                    adapter.setLoadEndView(R.layout.empty_layout);
                                    adapter.loadEnd();
                                }
                            }
                        });

                    }
                });
                rcvArticle.setAdapter(adapter);

                // Builds the article URL from the tapped item's article id and passes the title,
                // image, id, nickname and intro on to PublicWebActivity.
                adapter.setOnItemClickListener(new OnItemClickListeners<HotTextEntity.DataBean>() {
                    @Override
                    public void onItemClick(ViewHolder viewHolder, HotTextEntity.DataBean data, int i) {
                        Intent in=new Intent(Global.mContext,PublicWebActivity.class);
                        in.putExtra("key","  http://app.example/index.php?s=/Wkxapp/Article/info/aid/"+data.getArticle_id());
                        in.putExtra("type","微信店铺");
                        in.putExtra("title",data.getTitle());
                        in.putExtra("img",data.getImage_url());
                        in.putExtra("Article_id",data.getArticle_id());
                        in.putExtra("bt",data.getUser_nickname());
                        in.putExtra("intro",data.getIntro());
                        startActivity(in);
                    }
                });
            }
        });
    }

    private void initView() {

        // The back control closes this activity.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTilte.setText("文章列表");
    }

    /**
     * Declared as an inner, non-static class so its listeners can reach the activity's
     * startActivity, okHttpUtils, gson, showToast and initNetWork.
     */
    private class Adapter extends CommonBaseAdapter<HotTextEntity.DataBean> {
        Context context;
        int i = 0;

        /**
         * @param context
         * @param datas             数据源
         * @param isOpenLoadMore    是否开启加载更多
         */
        public Adapter(Context context, List<HotTextEntity.DataBean> datas, boolean isOpenLoadMore) {
            super(context, datas, isOpenLoadMore);
            this.context = context;
        }


        @Override
        protected int getItemLayoutId() {
            return R.layout.item_head_generaliz;
        }

        @Override
        protected void convert(ViewHolder holder, final HotTextEntity.DataBean data) {
            i++;
            TextView textView = (TextView) holder.itemView.findViewById(R.id.tv_item);
            textView.setText(data.getTitle());
            // Opens RiceEditorActivity with the row's article id.
            holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String article_id = data.getArticle_id();
                    Intent intent=new Intent(ArticleListsActivity.this,RiceEditorActivity.class);
                    intent.putExtra("article_id",article_id);
                    startActivity(intent);
                }
            });

            // Delete only happens after confirmation: the left button deletes and the right button
            // just closes the dialog.
            holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹窗提醒
                    dialog = new NormalAlertDialog.Builder(ArticleListsActivity.this)
                            .setHeight(0.23f)  //屏幕高度*0.23
                            .setWidth(0.65f)  //屏幕宽度*0.65
                            .setTitleVisible(true)
                            .setTitleText("温馨提示")
                            .setTitleTextColor(R.color.black_light)
                            .setContentText("是否删除文章？")
                            .setContentTextColor(R.color.black_light)
                            .setLeftButtonText("删除")
                            .setLeftButtonTextColor(R.color.gray)
                            .setRightButtonText("不删除")
                            .setRightButtonTextColor(R.color.black_light)
                            //添加点击事件
                            .setOnclickListener(new DialogOnClickListener() {
                                // Dismisses first, then requests deletion. An error value of 0
                                // counts as success and triggers a full reload from page 1; any
                                // other value only shows a failure toast.
                                @Override
                                public void clickLeftButton(View view) {
                                    dialog.dismiss();
                                    okHttpUtils.deleArticle(data.getArticle_id(), new OkHttpUtils.CallListener() {
                                        @Override
                                        public void call(String body) {
                                            Beans beans = gson.fromJson(body, Beans.class);
                                            if (beans.getError()==0){
                                                showToast("删除成功");
                                                initNetWork();
                                            }else {
                                                showToast("删除失败");
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void clickRightButton(View view) {
                                    dialog.dismiss();
                                }
                            })
                            .build();
                    dialog.show();
                }
            });
        }
    }
}
