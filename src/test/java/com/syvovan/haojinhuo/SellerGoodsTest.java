/*
 * Drives the seller's shop and goods screens through AppHost taps and typing, then checks the
 * server's Data tables directly. Two tests sign in as the seeded supplier by phone; the rest first
 * build a fresh seller with newSeller and seed goods, agency listings and categories through
 * goods, listing and category. All of these clone seed rows through copy, which drops the id so
 * each insert gets a new one. The assertions hold Data.Row references taken before a tap and
 * expect the same objects to show the server's later writes, so a row fetched once stays valid
 * through a whole test.
 */
package com.syvovan.haojinhuo;

import static com.syvovan.haojinhuo.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syvovan.haojinhuo.wdl.ui.activity.AddShopActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.CompleteActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.EditShopActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.OrderManageActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.SearchManageActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Data;
import stubserver.StubServer;

/**
 * The seller's own shop and goods (J22–J25) through the app's screens, against the stand-in server. The J24 and
 * J25 tests sign in as a seller of their own (a copy of the supplier with a shop and goods of its own, made in the
 * server's data), so that the seed rows other tests read stay as they are.
 */
@RunWith(AppHost.Runner.class)
public class SellerGoodsTest {
    /**
     * Handle on the server's tables, shared by every test here. Seeding inserts through it, and
     * every assertion reads through it.
     */
    private final Data data = StubServer.data();

    /** J22: the Shop tab shows the shop's figures from the server; its order tiles open the matching tab. */
    @Test
    public void shopTabShowsFiguresAndOpensShortcuts() throws Exception {
        signIn("13800000002");
        AppHost.tap("tv_tab_shop");
        // Counts the seed orders of shop 2 still waiting for payment, so the tile is checked
        // against the data rather than a fixed figure. If two such rows exist, tv_payment must
        // read "2".
        long waiting = data.where("orders", o -> "2".equals(o.str("shop_id")) && "wait_pay".equals(o.str("state"))).size();
        assertEquals("老李服饰批发", text("tv_user_shop_name"));
        assertEquals(String.valueOf(waiting), text("tv_payment"));
        assertEquals("店铺期限：永久", text("deadline"));

        AppHost.tap("ll_shop_code");
        // The decoded QR text carries shop_id 2 and user_id 2, the ids of the supplier signed in
        // above.
        assertEquals("http://shop.example/index.php?s=/Wap/Shop/index/appscan/1/shop_id/2/user_id/2", AppHost.qrText());
        // Closes the QR dialog so the next tap reaches the shop tab again.
        AppHost.tap("tv_cencle");

        AppHost.tap("ll_drop_shiping");
        assertTrue(AppHost.top() instanceof OrderManageActivity);
        // The drop-shipping tile must open order management already paged to index 1 of the pager.
        assertEquals(1, ((ViewPager) AppHost.find("vp_wait_deliver", -1)).getCurrentItem());
    }

    /**
     * J23: a new goods with a picture (through the photo picker and File/addImage), a spec and a category picked
     * from the category screen is stored by the server; then the owner edits its name and price.
     */
    @Test
    public void addGoodsThenEditIt() throws Exception {
        signIn("13800000002");
        AppHost.tap("tv_tab_shop");
        AppHost.tap("ll_add_shop");
        assertTrue(AppHost.top() instanceof AddShopActivity);
        // Submitting before any picture is added must be refused by the screen itself with a
        // toast.
        AppHost.tap("tv_ok");
        assertTrue(AppHost.toasts().contains("请添加商品图片"));

        AppHost.tap("tv_add_img");
        AppHost.pick("goods3.png");
        AppHost.type("et_name", "亚麻休闲裤");
        AppHost.type("et_intro", "透气亚麻，宽松直筒");
        AppHost.type("et_model_name", "均码");
        AppHost.type("et_sale_price", "128");
        AppHost.type("et_agency_price", "88");
        AppHost.type("et_stock", "40");
        AppHost.tap("tv_add_model");
        // Index 1 addresses the second spec row that tv_add_model just added; the unindexed calls
        // above filled the first row.
        AppHost.type("et_model_name", 1, "加大码");
        AppHost.type("et_sale_price", 1, "138");
        AppHost.type("et_agency_price", 1, "95");
        AppHost.type("et_stock", 1, "20");
        AppHost.tap("ll_classify");
        AppHost.tap("ll_classify", 0);
        assertEquals("连衣裙", text("tv_classify_name"));
        AppHost.tap("tv_ok");
        assertTrue(AppHost.top() instanceof CompleteActivity);

        // Finds the saved goods by its typed name, then its first spec row and the slide image it
        // points to.
        Data.Row goods = data.find("goods", "goods_name", "亚麻休闲裤");
        Data.Row attr = data.find("goods_attrs", "goods_id", goods.str("id"));
        Data.Row image = data.get("images", goods.str("slide_image_id"));
        assertEquals("2", goods.str("shop_type_id"));
        assertEquals("sale", goods.str("state"));
        List<String> attrs = new ArrayList<>();
        for (Data.Row a : data.where("goods_attrs", "goods_id", goods.str("id"))) {
            attrs.add(a.str("attr_name") + " " + a.str("sale_price") + " " + a.str("agency_price") + " " + a.str("stock"));
        }
        // Prices come back with two decimals, so "128" typed becomes "128.00", while stock stays
        // as typed; the list order must follow the order the specs were entered.
        assertEquals(List.of("均码 128.00 88.00 40", "加大码 138.00 95.00 20"), attrs);
        // The goods' logo_url must equal the url of the uploaded image row.
        assertEquals(goods.str("logo_url"), image.str("url"));

        AppHost.back();
        AppHost.tap("ll_shop_manage");
        // The new goods is expected as the first row of the management list.
        AppHost.tap("ll_preview", 0);
        assertTrue(AppHost.top() instanceof EditShopActivity);
        assertEquals("亚麻休闲裤", text("et_name"));
        AppHost.type("et_name", "亚麻九分休闲裤");
        AppHost.type("et_sale_price", "138");
        AppHost.tap("tv_ok");
        assertTrue(AppHost.top() instanceof ShopManageActivity);
        // The same goods row fetched earlier must now carry the edited name. The spec is looked up
        // again by its id to read the new price.
        assertEquals("亚麻九分休闲裤", goods.str("goods_name"));
        assertEquals("138.00", data.get("goods_attrs", attr.str("id")).str("sale_price"));
    }

    /**
     * J24: in "my goods" the seller refreshes a goods to the front of the feed (paid in points), deletes it, pins
     * another and opens its QR picture, cancels an agency listing, puts an off-shelf goods on sale again and finds a
     * goods by name.
     */
    @Test
    public void manageMyGoods() {
        // Two sale goods that differ only in add_time, one off-shelf goods and one agency listing
        // of seed goods 7, all owned by the fresh seller.
        Data.Row me = newSeller();
        Data.Row older = goods(me, "1", "sale", "1704326400");
        Data.Row newer = goods(me, "2", "sale", "1704412800");
        Data.Row off = goods(me, "5", "no_sale", "1704672000");
        Data.Row listing = listing(me, "7");
        // Snapshot of the newer goods' index_time, so the refresh can be shown to raise it.
        long indexTime = (long) newer.num("index_time");
        AppHost.installWeChat();
        signIn(me.str("phone"));
        AppHost.tap("tv_tab_shop");
        AppHost.tap("ll_shop_manage");
        // The larger add_time is listed first: newer at row 0, older at row 1.
        assertEquals(newer.str("goods_name"), rowText("tv_shop_name", 0));
        assertEquals(older.str("goods_name"), rowText("tv_shop_name", 1));

        AppHost.tap("ll_shop_re", 0);
        // The screen dump is passed as the failure message. The dialog quotes the cost of 10
        // against the 300 points that newSeller copies from the supplier.
        assertTrue(AppHost.describe(), AppHost.describe().contains("刷新将消耗10积分（当前300积分），确定刷新吗？"));
        AppHost.tapText("确定");
        assertTrue(newer.num("index_time") > indexTime);
        // 300 points minus the 10-point refresh leaves 290.
        assertEquals("290", me.str("surplus_integral"));

        AppHost.tap("ll_delete_shop", 0);
        AppHost.tapText("删除");
        // Deletion sets is_delete to "1" on the row rather than removing it, and the older goods
        // moves up to row 0.
        assertEquals("1", newer.str("is_delete"));
        assertEquals(older.str("goods_name"), rowText("tv_shop_name", 0));

        AppHost.tap("ll_top", 0);
        AppHost.tapText("确定");
        // Pinning must raise the older goods' shop_sort above the off-shelf goods' value.
        assertTrue(older.num("shop_sort") > off.num("shop_sort"));

        AppHost.tap("ll_key_img", 0);
        AppHost.tapText("加二维码转图");
        assertTrue(AppHost.top() instanceof PublicWebActivity);
        assertEquals(older.str("id"), AppHost.top().getIntent().getStringExtra("goods_id"));
        // A fresh seller starts with no turn_logs, so a count of 1 means the QR picture wrote
        // exactly one log.
        assertEquals(1, data.where("turn_logs", t -> me.str("id").equals(t.str("user_id"))).size());
        AppHost.back();

        // On the agency tab, row 0 is the seeded listing. Its delete button cancels the listing by
        // setting is_delete on it.
        AppHost.tap("tv_agencying");
        assertEquals("取消代理", rowText("tv_state", 0));
        AppHost.tap("ll_delete_shop", 0);
        AppHost.tapText("确定");
        assertEquals("1", listing.str("is_delete"));

        // The off-shelf tab's tv_up puts the no_sale goods back to sale.
        AppHost.tap("tv_out");
        AppHost.tap("tv_up", 0);
        assertEquals("sale", off.str("state"));

        AppHost.tap("search");
        AppHost.type("et_search", older.str("goods_name"));
        AppHost.tap("tv_search");
        assertTrue(AppHost.top() instanceof SearchManageActivity);
        RecyclerView found = (RecyclerView) AppHost.find("rcv_search", -1);
        // The first search result must show the searched name.
        assertEquals(older.str("goods_name"), ((TextView) found.getChildAt(0).findViewById(R.id.tv_shop_name)).getText().toString());
    }

    /** J24: a refresh costs points; with too few the server refuses it, its message shows and nothing changes. */
    @Test
    public void refreshWithTooFewPointsIsRefused() {
        // Six points is below the 10-point refresh cost checked in the previous test.
        Data.Row me = newSeller().with("surplus_integral", "6");
        Data.Row goods = goods(me, "1", "sale", "1704326400");
        // Kept as a string so an unchanged value compares exactly.
        String indexTime = goods.str("index_time");
        signIn(me.str("phone"));
        AppHost.tap("tv_tab_shop");
        AppHost.tap("ll_shop_manage");
        AppHost.tap("ll_shop_re", 0);
        AppHost.tapText("确定");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("积分不足，刷新需要10积分"));
        assertEquals(indexTime, goods.str("index_time"));
        assertEquals("6", me.str("surplus_integral"));
    }

    /**
     * J25: under the first platform category the seller adds a category and a sub-category, renames both and
     * deletes the sub-category; the server's categories follow.
     */
    @Test
    public void shopCategories() {
        Data.Row me = newSeller();
        String shopId = me.str("shop_id");
        signIn(me.str("phone"));
        AppHost.tap("tv_tab_shop");
        AppHost.tap("ll_shop_manage");
        AppHost.tapText("分类");
        // Position 1 of the category list must show the platform category that the new categories
        // attach to.
        assertEquals("服饰", ((TextView) AppHost.find("tv_classify", 1)).getText().toString());

        AppHost.tap("all_new");
        AppHost.type("et_text", "童装");
        AppHost.tap("tv_select_classify");
        Data.Row group = data.find("shop_types", "type_name", "童装");
        // The new top-level category belongs to this seller's shop, has type_pid "0", and is tied
        // to platform category "1".
        assertEquals(shopId + " 0 1", group.str("shop_id") + " " + group.str("type_pid") + " " + group.str("kx_type_id"));

        // iv_add on row 0 adds a child under the new group.
        AppHost.tap("iv_add", 0);
        AppHost.type("et_text", "女童");
        AppHost.tap("tv_select_classify");
        Data.Row sub = data.find("shop_types", "type_name", "女童");
        // The sub-category's parent is the group row created just before.
        assertEquals(group.str("id"), sub.str("type_pid"));

        // Row 1 is the sub-category, shown under the group at row 0; the two renames target them
        // in that order.
        AppHost.tap("iv_updata", 1);
        AppHost.type("et_text", "女童装");
        AppHost.tap("tv_select_classify");
        assertEquals("女童装", sub.str("type_name"));

        AppHost.tap("iv_updata", 0);
        AppHost.type("et_text", "儿童服饰");
        AppHost.tap("tv_select_classify");
        assertEquals("儿童服饰", group.str("type_name"));

        AppHost.tap("iv_delete", 1);
        AppHost.tap("tv_ok");
        // The sub-category row is removed outright, so only the group remains and the shop's count
        // is 1.
        assertNull(data.get("shop_types", sub.str("id")));
        assertEquals(1, data.where("shop_types", "shop_id", shopId).size());
    }

    /**
     * J25: the server refuses a second category of the same name, a sub-category renamed to nothing, and deleting a
     * category whose sub-category still holds goods; the messages show and the categories stay.
     */
    @Test
    public void categoryChangesTheServerRefuses() {
        Data.Row me = newSeller();
        String shopId = me.str("shop_id");
        // A group with a sub-category that holds one goods, so deleting the group must be refused.
        Data.Row group = category(shopId, "0", "女装");
        Data.Row sub = category(shopId, group.str("id"), "连衣裙");
        goods(me, "1", "sale", "1704326400").with("shop_type_id", sub.str("id"));
        signIn(me.str("phone"));
        AppHost.tap("tv_tab_shop");
        AppHost.tap("ll_shop_manage");
        AppHost.tapText("分类");

        AppHost.tap("all_new");
        AppHost.type("et_text", "女装");
        AppHost.tap("tv_select_classify");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("该分类已存在"));

        AppHost.tap("iv_updata", 1);
        // Typing an empty name sends no type_name, and the server answers with its
        // missing-parameter message.
        AppHost.type("et_text", "");
        AppHost.tap("tv_select_classify");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("缺少参数type_name"));
        assertEquals("连衣裙", sub.str("type_name"));

        AppHost.tap("iv_delete", 0);
        AppHost.tap("tv_ok");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("该分类下还有商品，不能删除"));
        // Both seeded categories are still there after the refusals.
        assertEquals(2, data.where("shop_types", "shop_id", shopId).size());
    }

    /** A new seller: a copy of the supplier (rank 优质会员, 300 points) with a main shop of its own. */
    private Data.Row newSeller() {
        // nanoTime modulo 10^8 gives up to eight digits, zero-padded after "136" into an
        // 11-character phone. For n = 12345678 the phone is 13612345678 and kxnum is 800000 +
        // 45678 = 845678.
        long n = System.nanoTime() % 100000000;
        // Copies of supplier 2 and shop 2 under new ids. They keep the seed's other columns,
        // including the points balance and the password that signIn uses.
        Data.Row me = copy("users", data.get("users", "2"));
        Data.Row shop = copy("shops", data.get("shops", "2"));
        // user_id and shop ids are rewritten to the new ids. The WeChat ids are emptied, so the
        // new seller carries none of the supplier's.
        me.with("user_id", me.str("id")).with("phone", String.format("136%08d", n)).with("kxnum", String.valueOf(800000 + n % 100000))
                .with("nickname", "测试卖家" + me.str("id")).with("wechat_id", "").with("openid", "")
                .with("main_shop_id", shop.str("id")).with("shop_id", shop.str("id"));
        // Points the copied shop back at the new user, with a name unique to its id.
        shop.with("shop_id", shop.str("id")).with("user_id", me.str("id")).with("shop_name", "测试货铺" + shop.str("id"));
        return me;
    }

    /** A copy of a seed goods (with its specs) as the seller's own, under a name of its own. */
    private Data.Row goods(Data.Row me, String seedId, String state, String addTime) {
        // Clones a seed goods; the new name includes the new id so each call yields a unique name,
        // and the coding fields hold its URL-encoded form.
        Data.Row g = copy("goods", data.get("goods", seedId));
        String name = "测试商品" + g.str("id");
        g.with("goods_id", g.str("id")).with("shop_id", me.str("shop_id")).with("user_id", me.str("id")).with("state", state)
                .with("goods_name", name).with("goods_name_coding", encode(name)).with("intro", name)
                .with("intro_coding", encode(name)).with("add_time", addTime).with("shop_type_id", "0");
        // Clones every spec of the seed goods and re-points it at the copy, so the copy lists the
        // same prices and stock.
        for (Data.Row a : data.where("goods_attrs", "goods_id", seedId)) {
            Data.Row attr = copy("goods_attrs", a);
            attr.with("attr_id", attr.str("id")).with("goods_id", g.str("id"));
        }
        return g;
    }

    /** The seller's agency listing of another shop's goods, as Goods/agencyGoods makes it. */
    private Data.Row listing(Data.Row me, String goodsId) {
        // The listing is taken from the goods' own shop (agency_shop_id), with counters zeroed and
        // state sale.
        Data.Row g = data.get("goods", goodsId);
        Data.Row l = data.insert("goods_agency", new Data.Row());
        l.with("goods_agency_id", l.str("id")).with("goods_id", goodsId).with("shop_id", me.str("shop_id"))
                .with("user_id", me.str("id")).with("pid", "0").with("agency_shop_id", g.str("shop_id"))
                .with("goods_name", g.str("goods_name")).with("goods_name_coding", g.str("goods_name_coding"))
                .with("intro", g.str("intro")).with("intro_coding", g.str("intro_coding")).with("shop_type_id", "0")
                .with("recommend_type_id", "0").with("is_free_mail", "0").with("express_tmp_id", "0")
                .with("sale_base_num", "0").with("sale_num", "0").with("state", "sale").with("is_delete", "0")
                .with("index_time", "1704931200").with("shop_sort", "0").with("turn_img_num", "0").with("add_time", "1704931200");
        // One zeroed extras row per spec of the listed goods, linked by goods_agency_id and
        // attr_id.
        for (Data.Row a : data.where("goods_attrs", "goods_id", goodsId)) {
            data.insert("goods_agency_attrs", new Data.Row().with("goods_agency_id", l.str("id")).with("attr_id", a.str("id"))
                    .with("ext_sale_price", "0.00").with("ext_agency_price", "0.00").with("ext_retail_price", "0.00")
                    .with("ext_stock", "0"));
        }
        return l;
    }

    private Data.Row category(String shopId, String pid, String name) {
        // Inserted empty first so the generated id can be echoed into type_id.
        Data.Row t = data.insert("shop_types", new Data.Row());
        return t.with("type_id", t.str("id")).with("shop_id", shopId).with("type_pid", pid).with("kx_type_id", "1")
                .with("type_name", name).with("sort", "0").with("add_time", "1704067200");
    }

    /**
     * Copies every column except id, so the insert assigns a fresh id; the values are put as they
     * are.
     */
    private Data.Row copy(String table, Data.Row row) {
        Data.Row out = new Data.Row();
        for (Map.Entry<String, Object> e : row.entrySet()) {
            if (!e.getKey().equals("id")) {
                out.put(e.getKey(), e.getValue());
            }
        }
        return data.insert(table, out);
    }

    private static String encode(String text) {
        try {
            // The "utf-8" charset name is always supported by the JVM, so the catch only wraps the
            // checked exception.
            return URLEncoder.encode(text, "utf-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void signIn(String phone) {
        // The seed supplier and every seller copied from it sign in with the same password.
        AppHost.signIn(phone, "123456");
    }

    private static String rowText(String id, int n) {
        // Text of the n-th view carrying the given id name.
        return ((TextView) AppHost.find(id, n)).getText().toString();
    }
}
