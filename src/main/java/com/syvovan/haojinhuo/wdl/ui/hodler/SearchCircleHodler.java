/*
 * Binds one search-result post (BusinessCircleEntity.DataBean) into an item_business_circle row:
 * shop header, rank badge, title, prices, post time, and either a video player or a horizontal
 * image strip. BaseHolder drives it: onCreateView inflates the layout, initViews finds the child
 * views, and onRefreshViews fills them for a bean and position, then calls initListener to attach
 * click handlers. Follow and collect clicks call OkHttpUtils, parse the reply with Gson, and then
 * reload page "1" sized by the activity's num times ten, passing the new list to the
 * SearchResultAdapter. The last bound bean and position are kept in fields, so agencyGoods and the
 * share click act on the most recent binding.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.bean.AddShopEntity;
import com.syvovan.haojinhuo.wdl.bean.BusinessCircleEntity;
import com.syvovan.haojinhuo.wdl.bean.NetWorksEntity;
import com.syvovan.haojinhuo.wdl.bean.ShopFocusEntity;
import com.syvovan.haojinhuo.wdl.bean.UserEntity;
import com.syvovan.haojinhuo.wdl.db.DatabaseHelper;
import com.syvovan.haojinhuo.wdl.ui.activity.EditAgencyActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.GoodDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PictureBrowsingActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.SearchResultActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopHomePageActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.BusinessCircleItemAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.SearchResultAdapter;
import com.syvovan.haojinhuo.wdl.ui.view.ArrowDownloadButton;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.GlideRoundTransform;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.syvovan.haojinhuo.wdl.utils.TimeUtil;
import com.j256.ormlite.dao.Dao;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.interfaces.OnItemClickListeners;
import com.zhy.autolayout.AutoRelativeLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.net.URLDecoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Row holder for the search list; fields written in onRefreshViews always reflect the most recent
 * call, not earlier bindings.
 */
public class SearchCircleHodler extends BaseHolder<BusinessCircleEntity.DataBean> {
    private final OkHttpUtils okHttpUtils;
    private TextView tvShear;
    private ArrowDownloadButton arrowDownloadButton;
    private AutoRelativeLayout allItem;
    private RecyclerView gvimg;
    private List<ImageView> img;
    private TextView tvtitle;
    private TextView tvattention;
    private ImageView civhothead;
    private TextView tvhotname;
    private TextView tvTime;
    private TextView tvFromUsername;
    /**
     * The adapter passed to the constructor, cast to SearchResultAdapter, so the constructor
     * throws ClassCastException for any other BaseAdapter. Each refresh callback replaces its
     * whole data set with setDatas.
     */
    private final SearchResultAdapter businessCircleAdapter;
    private ImageView imageView;
    private NetWorksEntity netWorksEntity;
    private TextView tvAgency;
    private TextView tvRetail;
    private ImageView ivAgency;
    private TextView tvFocus;
    private RelativeLayout rlBusiness;
    private TextView tvattentioned;
    private LinearLayout llItem;
    /**
     * Item count for the refresh request: the activity's num times ten, so num 3 asks for 30
     * items.
     */
    private int num;
    /**
     * Count of slide images found by the last initGrid call that had a non-null slide_image.
     */
    private int size;
    private JCVideoPlayerStandard jcVideoPlayerStandard;
    private ImageView ivLevel;
    private TextView tvLevel;
    /**
     * Last bound row and its position, written at the start of onRefreshViews and read by
     * agencyGoods.
     */
    private BusinessCircleEntity.DataBean bean;
    private int position;
    private RelativeLayout rlvideo;

    /**
     * Callback for the tv_shear click, receiving the position and bean of the row. When none is
     * set through setOnclick, the click does nothing.
     */
    public interface Onclick {
        void setOnclick(int position, BusinessCircleEntity.DataBean dataBean);
    }
    /**
     * The activity is stored per thread: get() returns it only on the thread that ran the
     * constructor, and null on any other thread.
     */
    private final ThreadLocal<SearchResultActivity> searchResultActivity =new ThreadLocal<>();
    /**
     * Image URLs handed to the picture browser. initGrid assigns a new list on each bind that has
     * images, and the click listener reads this field when clicked, so it sees the latest list.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    public  Onclick onclick;
    private ImageView logo;
    /**
     * Stores the activity before anything reads it, opens the focus DAO once per holder, and gets
     * the audio service from the context that BaseHolder keeps.
     */
    public SearchCircleHodler(Context context, ViewGroup parent, BaseAdapter adapter,SearchResultActivity searchResultActivity,ArrowDownloadButton arrowDownloadButton) {
        super(context,parent,adapter);
        this.searchResultActivity.set(searchResultActivity);
        okHttpUtils =new OkHttpUtils();
        initDB();
        businessCircleAdapter = (SearchResultAdapter) adapter;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        this.arrowDownloadButton=arrowDownloadButton;
    }

    /**
     * Builds a DatabaseHelper on the global context and asks it for the ShopFocusEntity DAO; on
     * SQLException the trace is printed and dao stays null.
     */
    private void initDB() {
        databaseHelper = new DatabaseHelper(Global.mContext);
        try {
            dao = databaseHelper.getDao(ShopFocusEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private UserEntity.DataBean dataBean;
    private DatabaseHelper databaseHelper;
    private Dao<ShopFocusEntity, Integer> dao;
    private Dao<AddShopEntity, Integer> addShopDao;
    private List<Integer> focus_shop;
    private List<BusinessCircleEntity.DataBean> imgList;
    private Intent intent;
    private List<Bitmap> bit;
    private ArrayList<Uri> imageUris;
    public void setOnclick(Onclick onclick) {
        this.onclick=onclick;
    }

    /**
     * Inflates with attachToRoot false, so the row is returned unattached while the parent's
     * layout params still apply.
     */
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_business_circle, parent, false);
        return view;
    }

    private final AudioManager mAudioManager;
    private LinearLayout llcollect;
    private LinearLayout lldistribution;
    private LinearLayout llshare;
    private ImageView ivLogo;
    /**
     * Finds each child once per holder; an id missing from item_business_circle leaves its field
     * null and the next bind fails with NullPointerException.
     */
    @Override
    protected void initViews(View view) {
        tvShear = (TextView) view.findViewById(R.id.tv_shear);
        allItem = (AutoRelativeLayout) view.findViewById(R.id.all_item);
        llcollect = (LinearLayout) view.findViewById(R.id.ll_collect);
        lldistribution = (LinearLayout) view.findViewById(R.id.ll_distribution);
        llshare = (LinearLayout) view.findViewById(R.id.ll_share);
        gvimg= (RecyclerView) view.findViewById(R.id.rcy_shop);
        tvtitle = (TextView) view.findViewById(R.id.tv_title);
        tvattention = (TextView) view.findViewById(R.id.tv_attention);
        tvattentioned = (TextView) view.findViewById(R.id.tv_attentioned);
        tvhotname = (TextView)view.findViewById(R.id.tv_hot_name);
        civhothead = (ImageView) view.findViewById(R.id.civ_hot_head);
        tvTime = (TextView) view.findViewById(R.id.tv_businesscircle_time);
        tvFromUsername = (TextView) view.findViewById(R.id.tv_from_username);
        imageView = (ImageView) view.findViewById(R.id.iv_collect);
        llItem = (LinearLayout) view.findViewById(R.id.ll_item);
        tvFind = (TextView) view.findViewById(R.id.tv_find);
        tvAgency = (TextView) view.findViewById(R.id.tv_agency);
        tvRetail = (TextView) view.findViewById(R.id.tv_retail);
        ivAgency = (ImageView) view.findViewById(R.id.iv_agency);
        tvFocus = (TextView) view.findViewById(R.id.tv_focus);
        rlBusiness = (RelativeLayout) view.findViewById(R.id.rl_business);
        jcVideoPlayerStandard = (JCVideoPlayerStandard) view.findViewById(R.id.jc_video);
        ivLevel = (ImageView) view.findViewById(R.id.iv_level);
        tvLevel = (TextView) view.findViewById(R.id.tv_level);
        rlvideo = (RelativeLayout) view.findViewById(R.id.rl_video);
        logo = (ImageView) view.findViewById(R.id.iv_logo);

    }

    private TextView tvFind;

    /**
     * Fills the row for one bean. The string flags are compared with equals called on the bean's
     * value, so is_agency, user_rank_id and is_approve must be non-null. The bean and position are
     * stored first, so initListener and agencyGoods see this row.
     */
    @Override
    protected void onRefreshViews(final BusinessCircleEntity.DataBean bean, int position) {
        tvFocus.setText("关注："+bean.getShop_focus_num());
        this.bean=bean;
        this.position=position;
        // An is_agency of "1" shows the selected agency icon; any other value shows the plain one.
        if (bean.getIs_agency().equals("1")){
            ivAgency.setBackgroundResource(R.drawable.discovery_icon_agency_selected);
        }else {
            ivAgency.setBackgroundResource(R.drawable.discovery_icon_agency);
        }
        // A non-empty video_url turns the row into a video: the image strip is hidden and the
        // first info_image becomes the thumbnail, so info_image needs at least one entry here.
        // ConstUtils.imgUrl(500,300) is appended to request a thumbnail of that size.
        if (!TextUtils.isEmpty(bean.getVideo_url())){
            gvimg.setVisibility(View.GONE);
            jcVideoPlayerStandard.setVisibility(View.VISIBLE);
            MyImageLoader.getInstance().displayImage(mContext,bean.getInfo_image().get(0).getImage_url()+ConstUtils.imgUrl(500,300),jcVideoPlayerStandard.thumbImageView);
            jcVideoPlayerStandard.setUp(bean.getVideo_url(),0,"");
            logo.setVisibility(View.VISIBLE);
            jcVideoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            rlvideo.setVisibility(View.VISIBLE);
        }else {
            gvimg.setVisibility(View.VISIBLE);
            jcVideoPlayerStandard.setVisibility(View.GONE);
            logo.setVisibility(View.GONE);
            rlvideo.setVisibility(View.GONE);
        }
        // Tapping the video area opens the player full screen and then presses its start button,
        // so playback begins without a second tap.
        rlvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jcVideoPlayerStandard.startWindowFullscreen();
                jcVideoPlayerStandard.startButton.performClick();
            }
        });
        tvLevel.setText(bean.getUser_rank_name());
        MyImageLoader.getInstance().displayImage(mContext,bean.getUser_icon_url(),ivLevel);
        // For rank id "7" the badge text depends on is_approve: "0" shows 未认证 with a replacement
        // icon, any other value shows 已认证. Every other rank keeps user_rank_name and
        // user_icon_url.
        if (bean.getUser_rank_id().equals("7")){
            if (bean.getIs_approve().equals("0")){
                MyImageLoader.getInstance().displayImage(searchResultActivity.get(),"http://images.example/notFound.png",ivLevel);
                tvLevel.setText("未认证");
            }else {
                tvLevel.setText("已认证");
            }
        }
        // initGrid runs after the video branch and checks video_url again itself, so the strip
        // stays hidden on video rows.
        initGrid(bean,position);
        MyImageLoader.getInstance().displayImage(Global.mContext,bean.getShop_logo_url(),civhothead);
        // Glide rounds the logo corners with a radius of four dp, turned into pixels by
        // Global.dp2px.
        Glide.with(mContext).load(bean.getShop_logo_url())
                .transform( new GlideRoundTransform(mContext,Global.dp2px(4)))
                .into(civhothead);
        civhothead.setScaleType(ImageView.ScaleType.FIT_XY);
        tvhotname.setText(bean.getShop_name());
        // add_time must be a decimal number, or parseLong throws NumberFormatException. When it is
        // empty, tvTime is cleared.
        if (!TextUtils.isEmpty(bean.getAdd_time())){
            long l = Long.parseLong(bean.getAdd_time());
            String time= TimeUtil.getStandardDate(""+l);
            tvTime.setText(time);
        } else {
            tvTime.setText("");
        }
        tvAgency.setText("代理价:¥"+bean.getMin_agency_price());
        tvRetail.setText("零售价:¥"+bean.getMin_sale_price());
        tvFromUsername.setText(bean.getUser_nickname());
        // intro_coding holds URL-encoded text, decoded as UTF-8; for example "a+b%20c" becomes "a
        // b c". If decoding throws, the plain intro is shown. An empty intro_coding shows the
        // fixed placeholder whatever intro holds.
        if (!TextUtils.isEmpty(bean.getIntro_coding())){
            try {
                String des = URLDecoder.decode(bean.getIntro_coding(), "utf-8");
                tvtitle.setText(des);
            }catch (Exception e){
                e.printStackTrace();
                tvtitle.setText(bean.getIntro());
            }

        }else {
            tvtitle.setText("这个人很懒，什么也没留下");
        }
        // The title is capped at two lines.
        tvtitle.setMaxLines(2);
        // The title and the body area both open GoodDetailActivity with goods_id and
        // goods_agency_id.
        tvtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(Global.mContext, GoodDetailActivity.class);
                intent.putExtra("goods_id", bean.getGoods_id());
                intent.putExtra("goods_agency_id", bean.getGoods_agency_id());
                mContext.startActivity(intent);
            }
        });
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(Global.mContext, GoodDetailActivity.class);
                intent.putExtra("goods_id", bean.getGoods_id());
                intent.putExtra("goods_agency_id", bean.getGoods_agency_id());
                mContext.startActivity(intent);
            }
        });
        initListener(bean);
    }

    /**
     * Sets the follow buttons and collect icon from the bean's string flags, then attaches each
     * click handler. The handlers capture this bean, so a click acts on the row as it was when
     * this ran.
     */
    private void initListener(final BusinessCircleEntity.DataBean bean) {
        // is_focus "0" shows the follow button; any other value shows the followed label.
        if (bean.getIs_focus().equals("0")) {
            tvattention.setVisibility(View.VISIBLE);
            tvattentioned.setVisibility(View.GONE);
        } else {
            tvattention.setVisibility(View.GONE);
            tvattentioned.setVisibility(View.VISIBLE);
        }
        // On the user's own post both follow views are hidden. This runs after the is_focus check,
        // so it overrides it. The match is against the "user_id" preference.
        if (bean.getUser_id().equals(PreferencesUtils.getString(Global.mContext, "user_id"))) {
            tvattention.setVisibility(View.GONE);
            tvattentioned.setVisibility(View.GONE);
        }
        if (bean.getIs_collect().equals("0")) {
            imageView.setImageResource(R.drawable.discovery_icon_collect);
        } else {
            imageView.setImageResource(R.drawable.discovery_icon_collect_selectd);
        }
        // Following calls focusShop. The reply is parsed into Entity, and then the first page is
        // reloaded and set on the adapter, so the row's follow state comes from the refreshed
        // server data instead of being switched here.
        tvattention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                okHttpUtils.focusShop(bean.getShop_id(), new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        final Gson gson =new Gson();
                        Entity entity = gson.fromJson(body, Entity.class);
                        // The reload asks for the activity's num times ten items on page "1"; num
                        // 2 gives a request for 20.
                        num = searchResultActivity.get().num*10;
                        okHttpUtils.goodsIndex("1",""+num,"",new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                final BusinessCircleEntity businessCircleEntity = gson.fromJson(body, BusinessCircleEntity.class);
                                businessCircleAdapter.setDatas(businessCircleEntity.getData());
                            }
                        });


                    }
                });
            }
        });
        // The shop logo opens ShopHomePageActivity with user_id and shop_id. It starts from
        // Global.mContext with FLAG_ACTIVITY_NEW_TASK, which lets the start work from a context
        // that is not an activity.
        civhothead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent(Global.mContext,ShopHomePageActivity.class);
                intent.putExtra("user_id",bean.getUser_id());
                intent.putExtra("shop_id",bean.getShop_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent);
            }
        });
        // Unfollowing runs the same call and reload as following. Any exception while parsing the
        // reply or starting the reload is caught and printed, so a malformed body does not end the
        // app.
        tvattentioned.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okHttpUtils.focusShop(bean.getShop_id(), new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        final Gson gson =new Gson();
                        try {
                            Entity entity = gson.fromJson(body, Entity.class);
                            if (entity.getData().isFocus_state()){
                            }
                            num = searchResultActivity.get().num*10;
                            okHttpUtils.goodsIndex("1",""+num,"",new OkHttpUtils.CallListener() {
                                @Override
                                public void call(String body) {
                                    final BusinessCircleEntity businessCircleEntity = gson.fromJson(body, BusinessCircleEntity.class);
                                    businessCircleAdapter.setDatas(businessCircleEntity.getData());
                                }
                            });
                        }catch (Exception e){
                            e.printStackTrace();
                        }


                    }
                });
            }
        });
        // A tap anywhere on the row also opens the goods detail for this bean.
        allItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(Global.mContext,GoodDetailActivity.class);
                intent.putExtra("goods_id",bean.getGoods_id());
                intent.putExtra("goods_agency_id",bean.getGoods_agency_id());
                mContext.startActivity(intent);
            }
        });
        llshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The distribution button passes to agencyGoods, which checks whether this post may be
        // taken on as an agency item.
        lldistribution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agencyGoods();
            }
        });
        // Collecting calls collect with both goods ids. The reply's collect_state sets the icon
        // and toast at once, and then the list is reloaded the same way as for follow clicks. A
        // reply without data throws NullPointerException here.
        llcollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okHttpUtils.collect(bean.getGoods_id(),bean.getGoods_agency_id(), new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        final Gson gson = new Gson();
                        Entity entity = gson.fromJson(body, Entity.class);
                        if (entity.getData().isCollect_state()){
                            imageView.setImageResource(R.drawable.discovery_icon_collect_selectd);
                            Global.showToast("已关注");
                        }else {
                            Global.showToast("取消关注");
                            imageView.setImageResource(R.drawable.discovery_icon_collect);
                        }
                        num = searchResultActivity.get().num*10;
                        okHttpUtils.goodsIndex("1",""+num,"",new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                final BusinessCircleEntity businessCircleEntity = gson.fromJson(body, BusinessCircleEntity.class);
                                businessCircleAdapter.setDatas(businessCircleEntity.getData());
                            }
                        });
                    }
                });
            }
        });
        // The share label forwards the stored position and this bean to the registered Onclick, if
        // one is set.
        tvShear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclick!=null){
                    onclick.setOnclick(position,bean);
                }
            }
        });
    }

    /**
     * Refuses when the item is already an agency item (is_agency "1") or when its shop_id equals
     * the stored "shop_id" preference. If both hold, the already-agency message wins because it is
     * checked first. Otherwise it saves the row position in the static MyApp.position and opens
     * EditAgencyActivity with the goods ids and the "key" and "dl" extras, using
     * FLAG_ACTIVITY_NEW_TASK because it starts from Global.mContext.
     */
    private void agencyGoods(){
        if (bean.getIs_agency().equals("1")||bean.getShop_id().equals(PreferencesUtils.getString(Global.mContext,"shop_id"))){
            if (bean.getIs_agency().equals("1")){
                Global.showToast("已代理过该商品");
            }else {
                Global.showToast("不能代理自己的商品");
            }
        }else {
            MyApp.position=position;
            Intent intent =new Intent(Global.mContext,EditAgencyActivity.class);
            intent.putExtra("goods_id",bean.getGoods_id());
            intent.putExtra("goods_agency_id",bean.getGoods_agency_id());
            intent.putExtra("key","编辑代理商品");
            intent.putExtra("dl","dl");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Global.mContext.startActivity(intent);
        }

    }

    private void focus(BusinessCircleEntity.DataBean bean) {
        OkHttpUtils okHttpUtils =new OkHttpUtils();
        okHttpUtils.focusShop(bean.getShop_id(), new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Gson gson = new Gson();
                netWorksEntity = gson.fromJson(body, NetWorksEntity.class);
            }
        });

        allItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Fills the horizontal image strip. It is hidden when info_image is empty or the post is a video.
     */
    private void initGrid(BusinessCircleEntity.DataBean bean,int position) {
        // Visibility depends on info_image, but the strip's contents and browser URLs come from
        // slide_image. If slide_image is null, urlList stays empty and size keeps its earlier
        // value.
        if (bean.getInfo_image().size() == 0) {
            gvimg.setVisibility(View.GONE);
        } else {
            urlList = new ArrayList<>();
            List<BusinessCircleEntity.DataBean.SlideImageBean> slide_image = bean.getSlide_image();
            if (slide_image != null) {
                size = slide_image.size();
                int w = (int) (Global.mScreenWidth / (float) 3);
                int h = (int) (Global.mScreenHeight / (float) 3);
                for (int i = 0; i < size; i++) {
                    String img_url = ConstUtils.imgUrl(w, h);
                    String url = slide_image.get(i).getImage_url();
                    urlList.add(url);
                }
            }
            BusinessCircleItemAdapter businessCircleItemAdapter = new BusinessCircleItemAdapter(mContext,bean.getSlide_image(), false);
            // Tapping a thumbnail opens PictureBrowsingActivity with the URL list under "IMGE" and
            // the tapped index, so the browser starts at that image.
            businessCircleItemAdapter.setOnItemClickListener(new OnItemClickListeners< BusinessCircleEntity.DataBean.SlideImageBean>() {
                @Override
                public void onItemClick(ViewHolder viewHolder,BusinessCircleEntity.DataBean.SlideImageBean data, int position) {
                    Intent intent = new Intent(mContext,PictureBrowsingActivity.class);
                    intent.putStringArrayListExtra("IMGE", urlList);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            });
            // A horizontal LinearLayoutManager lays the images out in one scrolling row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            gvimg.setLayoutManager(layoutManager);
            gvimg.setAdapter(businessCircleItemAdapter);
            // Add and remove animations each last 1000 ms.
            DefaultItemAnimator animator = new DefaultItemAnimator();
            animator.setAddDuration(1000);
            animator.setRemoveDuration(1000);
            gvimg.setItemAnimator(animator);
            // Needed because the else branch would otherwise make the strip visible on a video
            // row, which onRefreshViews had just hidden.
            gvimg.setVisibility(TextUtils.isEmpty(bean.getVideo_url()) ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Gson model for the follow and collect replies: error, msg, and a data object with the
     * focus_state and collect_state booleans. Gson fills it by field name, so the names must match
     * the JSON keys.
     */
    class Entity {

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

        public class DataBean {

            private boolean focus_state;
            private boolean collect_state;

            public boolean isFocus_state() {
                return focus_state;
            }

            public void setFocus_state(boolean focus_state) {
                this.focus_state = focus_state;
            }

            public boolean isCollect_state() {
                return collect_state;
            }

            public void setCollect_state(boolean collect_state) {
                this.collect_state = collect_state;
            }
        }
    }

    /**
     * Gson model for a reply whose data carries goods_id and goods_agency_id, next to the usual
     * error and msg fields.
     */
    class Goods {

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

        public class DataBean {

            private String goods_id;
            private String goods_agency_id;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_agency_id() {
                return goods_agency_id;
            }

            public void setGoods_agency_id(String goods_agency_id) {
                this.goods_agency_id = goods_agency_id;
            }
        }
    }
}
