/*
 * Binds one business-circle feed entry to a list row and wires the row's taps to network calls and
 * screen launches. The base holder drives it: onCreateView inflates the row, initViews caches the
 * child views into fields, and onRefreshViews fills them from the bean, then calls initGrid for
 * the image strip and initListener for the click handlers. The bean and position from the latest
 * bind are kept in fields, so agencyGoods and the share callback act on the row as it is now
 * bound. Follow, unfollow and collect taps call OkHttpUtils, then refetch the first page sized to
 * the fragment's num times 10 and hand the result to the adapter's setDatas.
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
import com.syvovan.haojinhuo.wdl.ui.activity.BaseActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.EditAgencyActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.GoodDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PictureBrowsingActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopHomePageActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.BusinessCircleAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.BusinessCircleItemAdapter;
import com.syvovan.haojinhuo.wdl.ui.fragment.BusinessCircleFragment;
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
 * 商圈
 */

public class BusinessCircleHodler extends BaseHolder<BusinessCircleEntity.DataBean> {
    /**
     * Rebuilt by initGrid on each bind. The image-click listener reads this field when tapped, so
     * it always sends the URLs of the bean most recently bound to this holder.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    private ImageView imageView;
    private ImageView logo;
    private TextView tvtitle;

    private TextView tvFromUsername;
    private RecyclerView gvimg;
    private TextView tvTime;
    private ArrayList<Uri> imageUris;
    private Intent intent;
    private List<Integer> focus_shop;
    /**
     * Set by initDB; stays null if getDao throws.
     */
    private Dao<ShopFocusEntity, Integer> dao;
    private DatabaseHelper databaseHelper;
    /**
     * Row index from the last onRefreshViews; passed to the share callback and copied into
     * MyApp.position by agencyGoods.
     */
    private int position;
    private int size;
    private final OkHttpUtils okHttpUtils;
    /**
     * Optional share callback; a share tap does nothing while it is null.
     */
    public Onclick onclick;
    /**
     * Recomputed from businessCircleFragment.num right before each refetch, so it never carries an
     * old page count.
     */
    private int num;
    private BusinessCircleEntity.DataBean bean;
    private final BusinessCircleAdapter businessCircleAdapter;
    private NetWorksEntity netWorksEntity;
    private List<BusinessCircleEntity.DataBean> imgList;
    private RelativeLayout rlvideo;
    private JCVideoPlayerStandard jcVideoPlayerStandard;
    private List<Bitmap> bit;
    private List<ImageView> img;
    private RelativeLayout rlBusiness;
    private Dao<AddShopEntity, Integer> addShopDao;
    private TextView tvattention;
    private TextView tvattentioned;
    private ImageView civhothead;
    private TextView tvhotname;
    private LinearLayout llItem;
    private TextView tvFind;
    private TextView tvAgency;
    private TextView tvRetail;
    private ImageView ivAgency;
    private TextView tvFocus;
    private UserEntity.DataBean dataBean;
    private final BaseActivity baseActivity;
    private LinearLayout llshare;
    private LinearLayout lldistribution;
    private LinearLayout llcollect;
    private TextView tvShear;
    private AutoRelativeLayout allItem;
    private final AudioManager mAudioManager;
    private ImageView ivLevel;
    private BusinessCircleFragment businessCircleFragment;
    private TextView tvLevel;

    /**
     * The casts below require the adapter to be a BusinessCircleAdapter and the context to be a
     * BaseActivity, otherwise construction fails with ClassCastException.
     */
    public BusinessCircleHodler(Context context, ViewGroup parent, BaseAdapter adapter, BusinessCircleFragment businessCircleFragment) {
        super(context, parent, adapter);
        this.businessCircleFragment = businessCircleFragment;
        this.okHttpUtils = new OkHttpUtils();
        initDB();
        this.businessCircleAdapter = (BusinessCircleAdapter) adapter;
        this.baseActivity = (BaseActivity) context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

    }

    /**
     * Opens a DatabaseHelper on Global.mContext and fetches the ShopFocusEntity DAO; a
     * SQLException is only printed, which leaves dao null.
     */
    private void initDB() {

        databaseHelper = new DatabaseHelper(Global.mContext);
        try {
            dao = databaseHelper.getDao(ShopFocusEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false so the parent list, not the inflater, attaches the row.
        View view = inflater.inflate(R.layout.item_business_circle, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        tvShear = (TextView) view.findViewById(R.id.tv_shear);
        allItem = (AutoRelativeLayout) view.findViewById(R.id.all_item);
        llcollect = (LinearLayout) view.findViewById(R.id.ll_collect);
        lldistribution = (LinearLayout) view.findViewById(R.id.ll_distribution);
        llshare = (LinearLayout) view.findViewById(R.id.ll_share);
        gvimg = (RecyclerView) view.findViewById(R.id.rcy_shop);
        tvtitle = (TextView) view.findViewById(R.id.tv_title);

        tvattention = (TextView) view.findViewById(R.id.tv_attention);
        tvattentioned = (TextView) view.findViewById(R.id.tv_attentioned);
        tvhotname = (TextView) view.findViewById(R.id.tv_hot_name);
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

    @Override
    protected void onRefreshViews(final BusinessCircleEntity.DataBean bean, int position) {
        tvFocus.setText("关注：" + bean.getShop_focus_num());
        this.bean = bean;
        this.position = position;
        // Exactly "1" selects the highlighted agency icon; any other value, such as "0" or "",
        // gets the plain one.
        if (bean.getIs_agency().equals("1")) {
            ivAgency.setBackgroundResource(R.drawable.discovery_icon_agency_selected);
        } else {
            ivAgency.setBackgroundResource(R.drawable.discovery_icon_agency);
        }
        // A non-empty video_url switches the row to video mode. In that branch info_image must
        // hold at least one entry, because its first image is the thumbnail, requested with the
        // ConstUtils.imgUrl(500, 300) suffix.
        if (!TextUtils.isEmpty(bean.getVideo_url())) {
            gvimg.setVisibility(View.GONE);
            jcVideoPlayerStandard.setVisibility(View.VISIBLE);
            MyImageLoader.getInstance().displayImage(mContext, bean.getInfo_image().get(0).getImage_url() + ConstUtils.imgUrl(500, 300), jcVideoPlayerStandard.thumbImageView);
            // The title passed to the player is empty.
            jcVideoPlayerStandard.setUp(bean.getVideo_url(), 0,
                    "");
            logo.setVisibility(View.VISIBLE);
            jcVideoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            rlvideo.setVisibility(View.VISIBLE);
        } else {
            gvimg.setVisibility(View.VISIBLE);
            jcVideoPlayerStandard.setVisibility(View.GONE);
            logo.setVisibility(View.GONE);
            rlvideo.setVisibility(View.GONE);
        }
        // Registered on every bind, but rlvideo is GONE when there is no video, so the tap can
        // only happen in video mode; it goes fullscreen first and then presses the player's start
        // button.
        rlvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jcVideoPlayerStandard.startWindowFullscreen();
                jcVideoPlayerStandard.startButton.performClick();
            }
        });
        // Label and icon come from the bean first; the rank "7" block below may then override
        // them.
        tvLevel.setText(bean.getUser_rank_name());
        MyImageLoader.getInstance().displayImage(mContext, bean.getUser_icon_url(), ivLevel);
        // For rank "7", is_approve "0" swaps in a fixed placeholder image and the unverified
        // label; any other value keeps the bean's icon and shows the verified label.
        if (bean.getUser_rank_id().equals("7")) {
            if (bean.getIs_approve().equals("0")) {
                MyImageLoader.getInstance().displayImage(baseActivity, "http://images.example/notFound.png", ivLevel);
                tvLevel.setText("未认证");
            } else {
                tvLevel.setText("已认证");
            }
        }
        // Runs after the video branch; initGrid's final visibility line repeats the same video_url
        // test, so the strip and the player stay mutually exclusive.
        initGrid(bean, position);
        // Two loaders target the same view here: MyImageLoader with the plain logo, then Glide
        // with corners rounded to 4 dp.
        MyImageLoader.getInstance().displayImage(Global.mContext, bean.getShop_logo_url(), civhothead);
        Glide.with(mContext).load(bean.getShop_logo_url()).transform(new GlideRoundTransform(mContext, Global.dp2px(4))).into(civhothead);
        civhothead.setScaleType(ImageView.ScaleType.FIT_XY);
        tvhotname.setText(bean.getShop_name());
        // add_time must be a numeric string; Long.parseLong throws NumberFormatException
        // otherwise. When it is empty, tvTime is cleared.
        if (!TextUtils.isEmpty(bean.getAdd_time())) {
            long l = Long.parseLong(bean.getAdd_time());

            // The parsed value is turned back into a string for TimeUtil. For example,
            // "1500000000" parses and is passed on as "1500000000".
            String time = TimeUtil.getStandardDate(l + "");
            tvTime.setText(time);
        } else {
            tvTime.setText("");
        }
        tvAgency.setText("代理价:¥" + bean.getMin_agency_price());
        tvRetail.setText("零售价:¥" + bean.getMin_sale_price());
        tvFromUsername.setText(bean.getUser_nickname());
        // intro_coding holds URL-encoded UTF-8 text; "a%20b", for example, is shown as "a b". If
        // decoding throws, the plain intro field is shown instead, and an empty intro_coding shows
        // a fixed placeholder.
        if (!TextUtils.isEmpty(bean.getIntro_coding())) {

            try {
                String str = URLDecoder.decode(bean.getIntro_coding(), "utf-8");
                tvtitle.setText(str);

            } catch (Exception e) {
                e.printStackTrace();
                tvtitle.setText(bean.getIntro());
            }

        } else {
            tvtitle.setText("这个人很懒，什么也没留下");
        }
        tvtitle.setMaxLines(2);
        // The title, llItem and allItem each open GoodDetailActivity with the same goods_id and
        // goods_agency_id extras.
        tvtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, GoodDetailActivity.class);
                intent.putExtra("goods_id", bean.getGoods_id());
                intent.putExtra("goods_agency_id", bean.getGoods_agency_id());
                mContext.startActivity(intent);
            }
        });
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, GoodDetailActivity.class);
                intent.putExtra("goods_id", bean.getGoods_id());
                intent.putExtra("goods_agency_id", bean.getGoods_agency_id());
                mContext.startActivity(intent);
            }
        });
        initListener(bean);
    }

    /**
     * Re-applies per-bean state and listeners on each bind, because the holder's views are reused
     * for other rows.
     */
    private void initListener(final BusinessCircleEntity.DataBean bean) {
        // Exactly one of the two follow labels shows: tvattention for is_focus "0", tvattentioned
        // for anything else.
        if (bean.getIs_focus().equals("0")) {
            tvattention.setVisibility(View.VISIBLE);
            tvattentioned.setVisibility(View.GONE);
        } else {
            tvattention.setVisibility(View.GONE);
            tvattentioned.setVisibility(View.VISIBLE);
        }
        // When the post's user_id equals the stored "user_id" preference, both labels are hidden,
        // overriding the choice above.
        if (bean.getUser_id().equals(PreferencesUtils.getString(Global.mContext, "user_id"))) {
            tvattention.setVisibility(View.GONE);
            tvattentioned.setVisibility(View.GONE);
        }
        if (bean.getIs_collect().equals("0")) {
            imageView.setImageResource(R.drawable.discovery_icon_collect);
        } else {
            imageView.setImageResource(R.drawable.discovery_icon_collect_selectd);
        }


        // Follow tap: focusShop runs with the shop id, and its response callback starts the
        // refetch.
        tvattention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okHttpUtils.focusShop(bean.getShop_id(), new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        final Gson gson = new Gson();
                        Entity entity = gson.fromJson(body, Entity.class);

                        // reload as many items as the list currently shows
                        num = businessCircleFragment.num * 10;
                        // For example, with businessCircleFragment.num at 3 this requests page "1"
                        // with size "30", and setDatas replaces the whole list with the result.
                        okHttpUtils.goodsIndex("1", "" + num, "", new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                BusinessCircleEntity businessCircleEntity = gson.fromJson(body, BusinessCircleEntity.class);
                                businessCircleAdapter.setDatas(businessCircleEntity.getData());
                            }
                        });
                    }
                });

            }
        });
        // The FLAG_ACTIVITY_NEW_TASK flag lets the start through Global.mContext succeed even when
        // that context is not an Activity.
        civhothead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Global.mContext, ShopHomePageActivity.class);
                intent.putExtra("user_id", bean.getUser_id());
                intent.putExtra("shop_id", bean.getShop_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent);
            }
        });
        // Unfollow tap calls the same focusShop endpoint as the follow tap.
        tvattentioned.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okHttpUtils.focusShop(bean.getShop_id(), new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        final Gson gson = new Gson();
                        // Parsing and the refetch run inside try, so a body Gson cannot map, or a
                        // null data object, is printed rather than thrown from the callback.
                        try {
                            Entity entity = gson.fromJson(body, Entity.class);
                            if (entity.getData().focus_state) {
                            }
                            num = businessCircleFragment.num * 10;
                            okHttpUtils.goodsIndex("1", "" + num, "", new OkHttpUtils.CallListener() {
                                @Override
                                public void call(String body) {
                                    BusinessCircleEntity businessCircleEntity = gson.fromJson(body, BusinessCircleEntity.class);
                                    businessCircleAdapter.setDatas(businessCircleEntity.getData());
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        allItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, GoodDetailActivity.class);
                intent.putExtra("goods_id", bean.getGoods_id());
                intent.putExtra("goods_agency_id", bean.getGoods_agency_id());
                mContext.startActivity(intent);
            }
        });
        llshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }

        });
        // agencyGoods reads the bean and position fields, which hold the latest bind.
        lldistribution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agencyGoods();
            }
        });
        llcollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is updated from collect_state straight away, before the refetch
                // replaces the adapter's data. True shows the selected icon and one toast; false
                // shows the plain icon and the other toast.
                okHttpUtils.collect(bean.getGoods_id(), bean.getGoods_agency_id(), new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        final Gson gson = new Gson();
                        Entity entity = gson.fromJson(body, Entity.class);
                        if (entity.getData().collect_state) {
                            imageView.setImageResource(R.drawable.discovery_icon_collect_selectd);
                            Global.showToast("已关注");
                        } else {
                            Global.showToast("取消关注");
                            imageView.setImageResource(R.drawable.discovery_icon_collect);
                        }
                        num = businessCircleFragment.num * 10;
                        okHttpUtils.goodsIndex("1", "" + num, "", new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                BusinessCircleEntity businessCircleEntity = gson.fromJson(body, BusinessCircleEntity.class);
                                businessCircleAdapter.setDatas(businessCircleEntity.getData());
                            }
                        });
                    }
                });
            }
        });
        // Forwards the position field and the bean captured by this bind to the registered
        // callback.
        tvShear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclick != null) {
                    onclick.setOnclick(position, bean);
                }
            }
        });
    }

    /**
     * Stored on the holder, so the callback stays in place across rebinds until it is replaced.
     */
    public void setOnclick(Onclick onclick) {
        this.onclick = onclick;

    }

    /**
     * The checks run in order and the first match wins. is_agency "1" gives the already-agent
     * toast even when the goods belong to the user's own shop; a shop_id equal to the stored
     * "shop_id" preference gives the own-goods toast. Otherwise MyApp.position records this row
     * before EditAgencyActivity opens with the goods ids plus the "key" and "dl" extras.
     */
    private void agencyGoods() {

        if (bean.getIs_agency().equals("1")) {
            Global.showToast("已代理过该商品");
        } else if (bean.getShop_id().equals(PreferencesUtils.getString(Global.mContext, "shop_id"))) {

            Global.showToast("不能代理自己的商品");
        } else {
            MyApp.position = position;
            Intent intent = new Intent(Global.mContext, EditAgencyActivity.class);
            intent.putExtra("goods_id", bean.getGoods_id());
            intent.putExtra("goods_agency_id", bean.getGoods_agency_id());
            intent.putExtra("key", "编辑代理商品");
            intent.putExtra("dl", "dl");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Global.mContext.startActivity(intent);
        }
    }

    /**
     * Receives the row position and its bean when the share label is tapped.
     */
    public interface Onclick {
        void setOnclick(int position, BusinessCircleEntity.DataBean bean);
    }

    /**
     * Sends focusShop through its own OkHttpUtils instance and stores the parsed NetWorksEntity in
     * the field. It also replaces allItem's click listener with one that does nothing.
     */
    private void focus(final BusinessCircleEntity.DataBean bean) {

        final OkHttpUtils okHttpUtils = new OkHttpUtils();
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
     * Gson target for the focus and collect responses. Gson fills the private fields by name, so
     * msg, error, data and the inner flags must match the JSON keys; a missing flag reads as
     * false, and a missing data object leaves getData null.
     */
    class Entity {

        private String msg;
        private int error;
        private DataBean data;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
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
     * 动态init Grid
     */
    private void initGrid(BusinessCircleEntity.DataBean bean, final int position) {
        // Emptiness is tested on info_image, but the strip's content comes from slide_image.
        if (bean.getInfo_image().size() == 0) {
            gvimg.setVisibility(View.GONE);
        } else {
            // A fresh list on each bind; the browser intent receives this exact list.
            urlList = new ArrayList<String>();
            List<BusinessCircleEntity.DataBean.SlideImageBean> slide_image = bean.getSlide_image();
            // A null slide_image leaves urlList empty and size at its previous value.
            if (slide_image != null) {
                size = slide_image.size();
                int mScreenWidth = (int) (Global.mScreenWidth / 3f);
                int mScreenHeight = (int) (Global.mScreenHeight / 3f);
                // URLs are stored exactly as slide_image gives them, in the same order, so index i
                // here matches adapter position i.
                for (int i = 0; i < size; i++) {
                    ConstUtils.imgUrl(mScreenWidth, mScreenHeight);
                    String url = slide_image.get(i).getImage_url();
                    urlList.add(url);
                }
            }


            // The strip shows slide_image, and a tap opens the browser on the same URLs at the
            // tapped index.
            BusinessCircleItemAdapter businessCircleItemAdapter = new BusinessCircleItemAdapter(mContext, bean.getSlide_image(), false);
            // pos indexes slide_image, which matches urlList, so the browser opens at the tapped
            // image; the list goes under "IMGE" and the index under "position".
            businessCircleItemAdapter.setOnItemClickListener(new OnItemClickListeners<BusinessCircleEntity.DataBean.SlideImageBean>() {
                @Override
                public void onItemClick(ViewHolder holder, BusinessCircleEntity.DataBean.SlideImageBean data, int pos) {
                    Intent intent = new Intent(mContext, PictureBrowsingActivity.class);
                    intent.putStringArrayListExtra("IMGE", urlList);
                    intent.putExtra("position", pos);
                    mContext.startActivity(intent);
                }
            });
            // A horizontal LinearLayoutManager makes the images scroll sideways in one row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            gvimg.setLayoutManager(layoutManager);
            gvimg.setAdapter(businessCircleItemAdapter);
            // 设置item增删动画
            DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            // Items added or removed in the strip animate for 1000 ms each.
            itemAnimator.setAddDuration(1000);
            itemAnimator.setRemoveDuration(1000);
            gvimg.setItemAnimator(itemAnimator);
            // Shown only when there is no video, the same rule onRefreshViews applies before
            // calling here.
            gvimg.setVisibility(TextUtils.isEmpty(bean.getVideo_url()) ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * Gson-style holder with msg, error and a data object carrying goods_id and goods_agency_id.
     */
    class Goods {

        private String msg;
        private int error;
        private DataBean data;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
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
