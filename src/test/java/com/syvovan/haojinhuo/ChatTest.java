/*
 * Drives the Messages tab end to end through AppHost: each test signs in a seeded user by phone,
 * taps views by their resource id names, and then checks what the screens show or which rows
 * StubServer's data now holds. The private helpers read texts from screens and list rows, and
 * query or delete rows in the friends and friend_groups tables. Assertions can therefore compare a
 * screen with the server side after the same action. Tests that make users 1 and 3 friends first
 * call unfriend, so the add is a new request and not refused as an existing friendship.
 */
package com.syvovan.haojinhuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.syvovan.haojinhuo.wdl.ui.activity.ChatActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.DeliveredDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.GroupManagementActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.InviteMsgActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MainActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MessageNotifi;
import com.syvovan.haojinhuo.wdl.ui.activity.OrderManageActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PersonageActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopHomePageActivity;
import com.syvovan.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.Data;
import stubserver.StubServer;

/** The Messages tab, chat, profiles and system messages (J42–J45), through the app's screens, against the stand-in server and chat. */
@RunWith(AppHost.Runner.class)
public class ChatTest {
    /**
     * The tests read this after app actions, so a row the app's requests wrote is visible here,
     * and a row deleted here is gone for the app too.
     */
    private final Data data = StubServer.data();

    @Test
    public void addFriendFromMessagesTabAndInvitationShows() {
        // Removes the friendship both ways (1→3 and 3→1), so the search below ends in a fresh
        // request.
        unfriend("1", "3");
        signIn("13800000001");
        AppHost.tap("tv_tab_chat");
        AppHost.tap("tv_friend");
        // Row 1 of the contacts is read through text(id, n), which for a ListView row that is not
        // itself a TextView reads its tv_name view.
        assertEquals("100002", text("lv_contact", 1));

        AppHost.tap("iv_setting");
        AppHost.tap("ll_add_friend");
        AppHost.type("et_kxnum", "100003");
        AppHost.tap("tv_search");
        assertEquals("代理小张", text("tv_name"));
        AppHost.tap("tv_add");
        assertTrue(AppHost.toasts().contains("发送请求成功，等待对方确认"));
        // One accepted request leaves two friends rows, one for each direction; both are checked.
        assertNotNull(friendRow("1", "3"));
        assertNotNull(friendRow("3", "1"));

        // Signs in as the receiver (user 3) to see the same request from his side.
        signIn("13800000003");
        AppHost.tap("tv_tab_chat");
        AppHost.tap("tv_friend");
        AppHost.tap("lv_contact", 0);
        assertTrue(AppHost.top() instanceof InviteMsgActivity);
        // The receiver sees the sender by his number (100001, user 1) followed by the request
        // text.
        assertEquals("100001：我添加你为好友", text("lv_new_friend_msg", 0));
    }

    @Test
    public void addFriendRefusesUnknownUserAndFriend() {
        signIn("13800000002");
        AppHost.tap("tv_tab_chat");
        AppHost.tap("iv_setting");
        AppHost.tap("ll_add_friend");
        // A number with no user behind it is refused before any add button is offered.
        AppHost.type("et_kxnum", "999999");
        AppHost.tap("tv_search");
        assertTrue(AppHost.toasts().contains("该用户不存在"));
        AppHost.type("et_kxnum", "100003");
        AppHost.tap("tv_search");
        // In the seed, user 2 and the owner of 100003 are already friends, so the add is refused.
        AppHost.tap("tv_add");
        // The toast must match the app's own string resource; the first argument prints every
        // toast when it fails.
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains(RuntimeEnvironment.getApplication()
                .getString(R.string.This_user_is_already_your_friend)));
    }

    @Test
    public void friendGroupsAddedRenamedDeletedAndReordered() {
        signIn("13800000002");
        AppHost.tap("tv_tab_chat");
        AppHost.tap("iv_setting");
        AppHost.tap("ll_group");
        // Creating a group from the settings menu returns to the main screen and stores it for
        // user 2.
        AppHost.type("et_group_name", "同行");
        AppHost.tap("tv_save");
        assertTrue(AppHost.top() instanceof MainActivity);
        assertNotNull(group("2", "同行"));

        AppHost.tap("tv_friend");
        AppHost.tap("tv_group_manage");
        assertTrue(AppHost.top() instanceof GroupManagementActivity);
        // the default group 我的好友 is not managed here
        assertEquals(List.of("代理商", "客户", "同行"), rows());

        AppHost.tap("addManage");
        // button1 is the dialog's positive button; with an empty name it only shows the toast, and
        // the list at the next check holds just one new group.
        AppHost.tap("button1");
        assertTrue(AppHost.toasts().contains("请输入分组名称"));
        AppHost.tap("addManage");
        AppHost.type("management_name", "朋友");
        AppHost.tap("button1");
        assertEquals(List.of("代理商", "客户", "同行", "朋友"), rows());

        // Index 2 in the list is 同行, so this renames that group.
        AppHost.tap("text", 2);
        AppHost.type("update_name", "同行好友");
        AppHost.tap("button1");
        // Finds the group by its new name for its id, then reads it back by that id, so the rename
        // is checked on the same row.
        assertEquals("同行好友", data.get("friend_groups", group("2", "同行好友").str("id")).str("group_name"));

        // Index 3 is the group 朋友 added above; button1 confirms the removal.
        AppHost.tap("click_remove", 3);
        AppHost.tap("button1");
        assertEquals(null, group("2", "朋友"));
        assertEquals(List.of("代理商", "客户", "同行好友"), rows());

        // Dragging row 2 to the top gives 1-based sort values in list order: 同行好友 becomes 1 and
        // 客户, now third, becomes 3.
        AppHost.drag("other_drag_list", 2, 0);
        assertEquals(List.of("同行好友", "代理商", "客户"), rows());
        assertEquals("1", group("2", "同行好友").str("sort"));
        assertEquals("3", group("2", "客户").str("sort"));
    }

    @Test
    public void scannedCodesOpenProfileShopOrPage() {
        signIn("13800000001");
        AppHost.tap("tv_tab_chat");
        // A code with a kxnum opens that person's profile; the codes are scanned as written,
        // leading spaces included.
        scan("  http://portal.example/index.php?s=/Wap/Shop/index/appscan/q1/shop_id/2/user_id/2/kxnum/100002");
        assertTrue(AppHost.describe(), AppHost.top() instanceof PersonageActivity);
        assertEquals("供货商老李", text("tv_name"));
        AppHost.back();
        // A code with shop_id and user_id but no kxnum opens the shop home page for shop 3.
        scan("  http://shop.example/index.php?s=/Wap/Shop/index/appscan/1/shop_id/3/user_id/3");
        assertTrue(AppHost.describe(), AppHost.top() instanceof ShopHomePageActivity);
        assertEquals("3", AppHost.top().getIntent().getStringExtra("shop_id"));
        AppHost.tap("back_ic");
        // Without the appscan part the code opens a web page whose type extra names another shop.
        scan("http://shop.example/index.php?s=/Wap/Shop/index/shop_id/4");
        assertTrue(AppHost.describe(), AppHost.top() instanceof PublicWebActivity);
        assertEquals("其他店铺", AppHost.top().getIntent().getStringExtra("type"));
    }

    @Test
    public void chatWithFriendSendsAndListsText() {
        signIn("13800000001");
        AppHost.tap("tv_tab_chat");
        AppHost.tap("tv_friend");
        AppHost.tap("lv_contact", 1);
        assertTrue(AppHost.top() instanceof PersonageActivity);
        AppHost.tap("tv_send");
        assertTrue(AppHost.describe(), AppHost.top() instanceof ChatActivity);
        assertEquals("供货商老李", text("tv_title"));
        AppHost.tap("btn_send");
        assertTrue(AppHost.toasts().contains("不能发送空消息"));
        // The nanoTime suffix makes the text differ from run to run, so an older message with the
        // same words cannot pass the checks below.
        String words = "老板，这款还有货吗 " + System.nanoTime() % 1000;
        AppHost.type("et_content", words);
        AppHost.tap("btn_send");
        // Fetched only for its child count; the last child is the newest visible message.
        ListView list = (ListView) AppHost.find("lv_chat", -1);
        // text(id, n) with a non-list id reads the n-th visible tv_content, here the last one.
        assertEquals(words, text("tv_content", list.getChildCount() - 1));
        // Sending also empties the input box.
        assertEquals("", text("et_content"));
        AppHost.back();
        AppHost.back();
        // Two backs leave the chat and the profile; tv_chat then shows the conversation list,
        // where the new message is the preview.
        AppHost.tap("tv_chat");
        assertEquals(words, text("tv_message"));

        // the other side finds it, unread, in his conversations
        signIn("13800000002");
        AppHost.tap("tv_tab_chat");
        assertEquals("100001", text("tv_username"));
        assertEquals(words, text("tv_message"));
        // At least one, since earlier unread messages may also be counted.
        assertTrue(Integer.parseInt(text("tv_unread_msg_number")) >= 1);
    }

    @Test
    public void profileShowsShopsAndAddsFriend() {
        unfriend("1", "3");
        signIn("13800000003");
        AppHost.tap("tv_tab_chat");
        AppHost.tap("iv_setting");
        AppHost.tap("ll_add_friend");
        AppHost.type("et_kxnum", "100001");
        AppHost.tap("tv_search");
        // Tapping the search result opens the profile instead of adding at once.
        AppHost.tap("ll_result");
        assertTrue(AppHost.top() instanceof PersonageActivity);
        assertEquals("买家小王", text("tv_name"));
        assertEquals("普通会员", text("tv_level"));
        assertEquals("小王的小店", text("tv_shop_name"));
        // Row 0 of the profile's shop list opens shop 1 of user 1.
        AppHost.tap("rcv_person", 0);
        assertTrue(AppHost.describe(), AppHost.top() instanceof ShopHomePageActivity);
        assertEquals("1", AppHost.top().getIntent().getStringExtra("shop_id"));
        AppHost.tap("back_ic");
        // back_ic returns to the profile, whose button still offers to add, because the two are
        // not friends yet.
        assertEquals("加为好友", text("tv_send"));
        AppHost.tap("tv_send");
        assertTrue(AppHost.toasts().contains("发送请求成功，等待对方确认"));
        assertNotNull(friendRow("3", "1"));
        assertNotNull(friendRow("1", "3"));
    }

    @Test
    public void unknownUserProfileShowsTheNumber() {
        signIn("13800000001");
        AppHost.tap("tv_tab_chat");
        scan("  http://portal.example/index.php?s=/Wap/Shop/index/appscan/q1/shop_id/9/user_id/9/kxnum/999999");
        assertTrue(AppHost.top() instanceof PersonageActivity);
        // For an unknown kxnum the profile falls back to showing the number itself as the name and
        // on the kxnum line.
        assertEquals("999999", text("tv_name"));
        assertEquals("进货号：999999", text("tv_kxnum"));
    }

    @Test
    public void systemMessagesOpenTheirScreensAndFeedbackIsSent() {
        signIn("13800000002");
        AppHost.tap("tv_tab_chat");
        AppHost.tap("iv_msg");
        assertTrue(AppHost.top() instanceof MessageNotifi);
        assertEquals("您有一笔新订单，请及时发货", text("tv_context", 0));
        // the newest first: a new order, …, the article for everyone last
        AppHost.tap("rcv_msg", 0);
        // The newest message is about an order, so tapping it opens order management.
        assertTrue(AppHost.describe(), AppHost.top() instanceof OrderManageActivity);
        AppHost.back();
        AppHost.tap("rcv_msg", 3);
        assertTrue(AppHost.describe(), AppHost.top() instanceof PublicWebActivity);
        AppHost.back();
        AppHost.tap("send");
        // An empty feedback is refused before anything is sent.
        assertTrue(AppHost.toasts().contains("请输入内容"));
        AppHost.type("message_content", "聊天能不能发图片");
        AppHost.tap("send");
        assertTrue(AppHost.toasts().contains("发送成功"));
        // Exactly one advises row from user 2 holds this text.
        assertEquals(1, data.where("advises", a -> "聊天能不能发图片".equals(a.str("text")) && "2".equals(a.str("user_id"))).size());
    }

    @Test
    public void tappedGraphicPushNoticeOpensMessagesTabAndPage() {
        signIn("13800000001");
        // a notice that names no type opens nothing
        AppHost.notice("{}");
        // The empty notice leaves the main screen on top.
        assertTrue(AppHost.describe(), AppHost.top() instanceof MainActivity);
        AppHost.notice("{\"type\":\"graphic\",\"info_url\":\"http://shop.example/index.php?s=/Wkxapp/Article/info/aid/3\"}");
        assertTrue(AppHost.describe(), AppHost.top() instanceof PublicWebActivity);
        // The notice's info_url reaches the web page unchanged as its url extra.
        assertEquals("http://shop.example/index.php?s=/Wkxapp/Article/info/aid/3", AppHost.top().getIntent().getStringExtra("url"));
        AppHost.back();
        assertTrue(AppHost.top() instanceof MainActivity);
        // AppHost.find fails when the view is absent, so this checks that the Messages tab's
        // conversation list is showing after back.
        AppHost.find("lv_conversation", -1);
    }

    @Test
    public void shippedReminderGoesToTheBuyer() {
        signIn("13800000002");
        // as the shop's order list opens a shipped order (order 7: bought by 13800000003)
        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DeliveredDetailActivity.class)
                .putExtra("id", "7").putExtra("num", "202402010007"));
        AppHost.tap("tv_remind");
        assertTrue(AppHost.toasts().contains("已提醒收货"));
        // The reminder goes as a chat message into the conversation with the buyer's number
        // 100003; its last message is read back through EMClient.
        EMMessage last = EMClient.getInstance().chatManager().getConversation("100003").getLastMessage();
        assertEquals("我已经发货了，请收到货后确认，记得给好评哦！~", ((EMTextMessageBody) last.getBody()).getMessage());
    }

    private static void signIn(String phone) {
        // All sign-ins here use the same password.
        AppHost.signIn(phone, "123456");
    }

    /** Opens 扫一扫 from the Messages tab and shows its camera this text as a QR code. */
    private static void scan(String code) {
        AppHost.tap("iv_setting");
        AppHost.tap("ll_scan");
        // Fails early if 扫一扫 did not open the capture screen, before any code is scanned.
        assertTrue(AppHost.describe(), AppHost.top() instanceof CaptureActivity);
        AppHost.scan(code);
    }

    /** The group names the management list shows. */
    private static List<String> rows() {
        // Only the rows laid out as children are read, so groups scrolled out of view are not
        // listed.
        ListView list = (ListView) AppHost.find("other_drag_list", -1);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return out;
    }

    private static String text(String id) {
        return ((TextView) AppHost.find(id, -1)).getText().toString();
    }

    /** The text of row n of a list, or of the n-th visible view with this id. */
    private static String text(String id, int n) {
        View v = AppHost.find(id, n);
        if (v instanceof ListView) {
            ListView list = (ListView) v;
            // Converts the adapter position n to a child index: with the first visible position 0
            // and n 1, child 1 is read.
            View row = list.getChildAt(n - list.getFirstVisiblePosition());
            // Plain TextView rows are read directly, other rows through their tv_name view.
            return row instanceof TextView ? ((TextView) row).getText().toString()
                    : ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
        }
        return ((TextView) v).getText().toString();
    }

    private Data.Row friendRow(String userId, String friendUserId) {
        // The first matching row, or null when there is none; tests use null to mean no friendship
        // that way round.
        return data.where("friends", f -> userId.equals(f.str("user_id")) && friendUserId.equals(f.str("friend_user_id")))
                .stream().findFirst().orElse(null);
    }

    private Data.Row group(String userId, String name) {
        // Matches by user and exact name, so after a rename only the new name finds the group.
        return data.where("friend_groups", g -> userId.equals(g.str("user_id")) && name.equals(g.str("group_name")))
                .stream().findFirst().orElse(null);
    }

    /** The seed's users 1 and 3 are no friends; a test that makes them friends starts from there. */
    private void unfriend(String a, String b) {
        // Holds data's monitor during the delete, so other code that synchronizes on the same
        // object does not see it half done.
        synchronized (data) {
            data.delete("friends", f -> (a.equals(f.str("user_id")) && b.equals(f.str("friend_user_id")))
                    || (b.equals(f.str("user_id")) && a.equals(f.str("friend_user_id"))));
        }
    }
}
