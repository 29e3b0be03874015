/*
 * Shows one article's video with a list of related items beneath it. onCreate sets the layout,
 * styles the action bar and creates the Gson parser; initNet hands off to initNetWork, which
 * requests the article by the "id" extra. On the UI thread, initNetWork then parses the reply,
 * fills the related-items RecyclerView and prepares the video player and its thumbnail. Tapping a
 * related item starts a new instance of this same screen for that item's id and finishes the
 * current one. Playback follows the lifecycle: back goes to the player first, and pausing releases
 * every video.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.WSArticleBean;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.MultiBaseAdapter;
import com.othershe.baseadapter.interfaces.OnMultiItemClickListeners;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

/**
 * @描述 文章详情
 */
public class WSCollegeVideoActivity extends BaseActivity {
    private JCVideoPlayerStandard jcVideoPlayerStandard;
    private OkHttpUtils okHttpUtils;
    private Gson gson;
    /**
     * Built from the first parsed reply only; later replies reuse this adapter and its original
     * list.
     */
    private MultiRefreshAdapter multiRefreshAdapter;
    private RecyclerView article;
    /**
     * Holds the most recent parsed reply and is overwritten on every callback.
     */
    private WSArticleBean wsArticleBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.header_auto_tiny_normal);
        getSupportActionBar().setCustomView(R.layout.actionbar_layout);
        // Setting the options to DISPLAY_SHOW_CUSTOM alone clears every other display flag, so the
        // calls that follow switch home-as-up, the home icon and the title back on one by one;
        // moving them above this line would lose those flags.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.white));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.chat_icon_back);
        // The reply callback in initNetWork parses with this instance, so it has to exist before
        // any reply is handled.
        gson = new Gson();

    }



    /**
     * Reads the article id from the launching intent and requests that article; all view work is
     * posted with runOnUiThread so it runs on the main thread whatever thread delivers the reply.
     */
    private void initNetWork(){
        Intent intent=getIntent();
        String id=intent.getStringExtra("id");
        article = (RecyclerView) findViewById(R.id.article);

        okHttpUtils=new OkHttpUtils();
        okHttpUtils.wxArticle(id, new OkHttpUtils.CallListener() {
            @Override
            public void call(final String body) {
                //在主线程更新UI

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // From the parsed data, getOther supplies the related list, while
                        // getVideo_url, getTitle and getImage_url drive the player.
                        wsArticleBean=gson.fromJson(body,WSArticleBean.class);

                        // Creation is guarded so a second reply does not replace the adapter;
                        // load-more is switched on by the third argument.
                        if (multiRefreshAdapter == null) {
                            multiRefreshAdapter = new MultiRefreshAdapter(WSCollegeVideoActivity.this,wsArticleBean.getData().getOther(), true);
                            article.setAdapter(multiRefreshAdapter);
                        }
                        article.setLayoutManager(new LinearLayoutManager(WSCollegeVideoActivity.this));
                        article.setAdapter(multiRefreshAdapter);
                        jcVideoPlayerStandard = (JCVideoPlayerStandard) findViewById(R.id.jc_video);
                        jcVideoPlayerStandard.setUp(wsArticleBean.getData().getVideo_url(), 0, wsArticleBean.getData().getTitle());
                        //前面为图片的宽度，后面为高度
                        MyImageLoader.getInstance().displayImage(Global.mContext,wsArticleBean.getData().getImage_url()+ ConstUtils.imgUrl((int)Global.mScreenWidth-24,350), jcVideoPlayerStandard.thumbImageView);
                        Log.i("video",wsArticleBean.getData().getVideo_url());

                        // Each tap opens a fresh copy of this activity for the tapped item's id
                        // and finishes this one, so the back stack holds one article screen rather
                        // than a chain.
                        multiRefreshAdapter.setOnMultiItemClickListener(new OnMultiItemClickListeners<WSArticleBean.DataBean.OtherBean>() {
                            @Override
                            public void onItemClick(ViewHolder viewHolder, WSArticleBean.DataBean.OtherBean data, int position, int viewType) {
                                Intent intent=new Intent(Global.mContext,WSCollegeVideoActivity.class);
                                intent.putExtra("id",data.getId());
                                startActivity(intent);
                                WSCollegeVideoActivity.this.finish();

                            }
                        });
                    }
                });

            }
        });
    }

    @Override
    public void onBackPressed() {
        // A true result from JCVideoPlayer.backPress means the player consumed the press, so the
        // activity is not closed.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player whenever the screen leaves the foreground, so playback does not
        // continue behind another screen.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void initNet() {
        // The base-class network hook simply delegates to initNetWork.
        initNetWork();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The up arrow closes the screen, and the event is still passed on to the superclass.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Single-type adapter for the related items: every row uses item_video and shows a title with
     * a 120 by 95 thumbnail.
     */
    private class MultiRefreshAdapter extends MultiBaseAdapter<WSArticleBean.DataBean.OtherBean> {
        private final Context context;

        @Override
        protected int getViewType(int position, WSArticleBean.DataBean.OtherBean data) {
            // Always 0, so getItemLayoutId only ever sees one view type.
            return 0;
        }
        public MultiRefreshAdapter(Context context, List<WSArticleBean.DataBean.OtherBean> datas, boolean isOpenLoadMore) {
            super(context, datas, isOpenLoadMore);
            this.context=context;
        }

        @Override
        protected void convert(ViewHolder holder, WSArticleBean.DataBean.OtherBean data, int viewType) {
            // The views are looked up again on each bind rather than being cached in the holder.
            TextView tvvideo=(TextView)holder.itemView.findViewById(R.id.tv_video);
            ImageView ivvideo=(ImageView)holder.itemView.findViewById(R.id.iv_video);
            tvvideo.setText(data.getTitle());
            MyImageLoader.getInstance().displayImage(context,data.getImage_url()+ConstUtils.imgUrl(120,95),ivvideo);
        }


        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_video;
        }
    }
}
