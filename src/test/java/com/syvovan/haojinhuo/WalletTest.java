package com.syvovan.haojinhuo;

import static com.syvovan.haojinhuo.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.wdl.ui.activity.AddBankCardActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.BankCardActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.BillActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MoneyManageActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MyIntegralActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubserver.Data;
import stubserver.StubServer;

/** The wallet and points jobs (J40, J41) through the app's own screens, against the stand-in server. */
@RunWith(AppHost.Runner.class)
public class WalletTest {
    /**
     * The agent signed in by phone 13800000003 owns the bank_cards rows of user_id "3", which the
     * checks below count.
     */
    @Test
    public void bankCardsAreAddedChosenAndDeleted() {
        // the agent starts without a card
        openWallet("13800000003");
        AppHost.tap("ll_bank_card");
        assertTrue(AppHost.top() instanceof BankCardActivity);
        // a number of no known bank is refused
        AppHost.tap("tv_add");
        // a digit typed in front of the number is grouped in with it
        AppHost.type("ed_num", "62220");
        ((EditText) AppHost.find("ed_num", -1)).getText().insert(0, "9");
        // The insert goes around AppHost.type, so settle lets the field regroup its text before it
        // is read.
        AppHost.settle();
        // "9" in front of "62220" gives "962220", which is grouped in fours as "9622 20".
        assertEquals("9622 20", text("ed_num"));
        // fillCard types the whole number into ed_num, replacing the grouped test input.
        fillCard("9999990000001111");
        AppHost.tap("tv_next");
        assertTrue(AppHost.top() instanceof AddBankCardActivity);
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("无法识别该银行卡，请核对卡号"));
        // A refused card never reaches the table.
        assertEquals(0, StubServer.data().where("bank_cards", "user_id", "3").size());
        // Back returns to the card list, where addCard expects to start.
        AppHost.back();

        addCard("6222020000004321");
        addCard("6225880000008765");
        // The checks below take index 0 as the first card added and index 1 as the second.
        List<Data.Row> cards = StubServer.data().where("bank_cards", "user_id", "3");
        assertEquals(2, cards.size());
        // the bank is the one of the number's first digits; the first card is the one chosen
        assertEquals("中国工商银行", cards.get(0).str("bank_name"));
        assertEquals("招商银行", cards.get(1).str("bank_name"));
        assertEquals("6225880000008765", cards.get(1).str("bank_num"));
        assertEquals("1", cards.get(0).str("is_choose"));
        // The list holds just the two cards, with no extra row.
        assertEquals(2, ((ListView) AppHost.find("lv_bank_card", -1)).getCount());

        // the withdrawal screen's card is chosen from the list
        AppHost.tap("tv_edit");
        AppHost.tap("ll_bank");
        // Position 1 is the second card; choosing it returns to the withdrawal screen.
        AppHost.tap("lv_select_bank", 1);
        assertTrue(AppHost.top() instanceof WithdrawActivity);
        // The same rows fetched before now show the flipped choice, so the server changes them in
        // place.
        assertEquals("1", cards.get(1).str("is_choose"));
        assertEquals("0", cards.get(0).str("is_choose"));
        // The label is the bank name with the last four digits of 6225880000008765.
        assertEquals("招商银行（尾号8765）", ((TextView) AppHost.find("tv_bank", -1)).getText().toString());

        AppHost.back();
        // A long press on row 1 opens the menu that deletes the second card.
        AppHost.press("lv_bank_card", 1);
        AppHost.tapText("删除该银行卡");
        assertTrue(AppHost.toasts().contains("删除成功"));
        assertEquals(1, StubServer.data().where("bank_cards", "user_id", "3").size());
        assertEquals(1, ((ListView) AppHost.find("lv_bank_card", -1)).getCount());
    }

    @Test
    public void aWithdrawalTakesTheBalanceOnceThePayPasswordIsRight() {
        // me stays the live row, so it is read again after each withdrawal.
        Data.Row me = StubServer.data().get("users", "1");
        double balance = me.num("surplus_price");
        double audit = me.num("audit_price");
        int applies = StubServer.data().table("cash_applies").size();
        openWallet("13800000001");
        assertEquals(me.str("surplus_price"), ((TextView) AppHost.find("tv_price", -1)).getText().toString());
        AppHost.tap("ll_withdraw");
        AppHost.type("et_money", "50");

        AppHost.tap("btn_withdraw");
        // A wrong password must leave the balance unchanged.
        enterPayPassword("111111");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("支付密码错误"));
        assertEquals(balance, me.num("surplus_price"), 0.001);

        AppHost.tap("btn_withdraw");
        enterPayPassword("123456");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("提现申请已提交"));
        assertTrue(AppHost.top() instanceof MoneyManageActivity);
        // The 50 moves from surplus_price into audit_price.
        assertEquals(balance - 50, me.num("surplus_price"), 0.001);
        assertEquals(audit + 50, me.num("audit_price"), 0.001);
        List<Data.Row> all = StubServer.data().table("cash_applies");
        assertEquals(applies + 1, all.size());
        // The newest apply is the last row of the table.
        Data.Row apply = all.get(all.size() - 1);
        assertEquals("1", apply.str("bank_card_id"));
        assertEquals("50.00", apply.str("apply_price"));

        // the bill of it heads the bills
        AppHost.tap("billing_records");
        ListView bills = (ListView) AppHost.find("rcv_bill", -1);
        // Child 0 is the top row, the bill just made.
        View first = bills.getChildAt(0);
        assertEquals("提现", ((TextView) first.findViewById(R.id.tv_pay_mode)).getText().toString());
        assertEquals("50.00", ((TextView) first.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void billsLoadPageByPageAndRefreshFromTheFirst() {
        int count = StubServer.data().where("bills", "user_id", "2").size();
        // Between 11 and 19 bills means a full first page of 10 and a partial second page.
        assertTrue("the supplier's bills fill more than one page", count > 10 && count < 20);
        openWallet("13800000002");
        AppHost.tap("billing_records");
        assertTrue(AppHost.top() instanceof BillActivity);
        ListView list = (ListView) AppHost.find("rcv_bill", -1);
        // 10 rows and the load-more row
        assertEquals(11, list.getCount());
        // With 15 bills the count goes from 11 (10 rows and the load-more row) to 16.
        scrollToEnd(list);
        assertEquals(count + 1, list.getCount());

        // The listener is read by reflection and called, as a pull-down would trigger it.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) AppHost.find("swip", -1);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        AppHost.settle();
        // Refreshing starts again from page one, so scrolling to the end must give the same count,
        // not duplicate rows.
        scrollToEnd(list);
        assertEquals(count + 1, list.getCount());
    }

    @Test
    public void pointsAreShownAndExchanged() {
        Data.Row me = StubServer.data().get("users", "3");
        // enough for one exchange (50), not for two
        me.with("surplus_integral", "80");
        // points mirrors the value just set on the row.
        long points = 80;
        signIn("13800000003");
        AppHost.tap("tv_tab_me");
        AppHost.tapText("我的积分");
        assertTrue(AppHost.top() instanceof MyIntegralActivity);
        assertEquals(String.valueOf(points), ((TextView) AppHost.find("tv_integral", -1)).getText().toString());
        // a goods refresh costs what the agent's rank asks
        View refresh = (View) AppHost.shownWithText(AppHost.top().getWindow().getDecorView(), "商品刷新").getParent().getParent();
        // The row holding the 商品刷新 label sits two parents up from it, and its tv_name must show
        // the rank's integral_consume followed by 积分.
        assertEquals(StubServer.data().get("ranks", me.str("user_rank_id")).str("integral_consume") + "积分",
                ((TextView) refresh.findViewById(R.id.tv_name)).getText().toString());

        AppHost.tapText("兑换");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("兑换成功"));
        // 80 − 50 leaves 30.
        assertEquals(points - 50, (long) me.num("surplus_integral"));
        List<Data.Row> records = StubServer.data().where("integral_records", "user_id", "3");
        // The newest record is the last one for user 3.
        Data.Row rec = records.get(records.size() - 1);
        assertEquals("7", rec.str("integral_type_id"));
        assertEquals("-50", rec.str("integral_num"));

        // what is left is not enough for another
        AppHost.tapText("兑换");
        // 30 is below the cost of 50, so the exchange is refused and the balance stays at 30.
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("积分不足"));
        assertEquals(points - 50, (long) me.num("surplus_integral"));
    }

    private static void signIn(String phone) {
        AppHost.signIn(phone, "123456");
    }

    /** Signs in and opens the wallet from the shop tab (资金管理). */
    private static void openWallet(String phone) {
        signIn(phone);
        AppHost.tap("tv_tab_shop");
        AppHost.tap("ll_cash_manage");
        assertTrue(AppHost.top() instanceof MoneyManageActivity);
    }

    /** On the bank card list: adds a card of the owner in the seed's form, and comes back to the list. */
    private static void addCard(String number) {
        AppHost.tap("tv_add");
        // the first digits typed name the bank
        AppHost.type("ed_num", number.substring(0, 6));
        // After six digits such as 622202 the field shows "6222 02".
        assertEquals(number.substring(0, 4) + " " + number.substring(4, 6), text("ed_num"));
        // A non-empty bank name means the first digits were recognised.
        assertTrue(text("tv_bank").length() > 0);
        fillCard(number);
        AppHost.tap("tv_next");
        // describe() is the failure message, so a failure prints the screen that showed instead.
        assertTrue(AppHost.describe(), AppHost.top() instanceof BankCardActivity);
    }

    private static void fillCard(String number) {
        AppHost.type("ed_name", "张晓明");
        AppHost.type("ed_phone", "13800000003");
        AppHost.type("ed_num", number);
        AppHost.type("ed_re_num", number);
        AppHost.type("ed_tree_name", "深圳科技园支行");
        AppHost.type("ed_city", "深圳市");
    }

    /** Types the six digits on the pay password pad. */
    private static void enterPayPassword(String digits) {
        for (char c : digits.toCharArray()) {
            // Each digit key is found by the text it shows.
            AppHost.tapText(String.valueOf(c));
        }
    }

    /** Shows the list's last row (as scrolling down does), and runs until the app settles. */
    private static void scrollToEnd(ListView list) {
        // Showing the last row, the load-more row, starts loading the next page.
        list.setSelection(list.getCount() - 1);
        AppHost.settle();
        // The second selection uses the count after the new rows have loaded, so it reaches their
        // end.
        list.setSelection(list.getCount() - 1);
        AppHost.settle();
    }
}
