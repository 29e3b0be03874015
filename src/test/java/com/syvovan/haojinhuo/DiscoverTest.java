/*
 * Exercises the Discover feed, search, goods detail, shop pages, full-screen pictures, the college
 * and My Collections by driving the screens with AppHost and comparing what they show with rows
 * queried from StubServer's data. Expected lists are rebuilt from the tables with the filters the
 * screens apply: on sale, shown on the index, not deleted, in the same order. Lists are compared
 * sorted where the screen's order is not under test. Every test acts as BUYER (user 1), and
 * helpers such as follows, collected, cartRow and turnLogs read that user's rows before and after
 * a tap, so assertions check a change rather than a fixed seed value. Some tests first change the
 * data (detail pictures, forwards, extra collections and follows) to make a case reachable.
 */
package com.syvovan.haojinhuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.wdl.bean.BusinessCircleEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.ChatActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ConfirmOrderActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.GoodDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MainActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MyCollectActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PictureBrowsingActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.SearchActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.SearchCircleActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.SearchResultActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopClassifActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopHomePageActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.WSCollegeVideoActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.ui.fragment.WSCollegeFragment;
import com.tamic.jswebview.view.ProgressBarWebView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubserver.Data;
import stubserver.StubServer;

/**
 * The Discover and goods jobs (J11–J16) through the app's own screens, against the stand-in server. A tall
 * phone, so that a feed row and the goods detail page show whole.
 */
@RunWith(AppHost.Runner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class DiscoverTest {
    /** The buyer of the seed (13800000001). */
    private static final String BUYER = "1";

    /** J11: the feed of the suppliers' goods with its banner; follow the shop, collect and forward the goods. */
    @Test
    public void discoverFeedFollowCollectAndForward() {
        signIn();
        // The banner must hold one page for each slide of poster 43.
        ViewPager banner = (ViewPager) AppHost.find("viewpager", -1);
        assertEquals(data().where("slides", "poster_id", "43").size(), banner.getAdapter().getCount());
        ListView feed = (ListView) AppHost.find("lv_news", -1);
        // Position 1, because position 0 of the feed is its header.
        BusinessCircleEntity.DataBean first = (BusinessCircleEntity.DataBean) feed.getItemAtPosition(1);
        // Rebuilds the feed's order, newest index_time first, so the first goods row must be the
        // most recently indexed goods on sale.
        List<Data.Row> inFeed = data().where("goods", g -> "sale".equals(g.str("state"))
                && "1".equals(g.str("is_show_goods_index")) && !"1".equals(g.str("is_delete")));
        inFeed.sort(Comparator.comparingDouble((Data.Row g) -> g.num("index_time")).reversed());
        assertEquals(inFeed.get(0).str("id"), first.getGoods_id());
        // The feed shows suppliers' goods, so its first goods is not the buyer's own.
        assertFalse(BUYER.equals(first.getUser_id()));
        assertEquals(first.getShop_name(), text(row(feed, 0), R.id.tv_hot_name));
        // the goods' age in whole days, not rounded up
        long days = (System.currentTimeMillis() / 1000 - Long.parseLong(first.getAdd_time())) / 86400;
        assertEquals(days + "天前", text(row(feed, 0), R.id.tv_businesscircle_time));

        // Works from either start state: a followed shop is unfollowed through tv_attentioned, an
        // unfollowed one followed through tv_attention.
        boolean followed = follows(first.getShop_id());
        click(row(feed, 0), followed ? R.id.tv_attentioned : R.id.tv_attention);
        assertEquals(!followed, follows(first.getShop_id()));
        // After the toggle the follow button is visible only if the shop is now unfollowed.
        assertEquals(followed ? View.VISIBLE : View.GONE, row(feed, 0).findViewById(R.id.tv_attention).getVisibility());

        boolean collected = collected(first.getGoods_id(), "0");
        click(row(feed, 0), R.id.ll_collect);
        assertEquals(!collected, collected(first.getGoods_id(), "0"));
        // The toast follows the new state: removing a collection shows 取消关注, adding one 已关注.
        assertTrue(AppHost.toasts().contains(collected ? "取消关注" : "已关注"));

        AppHost.installWeChat();
        // Counts today's forwards before the tap, so the wait below looks for exactly one more.
        int forwards = turnLogs();
        double turned = data().get("goods", first.getGoods_id()).num("turn_img_num");
        click(row(feed, 0), R.id.tv_shear);
        // The forward is written by a request, so this waits up to 10000 ms for the new log.
        AppHost.runUntil(() -> turnLogs() == forwards + 1, 10000);
        // The goods' own forward counter rises by exactly one as well.
        assertEquals(turned + 1, data().get("goods", first.getGoods_id()).num("turn_img_num"), 0);
    }

    /** J11: a forward beyond the day's forwards of the user's rank is refused with the server's message. */
    @Test
    public void forwardBeyondTheDaysQuotaIsRefused() {
        signIn();
        AppHost.installWeChat();
        Data.Row me = data().get("users", BUYER);
        // The day's allowance comes from the buyer's rank row.
        long quota = (long) data().get("ranks", me.str("user_rank_id")).num("goods_turn_num");
        // Tops today's forwards up to the quota with logs stamped now; with quota 5 and 2 logs
        // today it adds 3, and at or over the quota it adds none.
        for (int i = turnLogs(); i < quota; i++) {
            data().insert("turn_logs", new Data.Row().with("user_id", BUYER).with("goods_id", "1")
                    .with("goods_agency_id", "0").with("add_time", String.valueOf(System.currentTimeMillis() / 1000)));
        }
        int forwards = turnLogs();
        click(row((ListView) AppHost.find("lv_news", -1), 0), R.id.tv_shear);
        // The server's refusal text reaches the user as a toast; all toasts are printed on
        // failure.
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("今日转图次数已用完，升级会员可获得更多次数"));
        // A refused forward writes no log.
        assertEquals(forwards, turnLogs());
    }

    /** J12: the feed's search box hints keywords as they are typed; a hint lists the goods that hold it. */
    @Test
    public void searchTheFeed() {
        // With a separate detail picture, the picture list opened below can only match the row's
        // slides, not the detail image.
        detailPicturesDiffer();
        signIn();
        AppHost.tap("et_search");
        assertTrue(AppHost.top() instanceof SearchCircleActivity);
        AppHost.type("et_search", "连衣");
        ListView hints = (ListView) AppHost.find("lv_hint", -1);
        // The first hint is the whole keyword containing the typed text.
        assertEquals("连衣裙", hints.getItemAtPosition(0));
        assertTrue(hints.getCount() > 1);

        AppHost.tap("lv_hint", 0);
        assertTrue(AppHost.top() instanceof SearchResultActivity);
        // Reads the adapter's full data list, not just the rows laid out on screen.
        List<?> hits = ((MyBaseAdapter<?>) ((ListView) AppHost.find("rcv_search", -1)).getAdapter()).mListDatas;
        List<String> found = new ArrayList<>();
        for (Object o : hits) {
            found.add(((BusinessCircleEntity.DataBean) o).getGoods_id());
        }
        // Expected hits: goods in the feed whose name or intro contains the keyword, newest
        // index_time first, compared in order.
        List<String> expected = data().where("goods", g -> "sale".equals(g.str("state"))
                && "1".equals(g.str("is_show_goods_index")) && !"1".equals(g.str("is_delete"))
                && (g.str("goods_name") + g.str("intro")).contains("连衣裙")).stream()
                .sorted(Comparator.comparingDouble((Data.Row g) -> g.num("index_time")).reversed())
                .map(g -> g.str("id")).collect(Collectors.toList());
        assertEquals(expected, found);

        // a hit's second picture opens full screen among the pictures its row shows
        BusinessCircleEntity.DataBean hit = (BusinessCircleEntity.DataBean) hits.get(0);
        AppHost.tap("rcy_shop", 1);
        // The full-screen page gets the row's slide addresses, in order, under the IMGE extra.
        assertEquals(slides(hit), AppHost.top().getIntent().getStringArrayListExtra("IMGE"));
    }

    /** J12: an empty search is refused; a search without hits shows the empty page. */
    @Test
    public void searchWithoutTextOrWithoutHits() {
        signIn();
        AppHost.tap("et_search");
        AppHost.tap("tv_search");
        assertTrue(AppHost.toasts().contains("请输入搜索内容"));
        // The refused empty search stays on the search screen.
        assertTrue(AppHost.top() instanceof SearchCircleActivity);
        AppHost.type("et_search", "没有这件商品");
        AppHost.tap("tv_search");
        assertTrue(AppHost.top() instanceof SearchResultActivity);
        // iv_bg is the page shown when there are no hits.
        assertEquals(View.VISIBLE, AppHost.find("iv_bg", -1).getVisibility());
    }

    /** J13: goods detail: the chosen spec's prices and stock show; it goes into the cart and into buy now. */
    @Test
    public void goodsDetailSpecCartAndBuyNow() {
        signIn();
        // Agency id 0 opens the supplier's own listing of goods 1.
        openGoods("1", "0");
        List<Data.Row> specs = data().where("goods_attrs", a -> "1".equals(a.str("goods_id")) && !"1".equals(a.str("is_delete")));
        // Takes the last spec that is not deleted, so the popup's selection has to move off its
        // default.
        int last = specs.size() - 1;
        Data.Row spec = specs.get(last);
        Data.Row cart = cartRow("1", spec.str("id"));
        // With no cart row yet the amount already in the cart counts as 0.
        double inCart = cart == null ? 0 : cart.num("buy_num");

        AppHost.tap("tv_good_detail_shop_cart");
        pickSpec(last);
        // Prices go through Float, so the seed text "59" is expected as "59.0".
        assertEquals("代理价:¥" + Float.parseFloat(spec.str("agency_price")), text(null, R.id.goods_price_dia));
        assertEquals("零售价:¥" + Float.parseFloat(spec.str("sale_price")), text(null, R.id.retail_deletes));
        assertEquals("库存" + spec.str("stock") + "件", text(null, R.id.repertory_count));
        assertEquals("已选：“" + spec.str("attr_name") + "”", text(null, R.id.goods_selected_dia));
        // One tap on tv_sum raises the amount from 1 to 2, which is what the cart row must gain.
        AppHost.tap("tv_sum");
        AppHost.tap("add_card_dia");
        assertTrue(AppHost.toasts().contains("加入购物车成功"));
        assertEquals(inCart + 2, cartRow("1", spec.str("id")).num("buy_num"), 0);

        AppHost.tap("tv_good_detail_buy");
        pickSpec(last);
        AppHost.tap("buy_now_dia");
        assertTrue(AppHost.describe(), AppHost.top() instanceof ConfirmOrderActivity);
        assertEquals(spec.str("id"), AppHost.top().getIntent().getStringExtra("goods_attr_id"));
        // Buy now starts again at 1: the 2 chosen for the cart does not carry over.
        assertEquals("1", AppHost.top().getIntent().getStringExtra("buy_num"));
        assertTrue(AppHost.describe().contains(data().get("goods", "1").str("goods_name")));
    }

    /** J13: more than the stock is refused by the server, and nothing goes into the cart. */
    @Test
    public void addingMoreThanTheStockIsRefused() {
        signIn();
        openGoods("1", "0");
        Data.Row spec = data().where("goods_attrs", a -> "1".equals(a.str("goods_id")) && !"1".equals(a.str("is_delete"))).get(0);
        Data.Row cart = cartRow("1", spec.str("id"));
        double inCart = cart == null ? 0 : cart.num("buy_num");
        AppHost.tap("tv_good_detail_shop_cart");
        // Types one more than the stock straight into the amount box.
        AppHost.type("tv_count", String.valueOf((long) spec.num("stock") + 1));
        AppHost.tap("add_card_dia");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("加入购物车失败库存不足"));
        Data.Row after = cartRow("1", spec.str("id"));
        // Compares with 0 when there was and still is no cart row.
        assertEquals(inCart, after == null ? 0 : after.num("buy_num"), 0);
    }

    /** J13: collect an agent's listing, share it (the share's points), chat with the seller, the comments page. */
    @Test
    public void goodsDetailCollectShareChatAndComments() {
        signIn();
        Data.Row listing = data().get("goods_agency", "1");
        String goodsId = listing.str("goods_id");
        // Agency id 1 opens agency listing 1 rather than the supplier's own.
        openGoods(goodsId, "1");

        boolean collected = collected(goodsId, "1");
        AppHost.tap("ll_collect");
        // The collection is keyed by goods and agency listing, here "1".
        assertEquals(!collected, collected(goodsId, "1"));

        Data.Row me = data().get("users", BUYER);
        double points = me.num("surplus_integral");
        int shares = data().where("share_logs", "user_id", BUYER).size();
        AppHost.tap("ll_share");
        // The share writes one log, marked as called back.
        List<Data.Row> logs = data().where("share_logs", "user_id", BUYER);
        assertEquals(shares + 1, logs.size());
        Data.Row log = logs.get(logs.size() - 1);
        assertEquals("1", log.str("is_callback"));
        // The buyer's points rise by the integral_num of the log's integral type.
        assertEquals(points + data().get("integral_types", log.str("integral_type_id")).num("integral_num"),
                me.num("surplus_integral"), 0);

        AppHost.tap("tv_good_detail_shop");
        assertTrue(AppHost.top() instanceof ChatActivity);
        // Chat opens with the seller by his kxnum as the userId extra.
        assertEquals(data().get("users", listing.str("user_id")).str("kxnum"), AppHost.top().getIntent().getStringExtra("userId"));

        // the comments of the supplier's own listing
        openGoods(goodsId, "0");
        AppHost.tap("find_comment");
        assertTrue(AppHost.top() instanceof PublicWebActivity);
        ProgressBarWebView web = (ProgressBarWebView) AppHost.find("webview", -1);
        // Reads the URL the inner WebView last loaded through Robolectric's shadow; it must name
        // the goods, agency 0 and the buyer.
        String url = shadowOf(web.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("/Wkxapp/Comment/commentList/goods_id/" + goodsId + "/goods_agency_id/0/user_id/" + BUYER + "/"));
    }

    /** J14: a shop's home page: follow it; its goods by default and by price, its picks, articles and description. */
    @Test
    public void shopHomePageFollowAndTabs() {
        signIn();
        Data.Row shop = data().get("shops", "2");
        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ShopHomePageActivity.class)
                .putExtra("user_id", shop.str("user_id")).putExtra("shop_id", "2"));
        assertEquals(shop.str("shop_name"), text(null, R.id.tv_shop_id));
        boolean followed = follows("2");
        AppHost.tap("tv_gz");
        assertEquals(!followed, follows("2"));
        // The follower count shown is the number of shop_focus rows for shop 2 after the toggle.
        assertEquals(String.valueOf(data().where("shop_focus", "shop_id", "2").size()), text(null, R.id.tv_r));

        List<Data.Row> onSale = onSale("2", g -> true);
        // The default tab lists every goods on sale of shop 2; sorted, because its order is not
        // checked here.
        assertEquals(names(onSale).stream().sorted().collect(Collectors.toList()),
                texts("tv_shop_name").stream().sorted().collect(Collectors.toList()));
        ((ViewPager) AppHost.find("pager", -1)).setCurrentItem(3);
        AppHost.settle();
        onSale.sort(Comparator.comparingDouble(DiscoverTest::lowestPrice));
        assertEquals(onSale.get(0).str("goods_name"), texts("tv_shop_name").get(0));

        ((ViewPager) AppHost.find("view_pager", -1)).setCurrentItem(1);
        AppHost.settle();
        // Tab 1 of the shop's pages holds its picks, goods with recommend_type_id 2.
        assertEquals(names(onSale("2", g -> "2".equals(g.str("recommend_type_id")))).stream().sorted().collect(Collectors.toList()),
                texts("tv_shop_name").stream().sorted().collect(Collectors.toList()));
        ((ViewPager) AppHost.find("view_pager", -1)).setCurrentItem(2);
        AppHost.settle();
        // Tab 2 lists the shop's articles that are not deleted.
        assertEquals(data().where("articles", a -> "2".equals(a.str("shop_id")) && "0".equals(a.str("is_delete"))).stream()
                .map(a -> a.str("title")).sorted().collect(Collectors.toList()),
                texts("tv_hot_title").stream().sorted().collect(Collectors.toList()));
        ((ViewPager) AppHost.find("view_pager", -1)).setCurrentItem(3);
        AppHost.settle();
        assertEquals(shop.str("description"), text(null, R.id.etv_des));
    }

    /** J14: a shop's categories (only those holding goods) → a category's goods; search in the shop. */
    @Test
    public void shopCategoriesAndSearchInTheShop() {
        signIn();
        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ShopHomePageActivity.class)
                .putExtra("user_id", "2").putExtra("shop_id", "2"));
        AppHost.tap("tv_shop_classif");
        assertTrue(AppHost.top() instanceof ShopClassifActivity);
        List<String> seconds = texts("tv_level_2");
        // The top-level category 女装 of shop 2 and below it the ids of its children.
        Data.Row women = data().where("shop_types", t -> "2".equals(t.str("shop_id")) && "0".equals(t.str("type_pid"))
                && "女装".equals(t.str("type_name"))).get(0);
        List<String> inWomen = data().where("shop_types", "type_pid", women.str("id")).stream().map(t -> t.str("id"))
                .collect(Collectors.toList());
        // Adds 女装 itself, so goods filed directly under it also count.
        inWomen.add(women.str("id"));
        assertTrue(seconds.toString(), seconds.contains("女装"));
        // 数码 holds no goods, so it is not listed as a category.
        assertFalse(seconds.toString(), texts("tv_level_1").contains("数码"));
        AppHost.tap("tv_level_2", seconds.indexOf("女装"));
        assertTrue(AppHost.top() instanceof SearchActivity);
        assertEquals("女装", text(null, R.id.tv_title));
        assertEquals(names(onSale("2", g -> inWomen.contains(g.str("shop_type_id")))).stream().sorted().collect(Collectors.toList()),
                texts("tv_shop_name").stream().sorted().collect(Collectors.toList()));

        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ShopHomePageActivity.class)
                .putExtra("user_id", "2").putExtra("shop_id", "2"));
        AppHost.tap("et_search");
        AppHost.type("et_search", "衬衫");
        AppHost.tap("tv_search");
        // Compared without sorting, so the search must list the goods in the order the table
        // returns them.
        assertEquals(names(onSale("2", g -> g.str("goods_name").contains("衬衫"))), texts("tv_shop_name"));
    }

    /** J15: a feed picture opens full screen at its place; the picture of the page turned to is the one saved by a tap. */
    @Test
    public void picturesFullScreen() {
        detailPicturesDiffer();
        signIn();
        ListView feed = (ListView) AppHost.find("lv_news", -1);
        BusinessCircleEntity.DataBean first = (BusinessCircleEntity.DataBean) feed.getItemAtPosition(1);
        AppHost.tap("rcy_shop", 1);
        assertTrue(AppHost.top() instanceof PictureBrowsingActivity);
        // The counter is 1-based: the second picture of N shows "2/N".
        assertEquals("2/" + first.getSlide_image().size(), text(null, R.id.tv_number));
        assertEquals(slides(first), AppHost.top().getIntent().getStringArrayListExtra("IMGE"));

        ArrayList<String> pictures = new ArrayList<>();
        for (String id : Arrays.asList("101", "102", "103")) {
            pictures.add(data().get("images", id).str("url"));
        }
        // Opens the browser directly on three known images at position 0.
        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PictureBrowsingActivity.class)
                .putStringArrayListExtra("IMGE", pictures).putExtra("position", 0));
        ((ViewPager) AppHost.find("viewpager", -1)).setCurrentItem(1);
        AppHost.settle();
        // Turned to page 1, the counter reads "2/3".
        assertEquals("2/3", text(null, R.id.tv_number));
        int saved = savedPictures();
        // A tap on the picture saves it; one more file must appear in the app's Pictures folder.
        AppHost.find("pv_my_plant", -1).performClick();
        AppHost.settle();
        assertEquals(saved + 1, savedPictures());
    }

    /** J15: the college lists its columns and lessons; a video lesson plays, and its column's other videos follow. */
    @Test
    public void collegeVideos() {
        signIn();
        // nothing in the app shows the college list: the host puts it on the main screen
        FragmentManager fm = ((MainActivity) AppHost.top()).getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            t.hide(f);
        }
        // commitNow attaches the fragment before settle, so its requests start at once.
        t.add(R.id.fl_main, new WSCollegeFragment()).commitNow();
        AppHost.settle();
        // The first column: an article of type 6 with no parent; its lessons are the articles
        // whose pid is its id.
        Data.Row column = data().where("articles", a -> "6".equals(a.str("type_id")) && "0".equals(a.str("pid"))).get(0);
        List<Data.Row> lessons = data().where("articles", a -> column.str("id").equals(a.str("pid")));
        // Lessons show oldest add_time first.
        lessons.sort(Comparator.comparingDouble(a -> a.num("add_time")));
        assertEquals(lessons.stream().map(a -> a.str("title")).collect(Collectors.toList()), texts("News_Title1"));
        // Lessons whose video_url is not "000" count as videos.
        List<Data.Row> videos = lessons.stream().filter(a -> !"000".equals(a.str("video_url"))).collect(Collectors.toList());

        // Taps the grid cell of the first video, found by its place among all lessons.
        AppHost.tap("gridview", lessons.indexOf(videos.get(0)));
        assertTrue(AppHost.top() instanceof WSCollegeVideoActivity);
        assertEquals(videos.get(0).str("video_url"), ((JCVideoPlayer) AppHost.find("jc_video", -1)).url);
        // Under the playing video the other videos of the column follow, without it.
        assertEquals(videos.stream().skip(1).map(a -> a.str("title")).collect(Collectors.toList()), texts("tv_video"));

        AppHost.tap("article", 0);
        assertTrue(AppHost.top() instanceof WSCollegeVideoActivity);
        // Tapping the first of those opens the column's second video.
        assertEquals(videos.get(1).str("id"), AppHost.top().getIntent().getStringExtra("id"));
        assertEquals(videos.get(1).str("video_url"), ((JCVideoPlayer) AppHost.find("jc_video", -1)).url);
    }

    /** J16: my collections: the collected goods (one removed) and the followed shops, into a shop. */
    @Test
    public void myCollections() {
        signIn();
        AppHost.tap("tv_tab_me");
        AppHost.tapText("我的关注");
        assertTrue(AppHost.top() instanceof MyCollectActivity);
        int collected = data().where("collections", "user_id", BUYER).size();
        // The first page shows at most 10: with 13 collected, 10 rows.
        assertEquals(Math.min(10, collected), ((MyBaseAdapter<?>) ((ListView) AppHost.find("lv_news", -1)).getAdapter()).mListDatas.size());
        AppHost.tap("tv_delete", 0);
        assertTrue(AppHost.toasts().contains("删除成功"));
        // Deleting the first row removes one collections row on the server.
        assertEquals(collected - 1, data().where("collections", "user_id", BUYER).size());

        ((ViewPager) AppHost.find("pager", -1)).setCurrentItem(1, false);
        AppHost.settle();
        List<Data.Row> follows = data().where("shop_focus", "user_id", BUYER);
        // Newest follow first, the order the screen is expected to list.
        follows.sort(Comparator.comparingDouble((Data.Row f) -> f.num("add_time")).reversed());
        List<String> shops = follows.stream().map(f -> data().get("shops", f.str("shop_id")).str("shop_name")).collect(Collectors.toList());
        assertEquals(shops, texts("tv_name"));
        AppHost.tap("tv_in_shop", 0);
        assertTrue(AppHost.top() instanceof ShopHomePageActivity);
        assertEquals(follows.get(0).str("shop_id"), AppHost.top().getIntent().getStringExtra("shop_id"));
        // unfollowed, the shop leaves the list
        AppHost.back();
        AppHost.tap("tv_delete", 0);
        assertTrue(AppHost.toasts().contains("删除成功"));
        // After the shop is unfollowed, the list keeps the other shops in order.
        assertEquals(shops.subList(1, shops.size()), texts("tv_name"));
    }

    /** J16: more than a page of collected goods and of followed shops: the next page follows once, of its own kind. */
    @Test
    public void collectionsLoadTheirNextPage() {
        // Collects every goods not deleted and every agency listing not yet collected, to pass one
        // page of 10.
        for (Data.Row g : data().table("goods")) {
            if (!collected(g.str("id"), "0") && !"1".equals(g.str("is_delete"))) {
                data().insert("collections", new Data.Row().with("user_id", BUYER).with("goods_id", g.str("id"))
                        .with("goods_agency_id", "0").with("add_time", "1700000000"));
            }
        }
        for (Data.Row a : data().table("goods_agency")) {
            if (!collected(a.str("goods_id"), a.str("id"))) {
                data().insert("collections", new Data.Row().with("user_id", BUYER).with("goods_id", a.str("goods_id"))
                        .with("goods_agency_id", a.str("id")).with("add_time", "1700000000"));
            }
        }
        // Adds new shops of user 2 and follows them until the buyer follows 12, again more than a
        // page.
        while (data().where("shop_focus", "user_id", BUYER).size() < 12) {
            Data.Row shop = data().insert("shops", new Data.Row().with("user_id", "2").with("shop_name", "试用店铺")
                    .with("description", "").with("logo_url", "").with("is_main", "0"));
            // Gives the new shop a shop_id equal to its generated id.
            shop.with("shop_id", shop.str("id"));
            data().insert("shop_focus", new Data.Row().with("user_id", BUYER).with("shop_id", shop.str("id"))
                    .with("add_time", "1700000000"));
        }
        int collections = data().where("collections", "user_id", BUYER).size();
        assertTrue(collections > 10);
        signIn();
        AppHost.start(MyCollectActivity.class);
        ListView goods = (ListView) AppHost.find("lv_news", -1);
        // Waits up to 10000 ms while further pages load as the list asks for them.
        AppHost.runUntil(() -> ((MyBaseAdapter<?>) goods.getAdapter()).mListDatas.size() >= collections, 10000);
        AppHost.settle();
        // The exact count after settle also catches a page appended twice, which the wait alone
        // would let through.
        assertEquals(collections, ((MyBaseAdapter<?>) goods.getAdapter()).mListDatas.size());

        ((ViewPager) AppHost.find("pager", -1)).setCurrentItem(1, false);
        AppHost.settle();
        ListView follows = (ListView) AppHost.find("lv_news", -1);
        // The same for the followed shops, which load as a separate list.
        AppHost.runUntil(() -> ((MyBaseAdapter<?>) follows.getAdapter()).mListDatas.size() >= 12, 10000);
        AppHost.settle();
        List<String> shown = new ArrayList<>();
        for (Object o : ((MyBaseAdapter<?>) follows.getAdapter()).mListDatas) {
            shown.add(((com.syvovan.haojinhuo.wdl.bean.ShopListEntity.DataBean) o).getShop_id());
        }
        // Sorted ids must match exactly, so a missing or repeated shop fails.
        assertEquals(data().where("shop_focus", "user_id", BUYER).stream().map(f -> f.str("shop_id")).sorted()
                .collect(Collectors.toList()), shown.stream().sorted().collect(Collectors.toList()));
    }

    private static void signIn() {
        // Signs in with the buyer's phone from his users row.
        AppHost.signIn(data().get("users", BUYER).str("phone"), "123456");
    }

    /** Opens a listing's detail as the feed does. */
    private static void openGoods(String goodsId, String agencyId) {
        // Agency id "0" is the supplier's own listing; another id is an agency listing of the
        // goods.
        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class)
                .putExtra("goods_id", goodsId).putExtra("goods_agency_id", agencyId));
    }

    /** Picks a spec in the spec popup. */
    private static void pickSpec(int position) {
        ((ViewGroup) AppHost.find("tf_attr", -1)).getChildAt(position).performClick();
        // Lets the click's updates reach the popup's texts before they are read.
        AppHost.settle();
    }

    /** Row n (0 = the first goods) of the feed, under its header. */
    private static View row(ListView feed, int n) {
        // Skips the header: with first visible position 0, goods row 0 is child 1.
        return feed.getChildAt(n + 1 - feed.getFirstVisiblePosition());
    }

    private static void click(View row, int id) {
        row.findViewById(id).performClick();
        AppHost.settle();
    }

    /** The text of a view in the row, or (row null) on the screen and its popup. */
    private static String text(View row, int id) {
        // Without a row, the id number is turned back into its name for AppHost.find.
        View v = row != null ? row.findViewById(id)
                : AppHost.find(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), -1);
        return ((TextView) v).getText().toString();
    }

    /** The texts of the visible views with this id, in screen order. */
    private static List<String> texts(String id) {
        List<String> out = new ArrayList<>();
        // Counts up until AppHost.find throws AssertionError for an index past the last view; any
        // other exception ends the test.
        try {
            for (int i = 0; ; i++) {
                out.add(((TextView) AppHost.find(id, i)).getText().toString());
            }
        } catch (AssertionError end) {
            return out;
        }
    }

    private static Data data() {
        return StubServer.data();
    }

    private static boolean follows(String shopId) {
        return !data().where("shop_focus", f -> BUYER.equals(f.str("user_id")) && shopId.equals(f.str("shop_id"))).isEmpty();
    }

    private static boolean collected(String goodsId, String agencyId) {
        return !data().where("collections", c -> BUYER.equals(c.str("user_id")) && goodsId.equals(c.str("goods_id"))
                && agencyId.equals(c.str("goods_agency_id"))).isEmpty();
    }

    private static Data.Row cartRow(String goodsId, String attrId) {
        return data().where("carts", c -> BUYER.equals(c.str("user_id")) && goodsId.equals(c.str("goods_id"))
                && "0".equals(c.str("goods_agency_id")) && attrId.equals(c.str("goods_attr_id"))).stream().findFirst().orElse(null);
    }

    /** The buyer's picture forwards of today (the server's day begins at midnight in China). */
    private static int turnLogs() {
        // Midnight in Asia/Shanghai, as epoch seconds, to compare with add_time.
        long dayStart = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai"))
                .atStartOfDay(java.time.ZoneId.of("Asia/Shanghai")).toEpochSecond();
        // Logs from that moment on count as today's forwards.
        return data().where("turn_logs", t -> BUYER.equals(t.str("user_id")) && t.num("add_time") >= dayStart).size();
    }

    /** A shop's own goods on sale that pass the test (the seed's shops 2 has no agency listings). */
    private static List<Data.Row> onSale(String shopId, Predicate<Data.Row> test) {
        return data().where("goods", g -> shopId.equals(g.str("shop_id")) && "sale".equals(g.str("state"))
                && !"1".equals(g.str("is_delete")) && test.test(g));
    }

    private static List<String> names(List<Data.Row> goods) {
        return goods.stream().map(g -> g.str("goods_name")).collect(Collectors.toList());
    }

    private static double lowestPrice(Data.Row goods) {
        // The lowest sale price among the goods' specs that are not deleted, or 0 when it has
        // none.
        return data().where("goods_attrs", a -> goods.str("id").equals(a.str("goods_id")) && !"1".equals(a.str("is_delete")))
                .stream().mapToDouble(a -> a.num("sale_price")).min().orElse(0);
    }

    private static int savedPictures() {
        Application app = RuntimeEnvironment.getApplication();
        // listFiles gives null when the folder cannot be listed, counted as 0.
        File[] files = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        return files == null ? 0 : files.length;
    }

    /** Every goods gets one detail picture (image 103), other than its slides. */
    private static void detailPicturesDiffer() {
        for (Data.Row g : data().table("goods")) {
            // Changes the seeded rows in place, so the screens opened afterwards see image 103 as
            // the detail picture.
            g.with("info_image_id", "103");
        }
    }

    /** The addresses of the slides that a feed row shows. */
    private static List<String> slides(BusinessCircleEntity.DataBean row) {
        // Slide addresses in the row's own order, as compared with the IMGE extra.
        return row.getSlide_image().stream().map(BusinessCircleEntity.DataBean.SlideImageBean::getImage_url)
                .collect(Collectors.toList());
    }
}
