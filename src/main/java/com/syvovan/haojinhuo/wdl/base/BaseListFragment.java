/*
 * Base list screen: initSubSuccee inflates a swipe-to-refresh list, optionally adds a carousel
 * header, and hands the ListView to the subclass through setListOnItem. Subclasses fill HotListIv
 * and call showData, which builds one dot per image and places a RollViewPager in the header's
 * container. Pull-to-refresh only hides the spinner after two seconds; any reload is left to
 * subclasses. The view lookups happen in initSubSuccee, so setTvTitle, setVisibility and showData
 * must come after it.
 */
package com.syvovan.haojinhuo.wdl.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.PollEntity;
import com.syvovan.haojinhuo.wdl.ui.fragment.BaseFragment;
import com.syvovan.haojinhuo.wdl.ui.view.ArrowDownloadButton;
import com.syvovan.haojinhuo.wdl.ui.view.RollViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    protected View view;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public ListView mListView;
    /**
     * Created along with the fragment, so the delayed refresh reset runs on the looper of the
     * thread that constructed it.
     */
    private Handler handler = new Handler();
    private ArrowDownloadButton arrowDownloadButton;
    //轮播图的浮层id
    private RelativeLayout rltrollviewroot;
    private LinearLayout lltrollviewdotcontainer;
    private LinearLayout lltrollviewvpcontainer;
    /**
     * Carousel entries supplied by subclasses; showData does nothing while this is null.
     */
    protected List<PollEntity.DataBean> HotListIv;
    private List<View> rollViewDots;
    private LinearLayout llitem;
    private ImageView ivItem;
    private TextView tvTitle;


    /**
     * 请求数据，需要子类实现
     */
    protected abstract void LoaderData();

    /**
     * mListView监听
     *
     * @param mListView
     */
    public abstract void setListOnItem(ListView mListView);

    public View initView() {
        return null;
    }


    /**
     * 网络数据
     */
    @Override
    protected void initNetwork() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public View initSubSuccee() {
        // Network loading starts before the layout is inflated, so initNetwork cannot rely on the
        // views looked up below.
        if (isLoadNetWork())
            initNetwork();
        view = View.inflate(getActivity(), R.layout.fragment_swipandlist, null);
        arrowDownloadButton = (ArrowDownloadButton) view.findViewById(R.id.btn);
        llitem = (LinearLayout) view.findViewById(R.id.ll_item);
        ivItem = (ImageView) view.findViewById(R.id.iv_item);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_widget);
        mListView = (ListView) view.findViewById(R.id.lv_news);
        //初始化轮播的view
        View rollView = LayoutInflater.from(mActivity).inflate(R.layout.item_roll_viewpager, mListView, false);
        if (isShowRollView()) {
            initRollViewPager(rollView);
            mListView.addHeaderView(rollView);
        }

        setDivider();
        // 顶部刷新的样式
        mSwipeRefreshLayout.setColorSchemeColors(android.graphics.Color.RED, android.graphics.Color.GREEN, android.graphics.Color.BLUE, android.graphics.Color.YELLOW);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //监听 mListView
        setListOnItem(mListView);
        return view;
    }

    public ArrowDownloadButton getArrowDownloadButton() {
        return arrowDownloadButton;
    }

    /**
     * Returns the root inflated by initSubSuccee, or the fragment's own view when a subclass made it
     * through onCreateFragmentView (common()).
     */
    @Nullable
    @Override
    public View getView() {
        // Falls back to the fragment's own view when initSubSuccee has not run.
        return view != null ? view : super.getView();
    }

    @Override
    public void onRefresh() {
        // Nothing is reloaded here; the spinner just stops after 2000 ms.
        handler.postDelayed(new Runnable() {
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 2000);
    }

    public void setTvTitle(String msg) {
        tvTitle.setText(msg);
    }

    /**
     * 是否显示缺省页
     */
    public void setVisibility(boolean flag) {
        // true shows the placeholder block and hides the list; false does the reverse.
        if (flag) {
            llitem.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            llitem.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    /**
     * 初始化轮播图的控件
     *
     * @param view view
     */
    public void initRollViewPager(View view) {
        rltrollviewroot = (RelativeLayout) view.findViewById(R.id.rlt_rollview_root);
        lltrollviewdotcontainer = (LinearLayout) view.findViewById(R.id.llt_rollview_dot_container);
        lltrollviewvpcontainer = (LinearLayout) view.findViewById(R.id.llt_rollview_vp_container);
    }

    /**
     * 展示轮播图
     */
    protected void showData() {
        //填充点
        if (HotListIv != null) {
            initRollViewDots();
            // Each call builds a new pager around the dot list rebuilt just above.
            final RollViewPager rollViewPager = new RollViewPager(Global.mContext, rollViewDots);

            rollViewPager.setRollViewImageUrls(HotListIv);
            // Starts far from index 0 at a multiple of the image count, e.g. 3 images give item
            // 3000; an empty list gives item 0.
            rollViewPager.setCurrentItem(HotListIv.size() * 1000);
            rollViewPager.startRollView();
            rollViewPager.setOnItemViewClickListener(new RollViewPager.OnItemViewClickListener() {
                @Override
                public void onItemClick(View v, final String url) {
                    // Tapping a page only shows its url as a toast.
                    showToast(url);
                }
            });
            // Clearing first makes a repeated call replace the pager instead of stacking another
            // one.
            lltrollviewvpcontainer.removeAllViews();
            lltrollviewvpcontainer.addView(rollViewPager);
        }

    }

    /**
     * 填充点
     */
    private void initRollViewDots() {
        //清空点集合
        rollViewDots = new ArrayList<View>();
        rollViewDots.clear();

        //清空布局
        lltrollviewdotcontainer.removeAllViews();
        //填充布局
        int size = HotListIv.size();
        for (int i = 0; i < size; i++) {
            View dot = new View(Global.mContext);
            // Each dot is a 6dp square with a 6dp gap to its right; only the first starts with the
            // focus drawable.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Global.dp2px(6), Global.dp2px(6));
            lp.rightMargin = Global.dp2px(6);
            dot.setLayoutParams(lp);

            if (i == 0) {
                dot.setBackgroundResource(R.drawable.dot_focus);
            } else {
                dot.setBackgroundResource(R.drawable.dot_normal);
            }
            lltrollviewdotcontainer.addView(dot);
            rollViewDots.add(dot);
        }
    }

    /**
     * 是否需要分割线
     */
    public void setDivider() {
    }

    /**
     * 是否有轮播图
     */
    public boolean isShowRollView() {
        // Default true; a subclass returning false must not call showData with data, because the
        // carousel containers are then never looked up.
        return true;
    }


    /**
     * 是否加载网络
     */
    public boolean isLoadNetWork() {
        // Default true; returning false skips initNetwork in initSubSuccee.
        return true;
    }
}
