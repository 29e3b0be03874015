/*
 * Hosts one fragment in the fl_web container, chosen by the "type" intent extra. onCreate copies
 * string extras into fields and then calls initView. initView always packs key into a Bundle, adds
 * select, agency and title when they are present, and then adds the extras that the chosen type
 * needs. It commits a replace transaction with that Bundle as the fragment's arguments in most
 * branches. Type strings are compared with equals, so callers must send them character for
 * character. A type that matches no branch leaves the container empty.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.ui.fragment.AgreementFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.BuyRefundFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.BuyeReturnInfoFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.BuyeStateFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.BuyerSaleFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.ChatWebFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.CodeWebFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.CommentFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.ExpressFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.FreightFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.IntroduceDetailFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.JpushWebFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.OrterShopFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.SellerRefundFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.SuggestFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.ToAdWebFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.WXshopFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.WebRefundFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.WebShopFragment;
import com.syvovan.haojinhuo.wdl.utils.LogUtil;
import com.tamic.jswebview.view.ProgressBarWebView;

public class PublicWebActivity extends BaseActivity {

    private ProgressBarWebView webview;
    /**
     * Always copied into the arguments, even when the extra was absent and the value is null.
     */
    private String key;
    private String agency;
    private String select;
    private String img;
    private String id;
    private String bt;
    private String intro;
    /**
     * Selects the branch in initView and must be non-null, because initView calls equals on it.
     */
    private String type;
    private String return_num;
    private String orders_id;
    private String orders_return_id;
    private String title;
    private String shop_id;
    private String Article_id;
    private String body;
    private String goods_id;
    private String goods_agency_id;
    private String toUrl;
    private String url;
    private String is_delete;

    public void textNull(TextView view, String text) {

        if (TextUtils.isEmpty(text)) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_public_web);

        // initView reads only these field copies, so each value must arrive in the launching
        // intent under exactly these extra names.
        key = getIntent().getStringExtra("key");
        type = getIntent().getStringExtra("type");
        select = getIntent().getStringExtra("select");
        agency = getIntent().getStringExtra("agency");
        return_num = getIntent().getStringExtra("return_num");
        orders_id = getIntent().getStringExtra("orders_id");
        orders_return_id = getIntent().getStringExtra("orders_return_id");
        title = getIntent().getStringExtra("title");
        img = getIntent().getStringExtra("img");
        id = getIntent().getStringExtra("id");
        Article_id = getIntent().getStringExtra("Article_id");
        bt = getIntent().getStringExtra("bt");
        intro = getIntent().getStringExtra("intro");
        shop_id = getIntent().getStringExtra("shop_id");
        body = getIntent().getStringExtra("body");
        goods_id = getIntent().getStringExtra("goods_id");
        goods_agency_id = getIntent().getStringExtra("goods_agency_id");
        toUrl = getIntent().getStringExtra("toUrl");
        url = getIntent().getStringExtra("url");
        is_delete = getIntent().getStringExtra("is_delete");


        initView();
    }

    @Override
    protected void initNet() {
    }

    private void initView() {
        // A new Bundle for each call; every branch that calls setArguments hands over this same
        // Bundle with its own additions.
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        // select, agency and title are added only when non-null, so an extra that is absent leaves
        // no entry in the arguments at all.
        if (select != null) {
            bundle.putString("select", select);
        }
        if (agency != null) {
            bundle.putString("agency", agency);
        }
        if (title != null) {
            bundle.putString("title", title);
        }
        // img, Article_id, bt and intro are put even when null, so these keys always exist for
        // this fragment, while is_delete appears only when it was sent.
        if (type.equals("微信店铺")) {
            bundle.putString("img", img);
            bundle.putString("Article_id", Article_id);
            bundle.putString("bt", bt);
            bundle.putString("intro", intro);
            if (is_delete != null) {
                bundle.putString("is_delete", is_delete);
            }
            WebShopFragment webfragment = new WebShopFragment();
            webfragment.setArguments(bundle);
            // replace removes whatever fragment fl_web holds before adding the new one; commit
            // schedules the transaction instead of running it at once.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, webfragment).commit();
        } else if (type.equals("运费")) {
            FreightFragment freightFragment = new FreightFragment();
            freightFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, freightFragment).commit();
        } else if (type.equals("商家售后记录")) {
            // Both order ids are passed here; the user after-sales branch below passes the same
            // pair.
            bundle.putString("orders_id", orders_id);
            bundle.putString("orders_return_id", orders_return_id);
            WebRefundFragment webRefundFragment = new WebRefundFragment();
            webRefundFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, webRefundFragment).commit();
        } else if (type.equals("商家处理退换货")) {
            // Only return_num is added for this type, on top of the shared entries.
            bundle.putString("return_num", return_num);
            SellerRefundFragment sellerRefundFragment = new SellerRefundFragment();
            sellerRefundFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, sellerRefundFragment).commit();
        } else if (type.equals("买家申请售后")) {
            bundle.putString("orders_id", orders_id);
            LogUtil.d(orders_id + "这是id");
            BuyerSaleFragment buyerSaleFragment = new BuyerSaleFragment();
            buyerSaleFragment.setArguments(bundle);
            // Tag "1" lets other code find this fragment with findFragmentByTag("1"); every other
            // branch adds its fragment without a tag.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, buyerSaleFragment, "1").commit();
        } else if (type.equals("平台建议")) {
            SuggestFragment suggestFragment = new SuggestFragment();
            suggestFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, suggestFragment).commit();
        } else if (type.equals("买家退款")) {
            // Adds the same extra as the seller return branch, return_num, but hands it to a
            // different fragment.
            bundle.putString("return_num", return_num);
            BuyRefundFragment buyRefundFragment = new BuyRefundFragment();
            buyRefundFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, buyRefundFragment).commit();
        } else if (type.equals("店铺")) {
            // This fragment gets no arguments, so the Bundle filled above is dropped for this
            // type.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, new WXshopFragment()).commit();
        } else if (type.equals("用户售后记录")) {
            // Sends the same order id pair as the merchant after-sales branch.
            bundle.putString("orders_return_id", orders_return_id);
            bundle.putString("orders_id", orders_id);
            BuyeStateFragment buyeStateFragment = new BuyeStateFragment();
            buyeStateFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, buyeStateFragment).commit();
        } else if (type.equals("买家退换货详情")) {
            bundle.putString("return_num", return_num);
            // Only this branch passes id, together with return_num.
            bundle.putString("id", id);
            BuyeReturnInfoFragment buyeReturnInfoFragment = new BuyeReturnInfoFragment();
            buyeReturnInfoFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, buyeReturnInfoFragment).commit();
        } else if (type.equals("详情介绍页")) {
            IntroduceDetailFragment IntroduceDetailFragment = new IntroduceDetailFragment();
            // No setArguments call here either, so key, select, agency and title never reach this
            // fragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, IntroduceDetailFragment).commit();
        } else if (type.equals("协议")) {
            AgreementFragment agreementFragment = new AgreementFragment();
            agreementFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, agreementFragment).commit();
        } else if (type.equals("其他店铺")) {
            OrterShopFragment agreementFragment = new OrterShopFragment();
            // Puts the key value that was already stored at the top of the method a second time.
            bundle.putString("key", key);
            agreementFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, agreementFragment).commit();
        } else if (type.equals("快递轨迹")) {
            ExpressFragment expressFragment = new ExpressFragment();
            // Only this branch passes body.
            bundle.putString("body", body);
            expressFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, expressFragment).commit();

        } else if (type.equals("评论")) {
            // goods_id and goods_agency_id go to both the comment branch and the QR-code branch.
            bundle.putString("goods_id", goods_id);
            bundle.putString("goods_agency_id", goods_agency_id);

            CommentFragment commentFragment = new CommentFragment();
            commentFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, commentFragment).commit();
        } else if (type.equals("跳转")) {
            // toUrl is passed only to this fragment.
            bundle.putString("toUrl", toUrl);

            ToAdWebFragment toAdWebFragment = new ToAdWebFragment();
            toAdWebFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, toAdWebFragment).commit();
        } else if (type.equals("二维码")) {
            CodeWebFragment codeWebFragment = new CodeWebFragment();
            bundle.putString("goods_id", goods_id);
            bundle.putString("goods_agency_id", goods_agency_id);
            codeWebFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, codeWebFragment).commit();
        } else if (type.equals("聊天")) {
            ChatWebFragment chatWebFragment = new ChatWebFragment();
            // The chat branch and the graphic branch both read the same url extra.
            bundle.putString("url", url);
            chatWebFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, chatWebFragment).commit();

        }else if (type.equals("graphic")){
            JpushWebFragment jpushWebFragment = new JpushWebFragment();
            bundle.putString("url", url);
            jpushWebFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, jpushWebFragment).commit();
        }

    }

    /**
     * Plain holder for one article id, with a getter and a setter.
     */
    class Entity {
        private String articleId;

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

    }

    /**
     * Forwarding to super lets the base class route results back to a hosted fragment that started
     * an activity for a result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
