/*
 * Fills a screen with a slide carousel, one line of head text and two short article lists, one
 * requested with last argument "0" and one with "2". initNetwork sets up both lists and their
 * adapters, then sends four requests whose callbacks parse JSON with gson into the nested types
 * and fill the views. initData turns the slide response into an image array for the pager. Each
 * row opens a web page activity, its edit button opens the editor, and its delete button opens a
 * confirm dialog; a successful delete calls initNetwork again, so everything is requested again.
 * initNetwork uses the views that initViews looks up.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.HotTextEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.ArticleListsActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.RiceEditorActivity;
import com.syvovan.haojinhuo.wdl.ui.view.ADViewPager;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListeners;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class HeadGeneralize extends BaseFragment {
    private LinearLayout llBG;
    private TextView tvhead;
    private RecyclerView rcvhead;
    private RecyclerView rcvNotRead;
    private View emptyView;
    private TextView tvRelease;
    private View item;
    /**
     * Both adapters are created anew on every initNetwork call, so these fields always point at
     * the adapters currently attached to the lists.
     */
    private Adapter storeShopAdapter;
    private Adapter notReadAdapter;
    /**
     * Written by both list callbacks, so it holds whichever list response was parsed last.
     */
    private HotTextEntity storeShopEntity;
    private TextView tvReadMore;
    private TextView tvNotMore;
    private Entity entity;
    /**
     * Kept as a field so the dialog's own button callbacks can dismiss it; each delete click
     * replaces it with a new dialog.
     */
    private NormalAlertDialog dialog;
    private ADViewPager viewPager;
    private SlideList slideList;
    /**
     * Rebuilt from the slide response each time initData runs.
     */
    private String[] imageUrls;

    @Override
    protected View initSubSuccee() {
        // Returns no view; the layout used by this fragment is inflated in onCreateFragmentView.
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false: the container supplies only layout parameters, and the caller
        // attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_head, container, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        //初始化标题部分
        ivBack = (LinearLayout) view.findViewById(R.id.iv_back);
        tvhead = (TextView) view.findViewById(R.id.tv_head);//头部文字显示
        rcvhead = (RecyclerView) view.findViewById(R.id.rcv_head);//头条引流文章列表

        viewPager = (ADViewPager) view.findViewById(R.id.viewpager); // 头部轮播图

        llBG = (LinearLayout) view.findViewById(R.id.ll_bg);

        //返回按钮
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity rather than removing only this fragment.
                mActivity.finish();
            }
        });
        // ivBack, tvTitle, mActivity, inflater, okHttpUtils and gson are not declared in this
        // class and come from BaseFragment.
        tvTitle = (TextView) view.findViewById(R.id.tv_title);

        rcvNotRead = (RecyclerView) view.findViewById(R.id.rcv_not_read);//未读文章部分

        tvRelease = (TextView) view.findViewById(R.id.tv_release);//发布大米文章
        tvReadMore = (TextView) view.findViewById(R.id.tv_read_more);//更多文章
        tvNotMore = (TextView) view.findViewById(R.id.tv_not_more);//未读文章更多

        tvTitle.setText("头条引流");
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initNet() {
        // Delegates to initNetwork so the first load and the reload after a delete take the same
        // path.
        initNetwork();
    }


    @Override
    protected void initNetwork() {
        // Each list gets its layout manager before its adapter, since a RecyclerView cannot lay
        // out rows without one.
        rcvhead.setLayoutManager(new LinearLayoutManager(Global.mContext));
        rcvNotRead.setLayoutManager(new LinearLayoutManager(Global.mContext));
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_layout, (ViewGroup) rcvhead.getParent(), false); //空布局设置
        // The load-more footer is given only to storeShopAdapter below; the unread list has none.
        item = inflater.inflate(R.layout.layout_load_more, rcvhead, false);//设置底部加载更多

        // Both adapters start empty with load-more off; rows arrive later through setLoadMoreData
        // in the request callbacks.
        storeShopAdapter = new Adapter(mActivity, new ArrayList<HotTextEntity.DataBean>(), false);
        notReadAdapter = new Adapter(mActivity, new ArrayList<HotTextEntity.DataBean>(), false);
        storeShopAdapter.setLoadingView(item);
        rcvhead.setAdapter(storeShopAdapter);
        rcvNotRead.setAdapter(notReadAdapter);

        //轮播图数据请求
        okHttpUtils.slideList("15", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                slideList = gson.fromJson(body, SlideList.class);
                initData();
            }
        });

        //头条文字数据
        okHttpUtils.textPoster("52", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                entity = gson.fromJson(body, Entity.class);
                // The head text is set only when the response carries a data object.
                if (entity.getData() != null) {
                    tvhead.setText(entity.getData().getInfo());
                }
            }
        });

        //头条引流文章数据请求
        okHttpUtils.getListArticle("1", "3", "", "2", "", "0", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                storeShopEntity = gson.fromJson(body, HotTextEntity.class);
                // Hands the parsed article list to the head adapter.
                storeShopAdapter.setLoadMoreData(storeShopEntity.getData());
            }
        });
        //未读引流文章数据请求
        okHttpUtils.getListArticle("1", "3", "", "2", "", "2", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // Overwrites the same storeShopEntity field the head list callback uses, then
                // fills the unread adapter.
                storeShopEntity = gson.fromJson(body, HotTextEntity.class);
                notReadAdapter.setLoadMoreData(storeShopEntity.getData());
            }
        });
        //头条引流item点击事件
        storeShopAdapter.setOnItemClickListener(new OnItemClickListeners<HotTextEntity.DataBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, final HotTextEntity.DataBean data, int i) {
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

        //头条引流跳转
        tvReadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ArticleListsActivity.class);
                intent.putExtra("name", "文章");
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });
        //未读文章跳转
        tvNotMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ArticleListsActivity.class);
                intent.putExtra("name", "文章");
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
        //发布大米文章 跳转 编辑页面
        tvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RiceEditorActivity.class));
            }
        });
        //未读引流文章点击事件
        notReadAdapter.setOnItemClickListener(new OnItemClickListeners<HotTextEntity.DataBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, final HotTextEntity.DataBean data, int i) {
                Intent in = new Intent(Global.mContext, PublicWebActivity.class);
                in.putExtra("key", "  http://shop.example/index.php?s=/Wkxapp/Article/info/aid/" + data.getArticle_id());
                in.putExtra("type", "微信店铺");
                in.putExtra("title", data.getTitle());
                in.putExtra("img", data.getImage_url());
                in.putExtra("Article_id", data.getArticle_id());
                in.putExtra("bt", data.getUser_nickname());
                in.putExtra("intro", data.getIntro());
                in.putExtra("is_delete", "yes");
                startActivity(in);
            }
        });
        //头条引流
        storeShopAdapter.setOnItemClickListener(new OnItemClickListeners<HotTextEntity.DataBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, final HotTextEntity.DataBean data, int i) {
                Intent in = new Intent(Global.mContext, PublicWebActivity.class);
                in.putExtra("key", "  http://shop.example/index.php?s=/Wkxapp/Article/info/aid/" + data.getArticle_id());
                in.putExtra("type", "微信店铺");
                in.putExtra("title", data.getTitle());
                in.putExtra("img", data.getImage_url());
                in.putExtra("Article_id", data.getArticle_id());
                in.putExtra("bt", data.getUser_nickname());
                in.putExtra("intro", data.getIntro());
                in.putExtra("is_delete", "no");
                startActivity(in);
            }
        });
    }

    //轮播图数据填充并开始播放
    private void initData() {
        // An empty list gives a zero-length array to the pager, and a null list leaves the carousel
        // unfilled. Three slides give an imageUrls array of length 3, in server order.
        if (slideList.getData() == null) {
            return;
        }
        // Copies only image_url from each slide, in server order; to_url is not read here.
        int size = slideList.getData().size();
        imageUrls = new String[size];
        for (int i = 0; i < size; i++) {
            SlideList.DataBean dataBean = slideList.getData().get(i);
            imageUrls[i] = dataBean.getImage_url();
        }
        // startPlay comes last, after the indicator settings and image addresses are set;
        // BaseWebActivity is given as the pager's target activity.
        viewPager.setIndicatorDrawableChecked(R.drawable.shape_dot_checked)
                .setIndicatorDrawableUnchecked(R.drawable.shape_dot_unchecked)
                .setAutoPlay(true)
                .setDisplayIndicator(true)
                .setIndicatorGravity(Gravity.CENTER)
                .setImageUri(imageUrls)
                .setTargetActivity(BaseWebActivity.class)
                .startPlay();
    }

    /**
     * Shared by both lists: each row shows a numbered title and has edit and delete buttons, all
     * bound in convert.
     */
    private class Adapter extends CommonBaseAdapter<HotTextEntity.DataBean> {
        Context context;

        public Adapter(Context context, List<HotTextEntity.DataBean> datas, boolean isOpenLoadMore) {
            super(context, datas, isOpenLoadMore);
            this.context = context;
        }

        /**
         * A field shared by all rows and overwritten on every bind; it is only read inside
         * convert.
         */
        int i;

        @Override
        protected void convert(ViewHolder holder, final HotTextEntity.DataBean data) {
            // i is the one-based position of the row being bound, so a rebind of a row already
            // shown keeps its label. For three rows: 一, 二, 三.
            i = holder.getAdapterPosition() + 1;
            TextView tv = (TextView) holder.itemView.findViewById(R.id.tv_item);
            String number;
            // Any position from three upward also gets 三; a fourth row, i = 4, falls through to
            // the last branch.
            if (i == 1) {
                number = "一";
            } else if (i == 2) {
                number = "二";
            } else {
                number = "三";
            }
            // For the second row titled "A" this gives "二、A".
            tv.setText(number + "、" + data.getTitle());
            //编辑
            holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // data is captured per row, so each row's buttons act on that row's own
                    // article.
                    String article_id = data.getArticle_id();
                    Intent intent = new Intent(mActivity, RiceEditorActivity.class);
                    intent.putExtra("article_id", article_id);
                    startActivity(intent);
                }
            });
            //删除
            holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built on each click; its size is a fraction of the screen's
                    // height and width.
                    dialog = new NormalAlertDialog.Builder(getActivity())
                            .setHeight(0.23f)  //屏幕高度*0.23
                            .setWidth(0.65f)  //屏幕宽度*0.65
                            .setTitleVisible(true)
                            .setTitleText("温馨提示")
                            .setTitleTextColor(R.color.black_light)
                            .setContentText("是否删除文章？")
                            .setContentTextColor(R.color.black_light)
                            .setLeftButtonText("不删除")
                            .setLeftButtonTextColor(R.color.gray)
                            .setRightButtonText("删除")
                            .setRightButtonTextColor(R.color.black_light)
                            .setOnclickListener(new DialogOnClickListener() {
                                @Override
                                public void clickLeftButton(View view) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void clickRightButton(View view) {
                                    // The dialog closes before the request is sent; the result is
                                    // reported only by a toast.
                                    dialog.dismiss();
                                    okHttpUtils.deleArticle(data.getArticle_id(), new OkHttpUtils.CallListener() {
                                        @Override
                                        public void call(String body) {
                                            Beans beans = gson.fromJson(body, Beans.class);
                                            // Error 0 counts as success: initNetwork then builds
                                            // new adapters and repeats all four requests, so the
                                            // carousel and head text load again as well.
                                            if (beans.getError() == 0) {
                                                showToast("删除成功");
                                                initNetwork();
                                            } else {
                                                showToast("删除失败");
                                            }
                                        }
                                    });
                                }
                            })
                            .build();
                    dialog.show();
                }
            });

        }

        @Override
        protected int getItemLayoutId() {
            // Row layout used for both lists.
            return R.layout.item_head_generaliz;
        }
    }


    /**
     * gson target for the head text response; the fields are named after the JSON keys, since gson
     * matches on field names by default.
     */
    class Entity {

        /**
         * error and msg are parsed but not read in this class; only data decides whether the head
         * text is set.
         */
        private int error;
        private String msg;
        private DataBean data;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }


        /**
         * Carries one text entry; only info is shown, in tvhead.
         */
        public class DataBean {

            private String poster_id;
            private String sketch;
            private String info;
            private String start_time;
            private String end_time;


            public String getPoster_id() {
                return poster_id;
            }

            public void setPoster_id(String poster_id) {
                this.poster_id = poster_id;
            }

            public String getSketch() {
                return sketch;
            }

            public void setSketch(String sketch) {
                this.sketch = sketch;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }
    }

    /**
     * 轮播图结构体
     */

    static class SlideList {

        /**
         * gson leaves data null when the key is missing from the response, which is the case
         * initData returns early on.
         */
        private int error;
        private String msg;
        private List<DataBean> data;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One slide: image_url feeds the carousel, and to_url is parsed but not read in this
         * class.
         */
        public static class DataBean {

            private String image_url;
            private String to_url;

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getTo_url() {
                return to_url;
            }

            public void setTo_url(String to_url) {
                this.to_url = to_url;
            }
        }
    }
}
