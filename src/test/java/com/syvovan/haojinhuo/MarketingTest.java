/*
 * Runs the marketing screens end to end: each test signs in as a seed user by phone, moves through
 * the app by tapping view ids and visible texts with AppHost, and checks the screens against the
 * rows StubServer.data() holds. Rows fetched before an action are asserted on after it, so the
 * tests expect them to show the server's later updates. The helpers open Shop-tab tiles, set date
 * dialogs, read list adapters' data and locate list rows or child views.
 */
package com.syvovan.haojinhuo;

import static com.syvovan.haojinhuo.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.CanGetEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.CommissionSetActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.CouponActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.CouponDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.CouponFindActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.CustomersArtifact;
import com.syvovan.haojinhuo.wdl.ui.activity.DistributionActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MainActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MarketingGeneralizeActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.RichActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.TransmitSubActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.ui.fragment.GetDetailFragment;
import com.syvovan.haojinhuo.wdl.utils.DateUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.Data;
import stubserver.StubServer;

/** The marketing jobs (J31–J35) through the app's own screens, against the stand-in server. */
@RunWith(AppHost.Runner.class)
public class MarketingTest {
    /** J31: the hub (started by the host) keeps the shop's marketing settings and shows the hub's slides. */
    @Test
    public void marketingHubKeepsSettingsAndShowsSlides() {
        signIn("13800000002");
        AppHost.start(MarketingGeneralizeActivity.class);
        Data.Row shop = StubServer.data().get("shops", "2");
        // The hub copies shop 2's settings into preferences under keys equal to the column names;
        // both sides are compared as strings.
        assertEquals(shop.str("share_favorable_percent"), PreferencesUtils.getString(Global.mContext, "share_favorable_percent"));
        assertEquals(shop.str("is_channel"), PreferencesUtils.getString(Global.mContext, "is_channel"));

        ViewGroup pager = (ViewGroup) AppHost.find("advp_training", -1);
        // first() returns the pager itself or its first ImageView in depth-first order, whose
        // click must open the web page of the slide with poster_id 13.
        first(pager, ImageView.class).performClick();
        AppHost.settle();
        assertTrue(AppHost.top() instanceof BaseWebActivity);
        assertEquals(StubServer.data().find("slides", "poster_id", "13").str("image_url"), AppHost.top().getIntent().getStringExtra("url"));

        AppHost.back();
        AppHost.tap("ll_coupon");
        assertTrue(AppHost.top() instanceof CouponActivity);
    }

    /** J32: a coupon is added, listed, opened, its claim and use records read, and deleted. */
    @Test
    public void couponAddedListedRecordedAndDeleted() throws Exception {
        signIn("13800000002");
        shopTile("ll_coupon");
        AppHost.tap("tv_add_coupon");
        AppHost.type("et_favorable_price", "20");
        AppHost.type("et_satisfy_price", "199");
        AppHost.type("et_circulation", "30");
        AppHost.type("et_everyone_acquire_num", "2");
        // A year of -1 keeps the dialog's opening date as the start; the end is 1 January 2035,
        // well after it.
        pickDate("tv_begin_date", -1);
        pickDate("tv_close_date", 2035);
        // Switches open acquiring on, which the server must store as is_open_acquire "1".
        AppHost.tap("iv_is_open_acquire");
        AppHost.tap("btn");
        assertTrue(AppHost.top() instanceof CouponActivity);
        // The form's 20 comes back from the server with two decimals, so the row is matched on
        // "20.00"; get(0) fails the test if no such row exists.
        Data.Row added = StubServer.data().where("coupons", c -> "2".equals(c.str("shop_id"))
                && "20.00".equals(c.str("favorable_price"))).get(0);
        assertEquals("199.00", added.str("satisfy_price"));
        assertEquals("30", added.str("circulation"));
        assertEquals("1", added.str("is_open_acquire"));

        // newest first on the 可领用 tab: open it
        assertEquals("¥20.00", text("tv_money", 0));
        // Its QR code must encode the claim URL built from the added coupon's id and shop 2.
        AppHost.tap("ll_two_code", 0);
        assertEquals("http://shop.example/Wap/Market/receiveCoupons/coupons/" + added.str("id") + "/shop/2", AppHost.qrText());
        AppHost.tap("tv_cencle");
        AppHost.tap("ll_item", 0);
        assertTrue(AppHost.top() instanceof CouponDetailActivity);
        assertEquals("优惠券ID：" + added.str("id"), text("tv_coupon_id", -1));
        AppHost.back();

        // the 已领完 coupon: its claims and (on the second tab) its uses, per day
        AppHost.tapText("已领完");
        // The first row is read from the adapter's data, not the screen, to get its coupon id for
        // the claim rows.
        CanGetEntity.DataBean taken = MarketingTest.<CanGetEntity.DataBean>rows("lv_news").get(0);
        List<Data.Row> claims = StubServer.data().where("coupon_claims", "favorable_coupon_id", taken.getFavorable_coupon_id());
        AppHost.tap("ll_find", 0);
        assertTrue(AppHost.top() instanceof CouponFindActivity);
        // Each tab lists per-day counts: on the first, their sum equals all claims of the coupon;
        // on 使用详情, only claims whose is_use is "1".
        assertEquals(claims.size(), sum(rows("lv_statement")));
        AppHost.tapText("使用详情");
        assertEquals(claims.stream().filter(c -> "1".equals(c.str("is_use"))).count(), sum(rows("lv_statement")));
        AppHost.back();

        AppHost.tapText("可领用");
        // Deleting row 0 after confirming marks the added coupon deleted and reloads the list
        // without it.
        AppHost.tap("ll_delete", 0);
        AppHost.tapText("确定");
        assertEquals("1", added.str("is_delete"));
        assertFalse(MarketingTest.<CanGetEntity.DataBean>rows("lv_news").stream()
                .anyMatch(c -> c.getFavorable_coupon_id().equals(added.str("id"))));
    }

    /** J32: incomplete input stays on the screen; an end date not after the start is refused by the server. */
    @Test
    public void couponInputRefused() {
        signIn("13800000002");
        shopTile("ll_coupon");
        int before = StubServer.data().table("coupons").size();
        AppHost.tap("tv_add_coupon");
        AppHost.type("et_favorable_price", "20");
        AppHost.tap("btn");
        assertTrue(AppHost.toasts().contains("请填写完整"));
        AppHost.type("et_satisfy_price", "199");
        AppHost.type("et_circulation", "30");
        AppHost.type("et_everyone_acquire_num", "2");
        pickDate("tv_begin_date", -1);
        // Both dates keep the dialog's opening date, so start equals end and the server must
        // refuse the coupon.
        pickDate("tv_close_date", -1);
        AppHost.tap("btn");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("结束时间须晚于开始时间"));
        assertEquals(before, StubServer.data().table("coupons").size());
    }

    /** J33: a rank-6 seller switches distribution on; the page then shows instead of closing. */
    @Test
    public void distributionSwitchedOn() {
        signIn("13800000003");
        assertEquals("0", StubServer.data().get("shops", "3").str("is_channel"));
        shopTile("ll_market");
        AppHost.tap("tv_open");
        assertEquals("1", StubServer.data().get("shops", "3").str("is_channel"));
        assertTrue(AppHost.top() instanceof DistributionActivity);
        // Its result is unused: the lookup itself is the check that the distribution content is
        // shown.
        AppHost.find("fl_distribution", -1);
    }

    /** J33: an applicant approved, agents and statistics from the server, commissions set (a wrong one refused). */
    @Test
    public void distributionReviewedCountedAndCommissionsSet() {
        signIn("13800000002");
        Data data = StubServer.data();
        // The first pending application must belong to shop 2, so approving row 0 on that shop's
        // list acts on it.
        Data.Row applicant = data.find("channels", "audit_state", "0");
        assertEquals("2", applicant.str("shop_id"));
        shopTile("ll_market");
        AppHost.tap("tv_agree", 0);
        assertEquals("1", applicant.str("audit_state"));
        // The approval time shown must match the server's audit_time, compared on its first 10
        // characters only.
        assertEquals(DateUtils.time(applicant.str("audit_time")).substring(0, 10), text("tv_time", 0).substring(0, 10));
        assertFalse(data.where("push_messages", m -> applicant.str("user_id").equals(m.str("user_id"))
                && "channelAudit".equals(m.str("type"))).isEmpty());

        AppHost.tapText("统计");
        long team = data.where("channels", c -> "2".equals(c.str("shop_id")) && "1".equals(c.str("audit_state"))).size();
        assertEquals(String.valueOf(team), text("tv_pp", -1));
        // The dividend is the sum of shop 2's commission prices, formatted by Data.money as the
        // screen shows it.
        assertEquals(Data.money(data.where("channel_commissions", "shop_id", "2").stream()
                .mapToDouble(c -> c.num("price")).sum()), text("tv_dividend", -1));

        AppHost.tap("tv_setting");
        AppHost.tap("ll_commission_set");
        // 120 is refused as a first-level share; "." is refused too, which the count of two
        // identical toasts confirms, since toasts accumulate over the test.
        AppHost.type("et_one", "120");
        AppHost.tap("tv_ok");
        assertTrue(AppHost.toasts().contains("一级分佣有误"));
        AppHost.type("et_one", ".");
        AppHost.tap("tv_ok");
        assertEquals(2, AppHost.toasts().stream().filter("一级分佣有误"::equals).count());
        AppHost.type("et_one", "12");
        AppHost.type("et_two", "6");
        AppHost.tap("tv_ok");
        assertFalse(AppHost.top() instanceof CommissionSetActivity);
        // The 12 and 6 typed as percentages are stored as fractions, 0.12 and 0.06.
        assertEquals(0.12, data.get("shops", "2").num("one_percent"), 1e-6);
        assertEquals(0.06, data.get("shops", "2").num("two_percent"), 1e-6);
    }

    /** The rank gate: a rank-1 user is sent to the upgrade screen by distribution and by the lead finder. */
    @Test
    public void rankOneIsSentToUpgrade() {
        signIn("13800000001");
        shopTile("ll_market");
        AppHost.tap("tv_open");
        AppHost.tap("tv_become_rich");
        assertTrue(AppHost.top() instanceof RichActivity);
        assertEquals("0", StubServer.data().get("shops", "1").str("is_channel"));

        AppHost.back();
        shopTile("ll_boss_strategy");
        AppHost.tap("tv_open");
        AppHost.tap("tv_become_rich");
        assertTrue(AppHost.top() instanceof RichActivity);

        // sent to the background before the ranking came (the server waits while the test holds its data): it
        // still arrives
        ActivityController<RichActivity> rich;
        // setup() brings the activity up to resumed, and pause, save and stop follow, all while
        // the test holds the data's monitor, so the ranking answer can only be handled once the
        // activity is in the background.
        synchronized (StubServer.data()) {
            rich = Robolectric.buildActivity(RichActivity.class).setup();
            rich.pause().saveInstanceState(new Bundle()).stop();
        }
        AppHost.settle();
        // settle() lets the held answer arrive; the ranking fragment must then be in fl_rich of
        // the stopped activity.
        assertNotNull(rich.get().getSupportFragmentManager().findFragmentById(R.id.fl_rich));
    }

    /** J34: numbers of a chosen segment are imported into the contacts, then removed again. */
    @Test
    public void leadsImportedAndRemoved() {
        AppHost.Contacts contacts = AppHost.contacts();
        signIn("13800000002");
        shopTile("ll_boss_strategy");
        assertTrue(AppHost.top() instanceof CustomersArtifact);
        AppHost.tap("xuanzecity");
        AppHost.tap("province", 0);
        AppHost.tap("city", 0);
        AppHost.tap("tv_mobile");
        // The carrier segment is chosen by its text, so the test does not depend on the row order
        // of that list.
        AppHost.tap("mobile_list", position("mobile_list", "138"));
        AppHost.tap("jingzhun");
        AppHost.tap("mobile_list", 0);
        // The chosen number header, which every imported phone must start with.
        String header = text("jingzhun_number", -1);
        AppHost.tap("number");
        AppHost.tap("mobile_list", 0);
        AppHost.tap("importmessage");

        Set<String> given = new HashSet<>();
        StubServer.data().where("promote_phones", "user_id", "2").forEach(p -> given.add(p.str("phone")));
        // Ten distinct phones of 11 characters each, all with the header, must be recorded for
        // user 2 and match the contacts' phones exactly.
        assertEquals(10, given.size());
        assertTrue(given.stream().allMatch(p -> p.startsWith(header) && p.length() == 11));
        assertEquals(given, new HashSet<>(contacts.phones()));
        // Each contact is named 好进货 followed by its number; one name is checked.
        assertTrue(contacts.names.containsValue("好进货" + given.iterator().next()));

        AppHost.tap("delete");
        assertTrue(AppHost.toasts().contains("联系人删除成功！"));
        // Removing clears both the server's records for user 2 and all names and data in the
        // contacts.
        assertTrue(StubServer.data().where("promote_phones", "user_id", "2").isEmpty());
        assertTrue(contacts.names.isEmpty() && contacts.data.isEmpty());

        // nothing left to remove, and nothing to import before a city is chosen
        AppHost.tap("delete");
        assertTrue(AppHost.toasts().contains("暂无已导入的号码"));
        AppHost.tap("importmessage");
        assertTrue(AppHost.toasts().contains("请选择省市"));
    }

    /** J35: the share discount is switched on with a percentage, shown again, and switched off. */
    @Test
    public void shareDiscountSetAndSwitchedOff() {
        signIn("13800000003");
        shopTile("ll_transmit_sub");
        assertEquals("未开启", text("tv_open", -1));
        AppHost.tap("all_open_sub");
        // a "." alone is no percentage: nothing is sent
        AppHost.type("tv_moeny", ".");
        AppHost.tap("tv_ok");
        assertTrue(AppHost.top() instanceof TransmitSubActivity);
        AppHost.type("tv_moeny", "8");
        AppHost.tap("tv_ok");
        assertTrue(AppHost.top() instanceof MainActivity);
        Data.Row shop = StubServer.data().get("shops", "3");
        assertEquals(0.08, shop.num("share_favorable_percent"), 1e-6);

        shopTile("ll_transmit_sub");
        assertEquals("已开启", text("tv_open", -1));
        // Read back as a number, so any decimal form of 8 passes.
        assertEquals(8.0, Double.parseDouble(text("tv_moeny", -1)), 1e-4);
        AppHost.tap("all_open_sub");
        assertTrue(AppHost.top() instanceof TransmitSubActivity);
        // Tapping the switch again sets the percentage to 0 at once, without leaving the screen.
        assertEquals(0, shop.num("share_favorable_percent"), 0);
    }

    private static void signIn(String phone) {
        AppHost.signIn(phone, "123456");
    }

    /** Opens a tile of the Shop tab. */
    private static void shopTile(String id) {
        AppHost.tap("tv_tab_shop");
        AppHost.tap(id);
    }

    /** Opens the date dialog of the field and takes today, or 1 January of the year given. */
    private static void pickDate(String field, int year) {
        AppHost.tap(field);
        // Only a DatePickerDialog is changed, and only for a positive year; month 0 is January in
        // Android's date dialogs.
        for (Dialog d : AppHost.dialogs()) {
            if (d instanceof DatePickerDialog && year > 0) {
                ((DatePickerDialog) d).updateDate(year, 0, 1);
            }
        }
        // button1 is the id of the dialog's positive button, which confirms the date.
        AppHost.tap("button1");
    }

    /** The rows the visible list with this id holds (its adapter's data, without header and footer). */
    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(String id) {
        ListAdapter adapter = ((ListView) AppHost.find(id, -1)).getAdapter();
        // Lists with a header or footer wrap their adapter in a HeaderViewListAdapter, which is
        // unwrapped to reach the app's own adapter.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // The cast fails for adapters other than MyBaseAdapter; the data is copied so later
        // reloads of the list don't change what the caller holds.
        return new ArrayList<>(((MyBaseAdapter<T>) adapter).mListDatas);
    }

    private static long sum(List<GetDetailFragment.Entity.DataBean.CountListBean> days) {
        // Counts are text; an empty list sums to 0, and a non-numeric count throws
        // NumberFormatException.
        return days.stream().mapToLong(d -> Long.parseLong(d.getNum())).sum();
    }

    /** The position of the row showing this text in the visible list with this id. */
    private static int position(String id, String text) {
        ListView list = (ListView) AppHost.find(id, -1);
        for (int i = 0; i < list.getCount(); i++) {
            // Items are compared through their String.valueOf form, so the row of "138" is found
            // whatever the item's type, provided its text is exactly that.
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                return i;
            }
        }
        throw new AssertionError("no row " + text + " in " + id);
    }

    private static <T extends View> T first(View v, Class<T> type) {
        // Depth-first, checking a view before its children, and null when no view of the type
        // exists, which would make a caller's click throw.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
