/*
 * Shows a pull-to-refresh list of college entries, loaded ten at a time. Row 0 is an ad banner,
 * and every other row is an entry with its own nested article list. initNetwork loads page 1 and
 * copies the first entry to the front, so the ad row takes position 0 and no real entry is hidden.
 * It then builds the adapter and wires load-more and clicks. Load-more asks for the page in num
 * and appends it; onRefresh reloads page 1, resets num and bumps refreshCount so that late pages
 * are dropped. Entries and nested articles whose video url is "000" open as web articles, and the
 * rest open the video screen by id.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.PollEntity;
import com.syvovan.haojinhuo.wdl.bean.WSCollegeBean;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.WSCollegeVideoActivity;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.syvovan.haojinhuo.wdl.utils.RoundCornersImageView;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.MultiBaseAdapter;
import com.othershe.baseadapter.interfaces.OnLoadMoreListener;
import com.othershe.baseadapter.interfaces.OnMultiItemClickListeners;

import java.util.List;

public class WSCollegeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private MultiRefreshAdapter multiRefreshAdapter;
    private View item;
    private RecyclerView rcvfierce;
    private View emptyView;
    private WSCollegeBean wsCollegeBean;
    private View view;
    /**
     * Holds only the nested adapter made by the most recent row bind, because each bind of an
     * entry row replaces it.
     */
    private TablesAdapter tableAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Last page number requested. Page 1 comes from initNetwork or onRefresh, and each load-more
     * raises it before asking, so the first load-more asks for page 2.
     */
    private int num = 1;
    /**
     * Counts completed pull-to-refresh resets, so a load-more page requested before one is not
     * appended after it.
     */
    private int refreshCount;

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_wscollege, container, false);
        return view;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds annotated views on the root that the base class builds; onDestroyView unbinds
        // them.
        ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initNet() {
        // Delegates, so the base class's network hook and initNetwork run the same first-page
        // load.
        initNetwork();
    }

    @Override
    protected void initNetwork() {
        // Uses the root stored by onCreateFragmentView or initViews, so one of them must have run
        // before this lookup.
        rcvfierce = (RecyclerView) view.findViewById(R.id.listview);
        // The empty view is inflated against the list's parent for its layout params but not
        // attached; the adapter shows it when the data list is empty.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_layout, (ViewGroup) rcvfierce.getParent(), false);
        rcvfierce.setLayoutManager(new LinearLayoutManager(Global.mContext));
        item = inflater.inflate(R.layout.layout_load_more, rcvfierce, false);
        // The dialog is dismissed only inside the response callback below, after the adapter is in
        // place.
        mActivity.showProgressDialog("加载");
        okHttpUtils.wxShopCollege("1","10", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // An empty data list gets no duplicated entry, so the adapter shows the empty view.
                wsCollegeBean = gson.fromJson(body, WSCollegeBean.class);
                // 第一项重复一份，作为广告位占位
                if (!wsCollegeBean.getData().isEmpty()) {
                    WSCollegeBean.DataBean dataBean = wsCollegeBean.getData().get(0);
                    wsCollegeBean.getData().add(0,dataBean);
                }
                // The adapter and its loading footer are created only once, and later responses
                // reuse that adapter. The load-more and click listeners below are set again on
                // every response.
                if (multiRefreshAdapter==null){
                    multiRefreshAdapter = new MultiRefreshAdapter(mActivity, wsCollegeBean.getData(), true);
                    multiRefreshAdapter.setEmptyView(emptyView);
                    multiRefreshAdapter.setLoadingView(item);
                    rcvfierce.setAdapter(multiRefreshAdapter);
                }
                multiRefreshAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(boolean isReload) {

                        // num is raised before the request and is not rolled back if the page
                        // comes back empty or is dropped. Example: after page 1, it goes from 1 to
                        // 2 and page "2" is requested.
                        num++;
                        // Example: refreshCount is 0 when page 3 is requested. A refresh then
                        // finishes and sets it to 1, so the page 3 response sees 0 != 1 and
                        // returns without appending.
                        final int requestRefreshCount = refreshCount;
                        okHttpUtils.wxShopCollege(num+"","10", new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                if (requestRefreshCount != refreshCount) {
                                    return;
                                }
                                wsCollegeBean = gson.fromJson(body, WSCollegeBean.class);
                                List<WSCollegeBean.DataBean> collegeBeanData = wsCollegeBean.getData();
                                int size = collegeBeanData.size();
                                // A non-empty page is appended and the loading footer is restored.
                                // An empty page swaps in the end view and calls loadEnd, which
                                // ends paging.
                                if (size > 0) {
                                    multiRefreshAdapter.setLoadMoreData(wsCollegeBean.getData());
                                    multiRefreshAdapter.setLoadingView(R.layout.layout_load_more);
                                } else {
                                    multiRefreshAdapter.setLoadEndView(R.layout.empty_layout);
                                    multiRefreshAdapter.loadEnd();
                                }
                            }
                        });
                    }
                });
                // The layout manager and adapter are set again on each response, this time with
                // the activity as context.
                rcvfierce.setLayoutManager(new LinearLayoutManager(mActivity));
                rcvfierce.setAdapter(multiRefreshAdapter);
                mActivity.dismissProgressDialog();
                multiRefreshAdapter.setOnMultiItemClickListener(new OnMultiItemClickListeners<WSCollegeBean.DataBean>() {
                    @Override
                    public void onItemClick(ViewHolder viewHolder, WSCollegeBean.DataBean data, int position, int viewType) {
                        // Position 0 is the ad row holding the duplicated entry, so clicks there
                        // do nothing.
                        if (position!=0){
                            int p=position-1;
                            // A video url of "000" opens PublicWebActivity. The article URL is
                            // built from the entry id and the stored user_id, with title, image,
                            // author and intro as extras. Any other value opens
                            // WSCollegeVideoActivity with just the entry id.
                            if (data.getVideo_url().equals("000")){
                              Intent in=new Intent(Global.mContext, PublicWebActivity.class);
                              in.putExtra("key","  http://shop.example/index.php?s=/Wkxapp/Article/wxArticle/aid/"+data.getId()+"/uid/"+ PreferencesUtils.getString(mActivity,"user_id"));
                              in.putExtra("type","微信店铺");
                              in.putExtra("title",data.getTitle());
                              in.putExtra("img",data.getImage_url());
                              in.putExtra("Article_id",data.getId());
                              in.putExtra("bt",data.getAuthor());
                              in.putExtra("intro",data.getIntro());
                              startActivity(in);
                            }else {
                              Intent intent=new Intent(Global.mContext, WSCollegeVideoActivity.class);
                              intent.putExtra("id",data.getId());
                              startActivity(intent);
                            }

                        }
                    }
                });
            }
        });
    }

    @Override
    protected View initSubSuccee() {
        return  null;
    }

    @Override
    protected void initViews(View view) {
        swipeRefreshLayout =(SwipeRefreshLayout)view.findViewById(R.id.swiperefreshlayout);
        // Registers this fragment as the refresh listener and keeps the root for initNetwork's
        // lookups.
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        swipeRefreshLayout.setOnRefreshListener(this);
        this.view=view;
    }
    @Override
    public void onRefresh() {
        // Reloads page 1 and repeats the first-entry duplication from initNetwork. If initNetwork
        // has not created the adapter yet, its own response fills the list.
        okHttpUtils.wxShopCollege("1","10", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                wsCollegeBean = gson.fromJson(body, WSCollegeBean.class);
                if (!wsCollegeBean.getData().isEmpty()) {
                    WSCollegeBean.DataBean dataBean = wsCollegeBean.getData().get(0);
                    wsCollegeBean.getData().add(0,dataBean);
                }
                if (multiRefreshAdapter != null) {
                    multiRefreshAdapter.setNewData(wsCollegeBean.getData());
                }
                // Resetting num makes the next load-more ask for page 2 again. The spinner is
                // stopped only in this response callback.
                num=1;
                refreshCount++;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Outer list adapter with two row types chosen by position: 0 gets the ad layout, all others
     * the entry layout. The constructor casts the context, so it must be a BaseActivity.
     */
    public  class MultiRefreshAdapter extends MultiBaseAdapter<WSCollegeBean.DataBean> {
          private BaseActivity baseActivity;
          public MultiRefreshAdapter(Context context, List<WSCollegeBean.DataBean> data, boolean isOpenLoadMore) {
                super(context, data, isOpenLoadMore);
              baseActivity = (BaseActivity) context;
          }
          @Override
          protected void convert(ViewHolder holder, WSCollegeBean.DataBean data, int viewType) {
                if (viewType==1){
                    TextView title=(TextView)holder.itemView.findViewById(R.id.ws_title);
                    ImageView image=(ImageView)holder.itemView.findViewById(R.id.ws_image);
                    TextView context=(TextView)holder.itemView.findViewById(R.id.ws_context);
                    RecyclerView gridview=(RecyclerView)  holder.itemView.findViewById(R.id.gridview);
                    ImageView play=(ImageView)  holder.itemView.findViewById(R.id.play);
                    // A non-"000" video url hides the intro text and shows the play icon. "000"
                    // shows the intro and hides the icon.
                    if (!data.getVideo_url().equals("000")){
                        context.setVisibility(View.GONE);
                        play.setVisibility(View.VISIBLE);
                    }else {
                        // Alpha 100 out of 255 makes the intro's background partly see-through.
                        context.getBackground().setAlpha(100);
                        context.setVisibility(View.VISIBLE);
                        context.setText(data.getIntro());
                        play.setVisibility(View.GONE);
                    }
                    title.setText(data.getTitle());
                    // Requests the image at screen width minus 24 by 350, via the suffix from
                    // ConstUtils.imgUrl. For example, a 1080-wide screen gives 1056 by 350.
                    MyImageLoader.getInstance().displayImage(Global.mContext,data.getImage_url()+ ConstUtils.imgUrl((int) Global.mScreenWidth - 24, 350),image);
                    gridview.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
                    // With nested scrolling off, the inner list moves with the outer list instead
                    // of scrolling on its own.
                    gridview.setNestedScrollingEnabled(false);
                    // Each bind builds a new nested adapter, without load-more, from this entry's
                    // article list.
                    tableAdapter = new TablesAdapter(mActivity, data.getArticle_list(), false);
                    gridview.setAdapter(tableAdapter);
                    tableAdapter.setOnMultiItemClickListener(new OnMultiItemClickListeners<WSCollegeBean.DataBean.ArticleListBean>() {
                        @Override
                        public void onItemClick(ViewHolder viewHolder, WSCollegeBean.DataBean.ArticleListBean data, int position, int viewType) {
                            // Same branch rule as the outer click handler, but user_id is read
                            // through the adapter's baseActivity.
                            if (data.getVideo_url().equals("000")){
                                Intent in=new Intent(Global.mContext, PublicWebActivity.class);
                                in.putExtra("key","  http://shop.example/index.php?s=/Wkxapp/Article/wxArticle/aid/"+data.getId()+"/uid/"+ PreferencesUtils.getString(baseActivity,"user_id"));
                                in.putExtra("type","微信店铺");
                                in.putExtra("title",data.getTitle());
                                in.putExtra("img",data.getImage_url());
                                in.putExtra("Article_id",data.getId());
                                in.putExtra("bt",data.getAuthor());
                                in.putExtra("intro",data.getIntro());
                                startActivity(in);
                            }else {
                                Intent intent=new Intent(Global.mContext, WSCollegeVideoActivity.class);
                                intent.putExtra("id",data.getId());
                                startActivity(intent);
                            }
                        }
                    });

                }else {
                    // The ad row is forced to 140 dp tall. On every bind it fetches slide list
                    // "44" and shows the first slide's image, if the list holds any.
                    RoundCornersImageView greenhands = (RoundCornersImageView) holder.itemView.findViewById(R.id.greenhands);
                    ViewGroup.LayoutParams layoutParams = greenhands.getLayoutParams();
                    layoutParams.height= Global.dp2px(140);
                    greenhands.setLayoutParams(layoutParams);
                    okHttpUtils.slideList("44", new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            PollEntity pollEntity = gson.fromJson(body, PollEntity.class);
                            if (!pollEntity.getData().isEmpty()) {
                                MyImageLoader.getInstance().displayImage(mActivity,pollEntity.getData().get(0).getImage_url()+ ConstUtils.imgUrl((int) Global.mScreenWidth - 24, 350),greenhands);
                            }
                        }
                    });
                 }


          }
          @Override
          protected int getViewType(int position, WSCollegeBean.DataBean data) {
                // Position 0 always gets the ad type 0, so with the duplicated first entry the
                // real entries start at position 1.
                return position==0?0:1;
            }
          @Override
          protected int getItemLayoutId(int viewType) {
                return viewType==0? R.layout.ws_item_ad:R.layout.item_wscollege;
            }
      }

    /**
     * Nested article adapter with a single view type and layout. The constructor casts the
     * context, so it must be a BaseActivity.
     */
    private class TablesAdapter extends MultiBaseAdapter<WSCollegeBean.DataBean.ArticleListBean>  {
        private final BaseActivity baseActivity;

        @Override
        protected int getViewType(int position, WSCollegeBean.DataBean.ArticleListBean articleListBean) {
            return 0;
        }

        public TablesAdapter(Context context, List<WSCollegeBean.DataBean.ArticleListBean> datas, boolean isOpenLoadMore) {
            super(context, datas,isOpenLoadMore);
            baseActivity = (BaseActivity) context;
        }

        @Override
        protected void convert(ViewHolder holder, WSCollegeBean.DataBean.ArticleListBean data, int viewType) {
            TextView News_Title1=(TextView) holder.itemView.findViewById(R.id.News_Title1);
            ImageView News_Pic1=(ImageView) holder.itemView.findViewById(R.id.News_Pic1);
            ImageView small_play=(ImageView) holder.itemView.findViewById(R.id.small_play);
            // The small play icon shows for every article except those whose video url is "000".
            if (data.getVideo_url().equals("000")){
                small_play.setVisibility(View.GONE);
            }else {
                small_play.setVisibility(View.VISIBLE);
            }
            News_Title1.setText(data.getTitle());
            // The thumbnail URL gets a fixed 50-by-50 suffix appended.
            MyImageLoader.getInstance().displayImage(baseActivity, data.getImage_url() + "?imageView2/1/w/50/h/50", News_Pic1);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.ws_list_item;
        }
    }
}
