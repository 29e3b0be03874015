/*
 * Tests the seller's agency listings, shop orders, shop settings, exclusive shops and suppliers by
 * driving the app's screens, then reading the server's Data tables. Before each test, newSeller
 * builds a fresh user and main shop from seed user 3 and shop 3 with a 1000.00 balance. Most tests
 * then sign in through the log-in screen and either tap through or start an activity directly with
 * the extras its caller would pass. The app's requests finish later, so most checks poll a row
 * with AppHost.runUntil and a timeout instead of asserting at once. listing, order and copy clone
 * seed rows into this seller's shop; ext and exclusiveShop look them up again.
 */
package com.syvovan.haojinhuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.ui.activity.CompleteActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.DeliverActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.DeliveredDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.DredgeExclusiveShopActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.EditAgencyActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.LogInActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MainActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MoreStoreActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MyAgencyActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.OrderDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.OrderManageActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.RefundActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.SetStoreActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.SettingActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.SupplierDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.AfterSalesServiceActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.WaitPayDetailActivity;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import stubserver.Data;
import stubserver.StubServer;

/**
 * The seller's jobs J26–J30 through the app's own screens, against the stand-in server: agency listings, the
 * shop's orders, shop settings and the business data, exclusive shops, agents and suppliers. Each test signs in
 * as a seller of its own (a new user with a main shop, made in the server's data), so that the seed rows other
 * tests read stay as they are.
 */
@RunWith(AppHost.Runner.class)
public class SellerShopTest {
    /**
     * Reset by newSeller before every test, so no test sees another's seller.
     */
    private Data data;
    private Data.Row me;
    private Data.Row myShop;

    @Before
    public void newSeller() {
        data = StubServer.data();
        // Same scheme as the phone in SellerGoodsTest, with prefix "137" and kxnum in 900000 to
        // 999999.
        long n = System.nanoTime() % 100000000;
        Data.Row agent = data.get("users", "3");
        // Empty rows are inserted first to get ids, then filled with every column of user 3 and
        // shop 3 except id.
        me = data.insert("users", new Data.Row());
        myShop = data.insert("shops", new Data.Row());
        for (Map.Entry<String, Object> e : agent.entrySet()) {
            if (!e.getKey().equals("id")) {
                me.put(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, Object> e : data.get("shops", "3").entrySet()) {
            if (!e.getKey().equals("id")) {
                myShop.put(e.getKey(), e.getValue());
            }
        }
        // surplus_price 1000.00 funds the balance payments in the J29 tests, where one purchase
        // leaves 901.00.
        me.with("user_id", me.str("id")).with("phone", String.format("137%08d", n)).with("kxnum", String.valueOf(900000 + n % 100000))
                .with("nickname", "测试卖家" + me.str("id")).with("wechat_id", "").with("openid", "")
                .with("surplus_price", "1000.00").with("main_shop_id", myShop.str("id")).with("shop_id", myShop.str("id"));
        myShop.with("shop_id", myShop.str("id")).with("user_id", me.str("id")).with("shop_name", "测试小店" + myShop.str("id"));
    }

    /** Signs in through the log-in screen and waits until the main screen knows the current shop. */
    private void signIn() {
        AppHost.start(LogInActivity.class);
        AppHost.type("et_username", me.str("phone"));
        AppHost.type("et_password", "123456");
        AppHost.tap("btn_login");
        // Login is done only once the main screen is up and the stored shop_id preference names
        // this seller's shop; later screens read that preference. Waits up to 15 s.
        AppHost.runUntil(() -> AppHost.top() instanceof MainActivity
                && myShop.str("id").equals(PreferencesUtils.getString(Global.mContext, "shop_id")), 15000);
    }

    // ---- J26 agency -------------------------------------------------------------------------------------------

    @Test
    public void takeOnGoodsThenShareIt() {
        signIn();
        // as the Discover feed's agency button starts it
        Intent intent = new Intent(Global.mContext, EditAgencyActivity.class).putExtra("goods_id", "1")
                .putExtra("goods_agency_id", "0").putExtra("key", "编辑代理商品").putExtra("dl", "dl");
        AppHost.start(intent);
        AppHost.type("et_intro", 0, "雪纺连衣裙，小店代理");
        // Agency prices for the three spec rows of goods 1.
        AppHost.type("et_agency_price", 0, "62");
        AppHost.type("et_agency_price", 1, "62");
        AppHost.type("et_agency_price", 2, "70");
        AppHost.type("et_market", 0, "99");
        AppHost.tap("tv_add_shop_ok");
        AppHost.runUntil(() -> AppHost.top() instanceof CompleteActivity, 10000);

        // The first listing belonging to this seller's shop.
        Data.Row listing = data.where("goods_agency", a -> myShop.str("id").equals(a.str("shop_id"))).get(0);
        assertEquals("1", listing.str("goods_id"));
        assertEquals("雪纺连衣裙，小店代理", listing.str("intro"));
        // The extras rows store amounts that differ from the typed prices: 62 typed for spec 1 is
        // stored as 3.00, and 70 for spec 3 as 5.00.
        assertEquals("3.00", ext(listing, "1").str("ext_agency_price"));
        assertEquals("10.00", ext(listing, "1").str("ext_sale_price"));
        assertEquals("5.00", ext(listing, "3").str("ext_agency_price"));

        AppHost.tap("ll_share");
        // Sharing must leave a share_logs row for this user.
        AppHost.runUntil(() -> !data.where("share_logs", s -> me.str("id").equals(s.str("user_id"))).isEmpty(), 10000);
    }

    @Test
    public void takingOnOwnGoodsTwiceIsRefused() {
        signIn();
        // This shop already lists goods 2, so taking it on again must be refused. The count stays
        // 1 and the existing listing is not deleted.
        Data.Row listing = listing("2");
        Intent intent = new Intent(Global.mContext, EditAgencyActivity.class).putExtra("goods_id", "2")
                .putExtra("goods_agency_id", "0").putExtra("key", "编辑代理商品").putExtra("dl", "dl");
        AppHost.start(intent);
        AppHost.type("et_intro", 0, "再代理一次");
        AppHost.type("et_agency_price", 0, "22");
        AppHost.type("et_agency_price", 1, "22");
        AppHost.tap("tv_add_shop_ok");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("已经代理过该商品"));
        assertEquals(1, data.where("goods_agency", a -> myShop.str("id").equals(a.str("shop_id"))).size());
        assertEquals("0", listing.str("is_delete"));
    }

    @Test
    public void editThenDeleteAgencyListing() {
        signIn();
        Data.Row listing = listing("1");
        // as the agency tab of "my goods" starts it
        Intent intent = new Intent(Global.mContext, SetStoreActivity.class).putExtra("goods_id", "1")
                .putExtra("goods_agency_id", listing.str("id")).putExtra("key", "编辑代理商品");
        AppHost.start(intent);
        // a price below the supplier's is refused, and the screen stays for another try
        AppHost.type("et_agency_price", 2, "60");
        AppHost.tap("tv_add_shop_ok");
        assertTrue(AppHost.top() instanceof SetStoreActivity);
        AppHost.type("et_agency_price", 2, "66");
        AppHost.type("et_market", 2, "109");
        AppHost.tap("tv_add_shop_ok");
        // 66 for spec 3 is stored as an extra of 1.00; the test polls because the save completes
        // after the tap.
        AppHost.runUntil(() -> "1.00".equals(ext(listing, "3").str("ext_agency_price")), 10000);
        assertEquals("10.00", ext(listing, "3").str("ext_sale_price"));

        // Reopening with the same intent gives the delete button; either the soft-delete flag or a
        // "delete" state counts as done.
        AppHost.start(intent);
        AppHost.tap("delete");
        AppHost.tapText("删除");
        AppHost.runUntil(() -> "1".equals(listing.str("is_delete")) || "delete".equals(listing.str("state")), 10000);
    }

    // ---- J27 seller orders ----------------------------------------------------------------------------------

    @Test
    public void changePriceThenCancelUnpaidOrder() {
        // Order 1 is the unpaid one under test; the other clones give the remaining tabs one order
        // each in its own state.
        Data.Row order = order("1");
        for (String seedId : new String[] {"2", "7", "4", "6"}) {
            order(seedId);
        }
        signIn();
        AppHost.tap("tv_tab_shop");
        AppHost.tap("ll_payment");
        assertTrue(AppHost.top() instanceof OrderManageActivity);
        // each tab lists the orders in its state
        AppHost.tapText("待发货");
        assertShows("[tv_wait_deliver] 待发货");
        AppHost.tapText("已发货");
        assertShows("[tv_wait_deliver] 待收货");
        AppHost.tapText("退款中");
        // tv_accomplished, tv_closed and tv_underway switch the list's filter. assertShows checks
        // the status text of the shown row.
        AppHost.tap("tv_accomplished");
        assertShows("[tv_wait_deliver] 已完成");
        AppHost.tap("tv_closed");
        assertShows("[tv_wait_deliver] 已关闭");
        AppHost.tap("tv_underway");
        AppHost.tapText("待付款");
        assertShows("[tv_wait_deliver] 待付款");
        AppHost.tap("ll_all", 0);
        assertTrue(AppHost.top() instanceof WaitPayDetailActivity);
        AppHost.tap("tv_update_price");
        AppHost.type("tv_money", ".");
        AppHost.type("tv_money", "120");
        // Freight 130 above the 120 order amount is refused with a toast, and the order is left
        // unchanged until freight 5 is sent.
        AppHost.type("tv_freight", "130");
        AppHost.tap("tv_ok");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("运费不能高于订单金额"));
        AppHost.type("tv_freight", "5");
        AppHost.tap("tv_ok");
        // count_price and pay_price both become the typed 120.00, with the freight stored apart as
        // mail_price 5.00.
        assertEquals("120.00", order.str("count_price"));
        assertEquals("120.00", order.str("pay_price"));
        assertEquals("5.00", order.str("mail_price"));

        AppHost.tap("tv_cencle_order");
        // Choosing a cancel reason closes the order.
        AppHost.tap("tv_no_want");
        AppHost.runUntil(() -> "close".equals(order.str("state")), 10000);
    }

    @Test
    public void shipWithCourierPickedFromList() {
        signIn();
        Data.Row order = order("2");
        // The "type" extra selects the opening tab: 1 here, 2 and 3 in later tests.
        AppHost.start(new Intent(Global.mContext, OrderManageActivity.class).putExtra("type", 1));
        AppHost.tap("ll_all", 0);
        assertTrue(AppHost.top() instanceof OrderDetailActivity);
        AppHost.tap("tv_deliver");
        assertTrue(AppHost.top() instanceof DeliverActivity);
        // A tracking number without a courier is refused.
        AppHost.type("editText", "ZT100200300");
        AppHost.tap("tv_deliver");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("请选择快递公司"));
        AppHost.tap("ed_firm");
        // Searching filters the courier list; its first entry fills ed_firm.
        AppHost.type("et_seach", "中通");
        AppHost.tap("lv_express", 0);
        assertEquals("中通快递", ((TextView) AppHost.find("ed_firm", -1)).getText().toString());
        AppHost.tap("tv_deliver");
        AppHost.runUntil(() -> "wait_buyer_confirm".equals(order.str("state")), 10000);
        assertEquals("中通快递", order.str("express_company"));
        assertEquals("ZT100200300", order.str("express_num"));
        // Shipping must also write a push message whose id_value is the order id.
        assertTrue(data.find("push_messages", "id_value", order.str("id")) != null);
    }

    @Test
    public void extendReceiptOfShippedOrder() {
        signIn();
        Data.Row order = order("3");
        long before = (long) order.num("auto_confirm_time");
        AppHost.start(new Intent(Global.mContext, OrderManageActivity.class).putExtra("type", 2));
        AppHost.tap("ll_all", 0);
        assertTrue(AppHost.top() instanceof DeliveredDetailActivity);
        AppHost.tap("tv_deliver");
        AppHost.runUntil(() -> order.num("auto_confirm_time") > before, 10000);
        // One extension adds ten days, 10 × 86400 = 864000 seconds, and counts 1 in delay_num.
        assertEquals(before + 10 * 86400L, (long) order.num("auto_confirm_time"));
        assertEquals("1", order.str("delay_num"));
    }

    @Test
    public void refundUnshippedOrderAndOpenEachRefund() {
        signIn();
        Data.Row order = order("2");
        Data.Row line = data.find("orders_goods", "orders_id", order.str("id"));
        AppHost.start(new Intent(Global.mContext, OrderManageActivity.class).putExtra("type", 1));
        AppHost.tap("ll_all", 0);
        AppHost.tap("tv_refund", 0);
        assertTrue(AppHost.top() instanceof RefundActivity);
        AppHost.type("et_des", "缺货，全额退款");
        AppHost.tap("tv_refund");
        AppHost.runUntil(() -> data.find("orders_return", "orders_id", order.str("id")) != null, 10000);
        Data.Row ret = data.find("orders_return", "orders_id", order.str("id"));
        assertEquals("wait_buyer", ret.str("state"));
        assertEquals("缺货，全额退款", ret.str("seller_message"));
        // The order has one line, so a full refund equals that line's sale_price.
        assertEquals(line.str("sale_price"), ret.str("actual_return_price"));

        // a second after-sales request: each row of the refund tab opens its own
        Data.Row older = order("5");
        // A second refund, cloned from seed return 1 with add_time "1", so it is listed after the
        // new refund at row 1.
        Data.Row olderRet = copy("orders_return", data.get("orders_return", "1"));
        olderRet.with("orders_id", older.str("id")).with("shop_id", myShop.str("id")).with("return_num", "R" + olderRet.str("id"))
                .with("add_time", "1");
        AppHost.start(new Intent(Global.mContext, OrderManageActivity.class).putExtra("type", 3));
        AppHost.tap("ll_all", 1);
        assertTrue(AppHost.top() instanceof PublicWebActivity);
        // The refund's return_num must reach the web page's intent.
        assertEquals(olderRet.str("return_num"), AppHost.top().getIntent().getStringExtra("return_num"));
    }

    // ---- J28 shop settings -----------------------------------------------------------------------------------

    @Test
    public void editShopSettings() throws IOException {
        signIn();
        AppHost.start(new Intent(Global.mContext, SettingActivity.class).putExtra("key", "店铺设置"));
        AppHost.tap("rl_store_name");
        // Each field opens an edit dialog that is confirmed before the next one.
        AppHost.type("edit", "小店新名");
        AppHost.tapText("确定");
        AppHost.tap("rl_contact");
        AppHost.type("edit", "0571-88886666");
        AppHost.tapText("确定");
        AppHost.tap("ll_des");
        AppHost.type("anfq_num_edit", "新的店铺简介");
        AppHost.tap("btn");
        AppHost.tap("ll_store_logo");
        AppHost.tap("tv_native");
        AppHost.pick("shop2.png");
        // Waits for the uploaded logo's image row before saving, so the save can refer to it.
        AppHost.runUntil(() -> !data.where("images", i -> "shop_logo".equals(i.str("type_code"))
                && me.str("id").equals(i.str("user_id"))).isEmpty(), 10000);
        AppHost.tap("btn");
        // Polls on the name, then checks that phone, description and logo were saved in the same
        // request; the intro is also cached in preferences.
        AppHost.runUntil(() -> "小店新名".equals(myShop.str("shop_name")), 10000);
        assertEquals("0571-88886666", myShop.str("phone"));
        assertEquals("新的店铺简介", myShop.str("description"));
        Data.Row logo = data.get("images", myShop.str("logo_id"));
        assertEquals("shop_logo", logo.str("type_code"));
        assertEquals(logo.str("url"), myShop.str("logo_url"));
        assertEquals("新的店铺简介", PreferencesUtils.getString(Global.mContext, "intro"));

        // the link and save switches
        AppHost.start(new Intent(Global.mContext, SettingActivity.class).putExtra("key", "店铺设置"));
        AppHost.tap("store_link");
        // Each tap flips one switch; the test expects "0" after a single tap of each.
        AppHost.runUntil(() -> "0".equals(myShop.str("is_shore_url")), 10000);
        AppHost.tap("download", 0);
        AppHost.runUntil(() -> "0".equals(myShop.str("is_save_img")), 10000);
    }

    @Test
    public void afterSalesSwitches() {
        signIn();
        AppHost.start(new Intent(Global.mContext, SettingActivity.class).putExtra("key", "店铺设置"));
        AppHost.tap("ll_after_sale");
        assertTrue(AppHost.top() instanceof AfterSalesServiceActivity);
        AppHost.tap("all_not_freight");
        // all_not_freight turns free mail on, and the fifteen-day option stores 15 as the return
        // window.
        AppHost.runUntil(() -> "1".equals(myShop.str("is_free_mail")), 10000);
        AppHost.tap("all_return_time");
        AppHost.tapText("十五天退换货");
        AppHost.runUntil(() -> "15".equals(myShop.str("orders_return_day")), 10000);
    }

    @Test
    public void freightTemplatesThroughTheFreightPage() throws Exception {
        signIn();
        AppHost.start(new Intent(Global.mContext, SettingActivity.class).putExtra("key", "店铺设置"));
        AppHost.tap("ll_freight");
        assertTrue(AppHost.top() instanceof PublicWebActivity);
        // A new template (tmp_id 0) with a nationwide default row and one province row.
        String entries = "{\"tmp_id\":0,\"tmp_name\":\"包邮模板\",\"express_list\":[{\"province_id\":\"0\",\"province_name\":\"全国\","
                + "\"start_number\":1,\"start_mail_price\":10,\"add_number\":1,\"add_mail_price\":5,\"is_default\":\"1\"},"
                + "{\"province_id\":\"330\",\"province_name\":\"浙江省\",\"start_number\":1,\"start_mail_price\":0,\"add_number\":1,\"add_mail_price\":0,\"is_default\":\"0\"}]}";
        // what the freight page asks of the app when it saves a template
        AppHost.link("wkx://save_postage/cb1/" + URLEncoder.encode(entries, "utf-8"));
        AppHost.runUntil(() -> !data.where("express_tmps", "shop_id", myShop.str("id")).isEmpty(), 10000);
        Data.Row tmp = data.where("express_tmps", "shop_id", myShop.str("id")).get(0);
        assertEquals("包邮模板", tmp.str("tmp_name"));
        // express_list is stored as a list holding both rows.
        assertEquals(2, ((List<?>) tmp.get("express_list")).size());

        AppHost.link("wkx://del_postage/cb2/" + URLEncoder.encode("{\"tmp_id\":" + tmp.str("id") + "}", "utf-8"));
        // Deletion by tmp_id removes the template row entirely.
        AppHost.runUntil(() -> data.get("express_tmps", tmp.str("id")) == null, 10000);
    }

    @Test
    public void businessDataChart() {
        signIn();
        AppHost.start(new Intent(Global.mContext, SetStoreActivity.class).putExtra("key", "经营数据"));
        // Polls until the shown click count equals the shop's shop_click_num.
        AppHost.runUntil(() -> ((TextView) AppHost.find("tv_shop_click_num", -1)).getText().toString()
                .equals(myShop.str("shop_click_num")), 10000);
    }

    // ---- J29 exclusive shops -----------------------------------------------------------------------------------

    @Test
    public void openExclusiveShopFromBalanceThenSwitchToIt() {
        signIn();
        AppHost.tap("tv_tab_shop");
        AppHost.tap("tv_qh");
        assertTrue(AppHost.top() instanceof MoreStoreActivity);
        // 箱包 is not opened: the dialog offers to open it
        AppHost.tap("iv_exclusive_shop", 0);
        AppHost.tap("tv_dredge");
        assertTrue(AppHost.top() instanceof DredgeExclusiveShopActivity);

        // WeChat: the stand-in leaves it unpaid, nothing opens
        AppHost.tap("ll_wechat_pay");
        AppHost.tap("tv_ok");
        // Paying by WeChat must not create an exclusive shop of type 1.
        assertNull(exclusiveShop("1"));

        AppHost.tap("ll_balance");
        AppHost.tap("tv_ok");
        enterPayPassword("123456");
        AppHost.runUntil(() -> exclusiveShop("1") != null, 10000);
        Data.Row shop = exclusiveShop("1");
        // Paying from the balance takes 1000.00 down to 901.00. The new shop runs more than 27
        // days from now, and buying does not switch the current shop.
        assertEquals("901.00", me.str("surplus_price"));
        assertTrue(shop.num("end_time") > System.currentTimeMillis() / 1000 + 27 * 86400L);
        assertEquals(myShop.str("id"), me.str("shop_id"));

        AppHost.back();
        AppHost.tap("tv_qh");
        AppHost.tap("iv_exclusive_shop", 0);
        // Picking the bought shop switches both the user's shop_id and the cached preference.
        // Phone and intro are cached with it.
        AppHost.runUntil(() -> shop.str("id").equals(me.str("shop_id")), 10000);
        AppHost.runUntil(() -> shop.str("id").equals(PreferencesUtils.getString(Global.mContext, "shop_id")), 10000);
        assertEquals(me.str("phone"), PreferencesUtils.getString(Global.mContext, "phone"));
        assertEquals(shop.str("description"), PreferencesUtils.getString(Global.mContext, "intro"));
    }

    @Test
    public void expiredExclusiveShopAsksForRenewal() {
        Data.Row shop = copy("shops", myShop);
        // An exclusive shop of type 3 with an end_time already past, listed at row 2.
        shop.with("shop_id", shop.str("id")).with("is_main", "0").with("exclusive_type_id", "3").with("end_time", "1704067200");
        signIn();
        AppHost.tap("tv_tab_shop");
        AppHost.tap("tv_qh");
        AppHost.tap("iv_exclusive_shop", 2);
        // Tapping an expired shop must not switch to it; tv_dredge instead opens the renewal
        // screen for that shop_id.
        assertEquals(myShop.str("id"), me.str("shop_id"));
        AppHost.tap("tv_dredge");
        assertTrue(AppHost.top() instanceof DredgeExclusiveShopActivity);
        assertEquals(shop.str("id"), AppHost.top().getIntent().getStringExtra("shop_id"));
        AppHost.tap("ll_balance");
        AppHost.tap("tv_ok");
        enterPayPassword("123456");
        // Renewal costs the same 99.00 and moves end_time past now.
        AppHost.runUntil(() -> shop.num("end_time") > System.currentTimeMillis() / 1000, 10000);
        assertEquals("901.00", me.str("surplus_price"));
    }

    // ---- J30 agents and suppliers ------------------------------------------------------------------------------

    @Test
    public void supplierGoodsThenCancelAgency() {
        // A listing of goods 1 gives this seller a supplier to open and cancel.
        Data.Row listing = listing("1");
        signIn();
        AppHost.start(MyAgencyActivity.class);
        AppHost.tapText("供应商");
        AppHost.tap("lv_news", 0);
        assertTrue(AppHost.top() instanceof SupplierDetailActivity);
        AppHost.tap("tv_cencle_agency", 0);
        AppHost.tapText("确定");
        AppHost.runUntil(() -> "1".equals(listing.str("is_delete")), 10000);
    }

    @Test
    public void addSupplierAsChatFriend() {
        listing("1");
        signIn();
        AppHost.start(MyAgencyActivity.class);
        AppHost.tapText("供应商");
        // tv_count on the supplier row sends a friend request and shows a toast.
        AppHost.tap("tv_count", 0);
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("已请求"));
    }

    // ---- helpers ---------------------------------------------------------------------------------------------

    /** A listing of mine of the goods, as Goods/agencyGoods makes it. */
    private Data.Row listing(String goodsId) {
        // Clones the first existing listing of the goods into this seller's shop, along with its
        // extras rows.
        Data.Row from = data.find("goods_agency", "goods_id", goodsId);
        Data.Row listing = copy("goods_agency", from);
        listing.with("goods_agency_id", listing.str("id")).with("goods_id", goodsId).with("shop_id", myShop.str("id"))
                .with("user_id", me.str("id")).with("shop_type_id", "0");
        for (Data.Row a : data.where("goods_agency_attrs", "goods_agency_id", from.str("id"))) {
            copy("goods_agency_attrs", a).with("goods_agency_id", listing.str("id"));
        }
        return listing;
    }

    private Data.Row ext(Data.Row listing, String attrId) {
        // Extras row of the listing for one spec; get(0) throws if there is none.
        return data.where("goods_agency_attrs", a -> listing.str("id").equals(a.str("goods_agency_id"))
                && attrId.equals(a.str("attr_id"))).get(0);
    }

    /** A copy of a seed order (and its lines) as an order of my shop. */
    private static void assertShows(String line) {
        // Requires the text followed by a newline in the screen dump, so it must end a line there.
        String shown = AppHost.describe();
        assertTrue(shown, shown.contains(line + "\n"));
    }

    private Data.Row order(String seedId) {
        // orders_num "9" plus the new id keeps each copy's number distinct; add_time is now in
        // seconds. Each order line of the seed is cloned onto the copy.
        Data.Row order = copy("orders", data.get("orders", seedId));
        order.with("orders_id", order.str("id")).with("shop_id", myShop.str("id")).with("shop_user_id", me.str("id"))
                .with("orders_num", "9" + order.str("id")).with("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        for (Data.Row line : data.where("orders_goods", "orders_id", seedId)) {
            Data.Row l = copy("orders_goods", line);
            l.with("detail_id", l.str("id")).with("orders_id", order.str("id"));
        }
        return order;
    }

    private Data.Row copy(String table, Data.Row row) {
        Data.Row out = new Data.Row();
        for (Map.Entry<String, Object> e : row.entrySet()) {
            if (!e.getKey().equals("id")) {
                out.put(e.getKey(), e.getValue());
            }
        }
        return data.insert(table, out);
    }

    private Data.Row exclusiveShop(String typeId) {
        // First non-main shop of this user with the given exclusive type, or null.
        List<Data.Row> shops = data.where("shops", s -> me.str("id").equals(s.str("user_id"))
                && typeId.equals(s.str("exclusive_type_id")) && "0".equals(s.str("is_main")));
        return shops.isEmpty() ? null : shops.get(0);
    }

    /** Types the pay password on the keys of the password popup. */
    private static void enterPayPassword(String digits) {
        // Robolectric's latest popup must be the password keypad.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no password popup", popup);
        for (char c : digits.toCharArray()) {
            // Clicks the key whose text is each digit in turn, then settles so the payment request
            // runs.
            AppHost.shownWithText(popup.getContentView(), String.valueOf(c)).performClick();
        }
        AppHost.settle();
    }
}
