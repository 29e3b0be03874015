/*
 * Edits one of the user's own goods on the add-goods form it inherits. initView clears the
 * template rows, and initNet fetches the goods once and fills the name, intro, pictures, model
 * rows, type, free-mail box and sale base number. save rebuilds the model rows as JSON and sends
 * them to updateGoods, together with the stored values of fields this screen does not edit. Both
 * loading and saving depend on detailEntity: it stays null until the first good response, and save
 * sends nothing while it is null.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.text.TextUtils;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.GoodsDetailEntity;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑自己的商品（goods_agency_id 为 0 的商品）：extras goods_id、key（标题）。
 * 读取 Goods/goodsInfo 填入添加商品的表单，保存走 Goods/updateGoods。
 */
public class EditShopActivity extends AddShopActivity {

    private String goodsId;
    /**
     * The first successful response, kept as the source of every field the form does not show.
     */
    private GoodsDetailEntity detailEntity;

    @Override
    protected int layoutId() {
        return R.layout.activity_editshop;
    }

    @Override
    protected void initView() {
        super.initView();
        goodsId = getIntent().getStringExtra("goods_id");
        String key = getIntent().getStringExtra("key");
        tvTitle.setText(TextUtils.isEmpty(key) ? "编辑商品" : key);
        // The rows come from the loaded goods.
        llmodel.removeAllViews();
    }

    /** Loads the goods once; edits made on the screen are not overwritten on return. */
    @Override
    protected void initNet() {
        if (detailEntity != null) {
            return;
        }
        okHttpUtils.getGoodsInfo("0", goodsId, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Beans beans = gson.fromJson(body, Beans.class);
                // With an error there is nothing to edit, so the screen closes.
                if (beans.getError() != 0) {
                    showToast(beans.getMsg());
                    finish();
                    return;
                }
                // A second response arriving after the form was filled is ignored, so it cannot
                // overwrite the user's edits.
                if (detailEntity == null) {
                    detailEntity = gson.fromJson(body, GoodsDetailEntity.class);
                    fill(detailEntity.getData());
                }
            }
        });
    }

    private void fill(GoodsDetailEntity.DataBean data) {
        // Each text prefers the URL-encoded copy from the server and falls back to the plain
        // field.
        etname.setText(decode(data.getGoods_name_coding(), data.getGoods_name()));
        etintro.setText(decode(data.getIntro_coding(), data.getIntro()));
        if (data.getSlide_image() != null) {
            for (GoodsDetailEntity.DataBean.SlideImageBean slide : data.getSlide_image()) {
                ShopImg img = new ShopImg();
                img.imageId = slide.getImage_id();
                img.url = slide.getImage_url();
                addImg(img);
            }
        }
        if (data.getAttr() != null) {
            for (GoodsDetailEntity.DataBean.AttrBean attr : data.getAttr()) {
                // The server's attr_id goes into the row, so save can send it back and the server
                // can match it to the existing model.
                addModelRow(attr.getAttr_name(), attr.getSale_price(), attr.getAgency_price(), attr.getStock(), attr.getAttr_id());
            }
        }
        shopTypeId = data.getShop_type_id();
        tvclassifyname.setText(data.getShop_type_name());
        // Only the string "1" ticks the box; "0", any other value or null leaves it clear.
        cbfreemail.setChecked("1".equals(data.getIs_free_mail()));
        etsale.setText(data.getSale_base_num());
    }

    /** The decoded coded text, else the plain one. */
    private static String decode(String coding, String plain) {
        // An empty or null coding returns plain at once; a coding that fails to decode also falls
        // back to plain.
        if (!TextUtils.isEmpty(coding)) {
            try {
                return URLDecoder.decode(coding, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return plain;
    }

    @Override
    protected void save(List<String[]> models) {
        if (detailEntity == null) {
            // The goods have not loaded yet, so nothing is sent and submitting is cleared to allow
            // another try.
            submitting = false;
            return;
        }
        GoodsDetailEntity.DataBean data = detailEntity.getData();
        List<GoodsDetailEntity.DataBean.AttrBean> attrs = new ArrayList<>();
        // Each row holds, in order, the name, sale price, agency price, stock and attr id, the
        // same order addModelRow takes.
        for (String[] model : models) {
            GoodsDetailEntity.DataBean.AttrBean attr = new GoodsDetailEntity.DataBean.AttrBean();
            attr.setAttr_name(model[0]);
            attr.setSale_price(model[1]);
            attr.setAgency_price(model[2]);
            attr.setStock(model[3]);
            // A row added on this screen has no attr_id yet.
            attr.setAttr_id(model[4]);
            attrs.add(attr);
        }
        // Detail pictures are not edited here and stay as they are.
        StringBuilder infoIds = new StringBuilder();
        // For example, detail pictures with ids 5 and 9 give "5,9"; with none the string stays "".
        if (data.getInfo_image() != null) {
            for (GoodsDetailEntity.DataBean.InfoImageBean info : data.getInfo_image()) {
                if (infoIds.length() > 0) {
                    infoIds.append(",");
                }
                infoIds.append(info.getImage_id());
            }
        }
        // Recommend state as the agency editor reads it: "0" when not recommended, else the record id.
        String recommend = data.getRecommend() == null || data.getRecommend().isEmpty() ? "0" : data.getRecommend().get(0).getId();
        boolean freeMail = cbfreemail.isChecked();
        String name = etname.getText().toString().trim();
        String intro = etintro.getText().toString().trim();
        // With free mail ticked, the express template is sent as ""; a missing state is sent as
        // "sale". The name and intro go both as plain text and encoded.
        okHttpUtils.updateGoods(imgs.get(0).imageId, name, intro, shopTypeId,
                PreferencesUtils.getString(Global.mContext, "shop_id"), PreferencesUtils.getString(Global.mContext, "user_id"),
                goodsId, freeMail ? "1" : "0", gson.toJson(attrs), imageIds(), infoIds.toString(), recommend,
                freeMail || data.getExpress_tmp_id() == null ? "" : data.getExpress_tmp_id(),
                data.getState() == null ? "sale" : data.getState(), encode(name), encode(intro), saleBaseNum(),
                data.getVideo_url() == null ? "" : data.getVideo_url(),
                new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        // Cleared before the body is parsed, so the form can be submitted again
                        // after a failure as well as after success.
                        submitting = false;
                        Beans beans = gson.fromJson(body, Beans.class);
                        if (beans.getError() != 0) {
                            showToast(beans.getMsg());
                        } else {
                            showToast("修改成功");
                            finish();
                        }
                    }
                });
    }
}
