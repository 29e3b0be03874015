/*
 * The stand-in server's actions for what a buyer browses: the Discover feed and its search, goods detail, shop home
 * pages and their categories and articles, the college, collections and follows, the cart count, add to cart and
 * buy now, picture forwards and share logs (Goods/…, Shop/…, Search/…, Article/…, some User/… and Orders/…).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Catalog {
    /** Days (the daily picture-forward quota) begin at midnight in the app's home time zone. */
    private static final java.time.ZoneId DAY_ZONE = java.time.ZoneId.of("Asia/Shanghai");

    private Catalog() {
    }

    static void register() {
        // The main screen's Discover tab asks these two at once (J1). Goods/index: the suppliers' own goods on
        // sale shown in the feed (is_show_goods_index "1"), newest index_time first, whose name or intro holds
        // search_key, a page at a time, as BusinessCircleEntity rows seen by preview_user_id / preview_shop_id.
        StubServer.on("Goods/index", r -> {
            String key = r.opt("search_key", "");
            List<Data.Row> goods = r.data.where("goods", g -> "sale".equals(g.str("state"))
                    && !"1".equals(g.str("is_delete")) && "1".equals(g.str("is_show_goods_index"))
                    && (key.isEmpty() || (g.str("goods_name") + " " + g.str("intro")).contains(key)));
            goods.sort(Comparator.comparingDouble((Data.Row g) -> g.num("index_time")).reversed());
            String viewer = r.opt("preview_user_id", "");
            String viewerShop = r.opt("preview_shop_id", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Data.Row g : r.page(goods)) {
                Map<String, Object> one = new LinkedHashMap<>(g);
                String goodsId = g.str("id");
                String shopId = g.str("shop_id");
                one.put("goods_agency_id", "0");
                Data.Row shop = r.data.get("shops", shopId);
                one.put("shop_name", shop == null ? "" : shop.str("shop_name"));
                one.put("shop_logo_url", shop == null ? "" : shop.str("logo_url"));
                one.put("shop_focus_num", String.valueOf(r.data.where("shop_focus", "shop_id", shopId).size()));
                Data.Row owner = r.data.get("users", g.str("user_id"));
                Data.Row rank = owner == null ? null : Accounts.rank(r.data, owner);
                one.put("user_nickname", owner == null ? "" : owner.str("nickname"));
                one.put("user_icon_url", owner == null ? "" : owner.str("avatar_url"));
                one.put("user_rank_id", rank == null ? "" : rank.str("id"));
                one.put("user_rank_name", rank == null ? "" : rank.str("rank_name"));
                one.put("is_approve", owner == null ? "0" : owner.str("is_approve"));
                one.put("is_agency", flag(listsGoods(r.data, viewerShop, goodsId)));
                one.put("is_focus", flag(follows(r.data, viewer, shopId)));
                one.put("is_collect", flag(collected(r.data, viewer, goodsId, "0")));
                List<Data.Row> attrs = specs(r.data, goodsId);
                one.put("min_sale_price", Data.money(attrs.stream().mapToDouble(a -> a.num("sale_price")).min().orElse(0)));
                one.put("min_agency_price", Data.money(attrs.stream().mapToDouble(a -> a.num("agency_price")).min().orElse(0)));
                one.put("slide_image", Files.images(r.data, g.str("slide_image_id")));
                one.put("info_image", Files.images(r.data, g.str("info_image_id")));
                out.add(one);
            }
            return out;
        });
        // The rolling "who just bought" line of the feed: the buyers of the latest paid orders and what they bought.
        StubServer.on("Goods/salesUserInfo", r -> {
            List<Data.Row> orders = r.data.where("orders", o -> o.num("pay_time") > 0);
            orders.sort(Comparator.comparingDouble((Data.Row o) -> o.num("pay_time")).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Data.Row o : orders.subList(0, Math.min(10, orders.size()))) {
                Data.Row buyer = r.data.get("users", o.str("user_id"));
                Data.Row line = r.data.find("orders_goods", "orders_id", o.str("id"));
                if (buyer != null && line != null) {
                    Map<String, Object> one = buyer.pick("nickname", "avatar_url");
                    one.put("msg", "刚刚购买了" + line.str("goods_name"));
                    out.add(one);
                }
            }
            return out;
        });
        // Follow / unfollow a shop (toggles).
        StubServer.on("Shop/focus", r -> {
            Data.Row me = r.user();
            String shopId = r.need("focus_shop_id");
            if (r.data.get("shops", shopId) == null) {
                throw new Fail(1, "店铺不存在");
            }
            boolean now = !follows(r.data, me.str("id"), shopId);
            if (now) {
                r.data.insert("shop_focus", new Data.Row().with("user_id", me.str("id")).with("shop_id", shopId)
                        .with("add_time", String.valueOf(Accounts.now())));
            } else {
                r.data.delete("shop_focus", f -> me.str("id").equals(f.str("user_id")) && shopId.equals(f.str("shop_id")));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("focus_state", now);
            return out;
        });
        // Collect / uncollect a listing (toggles); own goods have goods_agency_id "0".
        StubServer.on("Goods/collect", r -> {
            Data.Row me = r.user();
            String goodsId = r.need("goods_id");
            String agencyId = r.opt("goods_agency_id", "0");
            listing(r.data, goodsId, agencyId);
            boolean now = !collected(r.data, me.str("id"), goodsId, agencyId);
            if (now) {
                r.data.insert("collections", new Data.Row().with("user_id", me.str("id")).with("goods_id", goodsId)
                        .with("goods_agency_id", agencyId).with("add_time", String.valueOf(Accounts.now())));
            } else {
                r.data.delete("collections", c -> me.str("id").equals(c.str("user_id"))
                        && goodsId.equals(c.str("goods_id")) && agencyId.equals(c.str("goods_agency_id")));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("collect_state", now);
            return out;
        });
        // A picture forward: uses one of the day's forwards of the user's rank, counts it on the listing, and
        // answers the pictures and texts to forward (TrunImgEntity).
        StubServer.on("Goods/turnImg", r -> {
            Data.Row me = r.user();
            String goodsId = r.need("goods_id");
            String agencyId = r.opt("goods_agency_id", "0");
            Data.Row[] l = listing(r.data, goodsId, agencyId);
            Data.Row g = l[0];
            Data.Row row = l[1] != null ? l[1] : g;
            Data.Row rank = Accounts.rank(r.data, me);
            long quota = (rank == null ? 0 : (long) rank.num("goods_turn_num"))
                    + Wallet.exchangedTurnsToday(r.data, me.str("id"));
            long dayStart = java.time.LocalDate.now(DAY_ZONE).atStartOfDay(DAY_ZONE).toEpochSecond();
            long used = r.data.where("turn_logs", t -> me.str("id").equals(t.str("user_id"))
                    && t.num("add_time") >= dayStart).size();
            if (used >= quota) {
                throw new Fail(2, "今日转图次数已用完，升级会员可获得更多次数");
            }
            r.data.insert("turn_logs", new Data.Row().with("user_id", me.str("id")).with("goods_id", goodsId)
                    .with("goods_agency_id", agencyId).with("add_time", String.valueOf(Accounts.now())));
            row.with("turn_img_num", String.valueOf((long) row.num("turn_img_num") + 1));
            Data.Row myShop = r.data.get("shops", me.str("shop_id"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("goods_id", goodsId);
            out.put("goods_agency_id", agencyId);
            out.put("goods_name", row.str("goods_name"));
            out.put("shop_id", row.str("shop_id"));
            out.put("is_myself_goods", flag(me.str("id").equals(row.str("user_id"))));
            out.put("intro", row.str("intro"));
            out.put("intro_coding", row.str("intro_coding"));
            out.put("slide_image_id", g.str("slide_image_id"));
            out.put("info_image_id", g.str("info_image_id"));
            out.put("video_url", g.str("video_url"));
            out.put("goods_turn_num", String.valueOf(quota));
            out.put("surplus_goods_turn_num", String.valueOf(quota - used - 1));
            out.put("share_url", Links.goods(goodsId, agencyId));
            out.put("is_save_img", myShop == null ? "0" : myShop.str("is_save_img"));
            out.put("is_shore_url", myShop == null ? "0" : myShop.str("is_shore_url"));
            out.put("slide_image", Files.images(r.data, g.str("slide_image_id")));
            out.put("info_image", Files.images(r.data, g.str("info_image_id")));
            return out;
        });
        // Hints while typing a search: the module's keywords that hold the text (most searched first), then
        // names of goods on sale that hold it.
        StubServer.on("Search/keywordHint", r -> {
            String text = r.need("keyword");
            String module = r.opt("module", "goods");
            Set<String> out = new LinkedHashSet<>();
            r.data.where("keywords", k -> module.equals(k.str("module")) && k.str("keyword").contains(text)).stream()
                    .sorted(Comparator.comparingDouble((Data.Row k) -> k.num("hits")).reversed())
                    .forEach(k -> out.add(k.str("keyword")));
            for (Data.Row g : r.data.where("goods", g -> "sale".equals(g.str("state")) && !"1".equals(g.str("is_delete"))
                    && g.str("goods_name").contains(text))) {
                out.add(g.str("goods_name"));
            }
            return new ArrayList<>(out).subList(0, Math.min(10, out.size()));
        });
        // One listing's detail (GoodsDetailEntity), seen by click_user_id (or the signed-in user_id) whose current
        // shop is preview_shop_id.
        StubServer.on("Goods/goodsInfo", r -> {
            String goodsId = r.need("goods_id");
            String agencyId = r.opt("goods_agency_id", "0");
            Data.Row[] l = listing(r.data, goodsId, agencyId);
            String viewer = r.opt("click_user_id", r.opt("user_id", ""));
            Data.Row viewerRow = r.data.get("users", viewer);
            String viewerShop = r.opt("preview_shop_id", viewerRow == null ? "" : viewerRow.str("shop_id"));
            Map<String, Object> out = listingRow(r.data, l[0], l[1], viewer, viewerShop);
            Data.Row g = l[0];
            Data.Row row = l[1] != null ? l[1] : g;
            Data.Row shop = r.data.get("shops", row.str("shop_id"));
            Data.Row owner = r.data.get("users", row.str("user_id"));
            for (String k : new String[]{"goods_no", "logo_id", "type_id", "brand_id"}) {
                out.put(k, g.str(k));
            }
            out.put("user_kxnum", owner == null ? "" : owner.str("kxnum"));
            out.put("user_phone", owner == null ? "" : owner.str("phone"));
            out.put("shop_phone", shop == null ? "" : shop.str("phone"));
            out.put("orders_return_day", shop == null ? "7" : shop.str("orders_return_day"));
            out.put("is_shore_url", shop == null ? "0" : shop.str("is_shore_url"));
            out.put("exclusive_type_id", shop == null ? "0" : shop.str("exclusive_type_id"));
            Data.Row type = shop == null ? null : r.data.get("exclusive_types", shop.str("exclusive_type_id"));
            out.put("exclusive_type_name", type == null ? "" : type.str("exclusive_type_name"));
            List<Data.Row> shopGoods = shopListings(r.data, row.str("shop_id"));
            long weekAgo = Accounts.now() - 7 * 86400;
            out.put("shop_all_goods_count", String.valueOf(shopGoods.stream().filter(x -> "sale".equals(x.str("state"))).count()));
            out.put("shop_new_goods_count", String.valueOf(shopGoods.stream()
                    .filter(x -> "sale".equals(x.str("state")) && x.num("add_time") >= weekAgo).count()));
            out.put("shop_focus_num", String.valueOf(r.data.where("shop_focus", "shop_id", row.str("shop_id")).size()));
            String channels = String.valueOf(r.data.where("channels", c -> row.str("shop_id").equals(c.str("shop_id"))
                    && "1".equals(c.str("audit_state"))).size());
            out.put("shop_channel_num", channels);
            out.put("channel_num", channels);
            out.put("is_shop_recommend", flag("2".equals(row.str("recommend_type_id"))));
            Data.Row tmp = r.data.get("express_tmps", row.str("express_tmp_id"));
            out.put("express_tmp_name", tmp == null ? "" : tmp.str("tmp_name"));
            out.put("slide_image", Files.images(r.data, g.str("slide_image_id")));
            out.put("info_image", Files.images(r.data, g.str("info_image_id")));
            List<Map<String, Object>> attrs = new ArrayList<>();
            for (Data.Row a : specs(r.data, goodsId)) {
                Map<String, Object> one = a.pick("attr_id", "attr_name", "sku", "stock", "sale_price", "agency_price",
                        "retail_price", "is_delete");
                one.put("id", a.str("id"));
                Data.Row ext = l[1] == null ? null : ext(r.data, agencyId, a.str("id"));
                one.put("ext_stock", ext == null ? "0" : ext.str("ext_stock"));
                for (String k : new String[]{"ext_sale_price", "ext_agency_price", "ext_retail_price"}) {
                    one.put(k, Data.money(ext == null ? 0 : ext.num(k)));
                }
                attrs.add(one);
            }
            out.put("attr", attrs);
            out.put("label", labels(r.data, g.str("label_ids"), true));
            List<Data.Row> comments = r.data.where("comments", c -> goodsId.equals(c.str("goods_id"))
                    && agencyId.equals(c.str("goods_agency_id")) && "0".equals(c.str("pid")));
            comments.sort(Comparator.comparingDouble((Data.Row c) -> c.num("add_time")).reversed());
            List<Map<String, Object>> labelCounts = new ArrayList<>();
            for (Data.Row cl : r.data.table("comment_labels")) {
                long n = comments.stream().filter(c -> cl.str("id").equals(c.str("label_id"))).count();
                if (n > 0) {
                    Map<String, Object> one = cl.pick("label_type_id", "label_name", "icon_url");
                    one.put("count", String.valueOf(n));
                    labelCounts.add(one);
                }
            }
            out.put("comment_label", labelCounts);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Data.Row c : comments) {
                Map<String, Object> one = c.pick("comment_id", "pid", "one_level_id", "user_id", "grade", "text",
                        "is_buy_later", "is_shop", "add_time");
                Data.Row writer = r.data.get("users", c.str("user_id"));
                one.put("avatar_url", writer == null ? "" : writer.str("avatar_url"));
                one.put("kxnum", writer == null ? "" : writer.str("kxnum"));
                one.put("nickname", writer == null ? "" : writer.str("nickname"));
                list.add(one);
            }
            out.put("comment_list", list);
            out.put("comment_num", String.valueOf(comments.size()));
            out.put("guess_like_goods", new ArrayList<String>());
            return out;
        });
        // Goods lists of the shop pages, searches, collections and the seller's screens: the modes below, checked
        // in this order.
        StubServer.on("Goods/goodsList", r -> {
            String shopId = r.opt("shop_id", "");
            String viewer = r.opt("preview_user_id", r.opt("user_id", ""));
            Data.Row viewerRow = r.data.get("users", viewer);
            String viewerShop = r.opt("preview_shop_id", viewerRow == null ? "" : viewerRow.str("shop_id"));
            String state = r.opt("state", "");
            boolean collections = false;
            List<Data.Row[]> found = new ArrayList<>();
            if (!r.opt("goods_user_id", "").isEmpty()) {
                // a shop's listings of one supplier's goods
                String supplier = r.opt("goods_user_id", "");
                for (Data.Row[] l : listings(r.data, shopId)) {
                    if (supplier.equals(l[0].str("user_id"))) {
                        found.add(l);
                    }
                }
            } else if (!r.params.containsKey("order") && !r.params.containsKey("state")) {
                return prizes(r, shopId);
            } else if (!r.opt("collect_user_id", "").isEmpty()) {
                // newest collected first
                collections = true;
                List<Data.Row> mine = r.data.where("collections", "user_id", r.opt("collect_user_id", ""));
                mine.sort(Comparator.comparingDouble((Data.Row c) -> c.num("add_time")).reversed());
                for (Data.Row c : mine) {
                    Data.Row[] l = find(r.data, c.str("goods_id"), c.str("goods_agency_id"));
                    if (l != null) {
                        found.add(l);
                    }
                }
            } else {
                String type = r.opt("type", "0");
                for (Data.Row[] l : listings(r.data, shopId)) {
                    if ("1".equals(type) && l[1] != null || "2".equals(type) && l[1] == null) {
                        continue;
                    }
                    found.add(l);
                }
                String category = r.opt("shop_type_id", "0");
                if (!"0".equals(category)) {
                    Set<String> types = new LinkedHashSet<>();
                    types.add(category);
                    r.data.where("shop_types", "type_pid", category).forEach(t -> types.add(t.str("id")));
                    found.removeIf(l -> !types.contains(own(l).str("shop_type_id")));
                }
                if ("2".equals(r.opt("recommend_type_id", ""))) {
                    found.removeIf(l -> !"2".equals(own(l).str("recommend_type_id")));
                }
                String key = r.opt("search_key", "");
                if (!key.isEmpty()) {
                    found.removeIf(l -> !own(l).str("goods_name").contains(key));
                }
            }
            if (!state.isEmpty()) {
                found.removeIf(l -> !state.equals(state(l)));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Data.Row[] l : found) {
                rows.add(listingRow(r.data, l[0], l[1], viewer, viewerShop));
            }
            if (!collections) {
                rows.sort(order(r.opt("order", "0")));
            }
            r.extra.put("count", String.valueOf(rows.size()));
            return r.page(rows);
        });
        // A shop's categories that hold goods on sale, as the three-level tree of ShopClassifyEntity.
        StubServer.on("Goods/haveTypeList", r -> {
            String shopId = r.need("shop_id");
            Set<String> used = new LinkedHashSet<>();
            for (Data.Row[] l : listings(r.data, shopId)) {
                if ("sale".equals(state(l))) {
                    used.add(own(l).str("shop_type_id"));
                }
            }
            List<Data.Row> kinds = new ArrayList<>(r.data.table("kx_types"));
            kinds.sort(Comparator.comparingDouble(k -> k.num("sort")));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Data.Row kind : kinds) {
                List<Map<String, Object>> seconds = new ArrayList<>();
                for (Data.Row second : sorted(r.data.where("shop_types", t -> shopId.equals(t.str("shop_id"))
                        && "0".equals(t.str("type_pid")) && kind.str("id").equals(t.str("kx_type_id"))))) {
                    List<Map<String, Object>> thirds = new ArrayList<>();
                    for (Data.Row third : sorted(r.data.where("shop_types", "type_pid", second.str("id")))) {
                        if (used.contains(third.str("id"))) {
                            thirds.add(third.pick("type_id", "type_name", "type_pid"));
                        }
                    }
                    if (!thirds.isEmpty() || used.contains(second.str("id"))) {
                        Map<String, Object> one = second.pick("type_id", "type_name", "kx_type_id");
                        one.put("detail", thirds);
                        seconds.add(one);
                    }
                }
                if (!seconds.isEmpty()) {
                    Map<String, Object> one = kind.pick("type_id", "type_name");
                    one.put("detail", seconds);
                    out.add(one);
                }
            }
            return out;
        });
        // A shop's home page, settings and switch answers at once (TotalShopEntity, ShopDetailEntity and
        // DefaultShopEntity hold different keys), seen by click_user_id.
        StubServer.on("Shop/getInfo", r -> {
            Data.Row shop = r.data.get("shops", r.need("shop_id"));
            if (shop == null) {
                throw new Fail(1, "店铺不存在");
            }
            String shopId = shop.str("id");
            Map<String, Object> out = new LinkedHashMap<>(shop);
            out.put("intro", shop.str("description"));
            out.put("intor", shop.str("description"));
            Data.Row owner = r.data.get("users", shop.str("user_id"));
            Data.Row rank = owner == null ? null : Accounts.rank(r.data, owner);
            out.put("is_default", flag(owner != null && shopId.equals(owner.str("shop_id"))));
            out.put("focus_num", String.valueOf(r.data.where("shop_focus", "shop_id", shopId).size()));
            out.put("is_focus", flag(follows(r.data, r.opt("click_user_id", ""), shopId)));
            List<Data.Row> onSale = new ArrayList<>();
            for (Data.Row[] l : listings(r.data, shopId)) {
                if ("sale".equals(state(l))) {
                    onSale.add(own(l));
                }
            }
            long weekAgo = Accounts.now() - 7 * 86400;
            out.put("goods_num", String.valueOf(onSale.size()));
            out.put("n_goods_num", String.valueOf(onSale.stream().filter(x -> x.num("add_time") >= weekAgo).count()));
            Data.Row type = r.data.get("exclusive_types", shop.str("exclusive_type_id"));
            out.put("exclusive_type_name", type == null ? "" : type.str("exclusive_type_name"));
            out.put("is_end", !"1".equals(shop.str("is_main")) && shop.num("end_time") < Accounts.now());
            out.put("share_url", Links.shop(shopId));
            out.put("user_kxnum", owner == null ? "" : owner.str("kxnum"));
            out.put("user_phone", owner == null ? "" : owner.str("phone"));
            out.put("user_rank_id", rank == null ? "" : rank.str("id"));
            out.put("user_rank_name", rank == null ? "" : rank.str("rank_name"));
            out.put("user_rank_icon", rank == null ? "" : rank.str("icon_url"));
            out.put("is_approve", owner == null ? "0" : owner.str("is_approve"));
            out.put("label", labels(r.data, shop.str("label_ids"), false));
            return out;
        });
        // The shops the user follows, newest follow first.
        StubServer.on("User/focusShopList", r -> {
            Data.Row me = r.user();
            List<Data.Row> follows = r.data.where("shop_focus", "user_id", me.str("id"));
            follows.sort(Comparator.comparingDouble((Data.Row f) -> f.num("add_time")).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Data.Row f : follows) {
                Data.Row shop = r.data.get("shops", f.str("shop_id"));
                if (shop != null) {
                    Map<String, Object> one = shop.pick("shop_id", "user_id", "shop_name", "logo_url");
                    one.put("intro", shop.str("description"));
                    out.add(one);
                }
            }
            return r.page(out);
        });
        // The cart badge: how many rows the user's cart holds, as the top-level count.
        StubServer.on("Orders/getCartNum", r -> {
            Data.Row me = r.user();
            r.extra.put("count", String.valueOf(r.data.where("carts", "user_id", me.str("id")).size()));
            return null;
        });
        // Adds [{goods_id, goods_agency_id, goods_attr_id, buy_num}] to the cart; the same listing and spec adds up.
        StubServer.on("Orders/addCart", r -> {
            Data.Row me = r.user();
            JsonArray lines = json(r.need("data"));
            List<Object[]> checked = new ArrayList<>();
            for (JsonElement e : lines) {
                JsonObject o = e.getAsJsonObject();
                String goodsId = text(o, "goods_id");
                String agencyId = text(o, "goods_agency_id").isEmpty() ? "0" : text(o, "goods_agency_id");
                Data.Row[] l = buyable(r.data, goodsId, agencyId);
                Data.Row attr = spec(r.data, goodsId, text(o, "goods_attr_id"));
                int num = count(text(o, "buy_num"));
                Data.Row row = find(me, r.data, goodsId, agencyId, attr.str("id"));
                if ((row == null ? 0 : (long) row.num("buy_num")) + num > attr.num("stock")) {
                    throw new Fail(1, "库存不足");
                }
                checked.add(new Object[]{own(l).str("shop_id"), goodsId, agencyId, attr.str("id"), num});
            }
            for (Object[] c : checked) {
                Data.Row row = find(me, r.data, (String) c[1], (String) c[2], (String) c[3]);
                if (row != null) {
                    row.with("buy_num", String.valueOf((long) row.num("buy_num") + (int) c[4]));
                } else {
                    row = r.data.insert("carts", new Data.Row().with("user_id", me.str("id")).with("shop_id", c[0])
                            .with("goods_id", c[1]).with("goods_agency_id", c[2]).with("goods_attr_id", c[3])
                            .with("buy_num", String.valueOf(c[4])).with("add_time", String.valueOf(Accounts.now())));
                    row.with("cart_id", row.str("id"));
                }
            }
            return null;
        });
        // Buy now: the order to confirm for one listing and spec (ConfirmOrderEntity), to the default address.
        StubServer.on("Orders/directTreeCheck", r -> {
            Data.Row me = r.user();
            String goodsId = r.need("goods_id");
            String agencyId = r.opt("goods_agency_id", "0");
            Data.Row[] l = buyable(r.data, goodsId, agencyId);
            Data.Row attr = spec(r.data, goodsId, r.need("goods_attr_id"));
            int num = count(r.need("buy_num"));
            if (num > attr.num("stock")) {
                throw new Fail(1, "库存不足");
            }
            Data.Row row = own(l);
            Data.Row address = r.data.find("addresses", "user_id", me.str("id"));
            for (Data.Row a : r.data.where("addresses", "user_id", me.str("id"))) {
                if ("1".equals(a.str("is_default"))) {
                    address = a;
                }
            }
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("cart_id", "");
            line.put("goods_attr_id", attr.str("id"));
            line.put("stock", attr.str("stock"));
            line.put("goods_id", goodsId);
            line.put("goods_agency_id", agencyId);
            line.put("goods_name", row.str("goods_name"));
            line.put("goods_name_coding", row.str("goods_name_coding"));
            line.put("goods_attr_name", attr.str("attr_name"));
            line.put("intro", row.str("intro"));
            line.put("logo_url", l[0].str("logo_url"));
            line.put("sale_price", Data.money(price(r.data, attr, agencyId, "sale_price")));
            line.put("buy_num", String.valueOf(num));
            line.put("is_free_mail", row.str("is_free_mail"));
            Data.Row shop = r.data.get("shops", row.str("shop_id"));
            Data.Row seller = r.data.get("users", row.str("user_id"));
            Map<String, Object> block = new LinkedHashMap<>();
            block.put("shop_id", row.str("shop_id"));
            block.put("shop_name", shop == null ? "" : shop.str("shop_name"));
            block.put("user_id", row.str("user_id"));
            block.put("user_kxnum", seller == null ? "" : seller.str("kxnum"));
            block.put("shop_mail_price", Data.money(freight(r.data, row, num, address == null ? "0" : address.str("province_id"))));
            List<Map<String, Object>> goods = new ArrayList<>();
            goods.add(line);
            block.put("goods_list", goods);
            List<Map<String, Object>> blocks = new ArrayList<>();
            blocks.add(block);
            Map<String, Object> out = new LinkedHashMap<>();
            if (address != null) {
                out.put("default_address", address.pick("address_id", "name", "phone", "province_id", "province", "city",
                        "county", "details"));
            }
            out.put("orders_list", blocks);
            return out;
        });
        // A share is logged before it is made (all posted fields), and answered by its share_id.
        StubServer.on("User/addShareLogRel", r -> {
            Data.Row me = r.user();
            Data.Row log = new Data.Row().with("user_id", me.str("id"));
            for (String k : new String[]{"share_url", "module", "controller", "action", "share_type", "goods_id",
                    "article_id", "activity_id", "integral_type_id", "shop_id"}) {
                log.with(k, r.opt(k, ""));
            }
            log = r.data.insert("share_logs", log.with("is_callback", "0").with("add_time", String.valueOf(Accounts.now())));
            log.with("share_id", log.str("id"));
            return log.pick("share_id");
        });
        // A share was made: its task's points are given once per logged share.
        StubServer.on("User/shoreCallback", r -> {
            Data.Row me = r.user();
            Data.Row log = r.data.get("share_logs", r.need("share_id"));
            if (log == null || !me.str("id").equals(log.str("user_id"))) {
                throw new Fail(1, "分享记录不存在");
            }
            if (!"1".equals(log.str("is_callback"))) {
                log.with("is_callback", "1");
                Data.Row task = r.data.get("integral_types", log.str("integral_type_id"));
                if (task != null && "task".equals(task.str("kind"))) {
                    long points = (long) task.num("integral_num");
                    me.with("surplus_integral", String.valueOf((long) me.num("surplus_integral") + points))
                            .with("all_integral", String.valueOf((long) me.num("all_integral") + points));
                    r.data.insert("integral_records", new Data.Row().with("user_id", me.str("id"))
                            .with("integral_type_id", task.str("id")).with("title", task.str("title"))
                            .with("integral_num", String.valueOf(points)).with("add_time", String.valueOf(Accounts.now())));
                }
            }
            return null;
        });
        // Article lists: is_delete posted → the asker's own articles in that state; else shop_id → that shop's
        // published ones; else type_id → that kind; else all published; newest first.
        StubServer.on("Article/getList", r -> {
            String isDelete = r.opt("is_delete", "");
            String shopId = r.opt("shop_id", "");
            String typeId = r.opt("type_id", "");
            List<Data.Row> found;
            if (!isDelete.isEmpty()) {
                Data.Row me = r.user();
                found = r.data.where("articles", a -> me.str("id").equals(a.str("user_id")) && isDelete.equals(a.str("is_delete")));
            } else if (!shopId.isEmpty()) {
                found = r.data.where("articles", a -> shopId.equals(a.str("shop_id")) && "0".equals(a.str("is_delete")));
            } else if (!typeId.isEmpty()) {
                found = r.data.where("articles", a -> typeId.equals(a.str("type_id")) && "0".equals(a.str("is_delete")));
            } else {
                found = r.data.where("articles", a -> "0".equals(a.str("is_delete")));
            }
            found.sort(Comparator.comparingDouble((Data.Row a) -> a.num("add_time")).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Data.Row a : found) {
                Map<String, Object> one = a.pick("article_id", "user_id", "shop_id", "type_id", "type_module_id",
                        "article_type_id", "title", "author", "intro", "image_url", "add_time", "save_time", "video_url",
                        "is_audit", "read_num");
                Data.Row writer = r.data.get("users", a.str("user_id"));
                one.put("user_nickname", writer == null ? a.str("author") : writer.str("nickname"));
                one.put("user_avatar_url", writer == null ? "" : writer.str("avatar_url"));
                one.put("share_url", Links.article(a.str("id")));
                out.add(one);
            }
            return r.page(out);
        });
        // The college: its columns (newest first), each with its lessons; "id" is the article_id.
        StubServer.on("Article/wxShopCollege", r -> {
            List<Data.Row> columns = r.data.where("articles", a -> "6".equals(a.str("type_id"))
                    && "0".equals(a.str("pid")) && "0".equals(a.str("is_delete")));
            columns.sort(Comparator.comparingDouble((Data.Row a) -> a.num("add_time")).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Data.Row c : r.page(columns)) {
                Map<String, Object> one = lesson(c);
                List<Map<String, Object>> lessons = new ArrayList<>();
                for (Data.Row a : lessons(r.data, c.str("id"))) {
                    lessons.add(lesson(a));
                }
                one.put("article_list", lessons);
                out.add(one);
            }
            return out;
        });
        // A college video and the other videos of its column.
        StubServer.on("Article/wxArticle", r -> {
            Data.Row a = r.data.get("articles", r.need("article_id"));
            if (a == null || !"0".equals(a.str("is_delete"))) {
                throw new Fail(1, "文章不存在");
            }
            Map<String, Object> out = a.pick("title", "image_url", "video_url");
            List<Map<String, Object>> other = new ArrayList<>();
            if (!"0".equals(a.str("pid"))) {
                for (Data.Row o : lessons(r.data, a.str("pid"))) {
                    if (!o.str("id").equals(a.str("id")) && !"000".equals(o.str("video_url")) && !o.str("video_url").isEmpty()) {
                        Map<String, Object> one = o.pick("title", "image_url");
                        one.put("id", o.str("id"));
                        other.add(one);
                    }
                }
            }
            out.put("other", other);
            return out;
        });
    }

    /** A goods' specs still offered. */
    static List<Data.Row> specs(Data d, String goodsId) {
        return d.where("goods_attrs", a -> goodsId.equals(a.str("goods_id")) && !"1".equals(a.str("is_delete")));
    }

    /** An agency listing's mark-up over one spec, or null. */
    private static Data.Row ext(Data d, String agencyId, String attrId) {
        return d.where("goods_agency_attrs", x -> agencyId.equals(x.str("goods_agency_id"))
                && attrId.equals(x.str("attr_id"))).stream().findFirst().orElse(null);
    }

    /** A spec's price as the listing sells it: the supplier's price plus the listing's mark-up. */
    static double price(Data d, Data.Row attr, String agencyId, String key) {
        Data.Row ext = "0".equals(agencyId) ? null : ext(d, agencyId, attr.str("id"));
        return attr.num(key) + (ext == null ? 0 : ext.num("ext_" + key));
    }

    /** {goods, listing (null for own goods)} of a listing that is not deleted, or null. */
    private static Data.Row[] find(Data d, String goodsId, String agencyId) {
        Data.Row g = d.get("goods", goodsId);
        if (g == null || "1".equals(g.str("is_delete"))) {
            return null;
        }
        if (agencyId == null || agencyId.isEmpty() || "0".equals(agencyId)) {
            return new Data.Row[]{g, null};
        }
        Data.Row a = d.get("goods_agency", agencyId);
        if (a == null || "1".equals(a.str("is_delete")) || !goodsId.equals(a.str("goods_id"))) {
            return null;
        }
        return new Data.Row[]{g, a};
    }

    /** As find, but fails when there is no such listing. */
    static Data.Row[] listing(Data d, String goodsId, String agencyId) throws Fail {
        Data.Row[] l = find(d, goodsId, agencyId);
        if (l == null) {
            throw new Fail(1, "商品不存在");
        }
        return l;
    }

    /** A listing a buyer may buy: there and on sale. */
    private static Data.Row[] buyable(Data d, String goodsId, String agencyId) throws Fail {
        Data.Row[] l = listing(d, goodsId, agencyId);
        if (!"sale".equals(state(l))) {
            throw new Fail(1, "商品已下架");
        }
        return l;
    }

    /** A spec of the goods that is still offered, or fails. */
    private static Data.Row spec(Data d, String goodsId, String attrId) throws Fail {
        Data.Row attr = d.get("goods_attrs", attrId);
        if (attr == null || !goodsId.equals(attr.str("goods_id")) || "1".equals(attr.str("is_delete"))) {
            throw new Fail(1, "请选择商品规格");
        }
        return attr;
    }

    /** A count of goods to buy: a whole number from 1. */
    private static int count(String s) throws Fail {
        try {
            int n = Integer.parseInt(s.trim());
            if (n >= 1) {
                return n;
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new Fail(1, "购买数量不正确");
    }

    /** The user's cart row of this listing and spec, or null. */
    private static Data.Row find(Data.Row me, Data d, String goodsId, String agencyId, String attrId) {
        return d.where("carts", c -> me.str("id").equals(c.str("user_id")) && goodsId.equals(c.str("goods_id"))
                && agencyId.equals(c.str("goods_agency_id")) && attrId.equals(c.str("goods_attr_id")))
                .stream().findFirst().orElse(null);
    }

    /** The row that holds a listing's own text, state and shop: the agency listing, else the goods. */
    private static Data.Row own(Data.Row[] l) {
        return l[1] != null ? l[1] : l[0];
    }

    /** A listing is on sale when it and (for an agency listing) the supplier's goods are. */
    private static String state(Data.Row[] l) {
        return "sale".equals(l[0].str("state")) && "sale".equals(own(l).str("state")) ? "sale" : "no_sale";
    }

    /** The listings of a shop (its own goods, then its agency listings); an empty shop id means every shop. */
    private static List<Data.Row[]> listings(Data d, String shopId) {
        List<Data.Row[]> out = new ArrayList<>();
        for (Data.Row g : d.table("goods")) {
            if ((shopId.isEmpty() || shopId.equals(g.str("shop_id"))) && !"1".equals(g.str("is_delete"))) {
                out.add(new Data.Row[]{g, null});
            }
        }
        for (Data.Row a : d.table("goods_agency")) {
            if ((shopId.isEmpty() || shopId.equals(a.str("shop_id"))) && !"1".equals(a.str("is_delete"))) {
                Data.Row[] l = find(d, a.str("goods_id"), a.str("id"));
                if (l != null) {
                    out.add(l);
                }
            }
        }
        return out;
    }

    /** The own rows of a shop's listings. */
    private static List<Data.Row> shopListings(Data d, String shopId) {
        List<Data.Row> out = new ArrayList<>();
        for (Data.Row[] l : listings(d, shopId)) {
            Data.Row row = new Data.Row();
            row.putAll(own(l));
            row.put("state", state(l));
            out.add(row);
        }
        return out;
    }

    /**
     * One listing as the goods lists answer it (the union of StoreShopEntity, MyShopEntity, GoodListEntity and
     * SupplierEntity.GoodsListBean): an agency listing's own text, state, shop and owner, the supplier's pictures
     * and specs, its prices with the listing's mark-up.
     */
    static Map<String, Object> listingRow(Data d, Data.Row g, Data.Row agency, String viewer, String viewerShop) {
        Data.Row row = agency != null ? agency : g;
        String goodsId = g.str("id");
        String agencyId = agency != null ? agency.str("id") : "0";
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("goods_id", goodsId);
        out.put("goods_agency_id", agencyId);
        out.put("goods_agency_pid", agency != null ? agency.str("pid") : "0");
        out.put("shop_id", row.str("shop_id"));
        Data.Row shop = d.get("shops", row.str("shop_id"));
        out.put("shop_name", shop == null ? "" : shop.str("shop_name"));
        out.put("shop_logo_url", shop == null ? "" : shop.str("logo_url"));
        out.put("user_id", row.str("user_id"));
        Data.Row owner = d.get("users", row.str("user_id"));
        out.put("user_nickname", owner == null ? "" : owner.str("nickname"));
        out.put("goods_user_id", g.str("user_id"));
        out.put("goods_shop_id", g.str("shop_id"));
        for (String k : new String[]{"goods_name", "goods_name_coding", "intro", "intro_coding", "recommend_type_id",
                "shop_type_id", "is_free_mail", "express_tmp_id", "sale_base_num", "shop_sort", "index_time",
                "turn_img_num", "add_time"}) {
            out.put(k, row.str(k) == null ? "" : row.str(k));
        }
        out.put("description", row.str("intro"));
        out.put("state", state(new Data.Row[]{g, agency}));
        out.put("is_delete", "0");
        out.put("sale_num", String.valueOf((long) (row.num("sale_num") + row.num("sale_base_num"))));
        for (String k : new String[]{"logo_url", "video_url", "slide_image_id", "info_image_id", "kx_type_id",
                "click_num"}) {
            out.put(k, g.str(k));
        }
        Data.Row type = d.get("shop_types", row.str("shop_type_id"));
        out.put("shop_type_name", type == null ? "" : type.str("type_name"));
        List<Data.Row> attrs = specs(d, goodsId);
        out.put("sale_price_section", section(d, attrs, agencyId, "sale_price"));
        out.put("agency_price_section", section(d, attrs, agencyId, "agency_price"));
        out.put("retail_price_section", section(d, attrs, agencyId, "retail_price"));
        double minSale = attrs.stream().mapToDouble(a -> price(d, a, agencyId, "sale_price")).min().orElse(0);
        double minAgency = attrs.stream().mapToDouble(a -> price(d, a, agencyId, "agency_price")).min().orElse(0);
        double minProfit = attrs.stream().mapToDouble(a -> price(d, a, agencyId, "sale_price")
                - price(d, a, agencyId, "agency_price")).min().orElse(0);
        out.put("min_sale_price", Data.money(minSale));
        out.put("min_agency_price", Data.money(minAgency));
        out.put("min_agency_profit", Data.money(minProfit));
        out.put("stock", String.valueOf((long) attrs.stream().mapToDouble(a -> a.num("stock")).sum()));
        out.put("collect_num", String.valueOf(d.where("collections", c -> goodsId.equals(c.str("goods_id"))
                && agencyId.equals(c.str("goods_agency_id"))).size()));
        out.put("agency_num", String.valueOf(d.where("goods_agency", a -> goodsId.equals(a.str("goods_id"))
                && !"1".equals(a.str("is_delete"))).size()));
        out.put("comment_num", String.valueOf(d.where("comments", c -> goodsId.equals(c.str("goods_id"))
                && agencyId.equals(c.str("goods_agency_id")) && "0".equals(c.str("pid"))).size()));
        out.put("is_collect", flag(collected(d, viewer, goodsId, agencyId)));
        out.put("is_agency", flag(listsGoods(d, viewerShop, goodsId)));
        List<Map<String, Object>> recommend = new ArrayList<>();
        if ("2".equals(row.str("recommend_type_id"))) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("id", "2");
            one.put("name", "商家推荐");
            recommend.add(one);
        }
        out.put("recommend", recommend);
        out.put("share_url", Links.goods(goodsId, agencyId));
        out.put("share_type_url", Links.shop(row.str("shop_id")));
        return out;
    }

    /** "89.00-99.00" from the lowest to the highest price of the specs, one price when all are equal. */
    private static String section(Data d, List<Data.Row> attrs, String agencyId, String key) {
        double min = attrs.stream().mapToDouble(a -> price(d, a, agencyId, key)).min().orElse(0);
        double max = attrs.stream().mapToDouble(a -> price(d, a, agencyId, key)).max().orElse(0);
        return min == max ? Data.money(min) : Data.money(min) + "-" + Data.money(max);
    }

    /** The order of goods lists: "1" newest, "3" price low to high, "4"/"6" best sellers, "8" least stock, else pinned then newest refreshed. */
    private static Comparator<Map<String, Object>> order(String order) {
        switch (order) {
            case "1":
                return Comparator.comparingDouble((Map<String, Object> m) -> num(m, "add_time")).reversed();
            case "3":
                return Comparator.comparingDouble(m -> num(m, "min_sale_price"));
            case "4":
            case "6":
                return Comparator.comparingDouble((Map<String, Object> m) -> num(m, "sale_num")).reversed();
            case "8":
                return Comparator.comparingDouble(m -> num(m, "stock"));
            default:
                return Comparator.comparingDouble((Map<String, Object> m) -> num(m, "shop_sort")).reversed()
                        .thenComparing(Comparator.comparingDouble((Map<String, Object> m) -> num(m, "index_time")).reversed());
        }
    }

    private static double num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null || String.valueOf(v).isEmpty() ? 0 : Double.parseDouble(String.valueOf(v));
    }

    /** Prize mode of Goods/goodsList: the shop's prizes of one kind ("1" goods, "2" coupons), newest first (PrizeEntity). */
    private static List<Map<String, Object>> prizes(Req r, String shopId) throws Fail {
        String type = r.opt("type", "1");
        List<Data.Row> found = r.data.where("prizes", p -> shopId.equals(p.str("shop_id")) && type.equals(p.str("type_id"))
                && !"1".equals(p.str("is_delete")));
        found.sort(Comparator.comparingDouble((Data.Row p) -> p.num("add_time")).reversed());
        Data.Row shop = r.data.get("shops", shopId);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Data.Row p : found) {
            Map<String, Object> one = p.pick("prize_id", "shop_id", "type_id", "belong_id", "goods_id", "goods_agency_id",
                    "favorable_id", "hit_rate", "start_time", "end_time", "circulation", "already_acquire_num",
                    "message", "activity_id", "is_delete", "add_time");
            one.put("prize_type_id", p.str("type_id"));
            one.put("prize_start_time", p.str("start_time"));
            one.put("shop_name", shop == null ? "" : shop.str("shop_name"));
            one.put("shop_logo_url", shop == null ? "" : shop.str("logo_url"));
            Data.Row[] l = find(r.data, p.str("goods_id"), p.str("goods_agency_id"));
            one.put("logo_url", l == null ? "" : l[0].str("logo_url"));
            one.put("goods_name", l == null ? "" : own(l).str("goods_name"));
            Data.Row coupon = r.data.get("coupons", p.str("favorable_id"));
            one.put("satisfy_price", coupon == null ? "" : coupon.str("satisfy_price"));
            out.add(one);
        }
        r.extra.put("count", String.valueOf(out.size()));
        return r.page(out);
    }

    /** Labels of a comma list of ids: goods labels with their icon, shop labels without. */
    private static List<Map<String, Object>> labels(Data d, String ids, boolean withIcon) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            Data.Row label = d.get("labels", id.trim());
            if (label != null) {
                out.add(withIcon ? label.pick("label_id", "label_name", "icon_url") : label.pick("label_id", "label_name"));
            }
        }
        return out;
    }

    /** Categories in their sort order. */
    private static List<Data.Row> sorted(List<Data.Row> types) {
        types.sort(Comparator.comparingDouble(t -> t.num("sort")));
        return types;
    }

    /** The published lessons of a college column, in the order they were added. */
    private static List<Data.Row> lessons(Data d, String columnId) {
        List<Data.Row> out = d.where("articles", a -> columnId.equals(a.str("pid")) && "0".equals(a.str("is_delete")));
        out.sort(Comparator.comparingDouble(a -> a.num("add_time")));
        return out;
    }

    private static Map<String, Object> lesson(Data.Row a) {
        Map<String, Object> one = a.pick("title", "author", "intro", "image_url", "video_url");
        one.put("id", a.str("id"));
        return one;
    }

    /**
     * Freight of n pieces of a listing to a province: nothing when it ships free or has no template, else the
     * template's entry for the province (or its "0" entry): start price + ceil(max(0, n − start) / add) × add price.
     */
    static double freight(Data d, Data.Row listing, int n, String provinceId) {
        Data.Row tmp = d.get("express_tmps", listing.str("express_tmp_id"));
        if ("1".equals(listing.str("is_free_mail")) || tmp == null || !(tmp.get("express_list") instanceof List)) {
            return 0;
        }
        Map<?, ?> rule = null;
        for (Object o : (List<?>) tmp.get("express_list")) {
            Map<?, ?> e = (Map<?, ?>) o;
            if (String.valueOf(e.get("province_id")).equals(provinceId)
                    || rule == null && "0".equals(String.valueOf(e.get("province_id")))) {
                rule = e;
            }
        }
        if (rule == null) {
            return 0;
        }
        double start = dbl(rule.get("start_number"));
        double add = Math.max(1, dbl(rule.get("add_number")));
        return dbl(rule.get("start_mail_price")) + Math.ceil(Math.max(0, n - start) / add) * dbl(rule.get("add_mail_price"));
    }

    private static double dbl(Object v) {
        return v == null || String.valueOf(v).isEmpty() ? 0 : Double.parseDouble(String.valueOf(v));
    }

    private static JsonArray json(String s) throws Fail {
        try {
            return JsonParser.parseString(s).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail(1, "参数错误");
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString().trim();
    }

    private static boolean follows(Data d, String user, String shopId) {
        return !d.where("shop_focus", f -> user.equals(f.str("user_id")) && shopId.equals(f.str("shop_id"))).isEmpty();
    }

    private static boolean collected(Data d, String user, String goodsId, String agencyId) {
        return !d.where("collections", c -> user.equals(c.str("user_id")) && goodsId.equals(c.str("goods_id"))
                && agencyId.equals(c.str("goods_agency_id"))).isEmpty();
    }

    /** Whether the shop already lists this goods as an agent. */
    private static boolean listsGoods(Data d, String shopId, String goodsId) {
        return !d.where("goods_agency", a -> shopId.equals(a.str("shop_id")) && goodsId.equals(a.str("goods_id"))
                && !"1".equals(a.str("is_delete"))).isEmpty();
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }
}
