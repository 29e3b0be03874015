package com.syvovan.haojinhuo;

import static com.syvovan.haojinhuo.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.CanGetEntity;
import com.syvovan.haojinhuo.wdl.bean.GoodListEntity;
import com.syvovan.haojinhuo.wdl.bean.PrizeEntity;
import com.syvovan.haojinhuo.wdl.bean.SupplierEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.ArticleListsActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.AwardActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.EnterSupplierActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.FierceActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.LogInActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MainActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MarketingGeneralizeActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.RiceEditorActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.RichActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.ui.fragment.HotTextFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.SupplierFragment;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Data;
import stubserver.StubServer;

/**
 * The promotion jobs (J36–J39) through the app's own screens, against the stand-in server. The tests of J36–J38
 * sign in as a seller of their own (a new user with a main shop, made in the server's data from a seed user of the
 * rank needed), so that what they find is their own; J39 uses the seed's supplier, whose shop has the coupons and
 * goods.
 */
@RunWith(AppHost.Runner.class)
public class PromotionTest {
    private Data data;
    private Data.Row me;
    private Data.Row myShop;

    @Before
    public void setUp() {
        data = StubServer.data();
    }

    /** J36: with no package left, a top package is bought from the balance and a placement used: first place. */
    @Test
    public void supplierTopBoughtAndUsed() {
        newSeller("3");
        signIn();
        openTopPlacement();
        assertEquals("未上榜", text("tv_ranking"));
        AppHost.tap("iv_stick");
        assertTrue(AppHost.toasts().contains("置顶次数已用完，请购买置顶套餐"));
        AppHost.tap("tv_buy_meal");
        AppHost.tap("all_balance");
        AppHost.tap("tv_pay");
        payPassword("123456");

        Data.Row bought = data.where("combo_records", "user_id", me.str("id")).get(0);
        assertEquals("1", bought.str("combo_id"));
        assertEquals("1", bought.str("is_pay"));
        assertEquals("9", bought.str("surplus_num"));
        assertEquals("990.00", me.str("surplus_price"));
        assertEquals("1", text("tv_ranking"));
        assertEquals("9", text("tv_num"));

        // the ranking (nothing in the app shows it: the host puts it on the main screen): the running booths,
        // the banner, then the common places, me first
        signIn();
        show(new SupplierFragment());
        List<String> names = new ArrayList<>();
        for (SupplierEntity.DataBean row : this.<SupplierEntity.DataBean>recyclerRows("rec_su")) {
            names.add(row == null ? null : row.getNickname());
        }
        long now = System.currentTimeMillis() / 1000;
        List<String> booths = new ArrayList<>();
        data.where("user_tops", t -> "9".equals(t.str("poster_id")) && t.num("top_time") <= now && t.num("end_time") > now)
                .forEach(t -> booths.add(data.get("users", t.str("user_id")).str("nickname")));
        assertEquals(booths, names.subList(1, names.lastIndexOf(null)));
        assertEquals(me.str("nickname"), names.get(names.lastIndexOf(null) + 1));
    }

    /**
     * J36: a taken booth is bought in line with Alipay, whose stand-in leaves it unpaid: an unpaid purchase, no
     * booth, no money taken; a package the balance can't pay is refused.
     */
    @Test
    public void supplierTopUnpaidOrRefused() {
        newSeller("3");
        signIn();
        openTopPlacement();
        AppHost.tapText("高级置顶");
        AppHost.tap("all_gold_medal");
        AppHost.tap("tv_confirm");
        assertTrue(Long.parseLong(text("tv_time", 0)) > 0);
        AppHost.tap("tv_line_up");
        AppHost.tap("all_alipay");
        AppHost.tap("tv_pay");
        assertTrue(AppHost.toasts().contains("支付失败"));
        Data.Row unpaid = data.where("combo_records", "user_id", me.str("id")).get(0);
        assertEquals("0", unpaid.str("is_pay"));
        assertEquals("alipay", unpaid.str("pay_way"));
        assertEquals("4", unpaid.str("poster_combo_id"));
        assertTrue(data.where("user_tops", "user_id", me.str("id")).isEmpty());
        assertEquals("1000.00", me.str("surplus_price"));

        me.with("surplus_price", "5.00");
        AppHost.tapText("普通置顶");
        AppHost.tap("iv_stick");
        AppHost.tap("tv_buy_meal");
        AppHost.tap("all_balance");
        AppHost.tap("tv_pay");
        payPassword("123456");
        assertTrue(AppHost.toasts().contains("购买失败余额不足"));
        assertEquals("5.00", me.str("surplus_price"));
        assertEquals(1, data.where("combo_records", "user_id", me.str("id")).size());
    }

    /**
     * J37: from the headline page an article is written with an uploaded main picture and a picture in the text,
     * published and shared; then edited into a draft, and deleted from the list of drafts.
     */
    @Test
    public void articleWrittenPublishedDraftedAndDeleted() throws IOException {
        newSeller("2");
        signIn();
        shopTile("ll_generalize");
        assertEquals(data.get("posters", "52").str("info"), text("tv_head"));
        AppHost.tap("tv_release");
        assertTrue(AppHost.top() instanceof RiceEditorActivity);
        AppHost.type("et_main_title", "夏装上新");
        // the back key asks whether to keep a draft, and the editor stays
        AppHost.back();
        assertTrue(AppHost.top() instanceof RiceEditorActivity);
        assertEquals(1, AppHost.dialogs().size());
        AppHost.back();
        AppHost.tap("add_logo");
        AppHost.pick("article1.png");
        Data.Row logo = newest("images");
        assertEquals("article_logo", logo.str("type_code"));
        // the editor page reports what is typed into it (no page runs here: the host reports for it), and the
        // picture inserted after its upload
        String text = "<p>夏季新款连衣裙到货，欢迎选购代理，量大从优，支持一件代发，七天无理由退换。</p>";
        AppHost.link("javascript:RichEditorBridge.onTextChange('" + text + "')");
        AppHost.tap("action_insert_image");
        AppHost.pick("article2.png");
        Data.Row inText = newest("images");
        AppHost.link("javascript:RichEditorBridge.onTextChange('" + text + "<img src=\"" + inText.str("url") + "\" alt=\"图片\">')");
        assertEquals(me.str("avatar_url"), PreferencesUtils.getString(Global.mContext, "AVATAR_URL"));
        AppHost.tap("tv_release");
        assertTrue(AppHost.toasts().contains("文章发布成功"));
        AppHost.tapText("分享");
        assertFalse(AppHost.top() instanceof RiceEditorActivity);

        Data.Row article = data.where("articles", "user_id", me.str("id")).get(0);
        assertEquals("夏装上新", article.str("title"));
        assertEquals("0", article.str("is_delete"));
        assertEquals(logo.str("id"), article.str("image_id"));
        assertTrue(article.str("content").contains(inText.str("url")));
        assertEquals(text.replaceAll("<[^>]*>", ""), article.str("intro"));
        assertEquals("一、夏装上新", text("tv_item", 0));

        AppHost.tap("tv_edit", 0);
        assertEquals("夏装上新", text("et_main_title"));
        AppHost.type("et_main_title", "夏装上新（草稿）");
        AppHost.tap("iv_back");
        AppHost.tapText("确定");
        assertEquals("2", article.str("is_delete"));
        assertEquals("夏装上新（草稿）", article.str("title"));

        AppHost.tap("tv_not_more");
        assertTrue(AppHost.top() instanceof ArticleListsActivity);
        assertEquals("夏装上新（草稿）", text("tv_item", 0));
        AppHost.tap("tv_delete", 0);
        AppHost.tapText("删除");
        assertEquals("1", article.str("is_delete"));
    }

    /**
     * J37: the shop's articles (FierceActivity, which the host starts) and the hot list (HotTextFragment, which
     * the host shows on the main screen) list what is published; a long press on the shop's list deletes one.
     */
    @Test
    public void articlesListedAndDeletedByLongPress() {
        newSeller("2");
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        Data.Row a = data.insert("articles", new Data.Row().with("user_id", me.str("id")).with("shop_id", myShop.str("id"))
                .with("type_id", "2").with("type_module_id", "2").with("article_type_id", "3").with("title", "秋装预告")
                .with("intro", "秋装下月上市").with("content", "<p>秋装下月上市</p>").with("image_id", "201")
                .with("image_url", data.get("images", "201").str("url")).with("is_delete", "0").with("read_num", "0")
                .with("add_time", now).with("save_time", now));
        a.with("article_id", a.str("id"));
        signIn();
        show(new HotTextFragment());
        // the banner row, then the newest article
        assertEquals("秋装预告", text("tv_hot_title", 0));

        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), FierceActivity.class).putExtra("name", "个人文章"));
        assertEquals(List.of("秋装预告"), texts("tv_hot_title"));
        AppHost.press("ll_item", 0);
        AppHost.tapText("删除文章");
        assertEquals("1", a.str("is_delete"));
        assertTrue(texts("tv_hot_title").isEmpty());
    }

    /**
     * J38: a rank-1 seller sent by the distribution gate to the upgrade screen buys a year of 优质会员 from the
     * balance; the gate then lets him switch distribution on.
     */
    @Test
    public void membershipBoughtOpensTheGate() {
        newSeller("1");
        signIn();
        shopTile("ll_market");
        AppHost.tap("tv_open");
        AppHost.tap("tv_become_rich");
        assertTrue(AppHost.top() instanceof RichActivity);
        // a package of one year shows no "1"
        assertEquals(List.of("298.00元/年", "498.00元/2年"), texts("tv_meal"));
        AppHost.tap("ll_balance");
        AppHost.tap("tv_ok");
        payPassword("123456");
        assertTrue(AppHost.toasts().contains("支付成功"));
        assertEquals("5", me.str("user_rank_id"));
        long inAYear = ZonedDateTime.now(ZoneId.of("Asia/Shanghai")).plusYears(1).toEpochSecond();
        assertEquals(inAYear, me.num("rank_end_time"), 60);
        assertEquals("702.00", me.str("surplus_price"));
        Data.Row bill = newest("bills");
        assertEquals(me.str("id"), bill.str("user_id"));
        assertEquals("会员升级", bill.str("type_name"));

        shopTile("ll_market");
        AppHost.tap("tv_open");
        assertEquals("1", myShop.str("is_channel"));
    }

    /**
     * J38: Alipay (its stand-in answers unpaid) leaves an unpaid purchase and the rank as it was; a rank below the
     * one still running is refused; a rank that has ended counts as the basic one.
     */
    @Test
    public void membershipUnpaidOrRefused() {
        newSeller("1");
        signIn();
        shopTile("ll_vip");
        AppHost.tap("ll_alipay");
        AppHost.tap("tv_ok");
        assertTrue(AppHost.toasts().contains("支付失败"));
        Data.Row unpaid = data.where("combo_records", "user_id", me.str("id")).get(0);
        assertEquals("0", unpaid.str("is_pay"));
        assertEquals("alipay", unpaid.str("pay_way"));
        assertEquals("1", me.str("user_rank_id"));

        newSeller("3");
        signIn();
        shopTile("ll_vip");
        AppHost.tap("ll_balance");
        AppHost.tap("tv_ok");
        payPassword("123456");
        assertTrue(AppHost.toasts().contains("支付失败"));
        assertEquals("6", me.str("user_rank_id"));
        assertEquals("1000.00", me.str("surplus_price"));

        // a paid rank whose end has passed counts as the basic one: distribution asks for an upgrade again
        me.with("rank_end_time", String.valueOf(System.currentTimeMillis() / 1000 - 60));
        AppHost.back();
        shopTile("ll_market");
        AppHost.tap("tv_open");
        AppHost.tap("tv_become_rich");
        assertTrue(AppHost.top() instanceof RichActivity);
    }

    /** J39: the supplier puts up a coupon and a goods of his shop as prizes (AwardActivity, started by the host). */
    @Test
    public void prizesPutUp() {
        me = data.get("users", "2");
        signIn();
        AppHost.start(AwardActivity.class);
        AppHost.tap("btn");
        CanGetEntity.DataBean coupon = this.<CanGetEntity.DataBean>rows("lv_news").get(0);
        // a pull reloads the coupons, and the spinner stops
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) AppHost.find("swipe_refresh_widget", -1);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        AppHost.settle();
        assertFalse(swipe.isRefreshing());
        AppHost.tap("tv_put", 0);
        AppHost.tap("tv_sum");
        AppHost.tap("tv_ok");
        Data.Row prize = newest("prizes");
        assertEquals("2", prize.str("type_id"));
        assertEquals(coupon.getFavorable_coupon_id(), prize.str("favorable_id"));
        assertEquals("2", prize.str("circulation"));
        assertEquals(coupon.getEnd_time(), prize.str("end_time"));

        AppHost.tapText("商品");
        GoodListEntity.DataBean goods = this.<GoodListEntity.DataBean>rows("lv_news").get(0);
        AppHost.tap("tv_put", 0);
        AppHost.tap("tv_ok");
        Data.Row goodsPrize = newest("prizes");
        assertEquals("1", goodsPrize.str("type_id"));
        assertEquals(goods.getGoods_id(), goodsPrize.str("goods_id"));
        assertEquals("1", goodsPrize.str("circulation"));

        // opened again, its running tab lists them
        AppHost.start(AwardActivity.class);
        AppHost.tap("btn");
        AppHost.tap("tv_ing");
        assertTrue(this.<PrizeEntity.DataBean>rows("lv_news").stream().anyMatch(p -> p.getPrize_id().equals(prize.str("id"))));
    }

    /** J39: a goods prize of more than the goods' stock is refused; nothing is put up. */
    @Test
    public void prizeOverStockRefused() {
        me = data.get("users", "2");
        signIn();
        AppHost.start(AwardActivity.class);
        AppHost.tap("btn");
        AppHost.tapText("商品");
        GoodListEntity.DataBean goods = this.<GoodListEntity.DataBean>rows("lv_news").get(0);
        int before = data.table("prizes").size();
        AppHost.tap("tv_put", 0);
        View plus = AppHost.find("tv_sum", -1);
        for (int i = 1; i <= Integer.parseInt(goods.getStock()); i++) {
            plus.performClick();
        }
        AppHost.tap("tv_ok");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().get(AppHost.toasts().size() - 1).contains("奖品数量不能超过库存"));
        assertEquals(before, data.table("prizes").size());
    }

    // ---- helpers ---------------------------------------------------------------------------------------------

    /** A new seller made from a seed user (rank, pay password 123456), with a main shop of his own and 1000 yuan. */
    private void newSeller(String from) {
        long n = System.nanoTime() % 100000000;
        Data.Row model = data.get("users", from);
        me = data.insert("users", new Data.Row());
        myShop = data.insert("shops", new Data.Row());
        for (Map.Entry<String, Object> e : model.entrySet()) {
            if (!e.getKey().equals("id")) {
                me.put(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, Object> e : data.get("shops", model.str("shop_id")).entrySet()) {
            if (!e.getKey().equals("id")) {
                myShop.put(e.getKey(), e.getValue());
            }
        }
        me.with("user_id", me.str("id")).with("phone", String.format("136%08d", n)).with("kxnum", String.valueOf(800000 + n % 100000))
                .with("nickname", "推广测试" + me.str("id")).with("wechat_id", "").with("openid", "")
                .with("surplus_price", "1000.00").with("main_shop_id", myShop.str("id")).with("shop_id", myShop.str("id"));
        myShop.with("shop_id", myShop.str("id")).with("user_id", me.str("id")).with("shop_name", "推广小店" + myShop.str("id"));
    }

    private void signIn() {
        AppHost.start(LogInActivity.class);
        AppHost.type("et_username", me.str("phone"));
        AppHost.type("et_password", "123456");
        AppHost.tap("btn_login");
        AppHost.runUntil(() -> AppHost.top() instanceof MainActivity, 10000);
    }

    /** Shows the fragment on the main screen (for lists that nothing in the app shows). */
    private static void show(Fragment fragment) {
        FragmentManager fm = ((MainActivity) AppHost.top()).getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            t.hide(f);
        }
        t.add(R.id.fl_main, fragment).commitNow();
        AppHost.settle();
    }

    /** The hub (nothing in the app opens it: the host does, signed in) and its top placement entry. */
    private static void openTopPlacement() {
        AppHost.start(MarketingGeneralizeActivity.class);
        AppHost.tap("ll_common_supplier");
        assertTrue(AppHost.top() instanceof EnterSupplierActivity);
    }

    /** The rows of the visible recycler list with this id (its adapter's data). */
    @SuppressWarnings("unchecked")
    private <T> List<T> recyclerRows(String id) {
        RecyclerView list = (RecyclerView) AppHost.find(id, -1);
        return new ArrayList<>((List<T>) ReflectionHelpers.getField(list.getAdapter(), "mDatas"));
    }

    /** Opens a tile of the Shop tab. */
    private static void shopTile(String id) {
        AppHost.tap("tv_tab_shop");
        AppHost.tap(id);
    }

    /** The row of the table added last. */
    private Data.Row newest(String table) {
        List<Data.Row> rows = data.table(table);
        return rows.get(rows.size() - 1);
    }

    /** The rows the visible list with this id holds (its adapter's data). */
    @SuppressWarnings("unchecked")
    private <T> List<T> rows(String id) {
        return new ArrayList<>(((MyBaseAdapter<T>) ((ListView) AppHost.find(id, -1)).getAdapter()).mListDatas);
    }

    /** The texts of the visible views with this id. */
    private static List<String> texts(String id) {
        List<String> out = new ArrayList<>();
        try {
            for (int i = 0; ; i++) {
                out.add(text(id, i));
            }
        } catch (AssertionError end) {
            return out;
        }
    }

    /** Types the digits on the pay password pad. */
    private static void payPassword(String digits) {
        for (char c : digits.toCharArray()) {
            AppHost.tapText(String.valueOf(c));
        }
    }
}
