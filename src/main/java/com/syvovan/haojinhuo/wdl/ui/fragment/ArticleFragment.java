/*
 * Shows the current shop's articles of one type as a paged list, with pull-to-refresh, load-more,
 * tap-to-open and a long-press edit or delete menu. initViews must run before initNetwork, because
 * initNetwork finds the list and refresh views through the root view that initViews stores.
 * initNetwork fetches page 1 of 10 and builds the adapter on its first response. onRefresh and any
 * later initNetwork put page 1 back and reset num to 1, while onLoadMore advances num and appends
 * the next page. The shop id is read from preferences on each request, and every list request
 * passes the type read in onAttach.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hankkin.library.CircleImageView;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.HotTextEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.RiceEditorActivity;
import com.syvovan.haojinhuo.wdl.utils.LogUtil;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.syvovan.haojinhuo.wdl.utils.TimeUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.MultiBaseAdapter;
import com.othershe.baseadapter.interfaces.OnLoadMoreListener;
import com.othershe.baseadapter.interfaces.OnMultiItemClickListeners;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.MDSelectionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own load-more listener for the adapter and its own refresh listener for the
 * SwipeRefreshLayout.
 */
public class ArticleFragment extends BaseFragment implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private HotTextEntity hotTextEntity;
    private MultiRefreshAdapter multiRefreshAdapter;
    private String key;
    private RecyclerView rcvfierce;
    private View emptyView;
    private View view;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String name;
    /**
     * Number of the last page requested: it starts at 1 for the first load, is raised before each
     * load-more request, and is set back to 1 whenever page 1 is loaded again.
     */
    private int num = 1;
    /**
     * Counts completed pull-to-refresh resets, so a load-more page requested before one is not
     * appended after it.
     */
    private int refreshCount;
    private View item;
    private String type;
    /**
     * Kept in a field so the item listener built together with it can dismiss it once a choice is
     * made.
     */
    private MDSelectionDialog dialog;
    private ArrayList<String> datas;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments must be set before the fragment is attached; name becomes the title in
        // initViews, and type filters every list request.
        key = getArguments().getString("key");

        name = getArguments().getString("name");
        type = getArguments().getString("type");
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

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initNet() {
        initNetwork();
    }

    @Override
    protected void initNetwork() {
        rcvfierce = (RecyclerView) view.findViewById(R.id.rcv_fierce);
        // Takes its layout parameters from the list's parent and is handed to the adapter as its
        // empty view.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_layout, (ViewGroup) rcvfierce.getParent(), false);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        swipeRefreshLayout.setOnRefreshListener(this);
        rcvfierce.setLayoutManager(new LinearLayoutManager(Global.mContext));
        // Footer view handed to the adapter as its loading view for load-more.
        item = inflater.inflate(R.layout.layout_load_more, rcvfierce, false);
        // The progress dialog stays up until the response arrives, where it is dismissed.
        mActivity.showProgressDialog("加载");
        // Requests page "1" with 10 items for the stored shop id and the fragment's type.
        okHttpUtils.getListArticle("1", "10", PreferencesUtils.getString(Global.mContext, "shop_id"), "", type, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                hotTextEntity = gson.fromJson(body, HotTextEntity.class);
                LogUtil.d(body + "===================");
                // Only the first response creates and attaches the adapter. A later call (after a
                // delete, or on resume) puts the first page into it again.
                if (multiRefreshAdapter == null) {
                    multiRefreshAdapter = new MultiRefreshAdapter(mActivity, hotTextEntity.getData(), true);
                    multiRefreshAdapter.setEmptyView(emptyView);
                    multiRefreshAdapter.setLoadingView(item);
                    rcvfierce.setAdapter(multiRefreshAdapter);
                } else {
                    multiRefreshAdapter.setNewData(hotTextEntity.getData());
                    num = 1;
                }
                multiRefreshAdapter.setOnLoadMoreListener(ArticleFragment.this);
                // A new layout manager is set on every response, replacing the one set above.
                rcvfierce.setLayoutManager(new LinearLayoutManager(mActivity));
                mActivity.dismissProgressDialog();
                // Set again on each response; a tap opens the web page for the article and passes
                // its title, image, id, author nickname and intro as extras.
                multiRefreshAdapter.setOnMultiItemClickListener(new OnMultiItemClickListeners<HotTextEntity.DataBean>() {
                    @Override
                    public void onItemClick(ViewHolder viewHolder, final HotTextEntity.DataBean data, int position, int viewType) {
                        Intent in = new Intent(Global.mContext, PublicWebActivity.class);
                        // The page address ends with the tapped article's id.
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

    @Override
    protected void initViews(View view) {
        this.view = view;

        ivBack = (LinearLayout) view.findViewById(R.id.iv_back);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(name);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    @Override
    public void onLoadMore(boolean isReload) {
        // num is raised before the call, so after the first load the first load-more asks for page
        // 2, the next for page 3.
        num++;
        // Taken at send time so the callback can tell whether a refresh finished while the request
        // was in flight; for example, sent at 0, a refresh makes it 1 and the page is dropped.
        final int requestRefreshCount = refreshCount;
        LogUtil.d("==================================");
        okHttpUtils.getListArticle(num + "", "10", PreferencesUtils.getString(Global.mContext, "shop_id"), "", type, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                if (requestRefreshCount != refreshCount) {
                    return;
                }
                hotTextEntity = gson.fromJson(body, HotTextEntity.class);
                List<HotTextEntity.DataBean> data = hotTextEntity.getData();
                int size = data.size();
                // A non-empty page is appended and the loading footer is restored for the next
                // scroll.
                if (size > 0) {
                    multiRefreshAdapter.setLoadMoreData(hotTextEntity.getData());
                    multiRefreshAdapter.setLoadingView(R.layout.layout_load_more);
                } else {
                    // An empty page means there are no more articles: the end view uses the empty
                    // layout and loadEnd marks paging as finished.
                    multiRefreshAdapter.setLoadEndView(R.layout.empty_layout);
                    multiRefreshAdapter.loadEnd();
                }
            }
        });

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Reloads page 1 and replaces the adapter data. Before the first load has built the
        // adapter there is none, and that load fills the list.
        okHttpUtils.getListArticle("1", "10", PreferencesUtils.getString(Global.mContext, "shop_id"), "", type, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                hotTextEntity = gson.fromJson(body, HotTextEntity.class);
                if (multiRefreshAdapter != null) {
                    multiRefreshAdapter.setNewData(hotTextEntity.getData());
                }
                // num returns to 1 and refreshCount rises only here, after the new page is in
                // place, so a load-more sent before this point drops its page.
                num = 1;
                refreshCount++;
                // Stops the spinner started by the pull gesture, whether or not an adapter
                // existed.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Called from a row's long press with that row's item; shows a two-entry menu whose entry
     * order decides the action.
     */
    public void clickLongDelete(final HotTextEntity.DataBean data) {
        dialog = new MDSelectionDialog.Builder(mActivity)
                .setCanceledOnTouchOutside(true)//外部是否可点击
                .setItemTextColor(R.color.black_light)//item 字体颜色
                .setItemHeight(50)//item高度 单位dp
                .setItemWidth(0.8f)//宽度
                .setItemTextSize(15)
                .setCanceledOnTouchOutside(true)//外部点击是否可取消
                .setOnItemListener(new DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(Button button, int position) {
                        // Position 0 is the first entry added below, edit; any other position is
                        // the second entry, delete.
                        if (position == 0) {//编辑
                            String article_id = data.getArticle_id();
                            Intent intent = new Intent(mActivity, RiceEditorActivity.class);
                            intent.putExtra("article_id", article_id);
                            startActivity(intent);
                        } else {
                            // On error code 0 the list is reloaded from page 1 through
                            // initNetwork; otherwise only a failure toast is shown.
                            okHttpUtils.deleArticle(data.getArticle_id(), new OkHttpUtils.CallListener() {
                                @Override
                                public void call(String body) {
                                    Beans beans = gson.fromJson(body, Beans.class);
                                    if (beans.getError() == 0) {
                                        showToast("删除成功");
                                        initNetwork();
                                    } else {
                                        showToast("删除失败");
                                    }
                                }
                            });
                        }
                        // Runs for both choices, right after the edit screen is started or the
                        // delete request is sent, not after its reply.
                        dialog.dismiss();
                    }
                }).build();
        // Entries are given after build; their order must match the position test in the listener
        // above.
        datas = new ArrayList<>();
        datas.add("编辑文章");
        datas.add("删除文章");
        dialog.setDataList(datas);
        dialog.show();
    }


    /**
     * Built with its third constructor argument set to true, and binds article rows into two
     * layouts, each row carrying the long-press menu.
     */
    private class MultiRefreshAdapter extends MultiBaseAdapter<HotTextEntity.DataBean> {
        public MultiRefreshAdapter(Context context, List<HotTextEntity.DataBean> data, boolean isOpenLoadMore) {
            super(context, data, isOpenLoadMore);
        }

        @Override
        protected void convert(ViewHolder viewHolder, final HotTextEntity.DataBean data, int viewType) {
            // Each row's ll_item gets a long-press listener bound to that row's data; returning
            // true consumes the press so no click follows.
            viewHolder.itemView.findViewById(R.id.ll_item).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    //长按弹出编辑/删除菜单
                    clickLongDelete(data);
                    return true;
                }
            });
            // Both branches bind the same fields; only the id of the image view differs,
            // iv_hot_text for type 0 and iv_img for type 1.
            if (viewType == 0) {
                TextView tvHotTitle = (TextView) viewHolder.itemView.findViewById(R.id.tv_hot_title);
                CircleImageView civHotHead = (CircleImageView) viewHolder.itemView.findViewById(R.id.civ_hot_head);
                TextView tvHotName = (TextView) viewHolder.itemView.findViewById(R.id.tv_hot_name);
                TextView tvHotTime = (TextView) viewHolder.itemView.findViewById(R.id.tv_hot_time);
                TextView tvLook = (TextView) viewHolder.itemView.findViewById(R.id.tv_look);
                ImageView ivHotText = (ImageView) viewHolder.itemView.findViewById(R.id.iv_hot_text);
                tvHotTitle.setText(data.getTitle());
                MyImageLoader.getInstance().displayImage(mContext, data.getUser_avatar_url(), civHotHead);
                tvHotName.setText(data.getUser_nickname());
                String active_time = data.getAdd_time();
                String standardDate = TimeUtil.getStandardDate(active_time);
                tvHotTime.setText(standardDate);
                tvLook.setText(data.getRead_num());
                MyImageLoader.getInstance().displayImage(mContext, data.getImage_url(), ivHotText);
                ivHotText.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                TextView tvHotTitle = (TextView) viewHolder.itemView.findViewById(R.id.tv_hot_title);
                CircleImageView civHotHead = (CircleImageView) viewHolder.itemView.findViewById(R.id.civ_hot_head);
                TextView tvHotName = (TextView) viewHolder.itemView.findViewById(R.id.tv_hot_name);
                TextView tvHotTime = (TextView) viewHolder.itemView.findViewById(R.id.tv_hot_time);
                TextView tvLook = (TextView) viewHolder.itemView.findViewById(R.id.tv_look);
                ImageView ivHotText = (ImageView) viewHolder.itemView.findViewById(R.id.iv_img);
                tvHotTitle.setText(data.getTitle());
                MyImageLoader.getInstance().displayImage(mContext, data.getUser_avatar_url(), civHotHead);
                tvHotName.setText(data.getUser_nickname());
                String active_time = data.getAdd_time();
                String standardDate = TimeUtil.getStandardDate(active_time);
                tvHotTime.setText(standardDate);
                tvLook.setText(data.getRead_num());
                MyImageLoader.getInstance().displayImage(mContext, data.getImage_url(), ivHotText);
                ivHotText.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            // Type 0 gives item_hot_text and type 1 gives item_sharp, since 0 is the only multiple
            // of 5 among the types returned below.
            return viewType % 5 == 0 ? R.layout.item_hot_text : R.layout.item_sharp;
        }

        @Override
        protected int getViewType(int position, HotTextEntity.DataBean hotTextEntity) {
            // Position 0 and any position not a multiple of 5 get type 0; positions 5, 10, 15 and
            // so on get type 1, so every fifth row after the first uses the other layout.
            return (position == 0 || position % 5 != 0) ? 0 : 1;
        }
    }

}
