/*
 * Starts app screens directly through AppHost and checks them against the rows of the stub server.
 * The first test signs in, stores the preferences that the bank screens read, and fetches a
 * category tree from the stub. It then starts each intent in a table and checks which activity
 * ends up on top, and where the row asks for it, a view's text or the screen's description. The
 * second test drives the comment screen: it works out the expected list order from the stub's
 * comment rows, sends a reply, and tries two deletes. After each UI action it checks the data
 * field for the rows the screen should have changed.
 */
package com.syvovan.haojinhuo;

import static com.syvovan.haojinhuo.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.CategoryEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.AddStoreActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.AssuranceActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.BuyerOrderActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ChatMessageAcvitiy;
import com.syvovan.haojinhuo.wdl.ui.activity.CommentActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.DeliverOrderDetailsActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.DistributorSetActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.EditBankMsgActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.GuideActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.RefundProgressActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.SetClassifyActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.SetWxPasswordActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopSetActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.StoreHomeActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.VerifyCodeActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.WBShareActivity;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import stubserver.Data;
import stubserver.StubServer;

/** The screens that nothing in the app starts (J47), started by the host with what their code reads. */
@RunWith(AppHost.Runner.class)
public class HostScreensTest {
    /**
     * The stub server's table store. Rows are looked up by table and id, so the assertSame below
     * depends on the store handing back the same row object.
     */
    private final Data data = StubServer.data();

    @Test
    public void eachOpensAndShowsWhatItsCodeGivesIt() throws IOException {
        // The later checks use user_id "2" for the account signed in here: its shops and its own
        // replies.
        signIn("13800000002");
        // what the screens before them keep for them: the bank of the card being added (AddBankCardActivity), the
        // phone typed for it (EditBankMsgActivity)
        PreferencesUtils.putString(Global.mContext, "bank", "招商银行 储蓄卡");
        // Both values are stored before any screen starts. The EditBankMsgActivity row below
        // expects tv_bank_card_type to show exactly the "bank" value.
        PreferencesUtils.putString(Global.mContext, "bankphone", "13800000002");
        // a platform category with the shop's categories under it, as the category screens get it (Goods/allTypeList)
        CategoryEntity tree = new Gson().fromJson(read("http://api.example/index.php?s=/Api/Goods/allTypeList&shop_id=2"),
                CategoryEntity.class);
        // Takes the first category whose detail list is not empty, because the SetClassifyActivity
        // row reads detail.get(0). If no category has children, get() throws and the test fails
        // here.
        CategoryEntity.DataBean category = tree.getData().stream().filter(c -> !c.getDetail().isEmpty()).findFirst().get();
        // Each row holds an intent, a view id name or null, and an expected text or null. With an
        // id and a text, the first matching view must show that text. With an id alone, the view
        // is only looked up. With a text alone, the screen description must contain it. With both
        // null, only the top activity is checked.
        Object[][] screens = {
                {new Intent(Global.mContext, AddStoreActivity.class), "tv_title", "店铺设置"},
                {new Intent(Global.mContext, AssuranceActivity.class), "tv_title", "担保中"},
                {new Intent(Global.mContext, BuyerOrderActivity.class), "tv_order_state", "已付款"},
                {new Intent(Global.mContext, ChatMessageAcvitiy.class), "tv_title", "消息"},
                {new Intent(Global.mContext, DeliverOrderDetailsActivity.class), "tv_order_state", "卖家已发货"},
                {new Intent(Global.mContext, DistributorSetActivity.class), "ll_commission_set", null},
                {new Intent(Global.mContext, EditBankMsgActivity.class), "tv_bank_card_type", "招商银行 储蓄卡"},
                {new Intent(Global.mContext, GuideActivity.class).putExtra("type", 1), "iv_one", null},
                {new Intent(Global.mContext, GuideActivity.class).putExtra("type", 2), "iv_twe", null},
                {new Intent(Global.mContext, RefundProgressActivity.class), null, "退款进度"},
                {new Intent(Global.mContext, SetClassifyActivity.class).putExtra("data", category), "tv_stair_name",
                        category.getDetail().get(0).getType_name()},
                {new Intent(Global.mContext, SetWxPasswordActivity.class), "et_setting_username", ""},
                {new Intent(Global.mContext, ShopSetActivity.class), null, null},
                {new Intent(Global.mContext, StoreHomeActivity.class).putExtra("user_id", "2"), "ll_all_shop", null},
                {new Intent(Global.mContext, VerifyCodeActivity.class), "tv_phone", "请输入手机138****0002收到的短信校验码"},
                {new Intent(Global.mContext, WBShareActivity.class), null, null},
        };
        for (Object[] s : screens) {
            Intent intent = (Intent) s[0];
            AppHost.start(intent);
            // A screen that redirects to another activity, or finishes at once, fails here because
            // its class is no longer on top.
            assertEquals(intent.getComponent().getClassName(), AppHost.top().getClass().getName());
            if (s[1] != null) {
                View first = AppHost.find((String) s[1], -1);
                if (s[2] != null) {
                    // The cast means every row that names both a view and a text must name a
                    // TextView.
                    assertEquals(s[2], ((TextView) first).getText().toString());
                }
            } else if (s[2] != null) {
                // The description is passed as the failure message, so a miss shows what the
                // screen did contain.
                assertTrue(AppHost.describe(), AppHost.describe().contains((String) s[2]));
            }
        }
        // a phone pasted with its spaces keeps only its digits
        AppHost.start(EditBankMsgActivity.class);
        // For example, "138 0000 0002 " is typed and the field keeps only its 11 digits,
        // "13800000002".
        AppHost.type("ed_num", "138 0000 0002 ");
        assertEquals("13800000002", AppHost.text("ed_num"));
    }

    /** CommentActivity: the comments on the goods of my shops; a reply to one, and only my own can be deleted. */
    @Test
    public void commentScreenListsRepliesAndDeletesOwnComments() throws IOException {
        signIn("13800000002");
        // This row is fetched before the screen opens, so the assertSame further down can prove
        // the same row object is still stored.
        Data.Row buyers = data.get("comments", "1");
        AppHost.start(CommentActivity.class);
        Set<String> shops = data.where("shops", "user_id", "2").stream().map(s -> s.str("id")).collect(Collectors.toSet());
        List<Data.Row> mine = data.where("comments", c -> shops.contains(c.str("shop_id")));
        // The list order is newest add_time first across the signed-in user's shops, so the
        // buyer's row index is its position in this list. If the comment is not among these shops,
        // indexOf gives -1.
        mine.sort(Comparator.comparingDouble((Data.Row c) -> c.num("add_time")).reversed());
        int row = mine.indexOf(buyers);
        assertEquals("质量很好，很合身，下次还来买", text("tv_comment", row));
        assertEquals("买家小王", text("tv_name", row));
        assertEquals("老李服饰批发", text("tv_shop_name", row));
        // Opening the screen is expected to mark the comment as read on the stub. The wait is
        // capped at 10000.
        AppHost.runUntil(() -> "1".equals(buyers.str("is_read")), 10000);

        AppHost.tap("tv_reply", row);
        // Sending with the field still empty must be refused with a toast.
        AppHost.tap("tv_comment");
        assertTrue(AppHost.toasts().contains("请填写评论"));
        AppHost.type("et_comment", "谢谢亲，欢迎再来");
        AppHost.tap("tv_comment");
        assertTrue(AppHost.toasts().contains("评论成功"));
        List<Data.Row> replies = data.where("comments", c -> "1".equals(c.str("pid")) && "2".equals(c.str("user_id")));
        // Takes the last matching row as the reply just sent.
        Data.Row reply = replies.get(replies.size() - 1);
        // The stored text is the URL-encoded UTF-8 form of what was typed.
        assertEquals(URLEncoder.encode("谢谢亲，欢迎再来", "utf-8"), reply.str("text"));
        assertEquals("1", reply.str("is_shop"));

        // the buyer's comment is not mine to delete
        AppHost.press("comment_delete", row);
        AppHost.tapText("确认");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("只能删除自己的评论"));
        // The buyer's row is still in the store and unchanged.
        assertSame(buyers, data.get("comments", "1"));

        // opened again, my reply is the newest; deleted
        AppHost.start(CommentActivity.class);
        // Reopened, the list puts the new reply first because it has the newest add_time.
        assertEquals("谢谢亲，欢迎再来", text("tv_comment", 0));
        AppHost.press("comment_delete", 0);
        AppHost.tapText("确认");
        assertNull(data.get("comments", reply.str("id")));
        assertNotNull(data.get("comments", "1"));
        // With the reply gone, the list is back to its first order, so the buyer's comment sits at
        // the same index again.
        assertEquals("质量很好，很合身，下次还来买", text("tv_comment", row));
    }

    private static void signIn(String phone) {
        // Every sign-in in these tests uses the password "123456".
        AppHost.signIn(phone, "123456");
    }

    private static String read(String url) throws IOException {
        // Reads the whole response body as UTF-8. Try-with-resources closes the stream even if
        // reading fails.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
