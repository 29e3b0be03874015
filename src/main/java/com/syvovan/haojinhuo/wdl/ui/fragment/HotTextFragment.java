/*
 * Shows a paged list of articles in a RecyclerView, ten per request, with a banner carousel as the
 * first row. The first load and the initNet reload fetch page 1 and build or refill one shared
 * adapter. Pull-to-refresh fetches page 1 again and resets paging. Load-more appends later pages,
 * and num and refreshCount keep load-more in step with refreshes. Tapping the banner row opens a
 * marketing screen, and tapping any other row opens a web screen for that article.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hankkin.library.CircleImageView;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.bean.HotTextEntity;
import com.syvovan.haojinhuo.wdl.bean.PollEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MarketingGeneralizeActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.SettingActivity;
import com.syvovan.haojinhuo.wdl.ui.view.ADViewPager;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.TimeUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.MultiBaseAdapter;
import com.othershe.baseadapter.interfaces.OnLoadMoreListener;
import com.othershe.baseadapter.interfaces.OnMultiItemClickListeners;

import java.util.List;

/**
 * Acts as its own SwipeRefreshLayout listener, so the pull gesture registered in initViews calls
 * onRefresh below.
 */
public class HotTextFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    private View view;
    private RecyclerView rcvfierce;
    private MultiRefreshAdapter multiRefreshAdapter;
    private int width;
    private int height;
    private WindowManager wm;
    private String[] imageUrls;
    /**
     * Page number of the last page requested. Load-more increments it before asking, so after a
     * fresh load of page 1 the next load-more asks for page 2, then page 3.
     */
    private int num = 1;
    /**
     * Counts completed pull-to-refresh resets, so a load-more page requested before one is not
     * appended after it.
     */
    private int refreshCount;
    /**
     * Inflated in initViews before the first request, because the first response hands it to the
     * adapter as the empty view.
     */
    private View emptyView;
    /**
     * Loading footer inflated in initViews and given to the adapter on the first load; later
     * non-empty pages switch it to a layout resource instead.
     */
    private View item;
    /**
     * Last parsed response, overwritten by the first load, by each refresh and by each load-more
     * page.
     */
    private HotTextEntity hotTextEntity;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String name;
    private String key;
    private ADViewPager viewpager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragmen_fiece, container, false);
        // Screen width and height are read from the default display when the view is created.
        wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initNet() {

        // Reset paging so the next load-more asks for page 2. The reset and the reload only run
        // while MyApp.supplierRefash is set.
        if (MyApp.supplierRefash) {
            num = 1;
            initNetwork();
        }
    }

    @Override
    protected void initNetwork() {
        mActivity.showProgressDialog("加载");
        okHttpUtils.getListArticles("1", "10", "", "2", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // Clears the flag on every response, so initNet will not reload again until the
                // flag is set once more.
                MyApp.supplierRefash = false;
                hotTextEntity = gson.fromJson(body, HotTextEntity.class);

                // Copy the first article to index 0. Position 0 becomes the ad banner row, which
                // never reads its data, so real articles still start at position 1. An empty
                // response is left as it is.
                if (!hotTextEntity.getData().isEmpty()) {
                    HotTextEntity.DataBean dataBean = hotTextEntity.getData().get(0);
                    hotTextEntity.getData().add(0, dataBean);
                }
                // The adapter is built only on the first load. Later calls reuse it with the new
                // data and replace the listeners.
                if (multiRefreshAdapter == null) {
                    multiRefreshAdapter = new MultiRefreshAdapter(mActivity, hotTextEntity.getData(), true);
                    multiRefreshAdapter.setEmptyView(emptyView);
                    multiRefreshAdapter.setLoadingView(item);
                    rcvfierce.setAdapter(multiRefreshAdapter);

                } else {
                    multiRefreshAdapter.setNewData(hotTextEntity.getData());
                }
                // Set again on every first-page load, so the newest listener replaces the old one
                // and keeps using the shared num and refreshCount fields.
                multiRefreshAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(boolean isReload) {
                        num++;
                        // Snapshot of the refresh counter when this page is requested. The
                        // response compares it with the live value.
                        final int requestRefreshCount = refreshCount;
                        okHttpUtils.getListArticles(num + "", "10", "", "2", new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                // For example, a load-more starts with refreshCount 0, and the
                                // user refreshes before it answers, making it 1. The answer then
                                // does not match and is dropped rather than appended to the new
                                // first page.
                                if (requestRefreshCount != refreshCount) {
                                    return;
                                }
                                hotTextEntity = gson.fromJson(body, HotTextEntity.class);
                                List<HotTextEntity.DataBean> data = hotTextEntity.getData();
                                int size = data.size();
                                // A non-empty page is appended and the loading footer is restored.
                                // An empty page swaps in the end view and calls loadEnd, which
                                // stops further load-more for this list.
                                if (size > 0) {
                                    multiRefreshAdapter.setLoadMoreData(hotTextEntity.getData());
                                    multiRefreshAdapter.setLoadingView(R.layout.layout_load_more);
                                } else {
                                    multiRefreshAdapter.setLoadEndView(R.layout.empty_layout);
                                    multiRefreshAdapter.loadEnd();
                                }

                            }
                        });
                    }
                });
                // Each first-page load installs a new LinearLayoutManager, sets the adapter again
                // and only then closes the progress dialog.
                rcvfierce.setLayoutManager(new LinearLayoutManager(mActivity));
                rcvfierce.setAdapter(multiRefreshAdapter);
                mActivity.dismissProgressDialog();
                multiRefreshAdapter.setOnMultiItemClickListener(new OnMultiItemClickListeners<HotTextEntity.DataBean>() {
                    @Override
                    public void onItemClick(ViewHolder viewHolder, HotTextEntity.DataBean data, int position, int viewType) {


                        // Row 0 is the banner placeholder, so it opens the marketing screen
                        // instead of an article.
                        if (position == 0) {
                            Intent intent = new Intent(Global.mContext, MarketingGeneralizeActivity.class);
                            startActivity(intent);
                        } else {
                            if (position != 0) {
                                position = position - 1;
                            }
                            // The extras carry the article page address built from the clicked
                            // item's article id, plus its title, image address, id, author
                            // nickname and intro.
                            Intent in = new Intent(Global.mContext, PublicWebActivity.class);
                            in.putExtra("key", "  http://shop.example/index.php?s=/Wkxapp/Article/info/aid/" + data.getArticle_id());
                            in.putExtra("type", "微信店铺");
                            in.putExtra("title", data.getTitle());
                            in.putExtra("img", data.getImage_url());
                            in.putExtra("Article_id", data.getArticle_id());
                            in.putExtra("bt", data.getUser_nickname());
                            in.putExtra("intro", data.getIntro());
                            startActivity(in);
                        }

                    }
                });
            }
        });
    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    protected void initViews(View view) {
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_top);
        ll.setVisibility(View.GONE);
        rcvfierce = (RecyclerView) view.findViewById(R.id.rcv_fierce);
        // Inflated against the list's parent only to get layout params. It is not attached here,
        // and the adapter decides when to show it.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_layout, (ViewGroup) rcvfierce.getParent(), false);
        rcvfierce.setLayoutManager(new LinearLayoutManager(Global.mContext));
        item = inflater.inflate(R.layout.layout_load_more, rcvfierce, false);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        // 设置下拉进度的主题颜色
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Starts the first load as soon as the views exist, whether or not MyApp.supplierRefash is
        // set.
        initNetwork();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife绑定
        ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Butterknife解绑
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        okHttpUtils.getListArticles("1", "10", "", "2", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                hotTextEntity = gson.fromJson(body, HotTextEntity.class);

                // Duplicate the head item again so position 0 stays the banner placeholder after
                // the data is replaced. An empty response is left as it is. Before the first load
                // has built the adapter there is none, and that load fills the list.
                if (!hotTextEntity.getData().isEmpty()) {
                    HotTextEntity.DataBean dataBean1 = hotTextEntity.getData().get(0);
                    hotTextEntity.getData().add(0, dataBean1);
                }
                if (multiRefreshAdapter != null) {
                    multiRefreshAdapter.setNewData(hotTextEntity.getData());
                }

                // The next load-more then asks for page 2 again. The bumped counter makes any
                // load-more reply still in flight stale.
                num = 1;
                refreshCount++;
                // 停止刷新
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Chooses among three row kinds by adapter position: 0 is the banner, multiples of 5 are
     * large-image rows, and the rest are compact rows. Each kind binds its own layout.
     */
    private class MultiRefreshAdapter extends MultiBaseAdapter<HotTextEntity.DataBean> {
        private final BaseActivity baseActivity;

        public MultiRefreshAdapter(Context context, List<HotTextEntity.DataBean> datas, boolean isOpenLoadMore) {
            super(context, datas, isOpenLoadMore);
            // The context must be a BaseActivity, or this cast throws; the fragment always passes
            // mActivity.
            this.baseActivity = (BaseActivity) context;

        }

        @Override
        protected void convert(ViewHolder holder, HotTextEntity.DataBean data, int itemViewType) {
            // Compact row: title, avatar, nickname, formatted add time, read count and a
            // thumbnail.
            if (itemViewType == 1) {
                TextView tvHotTitle = (TextView) holder.itemView.findViewById(R.id.tv_hot_title);
                CircleImageView civHotHead = (CircleImageView) holder.itemView.findViewById(R.id.civ_hot_head);
                TextView tvHotName = (TextView) holder.itemView.findViewById(R.id.tv_hot_name);
                TextView tvHotTime = (TextView) holder.itemView.findViewById(R.id.tv_hot_time);
                TextView tvLook = (TextView) holder.itemView.findViewById(R.id.tv_look);
                ImageView ivHotText = (ImageView) holder.itemView.findViewById(R.id.iv_hot_text);
                tvHotTitle.setText(data.getTitle());
                // The avatar address gets a size suffix from ConstUtils.imgUrl(120, 95) before
                // loading.
                MyImageLoader.getInstance().displayImage(mContext, data.getUser_avatar_url() + ConstUtils.imgUrl(120, 95), civHotHead);
                tvHotName.setText(data.getUser_nickname());
                String active_time = data.getAdd_time();
                String standardDate = TimeUtil.getStandardDate(active_time);
                tvHotTime.setText(standardDate);
                tvLook.setText(data.getRead_num());
                // The article image address gets a fixed query string for the thumbnail variant.
                String imageurl = data.getImage_url() + "?imageView2/1/w/200/h/200";
                MyImageLoader.getInstance().displayImage(mContext, imageurl, ivHotText);

            } else if (itemViewType == 2) {
                TextView tvHotTitle = (TextView) holder.itemView.findViewById(R.id.tv_hot_title);
                CircleImageView civHotHead = (CircleImageView) holder.itemView.findViewById(R.id.civ_hot_head);
                TextView tvHotName = (TextView) holder.itemView.findViewById(R.id.tv_hot_name);
                TextView tvHotTime = (TextView) holder.itemView.findViewById(R.id.tv_hot_time);
                TextView tvLook = (TextView) holder.itemView.findViewById(R.id.tv_look);
                ImageView ivHotText = (ImageView) holder.itemView.findViewById(R.id.iv_img);
                tvHotTitle.setText(data.getTitle());
                MyImageLoader.getInstance().displayImage(mContext, data.getUser_avatar_url(), civHotHead);
                MyImageLoader.getInstance().displayImage(mContext, data.getImage_url() + ConstUtils.imgUrl((int) Global.mScreenWidth - 24, 350), ivHotText);
                tvHotName.setText(data.getUser_nickname());
                String active_time = data.getAdd_time();
                String standardDate = TimeUtil.getStandardDate(active_time);
                tvHotTime.setText(standardDate);
                tvLook.setText(data.getRead_num());

            } else {
                // Banner row: the pager is forced to 140dp tall. Each time this row is bound,
                // slide list "49" is requested again and the pager is set up afresh.
                if (itemViewType == 0) {
                    ADViewPager adViewPager = (ADViewPager) holder.itemView.findViewById(R.id.viewpager);
                    ViewGroup.LayoutParams layoutParams = adViewPager.getLayoutParams();
                    layoutParams.height = Global.dp2px(140);
                    adViewPager.setLayoutParams(layoutParams);
                    okHttpUtils.slideList("49", new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            PollEntity pollEntity = gson.fromJson(body, PollEntity.class);
                            List<PollEntity.DataBean> data = pollEntity.getData();
                            int size = data.size();
                            // One image address per slide in response order. An empty slide list
                            // gives an empty array.
                            String[] imageUrls = new String[size];
                            for (int i = 0; i < size; i++) {
                                imageUrls[i] = data.get(i).getImage_url();
                            }
                            adViewPager.setIndicatorDrawableChecked(R.drawable.shape_dot_checked)    //小点选中时显示的图片
                                    .setIndicatorDrawableUnchecked(R.drawable.shape_dot_unchecked) //小点未选中时显示的图片
                                    .setAutoPlay(true)//启动自动轮播
                                    .setDisplayIndicator(true)  //显示小点指示器
                                    .setIndicatorGravity(Gravity.CENTER)  //小点指示器的位置
                                    .setImageUri(imageUrls)  //设置图片的url
                                    .setTargetActivity(BaseWebActivity.class)//广告点击需跳转到的 Activity
                                    .startPlay();

                            // Tapping the banner opens SettingActivity with a "key" extra naming
                            // the promotion.
                            adViewPager.setOnClickListener(new ADViewPager.ADOnclickListener() {
                                @Override
                                public void setOnclickListener() {
                                    Intent intent = new Intent(mContext, SettingActivity.class);
                                    intent.putExtra("key", "头条推广");
                                    startActivity(intent);
                                }
                            });

                        }
                    });
                }

            }
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return viewType == 0 ? R.layout.item_ad :
                    viewType == 1 ? R.layout.item_hot_text :
                            R.layout.item_sharp;
        }

        @Override
        protected int getViewType(int position, HotTextEntity.DataBean data) {
            return position == 0 ? 0 : position % 5 == 0 ? 2 : 1;
        }
    }

}
