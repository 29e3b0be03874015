/*
 * Edits an agency listing for a goods item or, when the "dl" extra is present, publishes a new
 * agency listing for it. onCreate binds the views and starts a goods-info request. On success it
 * stores the reply in detailEntity, builds one price row per attribute, and only then installs the
 * click listeners. The confirm button reads the rows back into beanList. In publish mode it first
 * creates the agency record, then upDataShop sends the update. The shared fields (detailEntity,
 * goods_id, goods_agency_id, tag and the recommend and free-mail states) carry data from the fetch
 * through to the update.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.GoodsDetailEntity;
import com.syvovan.haojinhuo.wdl.bean.GoodsEntity;
import com.syvovan.haojinhuo.wdl.bean.NetworkEntity;
import com.syvovan.haojinhuo.wdl.ui.view.ArrowDownloadButton;
import com.syvovan.haojinhuo.wdl.ui.view.MyEditText;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditAgencyActivity extends AppCompatActivity {
    /**
     * Used as the request code when the crop screen is started.
     */
    private static final int REQUEST_CODE_GETIMAGE_BYSDCARD = 0x3;
    private static final int REQUEST_CODE_GETIMAGE_BYCAMERA = 0x4;
    /**
     * Request code for the classification picker started from llAddShopClassify.
     */
    private static final int RESULT_REQUEST_CODE = 0x6;
    private LinearLayout llAdd;
    /**
     * Guard against double submission. It is set on the first confirm click and reset to false
     * whenever validation or a server call fails. After a successful update the screen finishes
     * with it still set.
     */
    private boolean tag;
    private EditText etMarket, etAgencyPrice, etshopdescribe;
    private TextView tvSy;
    private NormalAlertDialog normalAlertDialog;
    private String shop_type_id, tmp_id;
    @Bind(R.id.iv_back)
    LinearLayout ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.delete)
    ImageView delete;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_intro)
    TextView tvIntro;
    @Bind(R.id.et_sale)
    EditText etSale;
    @Bind(R.id.ll)
    LinearLayout ll;
    private TextView etModel;
    @Bind(R.id.textView4)
    TextView textView4;
    @Bind(R.id.tv_classify_name)
    TextView tvClassifyName;
    @Bind(R.id.ll_add_shop_classify)
    AutoLinearLayout llAddShopClassify;
    @Bind(R.id.iv_is_recommend)
    ImageView ivIsRecommend;
    @Bind(R.id.ll_set_boss_recommend)
    AutoLinearLayout llSetBossRecommend;
    @Bind(R.id.tv_add_shop_ok)
    TextView tvAddShopOk;
    @Bind(R.id.btn_arr)
    ArrowDownloadButton btnArr;
    @Bind(R.id.btn_arrs)
    ArrowDownloadButton btnArrs;
    @Bind(R.id.et_intro)
    MyEditText etIntro;
    private List<GoodsDetailEntity.DataBean.AttrBean> data = new ArrayList<>();
    /**
     * Holds "0", "2", or the id of the first recommend entry from the server. It is sent as the
     * first argument of updateAgencyGoods.
     */
    private String currentRecommendState = "2";  //当前代理本产品商家推荐状态
    /**
     * Copied from the server's is_free_mail value. Any value other than "0" makes upDataShop send
     * an empty express template id.
     */
    private String cureettFreeShipState = "0";  //当前商品是否包邮状态
    public Map<Integer, GoodsDetailEntity.DataBean.AttrBean> map = new HashMap<>();
    /**
     * Agency price text of the first row, or "0" when that row is empty. The tvSy click copies it
     * into every other row.
     */
    private String ag0 = "";
    /**
     * Rebuilt on each confirm click, with one bean per row in row order. upDataShop serialises it.
     */
    private List<GoodsDetailEntity.DataBean.AttrBean> beanList = new ArrayList<>();
    private String state = "sale";
    String FILENAMEDIR = "photoTool";
    String IMAGE_FILE_DIR = "image";
    /**
     * paths and path hold the same directory under external storage. init creates it first and
     * then builds the image subfolder from path.
     */
    private String paths = Environment.getExternalStorageDirectory() + File.separator +
            FILENAMEDIR + File.separator;
    private String path = Environment.getExternalStorageDirectory() + File.separator +
            FILENAMEDIR + File.separator;
    private File mImageDir;
    private ArrayList<String> slide;
    private Uri cropUri;
    private Uri origUri;
    /**
     * Total of agency_price and ext_agency_price of the first attribute. For example, 80 + 20
     * gives 100. The tvSy handler derives the other attributes' ext_agency_price from it.
     */
    private float one;
    private Gson gson;
    /**
     * Null until the goods-info request succeeds. The listeners read it, which is why initListener
     * runs only inside that success branch.
     */
    private GoodsDetailEntity detailEntity;
    private String goods_id;
    private OkHttpUtils okHttpUtils;
    private GoodsEntity goods;
    private String goods_agency_id;
    private GoodsDetailEntity.DataBean.AttrBean attr;
    /**
     * Only its presence matters: null means edit mode, and any value means publish mode.
     */
    private String dl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editagency);
        ButterKnife.bind(this);
        gson = new Gson();
        initView();
        initNetwork();
    }

    /*
        初始化控件
     */
    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // llAdd is looked up only here. Its id is not among the ButterKnife bindings.
        llAdd = (LinearLayout) findViewById(R.id.ll_add_shop_model);
    }

    /*
     * 网络请求
     */
    private void initNetwork() {
        //1.获取intent数据
        goods_id = getIntent().getStringExtra("goods_id");
        // These two ids are sent with the fetch. In publish mode they are replaced later by the
        // ids returned from agencyGoods.
        goods_agency_id = getIntent().getStringExtra("goods_agency_id");
        dl = getIntent().getStringExtra("dl");
        //2.网络请求
        okHttpUtils = new OkHttpUtils();

        okHttpUtils.getGoodsInfo(goods_agency_id, goods_id, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Beans beans = gson.fromJson(body, Beans.class);
                // A non-zero error code shows a toast and closes the screen, so no rows or
                // listeners are set up.
                if (beans.getError() != 0) {
                    Global.showToast("数据出错");
                    finish();
                } else {
                    detailEntity = gson.fromJson(body, GoodsDetailEntity.class);
                    //3.获取网络数据
                    if (!TextUtils.isEmpty(detailEntity.getData().getIntro_coding())) {
                        try {
                            String des = URLDecoder.decode(detailEntity.getData().getIntro_coding(), "utf-8");
                            etIntro.setText(des);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The sale count is prefilled only when editing. In publish mode the field
                    // starts empty, and upDataShop turns an empty value into "0".
                    if (dl == null) {
                        etSale.setText(detailEntity.getData().getSale_base_num());
                    }
                    List<GoodsDetailEntity.DataBean.AttrBean> attr = detailEntity.getData().getAttr();
                    // The first attribute must exist. With an empty attr list, get(0) throws
                    // before any row is built.
                    GoodsDetailEntity.DataBean.AttrBean bean = attr.get(0);
                    one = Float.parseFloat(bean.getExt_agency_price()) + Float.parseFloat(bean.getAgency_price());
                    setData(attr);
                    tmp_id = detailEntity.getData().getExpress_tmp_id();
                    shop_type_id = detailEntity.getData().getShop_type_id();
                    tvClassifyName.setText(detailEntity.getData().getShop_type_name());
                    // Listeners for delete, confirm, classification and recommend are attached
                    // only at this point. Until the fetch succeeds, those controls do nothing.
                    initParam();
                    initListener();
                }
            }
        });
    }

    /*
        初始化网络数据
     */
    private void initParam() {
        cureettFreeShipState = detailEntity.getData().getIs_free_mail();
        if (dl == null) {
            // In edit mode, an empty or missing recommend list gives "0". Otherwise the selected
            // icon is shown and the first entry's id is stored. Publish mode always starts at "0".
            if (detailEntity.getData().getRecommend() == null || detailEntity.getData().getRecommend().size() == 0) {
                //未设置商家推荐
                currentRecommendState = "0";
            } else {
                //设置了商家推荐
                ivIsRecommend.setImageResource(R.drawable.tjsp_6_pre);
                currentRecommendState = detailEntity.getData().getRecommend().get(0).getId();
            }
        } else {
            currentRecommendState = "0";
        }
    }

    private void initList() {
        GoodsDetailEntity.DataBean.AttrBean addShopModelEntity = null;
        data.add(addShopModelEntity);
    }

    private void initListener() {
        // The toggle sets state "2" to "0" with icon tjsp_6. Any other value, including "0" or a
        // recommend id, becomes "2" with icon tjsp_6_pre.
        llSetBossRecommend.setOnClickListener(new View.OnClickListener() {  //商家推荐
            @Override
            public void onClick(View v) {
                if (currentRecommendState.equals("2")) {   //不是推荐
                    ivIsRecommend.setImageResource(R.drawable.tjsp_6);
                    currentRecommendState = "0";
                } else {   //是推荐
                    ivIsRecommend.setImageResource(R.drawable.tjsp_6_pre);
                    currentRecommendState = "2";
                }

            }
        });
        delete.setOnClickListener(new View.OnClickListener() {  //删除
            @Override
            public void onClick(View view) {
                showDelete();
            }
        });
        llAddShopClassify.setOnClickListener(new View.OnClickListener() {  //选择分类
            @Override
            public void onClick(View v) {
                // Key 3 is passed to ShopManageActivity. The chosen name and id come back through
                // onActivityResult.
                Intent intent = new Intent(Global.mContext, ShopManageActivity.class);
                intent.putExtra("key", 3);
                startActivityForResult(intent, RESULT_REQUEST_CODE);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {  //返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("发布代理商品");
        tvAddShopOk.setOnClickListener(new View.OnClickListener() {  //确认修改
            @Override
            public void onClick(View v) {
                //判断是否点击过
                if (!tag) {
                    tag = true;
                    //判断简介是否填了
                    if (!TextUtils.isEmpty(etIntro.getText().toString().trim())) {
                        //判断价格是否填了
                        map.entrySet();
                        beanList.clear();
                        // Rows were added in the same order as detailEntity's attr list, so row i
                        // matches attribute i when attr_id is copied. The row count must equal the
                        // attribute count.
                        int childCount = ll.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childAt = ll.getChildAt(i);
                            TextView etModel = (TextView) childAt.findViewById(R.id.et_model);
                            EditText etag = (EditText) childAt.findViewById(R.id.et_agency_price);
                            EditText etmar = (EditText) childAt.findViewById(R.id.et_market);
                            // The first row with an empty agency or retail price stops the loop
                            // and shows a toast. It also clears tag so the user can retry;
                            // beanList is cleared on that retry.
                            if (TextUtils.isEmpty(etag.getText().toString().trim())) {
                                Global.showToast("请填写代理价");
                                tag = false;
                                return;
                            } else if (TextUtils.isEmpty(etmar.getText().toString().trim())) {
                                Global.showToast("请填写零售价");
                                tag = false;
                                return;
                            }
                            GoodsDetailEntity.DataBean.AttrBean bean = new GoodsDetailEntity.DataBean.AttrBean();
                            // A blank model name is sent as "无", matching what setLL shows for a
                            // missing name.
                            if (TextUtils.isEmpty(etModel.getText().toString().trim())) {
                                bean.setAttr_name("无");
                            } else {
                                bean.setAttr_name(etModel.getText().toString().trim());
                            }
                            bean.setAttr_id(detailEntity.getData().getAttr().get(i).getAttr_id());
                            // Prices are sent as float text, so an entry of "12" becomes "12.0".
                            // Text that is not a number makes parseFloat throw.
                            bean.setAgency_price("" + Float.parseFloat(etag.getText().toString().trim()));
                            bean.setSale_price("" + Float.parseFloat(etmar.getText().toString().trim()));
                            beanList.add(bean);
                        }
                        // Edit mode updates at once. Publish mode first calls agencyGoods and
                        // takes the new goods_agency_id and goods_id from its reply. It also keeps
                        // goods, whose share and logo URLs upDataShop passes on after success.
                        if (dl == null) {
                            upDataShop();
                        } else {
                            okHttpUtils.agencyGoods(detailEntity.getData().getGoods_agency_id(),
                                    detailEntity.getData().getShop_id(), detailEntity.getData().getGoods_id(), new OkHttpUtils.CallListener() {
                                        @Override
                                        public void call(String body) {
                                            Beans beans = gson.fromJson(body, Beans.class);
                                            if (beans.getError() != 0) {
                                                Global.showToast(beans.getMsg());
                                                // tag is reset so the confirm button can be pressed
                                                // again after this failure.
                                                tag = false;
                                            } else {
                                                goods = gson.fromJson(body, GoodsEntity.class);
                                                goods_agency_id = goods.getData().getGoods_agency_id();
                                                goods_id = goods.getData().getGoods_id();
                                                upDataShop();
                                            }
                                        }
                                    });
                        }
                    } else {
                        Global.showToast("请填写简介");
                        tag = false;
                    }
                }
            }
        });
        // This listener replaces the one set earlier on ivBack, and it likewise finishes the
        // screen.
        ivBack.setOnClickListener(new View.OnClickListener() {  // 返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * One inflated row is appended per attribute. The index is passed so that setLL can show the
     * copy control on the first row in publish mode.
     */
    private void setData(List<GoodsDetailEntity.DataBean.AttrBean> data) {
        int size = data.size();
        for (int i = 0; i < size; i++) {
            GoodsDetailEntity.DataBean.AttrBean bean = data.get(i);
            ll.addView(setLL(bean, i));
        }
        notifys();
    }

    /**
     * Builds a confirmation dialog. Its right button sends a "delete" state update carrying the
     * stored user id and this listing's goods and agency ids.
     */
    private void showDelete() {
        normalAlertDialog = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)   //屏幕宽度*0.65
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.const_text)
                .setContentText("是否删除该商品？")
                .setContentTextColor(R.color.const_color)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("删除")
                .setRightButtonTextColor(R.color.const_color)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        normalAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        final OkHttpUtils okHttpUtils = new OkHttpUtils();
                        okHttpUtils.updateGoodsState("delete", PreferencesUtils.getString(Global.mContext, "user_id"),
                                detailEntity.getData().getGoods_id(), detailEntity.getData().getGoods_agency_id());
                        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
                            @Override
                            public void call(final String body) {
                                // The reply is handled on the UI thread before the toast, finish
                                // and dismiss run. The result counts as success only when the msg
                                // equals "ok".
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Gson gson = new Gson();
                                        NetworkEntity networkEntity = gson.fromJson(body, NetworkEntity.class);
                                        if (networkEntity.getMsg().equals("ok")) {
                                            Global.showToast("删除成功");
                                            finish();
                                            normalAlertDialog.dismiss();
                                        } else {
                                            Global.showToast("删除失败");
                                        }
                                    }
                                });

                            }
                        });
                    }
                })
                .build();
        normalAlertDialog.show();
    }

    /**
     * 加载模式布局
     */
    private View setLL(GoodsDetailEntity.DataBean.AttrBean bean, int i) {
        // The row is inflated against ll for its layout params but not attached; setData adds it.
        View view = LayoutInflater.from(this).inflate(R.layout.item_editagency, ll, false);
        // These fields are overwritten for every row, so after setData they point at the last row.
        // The tvSy handler therefore reads the rows by position instead.
        tvSy = (TextView) view.findViewById(R.id.tv_sy);
        // The copy control is made visible only on the first row, and only in publish mode.
        if(i==0&&dl!=null){
            tvSy.setVisibility(View.VISIBLE);
        }
        etMarket = (EditText) view.findViewById(R.id.et_market);
        etAgencyPrice = (EditText) view.findViewById(R.id.et_agency_price);
        etModel = (TextView) view.findViewById(R.id.et_model);
        if (TextUtils.isEmpty(bean.getAttr_name())) {
            etModel.setText("无");
        } else {
            etModel.setText(bean.getAttr_name());
        }
        //点击事件
        tvSy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int childCount = ll.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = ll.getChildAt(i);
                    TextView modelView = (TextView) childAt.findViewById(R.id.et_model);
                    EditText etag = (EditText) childAt.findViewById(R.id.et_agency_price);
                    EditText etMar = (EditText) childAt.findViewById(R.id.et_market);
                    if (i == 0) {
                        if (TextUtils.isEmpty(etag.getText().toString().trim())) {
                            ag0 = "0";
                        } else {
                            ag0 = etag.getText().toString().trim();
                        }
                    }
                    if (i != 0) {
                        etag.setText(ag0);
                        GoodsDetailEntity.DataBean.AttrBean bean = detailEntity.getData().getAttr().get(i);
                        bean.setExt_agency_price("" + (one - Float.parseFloat(ag0)));
                    }
                }
            }
        });
        //赋值
        if (dl == null) {
            etAgencyPrice.setText("" + (Float.parseFloat(bean.getAgency_price()) + Float.parseFloat(bean.getExt_agency_price())));
        } else {
            etAgencyPrice.setHint("您给您代理的价格(原价：" + (Float.parseFloat(bean.getAgency_price()) + Float.parseFloat(bean.getExt_agency_price())) + ")");
        }
        // The retail price is prefilled in both modes as sale_price + ext_sale_price.
        etMarket.setText("" + (Float.parseFloat(bean.getSale_price()) + Float.parseFloat(bean.getExt_sale_price())));
        return view;
    }


    /**
     * 创建图片目录
     */
    private void init() {
        // Creates the photoTool folder and then its image subfolder, where a .nomedia file keeps
        // media scanners from indexing the images. mImageDir stays null when storage is not
        // mounted.
        if (existSDCard()) {
            if (isFolderExists(paths)) {
                String imagePath = path + IMAGE_FILE_DIR;
                mImageDir = openDir(mImageDir, imagePath);
                File file = new File(mImageDir, ".nomedia");
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Returns the given directory unchanged if the path could not be created.
     */
    private File openDir(File mImageDir, String path) {
        if (isFolderExists(path)) {
            mImageDir = new File(path);
        }
        return mImageDir;
    }

    public boolean existSDCard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * mkdir creates only the last path segment. It returns false if the parent is missing or
     * creation fails; an existing path returns true.
     */
    private boolean isFolderExists(String strFolder) {
        File file = new File(strFolder);

        if (!file.exists()) {
            if (file.mkdir()) {
                return true;
            } else
                return false;
        }
        return true;
    }

    public void notifys() {
        int childCount = ll.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = ll.getChildAt(i);
        }
    }

    /**
     * Joins the gson form of each bean with commas inside brackets. Two beans give "[{..},{..}]",
     * and an empty list gives "[]".
     */
    private void upDataShop() {

        String json = "";
        int size = beanList.size();
        for (int i = 0; i < size; i++) {
            String jsons = gson.toJson(beanList.get(i));
            if (i == size - 1) {
                json += jsons;
            } else {
                json += jsons + ",";
            }
        }
        // Checked before the request, so a free-mail listing sends an empty template id.
        if (!cureettFreeShipState.equals("0")) {
            tmp_id = "";
        }
        json = "[" + json + "]";
        //详情编码
        String intro = "";
        // The intro is URL-encoded as UTF-8 and passed in three argument positions. If encoding
        // fails, an empty string is sent.
        try {
            intro = URLEncoder.encode(etIntro.getText().toString().trim(), "utf-8");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String sale = etSale.getText().toString().trim();
        if (TextUtils.isEmpty(sale)) {
            sale = "0";
        }
        final String finalIntro = intro;
        okHttpUtils.updateAgencyGoods(currentRecommendState, goods_agency_id, goods_id, shop_type_id, intro,
                json, cureettFreeShipState, "", tmp_id, state, intro, intro, sale, new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        // The screen closes once the update succeeds. In publish mode it
                        // then opens CompleteActivity with share data from the agency created
                        // earlier.
                        Global.dismissProgressDialog();
                        Beans beans = gson.fromJson(body, Beans.class);
                        // On error the server message is shown and tag is cleared, so confirm can
                        // be retried without leaving the screen.
                        if (beans.getError() != 0) {
                            Global.showToast(beans.getMsg());
                            tag = false;
                            return;
                        }
                        finish();
                        // goods is set in this branch because publish mode calls upDataShop only
                        // from the agencyGoods success handler. CompleteActivity receives the
                        // slide image URLs, share URL, logo, video and encoded intro.
                        if (dl != null) {
                            slide = new ArrayList<>();
                            for (GoodsDetailEntity.DataBean.SlideImageBean slideImageBean : detailEntity.getData().getSlide_image()) {
                                slide.add(slideImageBean.getImage_url());
                            }
                            Global.showToast("发布成功");
                            Intent intent = new Intent(Global.mContext, CompleteActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("good_id", goods_id);
                            intent.putExtra("goods_agency_id", goods_agency_id);
                            intent.putStringArrayListExtra("url", slide);
                            intent.putExtra("share_url", goods.getData().getShare_url());
                            intent.putExtra("intro", finalIntro);
                            intent.putExtra("logo_url", goods.getData().getLogo_url());
                            intent.putExtra("video_url", detailEntity.getData().getVideo_url());
                            startActivity(intent);
                            MyApp.isAgency = "1";
                        } else {
                            Global.showToast("修改成功");
                        }

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 25 is handled. The returned "name" is shown and "id" replaces
        // shop_type_id for the next update.
        if (resultCode == 25) {
            String name = data.getStringExtra("name");
            shop_type_id = data.getStringExtra("id");
            tvClassifyName.setText(name);
        }
    }

    /**
     * 生成拍照和裁剪用的临时文件，返回拍照文件的 Uri
     */
    private Uri getCameraTempFile() {
        // Needs mImageDir to be set by init first. Returns null when external storage is not
        // mounted.
        Uri imageUri = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            if (!mImageDir.exists())
                mImageDir.mkdirs();
            // The timestamp names both files. For example, 20240101120000 gives an original file
            // without an extension and a crop file named crop_20240101120000.jpg.
            String timeStamp = new SimpleDateFormat(
                    "yyyyMMddHHmmss").format(new Date());
            String origFileName = timeStamp;
            origUri = Uri.fromFile(new File(mImageDir, origFileName));

            String cropFileName = "crop_" + origFileName + ".jpg";
            cropUri = Uri.fromFile(new File(mImageDir, cropFileName));
            imageUri = origUri;
        }
        return imageUri;
    }

    private void startActionCrop(Uri data) {
        // The crop output goes to cropUri, so getCameraTempFile must run first. Because
        // return-data is false, the result is the written file rather than a bitmap extra.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");// data是已经选择的图片Uri
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1.5);
        // The requested output size is the full display size in pixels.
        intent.putExtra("outputX", getDeviceWidth(this));
        intent.putExtra("outputY", getDeviceHeight(this));
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BYSDCARD);
    }

    /**
     * 获取设备宽度（px）
     */
    public int getDeviceWidth(Context context) {
        // The width comes from the context's display metrics; getDeviceHeight reads the height the
        // same way.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取设备高度（px）
     */
    public int getDeviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
