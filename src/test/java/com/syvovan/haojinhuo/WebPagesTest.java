package com.syvovan.haojinhuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.DeliveredDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.DistributionActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.EnterSupplierActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.GoodDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopHomePageActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShowWebImageActivity;
import com.syvovan.haojinhuo.wdl.ui.fragment.WebShopDetailFragment;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Data;
import stubserver.StubServer;

/**
 * The web pages (J46): each page type of PublicWebActivity, BaseWebActivity and ShowWebImageActivity. A web view
 * loads nothing here: the page the app asks for is fetched from the stand-in server as the web view would, and the
 * app's WebViewClient is handed the wkx:// links the page holds, as a tap (or the page itself) would.
 */
@RunWith(AppHost.Runner.class)
public class WebPagesTest {
    private final Data data = StubServer.data();

    /** The page types without handling of their own open the page the server makes from its data. */
    @Test
    public void pagesOpenWhatTheServerHolds() throws IOException {
        signIn("13800000001");
        String me = "/user_id/1/request_token/" + token();
        Data.Row ret = data.get("orders_return", "1");
        Data.Row done = data.get("orders_return", "2");
        opens(web("买家申请售后", "orders_id", "5"), "https://shop.example/Wkxapp/Orders/returnApply/orders_id/5" + me
                + "/app_version/1/app_type/android", data.get("orders", "5").str("orders_num"));
        opens(web("买家退款", "return_num", ret.str("return_num")), "  https://shop.example/Wkxapp/Orders/returnInfo/return_num/"
                + ret.str("return_num") + me + "/app_version/1/app_type/android", ret.str("reason"));
        opens(web("用户售后记录", "orders_return_id", "1", "orders_id", "5"), "  https://shop-test.example/Wkxapp/Orders/sales/"
                + "orders_return_id/1/orders_id/5" + me + "/app_version/1/app_type/android", ret.str("return_num"));
        opens(web("买家退换货详情", "return_num", done.str("return_num"), "id", done.str("orders_id")), "  https://shop-test.example/"
                + "Wkxapp/Orders/returnInfo/return_num/" + done.str("return_num") + me + "/app_version/1/app_type/android/orders_id/"
                + done.str("orders_id"), done.str("seller_message"));
        opens(web("平台建议"), "  http://testshop.example/Wkxapp/Activist/suggest" + me + "/app_version/1/app_type/android",
                data.where("advises", "user_id", "1").get(0).str("text"));
        opens(web("评论", "goods_id", "4", "goods_agency_id", "0"), "  https://shop.example/Wkxapp/Comment/commentList/goods_id/4/"
                + "goods_agency_id/0" + me + "/app_type/android/app_version/2.7", "鞋子舒服，发货也快");
        opens(web("详情介绍页"), "http://shop.example/Wkxapp/Activist/introduce/app_version/1/app_type/android",
                data.get("versions", "1").str("content"));
        opens(web("协议"), "http://shop.example/Wkxapp/Activist/agreement/app_version/1/app_type/android", "用户协议");
        // a scanned code of a shop that is not the app's own
        opens(web("其他店铺", "key", "http://shop.example/index.php?s=/Wap/Shop/index/shop_id/4"),
                "http://shop.example/index.php?s=/Wap/Shop/index/shop_id/4", data.get("shops", "4").str("shop_name"));
        opens(web("聊天", "url", "http://shop.example/index.php?s=/Wap/Goods/details/goods_id/8/goods_agency_id/0"),
                "http://shop.example/index.php?s=/Wap/Goods/details/goods_id/8/goods_agency_id/0", data.get("goods", "8").str("goods_name"));
        // a college lesson (WSCollegeFragment): the lesson and the others of its column
        opens(web("微信店铺", "key", "  http://shop.example/index.php?s=/Wkxapp/Article/wxArticle/aid/6/uid/1", "intro", ""),
                "  http://shop.example/index.php?s=/Wkxapp/Article/wxArticle/aid/6/uid/1/uid/1", data.get("articles", "7").str("title"));
        // a banner's link
        String slide = data.where("slides", s -> !s.str("to_url").isEmpty()).get(0).str("to_url");
        opens(new Intent(Global.mContext, BaseWebActivity.class).putExtra("url", slide), slide,
                data.get("articles", slide.replaceAll(".*/aid/", "")).str("title"));

        signIn("13800000002");
        me = "/user_id/2/request_token/" + token();
        opens(web("商家处理退换货", "return_num", ret.str("return_num")), "  http://shop.example/Wkxapp/Orders/sellerReturnInfo/"
                + "return_num/" + ret.str("return_num") + me + "/app_version/1/app_type/android", ret.str("reason"));
        opens(web("商家售后记录", "orders_return_id", "1", "orders_id", "5"), "  https://testshop.example/Wkxapp/Orders/sellerSales/"
                + "orders_return_id/1/orders_id/5" + me + "/app_version/1/app_type/android", ret.str("return_num"));
        // someone else's after-sales and a stale sign-in are refused
        assertTrue(AppHost.fetch("http://shop.example/Wkxapp/Orders/returnInfo/return_num/" + ret.str("return_num")
                + "/user_id/3/request_token/x").contains("登录已失效，请重新登录"));
    }

    /** 微信店铺 (an article): the page sets what the share button shares, likes the article, opens the author's shop. */
    @Test
    public void articlePageSharesLikesAndOpensTheShop() throws IOException {
        signIn("13800000001");
        Data.Row a = data.get("articles", "8");
        long reads = (long) a.num("read_num");
        double points = data.get("users", "1").num("surplus_integral");
        AppHost.start(web("微信店铺", "key", "  http://shop.example/index.php?s=/Wkxapp/Article/info/aid/8", "title", a.str("title"),
                "img", a.str("image_url"), "Article_id", "8", "bt", a.str("author"), "intro", a.str("intro")));
        WebView web = web();
        assertEquals("  http://shop.example/index.php?s=/Wkxapp/Article/info/aid/8/uid/1", loaded(web));
        String page = AppHost.fetch(loaded(web));
        assertTrue(page.contains(a.str("content")));
        assertEquals(reads + 1, (long) a.num("read_num"));

        assertTrue(AppHost.link(link(page, "wkx://share_set/")));
        AppHost.tap("tv_settings");
        Data.Row log = last(data.where("share_logs", s -> "1".equals(s.str("user_id")) && "8".equals(s.str("article_id"))));
        assertEquals("1", log.str("is_callback"));
        assertEquals(points + 5, data.get("users", "1").num("surplus_integral"), 0);

        assertTrue(AppHost.link(link(page, "wkx://article_thumb_up/")));
        AppHost.runUntil(() -> loaded(web).startsWith("javascript:app_funt_data[1]("), 10000);
        assertTrue(loaded(web), loaded(web).contains("\"agree_state\":true"));
        assertEquals(1, data.where("article_agrees", x -> "8".equals(x.str("article_id")) && "1".equals(x.str("user_id"))).size());

        assertTrue(AppHost.link(link(page, "wkx://goto_action/")));
        assertTrue(AppHost.describe(), AppHost.top() instanceof ShopHomePageActivity);
        assertEquals("3", AppHost.top().getIntent().getStringExtra("shop_id"));
    }

    /** 店铺: the shop's own page, shared from the page's link or the share button (a share task's points). */
    @Test
    public void shopPageIsSharedFromTheShopScreen() throws IOException {
        signIn("13800000002");
        double points = data.get("users", "2").num("surplus_integral");
        AppHost.start(new Intent(Global.mContext, ShopHomePageActivity.class).putExtra("user_id", "2").putExtra("shop_id", "2"));
        AppHost.tap("share");
        assertTrue(AppHost.top() instanceof PublicWebActivity);
        WebView web = web();
        assertEquals("http://shop.example/index.php?s=/Wap/Shop/index/shop_id/2", loaded(web));
        String page = AppHost.fetch(loaded(web));
        assertTrue(page.contains(data.get("shops", "2").str("shop_name")));
        assertTrue(page.contains(data.get("goods", "1").str("goods_name")));
        assertTrue(AppHost.link(link(page, "wkx://goto_action/")));

        AppHost.tap("tv_settings");
        Data.Row log = last(data.where("share_logs", s -> "2".equals(s.str("user_id")) && "3".equals(s.str("integral_type_id"))));
        assertEquals("1", log.str("is_callback"));
        assertEquals(points + 5, data.get("users", "2").num("surplus_integral"), 0);
    }

    /** 运费: the page lists the shop's templates through the app; picking one hands it back as the screen's result. */
    @Test
    public void freightPageListsAndPicksATemplate() throws IOException {
        signIn("13800000002");
        AppHost.start(web("运费"));
        Activity screen = AppHost.top();
        WebView web = web();
        assertEquals("https://cwap.freight.example/index.php?s=/Wkxapp/Postage/postageList", loaded(web));
        assertTrue(AppHost.fetch(loaded(web)).contains("ask('list_postage',1,{})"));
        // what the page asks as it opens: the list, answered into the page
        AppHost.link("wkx://list_postage/1/" + URLEncoder.encode("{}", "utf-8"));
        AppHost.runUntil(() -> loaded(web).startsWith("javascript:app_funt_data[\"1\"]("), 10000);
        Data.Row tmp = data.where("express_tmps", "shop_id", "2").get(0);
        assertTrue(loaded(web), loaded(web).contains("\"tmp_name\":\"" + tmp.str("tmp_name") + "\""));

        assertTrue(AppHost.link("wkx://goto_action/2/" + URLEncoder.encode("{\"action\":\"select\",\"tmp_id\":" + tmp.str("id")
                + ",\"tmp_name\":\"" + tmp.str("tmp_name") + "\"}", "utf-8")));
        assertTrue(screen.isFinishing());
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals(tmp.str("id"), shadowOf(screen).getResultIntent().getStringExtra("tmp_id"));
        assertEquals(tmp.str("tmp_name"), shadowOf(screen).getResultIntent().getStringExtra("tmp_name"));
    }

    /** 二维码: the poster's forward link forwards the listing's pictures (turnImg), until the day's forwards are used. */
    @Test
    public void qrPosterForwardsThePicturesUntilTheDaysQuota() throws IOException {
        signIn("13800000003");
        AppHost.start(web("二维码", "goods_id", "1", "goods_agency_id", "1"));
        WebView web = web();
        assertEquals("  http://shop.example/Wkxapp/Store/megerImg/user_id/3/request_token/" + token()
                + "/app_type/android/app_version/2.7/goods_id/1/goods_agency_id/1", loaded(web));
        String page = AppHost.fetch(loaded(web));
        assertTrue(page.contains(data.get("goods_agency", "1").str("goods_name")));
        int forwards = turnLogs();
        double turned = data.get("goods_agency", "1").num("turn_img_num");
        assertTrue(AppHost.link(link(page, "wkx://shore_good_posters/")));
        AppHost.runUntil(() -> turnLogs() == forwards + 1, 10000);
        assertEquals(turned + 1, data.get("goods_agency", "1").num("turn_img_num"), 0);
        // the pictures are downloaded and handed to WeChat
        AppHost.runUntil(() -> AppHost.top().findViewById(R.id.btn).getVisibility() != View.VISIBLE, 20000);

        long quota = (long) data.get("ranks", data.get("users", "3").str("user_rank_id")).num("goods_turn_num");
        for (int i = turnLogs(); i < quota; i++) {
            data.insert("turn_logs", new Data.Row().with("user_id", "3").with("goods_id", "1").with("goods_agency_id", "1")
                    .with("add_time", String.valueOf(System.currentTimeMillis() / 1000)));
        }
        AppHost.link(link(page, "wkx://shore_good_posters/"));
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("今日转图次数已用完，升级会员可获得更多次数"));
    }

    /** 快递轨迹: the parcel page asks the app for the order it was opened from. */
    @Test
    public void expressPageIsAnsweredTheOrder() throws IOException {
        signIn("13800000002");
        AppHost.start(new Intent(Global.mContext, DeliveredDetailActivity.class).putExtra("id", "7").putExtra("num", "202402010007"));
        AppHost.tap("tv_expressage_seach");
        WebView web = web();
        assertEquals("  http://shop.example/Wkxapp/Orders/express", loaded(web));
        assertTrue(AppHost.fetch(loaded(web)).contains("wkx://order_express/1/"));
        AppHost.link("wkx://order_express/1/" + URLEncoder.encode("{}", "utf-8"));
        assertTrue(loaded(web), loaded(web).startsWith("javascript:app_funt_data[1]({"));
        assertTrue(loaded(web), loaded(web).contains("\"express_num\":\"" + data.get("orders", "7").str("express_num") + "\""));
    }

    /** 跳转 (a banner's page): its links open the shop, or the screens the ad names. */
    @Test
    public void adPageOpensTheScreensItNames() throws IOException {
        signIn("13800000001");
        String url = "http://shop.example/index.php?s=/Wkxapp/Article/info/aid/8";
        AppHost.start(web("跳转", "toUrl", url));
        WebView web = web();
        assertEquals(url, loaded(web));
        assertTrue(AppHost.link(link(AppHost.fetch(url), "wkx://goto_action/")));
        assertTrue(AppHost.top() instanceof ShopHomePageActivity);
        assertEquals("3", AppHost.top().getIntent().getStringExtra("shop_id"));
        AppHost.start(web("跳转", "toUrl", url));
        assertTrue(AppHost.link("wkx://goto_action/1/{\"action\":\"store_open\"}"));
        assertTrue(AppHost.describe(), AppHost.top() instanceof DistributionActivity);
    }

    /** graphic (a pushed article): liked from its page; its links open the screens it names. */
    @Test
    public void pushedPageLikesAndOpensTheScreensItNames() throws IOException {
        signIn("13800000001");
        // the pushed message's page (Char/msgPushList info_url)
        String url = data.where("push_messages", "type", "graphic").get(0).str("info_url");
        AppHost.start(web("graphic", "url", url));
        WebView web = web();
        assertEquals(url, loaded(web));
        assertTrue(AppHost.link(link(AppHost.fetch(loaded(web)), "wkx://article_thumb_up/")));
        AppHost.runUntil(() -> loaded(web).startsWith("javascript:app_funt_data[\"1\"]("), 10000);
        assertEquals(1, data.where("article_agrees", x -> "3".equals(x.str("article_id")) && "1".equals(x.str("user_id"))).size());
        assertTrue(AppHost.link("wkx://goto_action/1/{\"action\":\"poster\"}"));
        assertTrue(AppHost.describe(), AppHost.top() instanceof EnterSupplierActivity);
    }

    /** A goods' detail page (WebShopDetailFragment, nothing shows it): a tapped picture opens full screen. */
    @Test
    public void goodsDetailPagePicturesOpenFullScreen() throws Exception {
        signIn("13800000001");
        AppHost.start(web(""));
        WebShopDetailFragment detail = new WebShopDetailFragment();
        Bundle args = new Bundle();
        args.putString("id", "1");
        detail.setArguments(args);
        ((FragmentActivity) AppHost.top()).getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, detail).commitNow();
        AppHost.settle();
        WebView web = web();
        assertEquals("  http://shop.example/Wkxapp/Goods/details/goods_id/{1}", loaded(web));
        String page = AppHost.fetch(loaded(web));
        // the page has loaded: the app has its pictures call it when tapped
        shadowOf(web).getWebViewClient().onPageFinished(web, loaded(web));
        assertTrue(loaded(web).contains("window.imagelistner.openImage(this.src)"));
        Matcher img = Pattern.compile("<img[^>]* src=\"([^\"]+)\"").matcher(page);
        assertTrue(img.find());
        AppHost.link("javascript:imagelistner.openImage('" + img.group(1) + "')");
        assertTrue(AppHost.describe(), AppHost.top() instanceof ShowWebImageActivity);
        assertEquals(img.group(1), AppHost.top().getIntent().getStringExtra("image"));
        AppHost.back();

        assertTrue(AppHost.link(link(page, "wkx://goto_action/")));
        assertTrue(AppHost.top() instanceof GoodDetailActivity);
        assertEquals("2", AppHost.top().getIntent().getStringExtra("goods_id"));
    }

    private static void signIn(String phone) {
        AppHost.signIn(phone, "123456");
    }

    private static String token() {
        return PreferencesUtils.getString(Global.mContext, "request_token");
    }

    /** PublicWebActivity of this type with these extras (name, value, …), as the app's screens start it. */
    private static Intent web(String type, String... extras) {
        Intent intent = new Intent(Global.mContext, PublicWebActivity.class).putExtra("type", type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** Opens the screen: its web view asks for the url, and the server's page shows the text. */
    private static void opens(Intent screen, String url, String shows) throws IOException {
        AppHost.start(screen);
        assertEquals(url, loaded(web()));
        // (商家售后记录 renews the sign-in as it opens: the page is fetched as it would be after that)
        String page = AppHost.fetch(url.replaceFirst("/request_token/[^/]*", "/request_token/" + token()));
        assertTrue(url + " shows:\n" + page, page.contains(shows));
    }

    /** The web view of the screen in front. */
    private static WebView web() {
        WebView web = AppHost.web();
        assertNotNull("no web page shows", web);
        return web;
    }

    private static String loaded(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The first link of the page that starts so. */
    private static String link(String page, String start) {
        String link = AppHost.links(page).stream().filter(l -> l.startsWith(start)).findFirst().orElse(null);
        assertNotNull(start + " in\n" + page, link);
        return link;
    }

    private static Data.Row last(List<Data.Row> rows) {
        return rows.get(rows.size() - 1);
    }

    private int turnLogs() {
        return data.where("turn_logs", "user_id", "3").size();
    }
}
