/*
 * Edits one agency goods record: it loads the detail for the goods and agency ids passed as
 * arguments, shows one editable price row per SKU attribute inside ll, and submits the intro,
 * prices, sale base number, category, recommend and shipping state through OkHttpUtils. When a
 * "dl" argument is present the screen runs in agency mode, where submit first calls agencyGoods,
 * then updates with the ids from that reply, and success opens CompleteActivity. The loaded
 * detailEntity is the shared state that rows, submit and delete all read, so every listener is
 * attached only after it arrives. On submit, data flows from the on-screen rows into beanList and
 * then into a JSON sku array in upDataShop.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.syvovan.haojinhuo.wdl.bean.NetworkEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.CompleteActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopManageActivity;
import com.syvovan.haojinhuo.wdl.ui.view.AddGoodListView;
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
import java.util.Set;

public class AgencyShopEdtFragment extends BaseFragment {
    @Bind(R.id.iv_back)
    LinearLayout ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.delete)
    ImageView delete;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.ll)
    LinearLayout ll;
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
    private LinearLayout llAdd;
    private GoodsDetailEntity detailEntity;
    @Bind(R.id.btn_arr)
    ArrowDownloadButton btnArr;
    // 必须与xml文件保持一致
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.ll_dredge)
    LinearLayout llDredge;
    @Bind(R.id.btn_arrs)
    ArrowDownloadButton btnArrs;
    /**
     * Null means plain edit mode. Non-null means agency mode: agency prices start empty with the
     * old price as hint, row 0 shows the sync button, recommend starts at "0", sale base number is
     * not prefilled, and submit calls agencyGoods first.
     */
    private String dl;
    private TextView tvAddShop;
    private GoodsDetailEntity.DataBean.AttrBean attr;
    @Bind(R.id.tv_intro)
    TextView tvIntro;
    @Bind(R.id.et_intro)
    MyEditText etIntro;
    @Bind(R.id.et_sale)
    EditText etSale;

    /**
     * These point at the views of the last row inflated by setLL or setShop; submit and the sync
     * button read every row back from ll instead.
     */
    private EditText etAgencyPrice, etName, etMarket;
    private TextView etModel;
    private int WEB_REQUEST = 0;
    /**
     * Category id sent on submit; taken from the loaded detail and replaced when the category
     * screen returns with result code 25.
     */
    private String shop_type_id;
    /**
     * Express template id from the detail; upDataShop blanks it when the free-shipping state is
     * anything other than "0".
     */
    private String tmp_id;
    //商品详情接口----------------
    private String goods_id, goods_agency_id;
    private GoodsDetailEntity.DataBean.AttrBean bean;
    /**
     * The recommend row toggles this between "2" and "0"; initParam overwrites it once the detail
     * arrives.
     */
    private String currentRecommendState = "2";
    private String cureettFreeShipState = "0";          // 0 不包邮   1 包邮
    public Map<Integer, GoodsDetailEntity.DataBean.AttrBean> map = new HashMap();
    private ProgressDialog progressDialog;
    // 第一个规格的代理价，用于同步到其他规格
    private String ag0 = "";
    private NormalAlertDialog normalAlertDialog;
    private LinearLayout llsetbossrecommend;
    private LinearLayout lladdshopmodel;
    private LinearLayout llsetfreefhipping;
    private TextView tvSy;
    private ImageView ivSynchronization;
    private LinearLayout lladdshopclassify;
    private AddGoodListView lvaddshopin;
    /**
     * Passed unchanged as the state argument of updateAgencyGoods.
     */
    private String state = "sale";
    private List<GoodsDetailEntity.DataBean.AttrBean> data = new ArrayList<>();
    private int select;
    private List<Integer> img;
    /**
     * Rebuilt from the on-screen rows on every submit and serialised by upDataShop into the sku
     * array.
     */
    private List<GoodsDetailEntity.DataBean.AttrBean> beanList = new ArrayList<>();
    // 防止重复提交
    private boolean tag;

    @Override
    public void onAttach(Activity activity) {
        // The fragment must be created with an arguments Bundle. A missing "dl" key leaves dl
        // null, which selects plain edit mode.
        super.onAttach(activity);
        dl = getArguments().getString("dl");
        if (dl != null) {
            showToast("请修改价格后再发布");
        }
        goods_id = getArguments().getString("goods_id");
        goods_agency_id = getArguments().getString("goods_agency_id");

    }

    @Override
    protected void initNet() {
        // Loads the goods detail that the whole screen is built from.
        initNetwork();
    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    // 分类页面返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 25 is handled, and it must carry "name" and "id" extras. The id
        // replaces the category sent on submit, and the name is shown. Other result codes, such as
        // one from the crop request, fall through untouched.
        if (resultCode == 25) {
            String name = data.getStringExtra("name");
            shop_type_id = data.getStringExtra("id");
            tvClassifyName.setText(name);
        }
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_agency_shop_edt, container, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        // Looks these views up directly from the inflated root. ivBack and tvTitle are also
        // assigned by the ButterKnife binding in onCreateView.
        ivBack = (LinearLayout) view.findViewById(R.id.iv_back);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        llAdd= (LinearLayout) view.findViewById(R.id.ll_add_shop_model);
    }

    //初始化网络
    @Override
    protected void initNetwork() {
        // Fetches the detail for the ids read in onAttach. A reply whose error field is not 0
        // shows a toast and closes the activity. Otherwise the same body is parsed again as
        // GoodsDetailEntity to fill the form: decoded intro, sale base number (edit mode only),
        // one row per attribute, template, category and flags. Listeners are attached last, so
        // submit, delete and sync never run before detailEntity exists.
        okHttpUtils.getGoodsInfo(goods_agency_id, goods_id, new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        Beans beans = gson.fromJson(body, Beans.class);
                        if (beans.getError() != 0) {
                            showToast("数据出错");
                            mActivity.finish();
                        } else {
                            detailEntity = gson.fromJson(body, GoodsDetailEntity.class);
                            // The intro arrives URL-encoded as UTF-8, the same encoding upDataShop
                            // applies when sending. A decode failure is only logged, and the field
                            // keeps its previous text.
                            if (!TextUtils.isEmpty(detailEntity.getData().getIntro_coding())) {
                                try {
                                    // 进行解码
                                    String des = URLDecoder.decode(detailEntity.getData().getIntro_coding(), "utf-8");
                                    etIntro.setText(des);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (dl == null) {
                                etSale.setText(detailEntity.getData().getSale_base_num());
                            }
                            List<GoodsDetailEntity.DataBean.AttrBean> attr = detailEntity.getData().getAttr();
                            // The detail must hold at least one attribute. one is its full agency
                            // price, base plus extra: agency_price "10" and ext_agency_price "2.5"
                            // give 12.5. A missing or non-numeric value throws in parseFloat.
                            GoodsDetailEntity.DataBean.AttrBean attrBean = attr.get(0);
                            one= Float.parseFloat(attrBean.getExt_agency_price())+Float.parseFloat(attrBean.getAgency_price());
                            setData(attr);
                            tmp_id = detailEntity.getData().getExpress_tmp_id();
                            shop_type_id = detailEntity.getData().getShop_type_id();
                            tvClassifyName.setText(detailEntity.getData().getShop_type_name());
                            initParam();
                            initListener();
                        }


                    }
                }
        );
    }
    /**
     * Appends a single null placeholder to data.
     */
    private void initList() {
        GoodsDetailEntity.DataBean.AttrBean addShopModelEntity =null;
        data.add(addShopModelEntity);
    }


    /**
     * Free-shipping state is copied from is_free_mail. In edit mode, a non-empty recommend list
     * lights the image and takes the first entry's id as the state, and an empty or missing list
     * gives "0". Agency mode always starts at "0".
     */
    private void initParam() {
        // 老板是否推荐
        cureettFreeShipState = detailEntity.getData().getIs_free_mail();
        if (!(dl != null)) {
            if (detailEntity.getData().getRecommend()==null||detailEntity.getData().getRecommend().size()==0){
                currentRecommendState="0";
            }else {
                ivIsRecommend.setImageResource(R.drawable.tjsp_6_pre);
                currentRecommendState = detailEntity.getData().getRecommend().get(0).getId();
            }
        } else {
            currentRecommendState = "0";
        }
    }

    /**
     * Builds the price row for attribute i inside ll without attaching it; setData adds it. Each
     * full price is base plus extra, computed in float. Edit mode fills the agency field with that
     * sum, and agency mode leaves it empty and puts the sum in the hint. The retail field always
     * gets sale_price plus ext_sale_price, so "20" and "5" show "25.0".
     */
    private View setLL(GoodsDetailEntity.DataBean.AttrBean attr, final int i) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_editagency, ll, false);
        tvSy = (TextView)view.findViewById(R.id.tv_sy);
        // Only the first row in agency mode offers the sync button.
        if (i==0 && dl != null ) {
            tvSy.setVisibility(View.VISIBLE);
        }
        etMarket = (EditText) view.findViewById(R.id.et_market);
        etAgencyPrice = (EditText) view.findViewById(R.id.et_agency_price);
        etModel = (TextView) view.findViewById(R.id.et_model);   //规格
        // An empty attribute name shows "无", and submit reads this text back as attr_name.
        if (TextUtils.isEmpty(attr.getAttr_name())){
            etModel.setText("无");
        }else {
            etModel.setText(attr.getAttr_name());
        }

        // At click time the listener walks every row currently in ll, not only the row it was
        // built with.
        tvSy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row 0 is visited first, so ag0 holds its agency price (or "0" if blank) before
                // any copy. Each later row gets that text, and the attribute at the same index
                // gets ext_agency_price = one minus that price. With one = 12.5 and 10 typed, that
                // is "2.5". A non-numeric entry throws in parseFloat.
                int childCount = ll.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = ll.getChildAt(i);
                    TextView etModel = (TextView) childAt.findViewById(R.id.et_model);
                    EditText etag = (EditText) childAt.findViewById(R.id.et_agency_price);
                    EditText etmar = (EditText) childAt.findViewById(R.id.et_market);
                    if (i==0){
                        if (TextUtils.isEmpty(etag.getText().toString().trim())){
                            ag0="0";
                        }else {
                            ag0=etag.getText().toString().trim();
                        }
                    }
                    if (i!=0){
                        etag.setText(ag0);
                        GoodsDetailEntity.DataBean.AttrBean attrBean = detailEntity.getData().getAttr().get(i);

                        attrBean.setExt_agency_price(""+(one-Float.parseFloat(ag0)));
                    }
                }
            }
        });
        if (dl == null) {
            etAgencyPrice.setText("" +( Float.parseFloat( attr.getAgency_price())+Float.parseFloat(attr.getExt_agency_price())));
        } else {
            etAgencyPrice.setHint("请输入代理价(原价：" +( Float.parseFloat( attr.getAgency_price())+Float.parseFloat(attr.getExt_agency_price()))+ ")");
        }
        etMarket.setText(""+(Float.parseFloat(attr.getSale_price())+Float.parseFloat(attr.getExt_sale_price())));
        return view;
    }

    public void notifys() {
        // Walks the rows of ll without changing them.
        int itemCount = ll.getChildCount();

        for (int i = 0; i < itemCount; i++) {
            View childAt = ll.getChildAt(i);

        }
    }

    /**
     * Rows are added in list order, so child i of ll matches attribute i of the detail. Submit
     * relies on this to pick attr_id, and the sync button relies on it to pick the attribute it
     * updates.
     */
    private void setData(List<GoodsDetailEntity.DataBean.AttrBean> attr) {
        int len = attr.size();
        for (int i = 0; i < len; i++) {
            GoodsDetailEntity.DataBean.AttrBean attrBean = attr.get(i);
            ll.addView(setLL(attrBean, i));
        }
        notifys();
    }
    /**
     * Full agency price of the first attribute, set when the detail loads and read by the sync
     * button.
     */
    private float one;
    /**
     * Builds a row from the base prices alone, without the extra parts, and stores the attribute
     * in attr.
     */
    private View setShop(GoodsDetailEntity.DataBean.AttrBean attr) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_editagency, ll, false);
        this.attr=attr;
        etMarket = (EditText) view.findViewById(R.id.et_market);
        etAgencyPrice = (EditText) view.findViewById(R.id.et_agency_price);
        etModel = (TextView) view.findViewById(R.id.et_model);   //规格
        etModel.setText(attr.getAttr_name());
        etAgencyPrice.setText(attr.getAgency_price());
        etMarket.setText(attr.getSale_price());
        return view;
    }

    private void netWork() {
    }

    /**
     * Runs once, after the detail has loaded; the delete and submit handlers read detailEntity.
     */
    private void initListener() {

        //到底是否是老板推荐
        llSetBossRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "2" switches the flag off. Any other value, including a recommend id taken
                // from the detail, switches to "2" and the lit image.
                if (currentRecommendState.equals("2")) {
                    ivIsRecommend.setImageResource(R.drawable.tjsp_6);
                    currentRecommendState = "0";
                }
                else {
                    ivIsRecommend.setImageResource(R.drawable.tjsp_6_pre);
                    currentRecommendState = "2";
                }
            }

        });
        // 删除商品
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDelete();
            }
        });

//添加商品分类
        llAddShopClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the category manager for a result. The chosen category comes back through
                // onActivityResult with result code 25.
                Intent intent = new Intent(Global.mContext, ShopManageActivity.class);
                intent.putExtra("edit", "2");
                intent.putExtra("key", 3);
                startActivityForResult(intent, RESULT_REQUEST_CODE);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        tvTitle.setText("修改代理商品");
//发布
        tvAddShopOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (!tag) {
                        tag=true;
                    //检查数据完整性
                    //判断简介
                    if ((!TextUtils.isEmpty(etIntro.getText().toString().trim()))) {
                        Set<Map.Entry<Integer, GoodsDetailEntity.DataBean.AttrBean>> entries = map.entrySet();
                        // Cleared so that a retried submit does not keep the rows of the previous
                        // attempt.
                        beanList.clear();
                        int childCount = ll.getChildCount();
                        // Each row must have both prices, and the first blank one aborts with a
                        // toast and resets tag. A valid row becomes an AttrBean whose attr_id
                        // comes from the detail attribute at the same index. Its prices are
                        // re-parsed as floats, so "12" is sent as "12.0", and a non-numeric price
                        // throws.
                        for (int i = 0; i < childCount; i++) {
                            View childAt = ll.getChildAt(i);
                            TextView etModel = (TextView) childAt.findViewById(R.id.et_model);
                            //代理价
                            EditText etag = (EditText) childAt.findViewById(R.id.et_agency_price);
                            //零售价
                            EditText etmar = (EditText) childAt.findViewById(R.id.et_market);
                            if (TextUtils.isEmpty(etag.getText().toString().trim())) {
                                showToast("请填写代理价");
                                tag=false;
                                return;
                            } else if (TextUtils.isEmpty(etmar.getText().toString().trim())) {
                                showToast("请填写零售价");
                                tag=false;
                                return;
                            } else {
                                GoodsDetailEntity.DataBean.AttrBean bean = new GoodsDetailEntity.DataBean.AttrBean();
                                if (TextUtils.isEmpty(etModel.getText().toString().trim())) {
                                    bean.setAttr_name("无");
                                } else {
                                    bean.setAttr_name(etModel.getText().toString().trim());
                                }
                                bean.setAttr_id(detailEntity.getData().getAttr().get(i).getAttr_id());
                                bean.setAgency_price(""+Float.parseFloat(etag.getText().toString().trim()));
                                bean.setSale_price(""+Float.parseFloat(etmar.getText().toString().trim()));
                                // 将该对象加入临时的集合中
                                beanList.add(bean);
                            }
                        }
                        // Edit mode updates straight away. Agency mode first calls agencyGoods,
                        // then updates using the goods and agency ids from that reply.
                        if (dl == null) {
                            upDataShop();
                            return;
                        } else {
                            //先进行代理
                            okHttpUtils.agencyGoods(detailEntity.getData().getGoods_agency_id(),
                                    detailEntity.getData().getShop_id(),
                                    detailEntity.getData().getGoods_id(), new OkHttpUtils.CallListener() {
                                        @Override
                                        public void call(String body) {
                                            Beans beans = gson.fromJson(body, Beans.class);
                                            if (beans.getError() != 0) {
                                                showToast(beans.getMsg());
                                                tag=false;
                                            } else {
                                                // goods is kept because upDataShop reads its share
                                                // and logo URLs in agency mode.
                                                goods = gson.fromJson(body, Goods.class);
                                                goods_agency_id = goods.getData().getGoods_agency_id();
                                                goods_id = goods.getData().getGoods_id();
                                                upDataShop();
                                            }
                                        }

                                    }
                            );

                        }
                    } else {
                        showToast("请填写简介");
                        tag=false;
                        return;
                    }

                }
            }

        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity. finish();
            }
        });
    }
    /**
     * Assigned only from the agencyGoods reply; agency mode is also the only branch of upDataShop
     * that reads it.
     */
    private Goods goods;

    /**
     * Asks for confirmation before deleting. The right button sends a "delete" state update with
     * the stored user id and the loaded goods ids. Only a reply msg of "ok" closes the screen and
     * the dialog; on any other reply the dialog stays open after the toast.
     */
    private void showDelete() {
        normalAlertDialog = new NormalAlertDialog.Builder(mActivity)
                .setHeight(0.23f)
                .setWidth(0.65f)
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
                        OkHttpUtils okHttpUtils = new OkHttpUtils();
                        okHttpUtils.updateGoodsState("delete", PreferencesUtils.getString(Global.mContext, "user_id"),
                                detailEntity.getData().getGoods_id(),
                                detailEntity.getData().getGoods_agency_id());
                        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
                            @Override
                            public void call(final String body) {
                                // The reply is handled on the UI thread because it shows toasts,
                                // finishes the activity and dismisses the dialog.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Gson gson = new Gson();
                                        NetworkEntity networkEntity = gson.fromJson(body, NetworkEntity.class);
                                        if (networkEntity.getMsg().equals("ok")) {
                                            showToast("删除成功");
                                            mActivity.finish();
                                            normalAlertDialog.dismiss();
                                        } else {
                                            showToast("删除失败");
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

    private void agencyUpData() {
    }

    /**
     * 检测是否有外部SD卡（外置存储）
     *
     * @return true表示有，否则没有
     */
    public boolean existSDCard() {
        // True only for MEDIA_MOUNTED; a read-only mount has its own state and counts as absent.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return true;
        else
            return false;
    }

    /**
     * 检测某个目录的文件是否存在，不存在新建一个
     *
     * @param strFolder 目录路径
     * @return 目录存在或创建成功时返回true
     */
    private boolean isFolderExists(String strFolder) {
        // mkdir creates only the last path element, so this returns false when a parent is
        // missing. A path that already exists counts as success even if it is a plain file.
        File file = new File(strFolder);
        if (!file.exists()) {
            if (file.mkdir()) {
                return true;
            } else
                return false;
        }
        return true;
    }

    /******************裁剪图片********************/
    private static final int REQUEST_CODE_GETIMAGE_BYSDCARD = 3;
    /**
     * Request codes: 3 is used by startActionCrop, 6 when opening the category screen, and 4 is
     * declared for a camera request.
     */
    private static final int REQUEST_CODE_GETIMAGE_BYCAMERA = 4;
    private static final int RESULT_REQUEST_CODE = 0x6;
    // 一系列路径
    String FILENAMEDIR = "photoTool";
    String IMAGE_FILE_DIR = "image";
    /**
     * 照片的临时文件夹路径
     */
    private String paths = Environment.getExternalStorageDirectory() + File.separator + FILENAMEDIR + File.separator;
    /**
     * Both paths are the same: external storage, then photoTool, with a trailing separator, so
     * appending "image" yields the image folder.
     */
    private String path = Environment.getExternalStorageDirectory() + File.separator + FILENAMEDIR + File.separator;
    /**
     * 拍照生成的URI
     */
    private Uri origUri;
    /**
     * 裁剪后生成的URI
     */
    private Uri cropUri;
    /**
     * 图片存放目录
     */
    private File mImageDir;
    /**
     * 初始化
     */
    private void init() {
        // 判断SDcard是否存在
        // 创建图片文件目录 在这个文件目录下创建文件
        if (existSDCard()) {
            // photoTool must exist first because isFolderExists creates one level only. Then the
            // image folder is opened below it and an empty .nomedia file is added, which keeps the
            // media scanner from indexing those photos.
            if (isFolderExists(paths)) {
                String imagePath = path + IMAGE_FILE_DIR;
                mImageDir = openDir(mImageDir, imagePath);
                File noMediaFile = new File(mImageDir, ".nomedia");
                if (!noMediaFile.exists()) {
                    try {
                        noMediaFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    /**
     * 目录存在或可新建时返回该目录，否则返回原目录
     *
     * @param dir 原目录
     * @param path 目录路径
     * @return 目录
     */
    private File openDir(File dir, String path) {
        // 指定图片加的路径
        if (isFolderExists(path)) {
            // If the folder cannot be found or created, the passed-in dir, possibly null, is
            // returned unchanged.
            dir = new File(path);
        }
        return dir;
    }
    private void ifSetBossRecommend() {
        if ("1".equals("0")) {
            ivIsRecommend.setSelected(false);
        } else {
            ivIsRecommend.setSelected(true);
        }
    }
    /******************裁剪图片结束********************/
//数据全部添加完毕，上传
    private void upDataShop() {
        //进行数据封装
        int size = beanList.size();
        // Joins each bean's Gson JSON with commas and wraps the result in brackets. Two beans give
        // "[{...},{...}]", and an empty beanList gives "[]".
        String gsonStr = "";
        for (int i = 0; i < size; i++) {
            String json = gson.toJson(beanList.get(i));
            //最后一项不添加，
            if (i == size - 1) {
                gsonStr+=json;
            } else {
                gsonStr+=json+",";
            }
        }
        // Free shipping, or any value other than "0", sends an empty template id.
        if (!cureettFreeShipState.equals("0")) {    //0不包邮 1包邮
            tmp_id = "";
        }
        gsonStr = "[" + gsonStr + "]";
        // The reply handler dismisses this dialog before it checks the error field.
        mActivity.showProgressDialog("");
        String s ="";
                try {
                    // The intro is sent URL-encoded as UTF-8, and on failure s stays empty. The
                    // same encoded text fills three argument slots of the request.
                    s= URLEncoder.encode(etIntro.getText().toString().trim(),"utf-8");

                }catch (Exception e){
                    e.printStackTrace();
                }
        String etsale=etSale.getText().toString().trim();
        // A blank sale base number is sent as "0".
        if (TextUtils.isEmpty(etsale)){
            etsale="0";
        }
        final String finalS = s;
        okHttpUtils.updateAgencyGoods(
                currentRecommendState,  //是否老板推荐
                goods_agency_id, goods_id, shop_type_id, s,
                gsonStr,    //sku
                cureettFreeShipState,   //包邮 1包邮   0否
                "",
                tmp_id,   // 物流模板id
                state,
                s, s,
                etsale, new OkHttpUtils.CallListener() {
                    @Override
                    public void call(final String body) {
                        // An error reply keeps the screen open so the user can submit again; any
                        // other reply is treated as success and the screen is closed.
                        Beans beans = gson.fromJson(body, Beans.class);
                        mActivity.dismissProgressDialog();
                        if (beans.getError() != 0) {
                            showToast(beans.getMsg());
                            tag=false;
                            return;
                        }
                        // The activity finishes first in both modes. Agency mode then collects the
                        // slide image URLs and starts CompleteActivity with them, the new ids, the
                        // encoded intro, the share and logo URLs from goods and the video URL, and
                        // sets MyApp.isAgency to "1". Edit mode only shows a toast.
                        mActivity.finish();if (dl!=null){
                            slide=new ArrayList<>();
                        for (GoodsDetailEntity.DataBean.SlideImageBean slideImageBean:detailEntity.getData().getSlide_image()){
                                slide.add(slideImageBean.getImage_url());
                        }


                        showToast("发布成功");
                        Intent intent = new Intent(Global.mContext, CompleteActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("good_id", goods_id);
                        intent.putExtra("goods_agency_id",goods_agency_id);
                        intent.putStringArrayListExtra("url",slide);
                        intent.putExtra("share_url",goods.getData().getShare_url());
                        //编码
                        intent.putExtra("intro", finalS);
                        intent.putExtra("logo_url",goods.getData().getLogo_url());
                        intent.putExtra("video_url",detailEntity.getData().getVideo_url());
                        startActivity(intent);
                        MyApp.isAgency = "1";
                        }else {
                            showToast("修改成功");
                        }

                    }
                });

    }


    /**
     * Slide image URLs, filled just before CompleteActivity is started.
     */
    private ArrayList<String> slide;

    /**
     * 自己创建一个文件裁剪
     * @return 拍照生成的URI，无SD卡时为null
     */
    private Uri getCameraTempFile() {
        // Returns null unless storage is mounted; mImageDir must already be set by init. Names
        // follow the pattern yyyyMMddHHmmss for the photo, with "crop_" added and ".jpg" appended
        // for the crop output. Two calls within the same second therefore reuse the same files.
        Uri imgUri = null;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // 检查是否有存储图片的文件夹
            if (!mImageDir.exists()) {
                mImageDir.mkdirs();
            }
            // 获取当前时间，进一步转化为字符串
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String CropTempName = format.format(new Date());
            String ImageTempName = CropTempName;
            origUri = Uri.fromFile(new File(mImageDir, ImageTempName));
            cropUri = Uri.fromFile(new File(mImageDir, "crop_" + CropTempName + ".jpg"));
            imgUri = origUri;
        }
        return imgUri;
    }
    /**
     * 头像裁剪
     *
     * @param uri 要裁剪的图片URI
     */
    private void startActionCrop(Uri uri) {
        // Asks an external crop activity to write a JPEG to cropUri, so getCameraTempFile must run
        // first. It requests a 1:1.5 aspect ratio and the screen size as output size. With
        // return-data false the image comes back only through the file, and the result arrives
        // with request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        // 在intent中添加需要传递的参数
        intent.putExtra("crop", "true");// 设置是否可剪裁
        intent.putExtra("aspectX", 1);// X方向上的比例
        intent.putExtra("aspectY", 1.5);// Y方向上的比例
        intent.putExtra("outputX", getDeviceWidth(mActivity));// 裁剪区的宽
        intent.putExtra("outputY", getDeviceHeight(mActivity));// 裁剪区的高
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 设置输出的格式
        startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BYSDCARD);
    }

    /**
     * 设备像素宽
     *
     * @param context
     * @return
     */
    public int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 设备像素高
     *
     * @param context
     * @return
     */
    public int getDeviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The @Bind fields are set from the root that super returns. onDestroyView unbinds them,
        // after which those fields are null until the next onCreateView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);


        ButterKnife.bind(this,rootView);//绑定

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);//解绑
    }
    /**
     * Gson target for the agencyGoods reply. Only the ids and the share and logo URLs of data are
     * read.
     */
    class Goods{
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

        public class DataBean{
            private String goods_id;
            private String goods_agency_id;

            private String logo_url;

            public void setLogo_url(String logo_url) {
                this.logo_url = logo_url;
            }

            public String getLogo_url() {
                return logo_url;
            }
            private String share_url;

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getShare_url() {
                return share_url;
            }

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
