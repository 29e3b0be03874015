/*
 * The form's views, pictures and category are protected members, and layoutId, initView,
 * readModels and save can be overridden, so a subclass can reuse the whole form. A picture goes
 * from PhotoFragment.takeSuccess to upload and, once the server answers, to addImg, which appends
 * it to imgs and to llimgs. The category comes either from the last-used one fetched in initNet or
 * from ShopManageActivity's result. Submitting checks pictures, name and category, reads the spec
 * rows, and then save sends everything through newShop, whose answer arrives in the listener set
 * just before the call.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jph.takephoto.app.TakePhotoFragment;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.AddShopModelEntity;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.GoodsEntity;
import com.syvovan.haojinhuo.wdl.bean.ImgLogoEntity;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加商品：图片、名称、介绍、规格（名称 / 零售价 / 代理价 / 库存）、分类、包邮、基础销量。
 * 图片选好即上传（File/addImage），发布走 Goods/addGoods，成功后进入 CompleteActivity（type 1）。
 * EditShopActivity 用同一套表单编辑已有商品。
 */
public class AddShopActivity extends BaseActivity {
    /** ShopManageActivity (key 3) answers the picked category with result code 25, extras "name" and "id". */
    protected static final int RESULT_REQUEST_CODE = 0x6;
    /**
     * The picker fragment is found again by this tag, which also works after the activity is
     * recreated, so it is added only once.
     */
    private static final String PHOTO_TAG = "photo";

    protected LinearLayout llimgs;
    protected TextView tvaddimg;
    protected EditText etname;
    protected EditText etintro;
    protected LinearLayout llmodel;
    protected TextView tvaddmodel;
    protected LinearLayout llclassify;
    protected TextView tvclassifyname;
    protected CheckBox cbfreemail;
    protected EditText etsale;
    protected TextView tvok;

    /** Uploaded pictures in order; the first is the cover (logo). */
    protected List<ShopImg> imgs = new ArrayList<>();
    /**
     * Empty until the last-used category arrives or one is picked; the submit button will not
     * publish while it is empty.
     */
    protected String shopTypeId;
    /**
     * Set when a publish request goes out and cleared when its answer is handled, so repeated taps
     * send a single request. A validation failure never sets it.
     */
    protected boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass can return its own layout from layoutId, as long as that layout keeps the
        // same view ids.
        setContentView(layoutId());
        // A view-less fragment hosts the picture picker and gets the picked file back.
        if (getSupportFragmentManager().findFragmentByTag(PHOTO_TAG) == null) {
            // After a recreation the fragment manager restores the fragment by itself, which is
            // why the lookup by tag comes first.
            getSupportFragmentManager().beginTransaction().add(new PhotoFragment(), PHOTO_TAG).commit();
        }
        initView();
    }

    protected int layoutId() {
        return R.layout.activity_addshop;
    }

    protected void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llimgs = (LinearLayout) findViewById(R.id.ll_imgs);
        tvaddimg = (TextView) findViewById(R.id.tv_add_img);
        etname = (EditText) findViewById(R.id.et_name);
        etintro = (EditText) findViewById(R.id.et_intro);
        llmodel = (LinearLayout) findViewById(R.id.ll_model);
        tvaddmodel = (TextView) findViewById(R.id.tv_add_model);
        llclassify = (LinearLayout) findViewById(R.id.ll_classify);
        tvclassifyname = (TextView) findViewById(R.id.tv_classify_name);
        cbfreemail = (CheckBox) findViewById(R.id.cb_free_mail);
        etsale = (EditText) findViewById(R.id.et_sale);
        tvok = (TextView) findViewById(R.id.tv_ok);
        tvTitle.setText("添加商品");
        // The form starts with one empty spec row, because publishing needs at least one.
        addModelRow(null, null, null, null, null);
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvaddimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(PHOTO_TAG);
                // The picked file comes back through PhotoFragment.takeSuccess, which passes it on
                // to upload.
                if (fragment instanceof PhotoFragment) {
                    ((PhotoFragment) fragment).getTakePhoto().onPickFromGallery();
                }
            }
        });
        tvaddmodel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addModelRow(null, null, null, null, null);
            }
        });
        llclassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, ShopManageActivity.class);
                intent.putExtra("key", 3);
                startActivityForResult(intent, RESULT_REQUEST_CODE);
            }
        });
        tvok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while a publish is in flight is ignored.
                if (submitting) {
                    return;
                }
                // The checks run in order and stop at the first one missing: pictures, then name,
                // then category, then the spec rows inside readModels.
                if (imgs.isEmpty()) {
                    showToast("请添加商品图片");
                } else if (TextUtils.isEmpty(etname.getText().toString().trim())) {
                    showToast("请填写商品名称");
                } else if (TextUtils.isEmpty(shopTypeId)) {
                    showToast("请选择商品分类");
                } else {
                    List<String[]> models = readModels();
                    // A null result means readModels has already shown the reason, so nothing is
                    // sent.
                    if (models != null) {
                        submitting = true;
                        save(models);
                    }
                }
            }
        });
    }

    /** The category used last is offered until another one is picked. */
    @Override
    protected void initNet() {
        // When a category is already set there is nothing to fetch.
        if (!TextUtils.isEmpty(shopTypeId)) {
            return;
        }
        okHttpUtils.getLastUseType(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                LastTypeEntity entity = gson.fromJson(body, LastTypeEntity.class);
                // The answer is applied only if no category was picked while the request was out,
                // so it never overwrites the user's own choice.
                if (entity.getError() == 0 && entity.getData() != null && !TextUtils.isEmpty(entity.getData().getType_id())
                        && TextUtils.isEmpty(shopTypeId)) {
                    shopTypeId = entity.getData().getType_id();
                    tvclassifyname.setText(entity.getData().getType_name());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 25 with data counts; leaving the picker any other way keeps the current
        // category.
        if (requestCode == RESULT_REQUEST_CODE && resultCode == 25 && data != null) {
            shopTypeId = data.getStringExtra("id");
            tvclassifyname.setText(data.getStringExtra("name"));
        }
    }

    /**
     * One spec row (item_shop_model); the row's tag keeps the attr_id of an existing spec.
     */
    protected void addModelRow(String name, String salePrice, String agencyPrice, String stock, String attrId) {
        // The row is inflated without being attached, and addView below places it at the end of
        // llmodel.
        final View view = inflater.inflate(R.layout.item_shop_model, llmodel, false);
        ((EditText) view.findViewById(R.id.et_model_name)).setText(name);
        ((EditText) view.findViewById(R.id.et_sale_price)).setText(salePrice);
        ((EditText) view.findViewById(R.id.et_agency_price)).setText(agencyPrice);
        ((EditText) view.findViewById(R.id.et_stock)).setText(stock);
        // The tag is null for new rows, and readModels returns it as the fifth element.
        view.setTag(attrId);
        view.findViewById(R.id.tv_delete_model).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the view is enough, because readModels reads whatever rows are left in
                // llmodel.
                llmodel.removeView(view);
            }
        });
        llmodel.addView(view);
    }

    /**
     * The spec rows as {name, sale price, agency price, stock, attr_id}, or null (with a message)
     * when a row misses a price or the stock, or there is no row. A row without a name is "无".
     */
    protected List<String[]> readModels() {
        List<String[]> models = new ArrayList<>();
        // Rows are read in their on-screen order, and that order carries through to the spec list
        // that is sent.
        for (int i = 0; i < llmodel.getChildCount(); i++) {
            View row = llmodel.getChildAt(i);
            String name = ((EditText) row.findViewById(R.id.et_model_name)).getText().toString().trim();
            String salePrice = ((EditText) row.findViewById(R.id.et_sale_price)).getText().toString().trim();
            String agencyPrice = ((EditText) row.findViewById(R.id.et_agency_price)).getText().toString().trim();
            String stock = ((EditText) row.findViewById(R.id.et_stock)).getText().toString().trim();
            // Only the prices and stock are required. Example: a row with sale price 10, agency
            // price 8, stock 5 and no name becomes {"无", "10", "8", "5", null}.
            if (TextUtils.isEmpty(salePrice)) {
                showToast("请填写零售价");
                return null;
            } else if (TextUtils.isEmpty(agencyPrice)) {
                showToast("请填写代理价");
                return null;
            } else if (TextUtils.isEmpty(stock)) {
                showToast("请填写库存");
                return null;
            }
            models.add(new String[]{TextUtils.isEmpty(name) ? "无" : name, salePrice, agencyPrice, stock, (String) row.getTag()});
        }
        // Reached when every row has been deleted.
        if (models.isEmpty()) {
            showToast("请添加商品规格");
            return null;
        }
        return models;
    }

    /** Publishes the new goods; the answer opens CompleteActivity. */
    protected void save(List<String[]> models) {
        // Each spec becomes an AddShopModelEntity, and the whole list is sent as a single JSON
        // string.
        List<AddShopModelEntity> list = new ArrayList<>();
        for (String[] model : models) {
            AddShopModelEntity entity = new AddShopModelEntity();
            entity.name = model[0];
            entity.sale_price = model[1];
            entity.agency_price = model[2];
            entity.stock = model[3];
            list.add(entity);
        }
        final String name = etname.getText().toString().trim();
        final String intro = etintro.getText().toString().trim();
        // The intro is sent both plain and URL-encoded, and the encoded form is also passed on to
        // CompleteActivity.
        final String introCoding = encode(intro);
        // The answer listener is set on okHttpUtils before newShop is called, and newShop takes no
        // listener argument, so these two calls must stay in this order.
        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
            @Override
            public void call(final String body) {
                // The answer is handled on the UI thread, because it touches views and starts an
                // activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before the body is parsed, so after a failed publish the user
                        // can tap again.
                        submitting = false;
                        Beans beans = gson.fromJson(body, Beans.class);
                        if (beans.getError() != 0) {
                            showToast(beans.getMsg());
                            return;
                        }
                        GoodsEntity goods = gson.fromJson(body, GoodsEntity.class);
                        // Local paths and server URLs are passed as two parallel lists in picture
                        // order, so index i of each list refers to the same picture.
                        ArrayList<String> path = new ArrayList<>();
                        ArrayList<String> url = new ArrayList<>();
                        for (ShopImg img : imgs) {
                            path.add(img.path);
                            url.add(img.url);
                        }
                        Intent intent = new Intent(Global.mContext, CompleteActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("good_id", goods.getData().getGoods_id());
                        intent.putExtra("goods_agency_id", goods.getData().getGoods_agency_id());
                        intent.putStringArrayListExtra("path", path);
                        intent.putStringArrayListExtra("url", url);
                        intent.putExtra("share_url", goods.getData().getShare_url());
                        intent.putExtra("intro", introCoding);
                        intent.putExtra("logo_url", goods.getData().getLogo_url());
                        intent.putExtra("video_url", "");
                        startActivity(intent);
                        // The form closes once CompleteActivity starts, so Back does not return to
                        // a form that is already published.
                        finish();
                    }
                });
            }
        });
        // The first picture's id is sent as the cover; the submit checks guarantee imgs is not
        // empty here. Free shipping is sent as "1" or "0" from the checkbox.
        okHttpUtils.newShop(shopTypeId, PreferencesUtils.getString(Global.mContext, "shop_id"), gson.toJson(list), name,
                imgs.get(0).imageId, imageIds(), "", "0", cbfreemail.isChecked() ? "1" : "0", intro, "1", "",
                "sale", encode(name), introCoding, saleBaseNum(), "");
    }

    /** The picture ids, comma separated. */
    protected String imageIds() {
        // Example: ids 12, 15 and 20 give "12,15,20"; with no pictures the result is an empty
        // string.
        StringBuilder ids = new StringBuilder();
        for (ShopImg img : imgs) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(img.imageId);
        }
        return ids.toString();
    }

    /** An empty base sales number is sent as "0". */
    protected String saleBaseNum() {
        String sale = etsale.getText().toString().trim();
        return TextUtils.isEmpty(sale) ? "0" : sale;
    }

    protected static String encode(String text) {
        try {
            // If encoding fails, the method returns an empty string instead of throwing, and that
            // empty string is what gets sent.
            return URLEncoder.encode(text, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Uploads a picked picture; it shows up once the server has it. */
    void upload(final String imagePath) {
        // The picture is added only when the upload answers, so a failed upload leaves imgs and
        // the thumbnail row unchanged.
        showToast("正在上传图片");
        okHttpUtils.uploadFile(new File(imagePath), "goods_img", new OkHttpUtils.CallListener() {
            @Override
            public void call(final String body) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Beans beans = gson.fromJson(body, Beans.class);
                        // The body is parsed twice, as Beans for the error and message and as
                        // ImgLogoEntity for the image data; only the first image in data is used.
                        ImgLogoEntity entity = gson.fromJson(body, ImgLogoEntity.class);
                        // An answer without image data counts as a failure. The server's message
                        // is shown when there is one, and 上传失败 otherwise.
                        if (beans.getError() != 0 || entity.getData() == null || entity.getData().isEmpty()) {
                            showToast(TextUtils.isEmpty(beans.getMsg()) ? "上传失败" : beans.getMsg());
                            return;
                        }
                        ShopImg img = new ShopImg();
                        // Concatenating with "" turns the server's image id into text, the form
                        // that imageIds joins.
                        img.imageId = entity.getData().get(0).getImage_id() + "";
                        img.url = entity.getData().get(0).getUrl();
                        img.path = imagePath;
                        addImg(img);
                    }
                });
            }
        });
    }

    /** Adds the picture's thumbnail (item_shop_img); its delete button takes it out again. */
    protected void addImg(final ShopImg img) {
        // imgs and llimgs grow together in the same order. ShopImg keeps Object.equals, so the
        // delete handler removes this exact object, and deleting the first picture makes the next
        // one the cover.
        imgs.add(img);
        final View view = inflater.inflate(R.layout.item_shop_img, llimgs, false);
        ImageView ivimg = (ImageView) view.findViewById(R.id.iv_img);
        // The thumbnail loads from the server URL, not from the local file.
        MyImageLoader.getInstance().displayImage(this, img.url, ivimg);
        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgs.remove(img);
                llimgs.removeView(view);
            }
        });
        llimgs.addView(view);
    }

    /**
     * One uploaded picture: imageId is what is sent to the server, url is what is displayed, and
     * path is passed on to CompleteActivity.
     */
    protected static class ShopImg {
        String imageId;
        String url;
        /** The local file, for pictures picked on this screen. */
        String path;
    }

    /**
     * Hosts the picture picker; hands the picked file to the screen.
     */
    public static class PhotoFragment extends TakePhotoFragment {
        /**
         * Runs when the picker returns a file; upload is called only while the host is an
         * AddShopActivity, which includes any subclass.
         */
        @Override
        public void takeSuccess(String imagePath) {
            super.takeSuccess(imagePath);
            if (getActivity() instanceof AddShopActivity) {
                ((AddShopActivity) getActivity()).upload(imagePath);
            }
        }

        @Override
        public void takeFail(String msg) {
            // The picker's failure message is shown as a toast, and the form stays unchanged.
            super.takeFail(msg);
            Global.showToast(msg);
        }
    }

    /**
     * 最近使用的分类。
     */
    static class LastTypeEntity {
        /**
         * Gson fills these private fields from the getLastUseType answer; the class has getters
         * only.
         */
        private int error;
        private String msg;
        private DataBean data;

        public int getError() {
            return error;
        }

        public String getMsg() {
            return msg;
        }

        public DataBean getData() {
            return data;
        }

        /**
         * Holds the id and name of the category that initNet preselects.
         */
        static class DataBean {
            private String type_id;
            private String type_name;

            public String getType_id() {
                return type_id;
            }

            public String getType_name() {
                return type_name;
            }
        }
    }
}
