/*
 * Drives the buying screens end to end against the stub server. Each test first arranges rows
 * directly in StubServer.data(), then signs in as the buyer, starts a screen through AppHost and
 * taps views by id, index or text. It then asserts both what the screen shows and how the stored
 * rows changed. The arranging helpers change the data only while holding its lock. They also copy
 * the id that insert assigned into the key fields the app reads, such as cart_id, orders_id and
 * detail_id. The helpers return the stored rows themselves, so a test that keeps one sees the
 * app's later changes, such as a new state or balance.
 */
package com.syvovan.haojinhuo;

import static com.syvovan.haojinhuo.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.wdl.bean.ManageAddressEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.ConfirmOrderActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ManageAddressActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MyOrderActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PaySuccessActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PersonOrderWaitPayActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PersonOrderwaitReceiveActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopcartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.Data;
import stubserver.StubServer;

/** The buying jobs (J17–J21): cart, order, payment, my orders, addresses, through the app's screens. */
@RunWith(AppHost.Runner.class)
public class BuyingTest {
    /** The buyer of the seed (买家小王), his pay password 123456. */
    private static final String BUYER = "1";

    /**
     * Starts from an empty cart with one pair of shoes from shop 2 and two shirts from the agent's
     * shop 3, so the cart list holds one header and one goods row per shop.
     */
    @Test
    public void cartChangesCountsDeletesAndChecksOut() {
        clearCart();
        // goods 4 of the supplier's shop 2, and the agent's shop 3 listing (2) of goods 2
        Data.Row shoes = cart("4", "0", "10", 1);
        Data.Row shirt = cart("2", "2", "5", 2);
        signIn();
        AppHost.start(ShopcartActivity.class);
        // the lines by shop: two shop headers, two goods
        assertEquals(4, ((ListView) AppHost.find("lv_cart", -1)).getCount());

        // one more pair of shoes, then the shirts are deleted
        AppHost.tap("tv_add", 0);
        // In edit mode tv_settle deletes instead of settling: the second cb_goods ticks the shirt
        // line, and the dialog's 删除 removes it from the server.
        AppHost.tap("tv_edit");
        AppHost.tap("cb_goods", 1);
        AppHost.tap("tv_settle");
        AppHost.tapText("删除");
        assertNull(StubServer.data().get("carts", shirt.str("id")));
        // The shirts' shop has nothing left, so its header goes too, leaving one header and the
        // shoes.
        assertEquals(2, ((ListView) AppHost.find("lv_cart", -1)).getCount());
        // Leaving edit mode turns tv_settle back into the checkout button.
        AppHost.tap("tv_edit");

        // checking out saves the count first, and opens the order with the ticked line
        AppHost.tap("cb_all");
        AppHost.tap("tv_settle");
        // The starting 1 plus the one tap on tv_add gives 2, written to the cart before the order
        // screen opens.
        assertEquals("2", shoes.str("buy_num"));
        assertTrue(AppHost.describe(), AppHost.top() instanceof ConfirmOrderActivity);
    }

    /**
     * Two cart lines of shop 2, goods 3 ×2 and goods 4 ×1, give a goods total of 457.00 (2 ×
     * 129.00 + 199.00).
     */
    @Test
    public void orderIsPlacedToAPickedAddressAndStaysUnpaidByOtherWays() {
        clearCart();
        // Address 1 in 浙江 becomes the default, so the order screen opens with it.
        defaultAddress("1");
        // shop 2's goods 3 (freight by its template: 8 + 3 a piece more to 浙江, 6 + 2 to 广东) and goods 4 (free)
        Data.Row c = cart("3", "0", "6", 2);
        cart("4", "0", "9", 1);
        // Stock of spec 6 before ordering; placing the order takes the two pieces off even though
        // the order stays unpaid.
        long stock = (long) StubServer.data().get("goods_attrs", "6").num("stock");
        signIn();
        AppHost.start(ShopcartActivity.class);
        AppHost.tap("cb_all");
        AppHost.tap("tv_settle");
        assertEquals("收货地址：浙江省杭州市西湖区  文三路100号3幢501", text("tv_address"));
        // 457.00 goods plus freight 8 + 3 × (2 − 1) = 11 for the two shirts to 浙江 gives 468.00;
        // goods 4 adds no freight.
        assertEquals("合计：¥468.00", text("tv_count_price"));
        // the shop's subtotal (further down the screen): both lines and the freight
        assertEquals("¥468.00", ((TextView) AppHost.top().findViewById(R.id.tv_shop_money)).getText().toString());

        // Picking another address returns to the order screen, which recomputes the freight for
        // it.
        AppHost.tap("ll_set_address");
        assertTrue(AppHost.top() instanceof ManageAddressActivity);
        AppHost.tap("lv_address", addressRow("2"));
        assertTrue(AppHost.top() instanceof ConfirmOrderActivity);
        assertEquals("收货地址：广东省广州市天河区  天河路385号", text("tv_address"));
        // To 广东 the freight is 6 + 2 × (2 − 1) = 8, so 457.00 + 8.00 = 465.00.
        assertEquals("合计：¥465.00", text("tv_count_price"));
        assertEquals("¥465.00", ((TextView) AppHost.top().findViewById(R.id.tv_shop_money)).getText().toString());

        // placed when paying by WeChat, which is not there; the second try (Alipay) pays the same order
        AppHost.tap("tv_submit");
        AppHost.tap("ll_wechat_pay");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("支付失败"));
        // Read right after the first submit, so the later checks can show that the retry reused
        // this order.
        Data.Row order = newestOrder();
        AppHost.tap("tv_submit");
        AppHost.tap("ll_pay");
        // Counting 支付失败 toasts shows that the Alipay retry failed as well: one toast per way
        // tried.
        assertEquals(2, AppHost.toasts().stream().filter("支付失败"::equals).count());
        // back from the shop's page, the order placed is not counted again
        AppHost.tap("ll_head", 0);
        AppHost.back();
        assertTrue(AppHost.top() instanceof ConfirmOrderActivity);
        assertFalse(AppHost.toasts().toString(), AppHost.toasts().contains("购物车中没有该商品"));
        assertEquals(order.str("id"), newestOrder().str("id"));
        // pay_type keeps the way chosen at the first submit; the Alipay retry leaves it as it was.
        assertEquals("wechat", order.str("pay_type"));
        assertEquals("wait_pay", order.str("state"));
        assertEquals("广东省", order.str("address_province"));
        assertEquals("457.00", order.str("goods_price"));
        // The stored freight is the 广东 one, for the address picked last.
        assertEquals("8.00", order.str("mail_price"));
        assertEquals("465.00", order.str("pay_price"));
        // One order line each for goods 3 and goods 4.
        assertEquals(2, StubServer.data().where("orders_goods", "orders_id", order.str("id")).size());
        assertEquals(stock - 2, (long) StubServer.data().get("goods_attrs", "6").num("stock"));
        // Placing the order removes the goods 3 line from the cart.
        assertNull(StubServer.data().get("carts", c.str("id")));
    }

    /**
     * One goods 4 line at 199.00 with no freight, paid from the buyer's balance.
     */
    @Test
    public void balancePaymentTakesThePayPassword() {
        clearCart();
        defaultAddress("1");
        cart("4", "0", "9", 1);
        Data.Row me = StubServer.data().get("users", BUYER);
        // me is the stored user row, so reading surplus_price later shows what the payment
        // changed.
        double balance = me.num("surplus_price");
        signIn();
        AppHost.start(ShopcartActivity.class);
        AppHost.tap("cb_all");
        AppHost.tap("tv_settle");
        AppHost.tap("tv_submit");
        AppHost.tap("ll_balance_pay");
        // A wrong six-digit password is refused before any money moves.
        payPassword("654321");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("支付密码错误"));
        Data.Row order = newestOrder();
        assertEquals("wait_pay", order.str("state"));
        assertEquals(balance, me.num("surplus_price"), 0.001);

        // a second try pays the order placed
        AppHost.tap("tv_submit");
        AppHost.tap("ll_balance_pay");
        payPassword("123456");
        assertTrue(AppHost.describe(), AppHost.top() instanceof PaySuccessActivity);
        // Same id as after the failed try, so the retry added no new order.
        assertEquals(order.str("id"), newestOrder().str("id"));
        assertEquals("wait_send", order.str("state"));
        assertEquals("balance", order.str("pay_type"));
        // Exactly 199.00 leaves the balance, and the success screen shows the same sum with the
        // full-width ￥ sign.
        assertEquals(balance - 199, me.num("surplus_price"), 0.001);
        assertEquals("￥199.00", text("tv_money"));
    }

    /**
     * A wait_pay order opened from the unpaid tab; each payment way is tried, and none may change
     * its state.
     */
    @Test
    public void failedPaymentsFromTheOrderLeaveItUnpaid() {
        Data.Row order = order("wait_pay");
        signIn();
        myOrders(1);
        AppHost.tap("ll_all", 0);
        assertTrue(AppHost.describe(), AppHost.top() instanceof PersonOrderWaitPayActivity);
        for (String way : new String[]{"ll_pay", "tonly_pay"}) {
            // Counting before each tap makes the check independent of toasts that earlier steps
            // left behind.
            long failed = AppHost.toasts().stream().filter("支付失败"::equals).count();
            AppHost.tap("tv_confirm");
            AppHost.tap(way);
            assertEquals(way, failed + 1, AppHost.toasts().stream().filter("支付失败"::equals).count());
            assertEquals("wait_pay", order.str("state"));
        }
        // without the WeChat app the request goes nowhere
        AppHost.tap("tv_confirm");
        AppHost.tap("ll_wechat_pay");
        AppHost.back();
        assertEquals("wait_pay", order.str("state"));
        // a balance too small is refused
        Data.Row me = StubServer.data().get("users", BUYER);
        // 10.00 is below the order's 137.00, so the balance payment is refused with 余额不足 even
        // though the password is right.
        me.with("surplus_price", "10.00");
        AppHost.tap("tv_confirm");
        AppHost.tap("ll_balance_pay");
        payPassword("123456");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("余额不足"));
        assertEquals("wait_pay", order.str("state"));
    }

    /**
     * Three orders of shop 2, one per state, each handled from its own tab: 2 to ship, 3 to
     * receive, 1 unpaid.
     */
    @Test
    public void myOrdersRemindTheSellerConfirmReceiptAndCancel() {
        Data.Row paid = order("wait_send");
        Data.Row sent = order("wait_buyer_confirm");
        Data.Row unpaid = order("wait_pay");
        // User 2 is the shop_user_id that order() sets, so this is the account paid at receipt.
        Data.Row seller = StubServer.data().get("users", "2");
        double sellerBalance = seller.num("surplus_price");
        // Spec 7 is the single shirt line order() adds; cancelling the order gives its piece back.
        long stock = (long) StubServer.data().get("goods_attrs", "7").num("stock");
        signIn();

        myOrders(2);
        assertEquals("提醒发货", text("bt_buy"));
        // Reminding stamps remind_time and leaves a push message of type ordersUrge whose id_value
        // is the order id.
        AppHost.tap("bt_buy", 0);
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("已提醒卖家发货"));
        assertTrue(paid.num("remind_time") > 0);
        assertNotNull(StubServer.data().where("push_messages", m -> "ordersUrge".equals(m.str("type"))
                && paid.str("id").equals(m.str("id_value"))).get(0));

        myOrders(3);
        assertEquals("确认收货", text("bt_buy"));
        AppHost.tap("bt_buy", 0);
        // Confirming receipt finishes the order and credits the seller with the order's
        // shop_income_price of 137.00.
        AppHost.tapText("确认");
        assertEquals("finish", sent.str("state"));
        assertEquals(sellerBalance + 137, seller.num("surplus_price"), 0.001);

        myOrders(1);
        AppHost.tap("ll_all", 0);
        // tv_no_want picks the cancel reason; the order closes and spec 7 regains its 1 piece.
        AppHost.tap("tv_cencle_order");
        AppHost.tap("tv_no_want");
        assertEquals("close", unpaid.str("state"));
        assertEquals(stock + 1, (long) StubServer.data().get("goods_attrs", "7").num("stock"));
    }

    /**
     * An order in wait_buyer_confirm, whose auto_confirm_time order() set ten days ahead.
     */
    @Test
    public void receiptIsExtendedOnceAndTheParcelTracked() {
        Data.Row sent = order("wait_buyer_confirm");
        long autoConfirm = (long) sent.num("auto_confirm_time");
        signIn();
        myOrders(3);
        AppHost.tap("ll_all", 0);
        assertTrue(AppHost.describe(), AppHost.top() instanceof PersonOrderwaitReceiveActivity);
        AppHost.tap("tv_confirm");
        // One extension adds 10 × 86400 = 864000 seconds to the auto-confirm time.
        assertEquals(autoConfirm + 10 * 86400, (long) sent.num("auto_confirm_time"));
        // A second extension is refused with a toast, and the time stays as the first extension
        // left it.
        AppHost.tap("tv_confirm");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("该订单已延长过收货时间"));
        assertEquals(autoConfirm + 10 * 86400, (long) sent.num("auto_confirm_time"));

        // The tracking button loads the express page in a web view; webUrl() reads the address it
        // last loaded.
        AppHost.tap("tv_expressage_seach");
        assertEquals("http://shop.example/Wkxapp/Orders/express", webUrl().trim());
    }

    /**
     * A finished order with an after-sales request that the seller answered (wait_buyer), agreeing
     * to refund 30.00 of the 129.00 asked.
     */
    @Test
    public void afterSalesRefundIsConfirmedIntoTheBalance() {
        Data.Row done = order("finish");
        Data.Row answered = afterSales(done, "wait_buyer", "30.00");
        Data.Row me = StubServer.data().get("users", BUYER);
        Data.Row seller = StubServer.data().get("users", "2");
        double balance = me.num("surplus_price");
        double sellerBalance = seller.num("surplus_price");
        signIn();
        myOrders(4);
        // The after-sales tab shows the request's wait_buyer state as 等待客户确认.
        assertEquals("等待客户确认", text("order_isOrder"));
        // the request's page opens from its goods
        AppHost.tap("ll_all", 0);
        // The page address carries the request's return_num and the buyer's user id as path
        // segments.
        assertTrue(webUrl(), webUrl().trim().startsWith("https://shop-test.example/Wkxapp/Orders/returnInfo/return_num/"
                + answered.str("return_num") + "/user_id/" + BUYER + "/"));
        AppHost.back();

        // the buyer takes the seller's offer: the money comes back from the seller, paid at receipt
        assertEquals("确认", text("bt_buy"));
        // Accepting moves the agreed 30.00, not the 129.00 return_price, from seller to buyer and
        // marks the request success.
        AppHost.tap("bt_buy", 0);
        assertEquals("success", answered.str("state"));
        assertEquals(balance + 30, me.num("surplus_price"), 0.001);
        assertEquals(sellerBalance - 30, seller.num("surplus_price"), 0.001);
        // The order line's return_num becomes 1, the count in the request's detail.
        assertEquals("1", StubServer.data().find("orders_goods", "orders_id", done.str("id")).str("return_num"));
    }

    /**
     * Adds an address through the form, checking the order of its validations, then edits it,
     * makes it the default twice and deletes it.
     */
    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        signIn();
        AppHost.start(ManageAddressActivity.class);
        // The buyer's stored address count, used to show that the refused saves store nothing.
        int before = StubServer.data().where("addresses", "user_id", BUYER).size();
        // a phone number that is not a mobile one is refused
        AppHost.tap("ll_add_new_address");
        fillAddress("陈静", "0571888");
        AppHost.tap("btn_save");
        // Without a region the form is refused as incomplete before the phone number is checked.
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("请填写完整收货地址"));
        pickRegion();
        AppHost.tap("btn_save");
        // With the region picked, 0571888 fails the mobile-number check instead.
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("手机号格式不正确"));
        assertEquals(before, StubServer.data().where("addresses", "user_id", BUYER).size());

        AppHost.tap("ll_add_new_address");
        fillAddress("陈静", "13912345678");
        pickRegion();
        assertEquals("浙江省 杭州市 西湖区", text("tv_city1"));
        AppHost.tap("btn_save");
        assertTrue(AppHost.top() instanceof ManageAddressActivity);
        Data.Row added = StubServer.data().find("addresses", "phone", "13912345678");
        assertEquals("330", added.str("province_id"));
        assertEquals("西湖区", added.str("county"));
        // A newly added address does not become the default.
        assertEquals("0", added.str("is_default"));

        // tv_edit opens the form filled from the stored address; only the details field is
        // retyped.
        tapInRow("lv_address", addressRow(added.str("id")), R.id.tv_edit);
        assertEquals("陈静", text("et_shouhuoren"));
        AppHost.type("et_xiangxidizhi", "学院路28号");
        AppHost.tap("btn_save");
        assertEquals("学院路28号", added.str("details"));
        // The county survives an edit that leaves the region alone.
        assertEquals("西湖区", added.str("county"));

        tapInRow("lv_address", addressRow(added.str("id")), R.id.cb_istolerant);
        assertEquals("1", added.str("is_default"));
        // Making it the default clears the flag on the buyer's other addresses, leaving exactly
        // one.
        assertEquals(1, StubServer.data().where("addresses", a -> BUYER.equals(a.str("user_id"))
                && "1".equals(a.str("is_default"))).size());
        // tapped again, it stays the default, also on the screen
        tapInRow("lv_address", addressRow(added.str("id")), R.id.cb_istolerant);
        assertEquals("1", added.str("is_default"));
        assertTrue(row("lv_address", addressRow(added.str("id"))).findViewById(R.id.cb_istolerant).isSelected());

        // Deleting asks for confirmation, so the dialog's 删除 must be tapped.
        tapInRow("lv_address", addressRow(added.str("id")), R.id.tv_delete);
        AppHost.tapText("删除");
        assertNull(StubServer.data().get("addresses", added.str("id")));
        // another address becomes the default, and the list shows it
        List<Data.Row> defaults = StubServer.data().where("addresses", a -> BUYER.equals(a.str("user_id"))
                && "1".equals(a.str("is_default")));
        assertEquals(1, defaults.size());
        assertTrue(row("lv_address", addressRow(defaults.get(0).str("id"))).findViewById(R.id.cb_istolerant).isSelected());
    }

    // ---- helpers -------------------------------------------------------------------------------------------

    private static void signIn() {
        AppHost.signIn("13800000001", "123456");
    }

    /** Empties the buyer's cart (arranging a test). */
    private static void clearCart() {
        // The change is made while holding the data object's lock, as in every arranging helper
        // here.
        synchronized (StubServer.data()) {
            StubServer.data().delete("carts", c -> BUYER.equals(c.str("user_id")));
        }
    }

    /** Puts a line into the buyer's cart, as Orders/addCart stores it (arranging a test). */
    private static Data.Row cart(String goodsId, String agencyId, String attrId, int num) {
        Data d = StubServer.data();
        synchronized (d) {
            // Agency id 0 means the goods' own listing, so the shop comes from goods; otherwise it
            // comes from the agent's listing, so cart("2", "2", …) takes shop 3 from goods_agency
            // row 2.
            String shopId = "0".equals(agencyId) ? d.get("goods", goodsId).str("shop_id") : d.get("goods_agency", agencyId).str("shop_id");
            Data.Row c = d.insert("carts", new Data.Row().with("user_id", BUYER).with("shop_id", shopId).with("goods_id", goodsId)
                    .with("goods_agency_id", agencyId).with("goods_attr_id", attrId).with("buy_num", String.valueOf(num))
                    .with("add_time", String.valueOf(System.currentTimeMillis() / 1000)));
            // insert assigns the id; cart_id repeats it under the key the app reads.
            return c.with("cart_id", c.str("id"));
        }
    }

    /** Makes this address of the buyer his default (arranging a test). */
    private static void defaultAddress(String addressId) {
        synchronized (StubServer.data()) {
            for (Data.Row a : StubServer.data().where("addresses", "user_id", BUYER)) {
                // Every other address of the buyer is cleared, so exactly one is the default.
                a.with("is_default", addressId.equals(a.str("id")) ? "1" : "0");
            }
        }
    }

    /** The buyer's newest order. */
    private static Data.Row newestOrder() {
        List<Data.Row> orders = StubServer.data().where("orders", "user_id", BUYER);
        // The last row that where returns is taken as the newest.
        return orders.get(orders.size() - 1);
    }

    /** The position of the address in the address list. */
    private static int addressRow(String addressId) {
        AdapterView<?> list = (AdapterView<?>) AppHost.find("lv_address", -1);
        for (int i = 0; i < list.getCount(); i++) {
            // The adapter's items are compared rather than the row views, so addresses scrolled
            // out of sight are found too.
            if (addressId.equals(((ManageAddressEntity.DataBean) list.getItemAtPosition(i)).getAddress_id())) {
                return i;
            }
        }
        // An address missing from the list fails the test here instead of tapping a wrong row.
        throw new AssertionError("no address " + addressId + " in the list");
    }

    /**
     * Counts order() calls; the count is added to add_time so each new order is a second later
     * than the one before.
     */
    private static int orders;

    /**
     * An order of the buyer at the supplier's shop 2 in this state, newer than any other (arranging a test): one
     * shirt (goods 3, spec 7) for 129.00 and 8.00 freight.
     */
    private static Data.Row order(String state) {
        Data d = StubServer.data();
        synchronized (d) {
            long now = System.currentTimeMillis() / 1000;
            // 1000 s past now plus the count: the first call gets now + 1001 and the second now +
            // 1002, so each order is newer than the seeded ones and the earlier ones.
            long time = now + 1000 + ++orders;
            // Fields follow the state: pay_type is empty and pay_time 0 only for wait_pay,
            // send_time is 0 for wait_send and wait_pay, the express company, express number and a
            // ten-day auto_confirm_time are set only for wait_buyer_confirm, and confirm_time is
            // set only for finish.
            Data.Row o = new Data.Row().with("user_id", BUYER).with("shop_id", "2").with("shop_user_id", "2")
                    .with("state", state).with("pay_type", "wait_pay".equals(state) ? "" : "balance")
                    .with("goods_price", "129.00").with("mail_price", "8.00").with("favorable_price", "0.00")
                    .with("count_price", "137.00").with("pay_price", "137.00").with("favorable_coupon_id", "0")
                    .with("share_shop_id", "0").with("channel_user_id", "0").with("orders_message", "")
                    .with("service_price_percent", "0").with("service_price", "0.00").with("shop_income_price", "137.00")
                    .with("express_company", "wait_buyer_confirm".equals(state) ? "顺丰速运" : "")
                    .with("express_num", "wait_buyer_confirm".equals(state) ? "SF1000" + time : "")
                    .with("add_time", String.valueOf(time))
                    .with("pay_time", "wait_pay".equals(state) ? "0" : String.valueOf(now))
                    .with("send_time", "wait_send".equals(state) || "wait_pay".equals(state) ? "0" : String.valueOf(now))
                    .with("auto_confirm_time", "wait_buyer_confirm".equals(state) ? String.valueOf(now + 10 * 86400) : "0")
                    .with("delay_num", "0").with("confirm_time", "finish".equals(state) ? String.valueOf(now) : "0")
                    .with("close_time", "0").with("remind_time", "0").with("address_id", "1").with("address_name", "王小丽")
                    .with("address_phone", "13800000001").with("address_province", "浙江省").with("address_city", "杭州市")
                    .with("address_county", "西湖区").with("address_details", "文三路100号3幢501").with("address_province_id", "330");
            d.insert("orders", o);
            // These keys derive from the id insert put on o, so they can only be set after the
            // insert.
            o.with("orders_id", o.str("id")).with("orders_num", "2099" + o.str("id")).with("trade_no", "TEST" + o.str("id"));
            Data.Row line = d.insert("orders_goods", new Data.Row().with("orders_id", o.str("id")).with("goods_id", "3")
                    .with("goods_agency_id", "0").with("goods_agency_pid", "0").with("goods_attr_id", "7")
                    .with("goods_name", "商务休闲长袖衬衫")
                    .with("goods_name_coding", "%E5%95%86%E5%8A%A1%E4%BC%91%E9%97%B2%E9%95%BF%E8%A2%96%E8%A1%AC%E8%A1%AB")
                    .with("intro", "免烫面料，商务休闲两相宜。").with("goods_attr_name", "40")
                    .with("goods_logo_url", "http://images.example/Uploads/goods3.png").with("sale_price", "129.00")
                    .with("agency_price", "85.00").with("retail_price", "199.00").with("buy_num", "1").with("return_num", "0"));
            // detail_id repeats the line's id; afterSales() refers to the line by it.
            line.with("detail_id", line.str("id"));
            return o;
        }
    }

    /** An after-sales request of the order's line in this state, as the seller left it (arranging a test). */
    private static Data.Row afterSales(Data.Row order, String state, String agreed) {
        Data d = StubServer.data();
        synchronized (d) {
            Data.Row line = d.find("orders_goods", "orders_id", order.str("id"));
            // One detail entry, returning one piece of the order's single line.
            List<Object> detail = new ArrayList<>();
            java.util.Map<String, Object> one = new java.util.LinkedHashMap<>();
            one.put("detail_id", line.str("id"));
            one.put("return_num", "1");
            detail.add(one);
            Data.Row ret = d.insert("orders_return", new Data.Row().with("orders_id", order.str("id")).with("user_id", BUYER)
                    .with("shop_id", "2").with("apply_type", "1").with("reason", "尺码不合适").with("seller_message", "")
                    .with("return_price", "129.00").with("actual_return_price", agreed).with("state", state)
                    .with("detail", detail).with("add_time", order.str("add_time")).with("finish_time", "0")
                    .with("address_name", "李建国").with("address_phone", "13800000002").with("address_province", "广东省")
                    .with("address_city", "广州市").with("address_county", "白云区").with("address_details", "三元里大道88号"));
            // The return_num is built from the new id, so each request gets a distinct one.
            return ret.with("orders_return_id", ret.str("id")).with("return_num", "RTEST" + ret.str("id"));
        }
    }

    /** My orders on this tab, as the Me tab opens them (0 all, 1 unpaid, 2 to ship, 3 to receive, 4 after-sales). */
    private static void myOrders(int tab) {
        // Started by an intent so the position extra reaches the activity when it is created.
        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("position", tab));
    }

    /** The address the web view of the screen in front was asked to load. */
    private static String webUrl() {
        // Searches the whole view tree of the screen in front, starting from its decor view.
        WebView web = find(AppHost.top().getWindow().getDecorView(), WebView.class);
        assertNotNull(AppHost.describe(), web);
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Depth-first search that returns the first view of the type in pre-order, or null when the
     * tree holds none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void fillAddress(String name, String phone) {
        AppHost.type("et_shouhuoren", name);
        AppHost.type("et_Mobile", phone);
        AppHost.type("et_xiangxidizhi", "文二路18号");
    }

    /** Picks 浙江省 杭州市 西湖区 in the region picker. */
    private static void pickRegion() {
        AppHost.tap("tv_city1");
        // The three lv_city taps at positions 10, 0 and 2 choose one level each; the test reads
        // the result back from tv_city1.
        AppHost.tap("lv_city", 10);
        AppHost.tap("lv_city", 0);
        AppHost.tap("lv_city", 2);
    }

    /** Clicks the view with this id in row position of the list (scrolled to it). */
    private static void tapInRow(String listId, int position, int viewId) {
        // Clicks the view directly, then lets the host settle before the checks read the data.
        row(listId, position).findViewById(viewId).performClick();
        AppHost.settle();
    }

    /** The view of a list's row, scrolled into sight. */
    private static View row(String listId, int position) {
        ListView list = (ListView) AppHost.find(listId, -1);
        // setSelection scrolls the row into the list's visible children, and settle() lets the
        // layout catch up.
        list.setSelection(position);
        AppHost.settle();
        // Children are counted from the first visible row: position 5 with first visible 3 is
        // child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Types the digits on the pay password pad. */
    private static void payPassword(String digits) {
        // Each digit is tapped by its key's text, in the order given.
        for (char c : digits.toCharArray()) {
            AppHost.tapText(String.valueOf(c));
        }
    }
}
