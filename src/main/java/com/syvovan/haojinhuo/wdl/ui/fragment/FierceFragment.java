/*
 * Shows an article list for the "key" argument, titled with the "name" argument, in a RecyclerView
 * inside a SwipeRefreshLayout. onAttach reads both arguments and initViews stores the root view.
 * initNet then calls initNetwork, which looks up the list views in that stored view, so initViews
 * has to run first. initNetwork and onRefresh both request the list with
 * okHttpUtils.getListArticle and parse it into hotTextEntity; the first builds the adapter once,
 * and the second swaps in new data. Tapping a row opens PublicWebActivity for that article, and
 * MultiRefreshAdapter mixes two row layouts.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hankkin.library.CircleImageView;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.HotTextEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.TimeUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.MultiBaseAdapter;
import com.othershe.baseadapter.interfaces.OnMultiItemClickListeners;

import java.util.List;

public class FierceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private HotTextEntity hotTextEntity;
    private MultiRefreshAdapter multiRefreshAdapter;
    private RecyclerView rcvfierce;
    private String key;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Reset to 1 after each pull-to-refresh.
     */
    private int num = 1;
    private View view;
    private String name;
    private View emptyView;
    private View item;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments() must be non-null. key is passed to every getListArticle call, and name
        // becomes the title.
        key = getArguments().getString("key");
        name = getArguments().getString("name");

    }

    @Override
    protected void initViews(View view) {
        // Kept so that initNetwork can find the RecyclerView and the refresh layout later.
        this.view = view;
        ivBack = ((LinearLayout) view.findViewById(R.id.iv_back));
        tvTitle = ((TextView) view.findViewById(R.id.tv_title));
        tvTitle.setText(name);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();

            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initNet() {
        initNetwork();
    }

    // 初始化网络数据
    @Override
    protected void initNetwork() {

        rcvfierce = ((RecyclerView) view.findViewById(R.id.rcv_fierce));
        // Inflated against the list's parent for layout parameters but not attached (false), then
        // handed to the adapter as its empty view.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_layout, (ViewGroup) rcvfierce.getParent(), false);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        swipeRefreshLayout.setOnRefreshListener(this);
        rcvfierce.setLayoutManager(new LinearLayoutManager(Global.mContext));
        // The dialog is dismissed only in the reply callback, so it stays up if that callback is
        // never invoked.
        mActivity.showProgressDialog("加载");
        okHttpUtils.getListArticle("1", "10", key, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                hotTextEntity = gson.fromJson(body, HotTextEntity.class);
                // The adapter is created only on the first reply; if it already exists, this
                // callback does not give it the new data.
                if (multiRefreshAdapter == null) {
                    multiRefreshAdapter = new MultiRefreshAdapter(mActivity, hotTextEntity.getData(), true);
                    multiRefreshAdapter.setEmptyView(emptyView);
                    rcvfierce.setAdapter(multiRefreshAdapter);
                }
                rcvfierce.setLayoutManager(new LinearLayoutManager(mActivity));
                mActivity.dismissProgressDialog();
                // The listener is set again on every reply. Each click builds the article URL from
                // getArticle_id and passes along the title, image, id, author nickname (as "bt")
                // and intro.
                multiRefreshAdapter.setOnMultiItemClickListener(new OnMultiItemClickListeners<HotTextEntity.DataBean>() {
                    @Override
                    public void onItemClick(ViewHolder viewHolder, HotTextEntity.DataBean data, final int position, int viewType) {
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
                });
            }
        });

    }


    /**
     * Picks one of two row layouts by position and binds the same article fields in both; the two
     * differ only in which ImageView receives the cover image.
     */
    private class MultiRefreshAdapter extends MultiBaseAdapter<HotTextEntity.DataBean> {

        public MultiRefreshAdapter(Context context, List<HotTextEntity.DataBean> datas, boolean isOpenLoadMore) {
            super(context, datas, isOpenLoadMore);
        }


        @Override
        protected int getItemLayoutId(int viewType) {
            // viewType 0 gives 0 % 5 == 0 and so item_hot_text; viewType 1 gives item_sharp.
            return viewType % 5 == 0 ? R.layout.item_hot_text : R.layout.item_sharp;
        }

        @Override
        protected int getViewType(int position, HotTextEntity.DataBean data) {
            // Position 0 is forced to type 0, because 0 % 5 == 0 would otherwise make it type 1.
            // After that, positions 5, 10, 15 get type 1 and all others type 0; for example,
            // position 3 gives 0 and item_hot_text, and position 5 gives 1 and item_sharp.
            return position == 0 ? 0 : position % 5 == 0 ? 1 : 0;
        }

        @Override
        protected void convert(ViewHolder holder, HotTextEntity.DataBean data, int viewType
        ) {
            // Type 0 rows (item_hot_text) put the cover in iv_hot_text; other rows (item_sharp)
            // put it in iv_img.
            if (viewType == 0) {
                TextView tvHotTitle = ((TextView) holder.itemView.findViewById(R.id.tv_hot_title));
                CircleImageView civHotHead = ((CircleImageView) holder.itemView.findViewById(R.id.civ_hot_head));
                TextView tvHotName = ((TextView) holder.itemView.findViewById(R.id.tv_hot_name));
                TextView tvHotTime = ((TextView) holder.itemView.findViewById(R.id.tv_hot_time));
                TextView tvLook = ((TextView) holder.itemView.findViewById(R.id.tv_look));
                ImageView ivHotText = (ImageView) holder.itemView.findViewById(R.id.iv_hot_text);

                tvHotTitle.setText(data.getTitle());
                MyImageLoader.getInstance().displayImage(Global.mContext, data.getUser_avatar_url(), civHotHead);
                tvHotName.setText(data.getUser_nickname());
                String active_time = data.getAdd_time();
                // The raw add time goes through TimeUtil.getStandardDate before it is shown.
                String standardDate = TimeUtil.getStandardDate(active_time);

                tvHotTime.setText(standardDate);
                tvLook.setText(data.getRead_num());

                MyImageLoader.getInstance().displayImage(Global.mContext, data.getImage_url(), ivHotText);
                // FIT_XY stretches the cover to fill the view, ignoring its aspect ratio.
                ivHotText.setScaleType(ImageView.ScaleType.FIT_XY);

            } else {
                TextView tvHotTitle = ((TextView) holder.itemView.findViewById(R.id.tv_hot_title));
                CircleImageView civHotHead = ((CircleImageView) holder.itemView.findViewById(R.id.civ_hot_head));
                TextView tvHotName = ((TextView) holder.itemView.findViewById(R.id.tv_hot_name));
                TextView tvHotTime = ((TextView) holder.itemView.findViewById(R.id.tv_hot_time));
                TextView tvLook = ((TextView) holder.itemView.findViewById(R.id.tv_look));
                ImageView ivHotText = (ImageView) holder.itemView.findViewById(R.id.iv_img);

                tvHotTitle.setText(data.getTitle());
                MyImageLoader.getInstance().displayImage(Global.mContext, data.getUser_avatar_url(), civHotHead);
                tvHotName.setText(data.getUser_nickname());
                String active_time = data.getAdd_time();
                String standardDate = TimeUtil.getStandardDate(active_time);

                tvHotTime.setText(standardDate);
                tvLook.setText(data.getRead_num());

                MyImageLoader.getInstance().displayImage(Global.mContext, data.getImage_url(), ivHotText);
                ivHotText.setScaleType(ImageView.ScaleType.FIT_XY);

            }
        }
    }

    @Override
    public void onRefresh() {
        okHttpUtils.getListArticle("1", "10", key, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                hotTextEntity = gson.fromJson(body, HotTextEntity.class);
                if (multiRefreshAdapter != null) {
                    multiRefreshAdapter.setNewData(hotTextEntity.getData());
                }
                num = 1;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.fragmen_fiece, container, false);
        return view;
    }
}
