/*
 * The stand-in server's actions for a seller's own shop and goods (J22–J25): the Shop tab's figures
 * (Shop/runData, Activity/getInit), adding and editing own goods with their specs (Goods/addGoods, updateGoods,
 * lastUseType), managing the listed goods (Goods/updateGoodsState, placeTop, indexHint, topIndex) and the shop's
 * categories (Goods/typeList, allTypeList, addType, updateType, deleteType), on the tables of seed.json: shops,
 * goods, goods_attrs, goods_agency, shop_types, kx_types, orders, ranks, integral_records.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Selling {
    private Selling() {
    }

    static void register() {
        // The Shop tab's header: the current shop, today's turnover, the orders waiting, the shop's term, and the
        // week's figures for the business-data chart (7 days up to today).
        StubServer.on("Shop/runData", r -> {
            Data.Row me = r.user();
            Data.Row shop = myShop(r, me, r.need("shop_id"));
            String shopId = shop.str("id");
            List<Data.Row> orders = r.data.where("orders", "shop_id", shopId);
            Map<String, Object> out = shop.pick("shop_id", "shop_name", "logo_url", "end_time", "exclusive_type_id",
                    "shop_click_num", "goods_click_num", "is_main");
            Data.Row type = r.data.get("exclusive_types", shop.str("exclusive_type_id"));
            out.put("exclusive_type_name", type == null ? "" : type.str("exclusive_type_name"));
            int notOpened = 0;
            for (Data.Row t : r.data.table("exclusive_types")) {
                if (r.data.where("shops", s -> me.str("id").equals(s.str("user_id")) && "0".equals(s.str("is_main"))
                        && t.str("id").equals(s.str("exclusive_type_id"))).isEmpty()) {
                    notOpened++;
                }
            }
            out.put("surplus_exclusive_type_num", String.valueOf(notOpened));
            out.put("wait_pay_orders_num_count", count(orders, "wait_pay"));
            out.put("wait_send_orders_num_count", count(orders, "wait_send"));
            out.put("share_url", Links.shop(shopId));
            ZoneId zone = ZoneId.systemDefault();
            LocalDate today = LocalDate.now(zone);
            List<Map<String, Object>> prices = new ArrayList<>();
            List<Map<String, Object>> nums = new ArrayList<>();
            List<Map<String, Object>> clicks = new ArrayList<>();
            for (int i = 6; i >= 0; i--) {
                LocalDate day = today.minusDays(i);
                long from = day.atStartOfDay(zone).toEpochSecond();
                long to = day.plusDays(1).atStartOfDay(zone).toEpochSecond();
                double price = 0;
                int num = 0;
                for (Data.Row o : orders) {
                    if (o.num("pay_time") >= from && o.num("pay_time") < to) {
                        price += o.num("pay_price");
                        num++;
                    }
                }
                String name = day.format(DateTimeFormatter.ofPattern("MM-dd"));
                prices.add(point(Data.money(price), name));
                nums.add(point(String.valueOf(num), name));
                // no visit log is kept: the shop's clicks are a total only
                clicks.add(point("0", name));
                if (i == 0) {
                    out.put("today_price_count", Data.money(price));
                    out.put("today_orders_num_count", String.valueOf(num));
                }
            }
            out.put("week_everyday_price_count", prices);
            out.put("week_everyday_orders_num_count", nums);
            out.put("week_everyday_click_num_count", clicks);
            return out;
        });
        // The marketing switches of the current shop (MarketEntity).
        StubServer.on("Activity/getInit", r -> {
            Data.Row me = r.user();
            Data.Row shop = myShop(r, me, r.need("shop_id"));
            Data.Row rank = Accounts.rank(r.data, me);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("share_favorable_percent", shop.str("share_favorable_percent"));
            out.put("channel", shop.pick("is_allow_channel", "is_channel", "is_channel_audit", "one_percent",
                    "two_percent", "three_percent", "return_tier"));
            int posted = r.data.where("prizes", p -> shop.str("id").equals(p.str("shop_id")) && "1".equals(p.str("type_id"))
                    && !"1".equals(p.str("is_delete"))).size();
            int quota = rank == null ? 0 : (int) rank.num("prize_goods_num");
            Map<String, Object> pool = new LinkedHashMap<>();
            pool.put("already_goods_poster_num", String.valueOf(posted));
            pool.put("prize_goods_poster_num", String.valueOf(quota));
            pool.put("surplus_integral", me.str("surplus_integral"));
            pool.put("goods_poster_pay_integral", rank == null ? "0" : rank.str("integral_consume"));
            pool.put("is_goods_poster_need_pay", posted >= quota ? "1" : "0");
            out.put("prize_pool", pool);
            Map<String, Object> show = new LinkedHashMap<>();
            for (String k : new String[]{"is_show_channel", "is_show_prize_pool", "is_show_favorable_coupon",
                    "is_show_tran_favorable", "is_show_user_top"}) {
                show.put(k, "1");
            }
            out.put("show_activity", show);
            return out;
        });

        // A new goods of the current shop with its specs (attr_data [{name, sale_price, agency_price, stock}]);
        // the rank limits how many goods a day the user may add.
        StubServer.on("Goods/addGoods", r -> {
            Data.Row me = r.user();
            Data.Row shop = myShop(r, me, r.need("shop_id"));
            String name = r.need("goods_name");
            Data.Row type = shopType(r, shop, r.need("shop_type_id"));
            List<Map<String, String>> attrs = attrs(r);
            Data.Row rank = Accounts.rank(r.data, me);
            long dayStart = LocalDate.now(ZoneId.systemDefault()).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            int today = r.data.where("goods", g -> me.str("id").equals(g.str("user_id")) && g.num("add_time") >= dayStart).size();
            if (rank != null && today >= rank.num("goods_add_num")) {
                throw new Fail(1, "您今天发布的商品已达" + rank.str("goods_add_num") + "件上限，请升级会员");
            }
            String now = String.valueOf(Accounts.now());
            Data.Row g = r.data.insert("goods", new Data.Row());
            String id = g.str("id");
            g.with("goods_id", id).with("shop_id", shop.str("id")).with("user_id", me.str("id"))
                    .with("goods_no", String.format("G%08d", Long.parseLong(id)));
            writeGoods(r, g, name, type);
            g.with("type_id", r.opt("type_id", "6")).with("brand_id", "0").with("sale_num", "0").with("turn_img_num", "0")
                    .with("label_ids", "").with("exclusive_type_id", shop.str("exclusive_type_id"))
                    .with("is_show_goods_index", r.opt("is_show_goods_index", "1")).with("index_time", now)
                    .with("shop_sort", "0").with("click_num", "0").with("is_delete", "0").with("add_time", now);
            for (Map<String, String> a : attrs) {
                Data.Row attr = r.data.insert("goods_attrs", new Data.Row());
                attr.with("attr_id", attr.str("id")).with("goods_id", id).with("sku", "SKU" + id + "-" + attr.str("id"))
                        .with("retail_price", a.get("sale_price")).with("is_delete", "0");
                writeAttr(attr, a);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("goods_id", id);
            out.put("goods_agency_id", "0");
            out.put("share_url", Links.goods(id, "0"));
            out.put("logo_url", g.str("logo_url"));
            return out;
        });
        // The owner's edit of a goods: every field as posted; attr_data [{attr_id ("" = new), attr_name,
        // sale_price, agency_price, stock}], specs left out of it are deleted.
        StubServer.on("Goods/updateGoods", r -> {
            Data.Row me = r.user();
            Data.Row g = r.data.get("goods", r.need("goods_id"));
            if (g == null || "1".equals(g.str("is_delete")) || !me.str("id").equals(g.str("user_id"))) {
                throw new Fail(1, "商品不存在");
            }
            Data.Row shop = r.data.get("shops", g.str("shop_id"));
            String name = r.need("goods_name");
            Data.Row type = shopType(r, shop, r.need("shop_type_id"));
            List<Map<String, String>> attrs = attrs(r);
            List<String> kept = new ArrayList<>();
            for (Map<String, String> a : attrs) {
                String attrId = a.get("attr_id");
                if (attrId != null && !attrId.isEmpty()) {
                    Data.Row attr = r.data.get("goods_attrs", attrId);
                    if (attr == null || !g.str("id").equals(attr.str("goods_id"))) {
                        throw new Fail(1, "规格不存在");
                    }
                    kept.add(attrId);
                }
            }
            writeGoods(r, g, name, type);
            String state = r.opt("state", g.str("state"));
            if ("sale".equals(state) || "no_sale".equals(state)) {
                g.with("state", state);
            }
            for (Data.Row attr : r.data.where("goods_attrs", "goods_id", g.str("id"))) {
                if (!kept.contains(attr.str("id"))) {
                    attr.with("is_delete", "1");
                }
            }
            for (Map<String, String> a : attrs) {
                String attrId = a.get("attr_id");
                Data.Row attr;
                if (attrId == null || attrId.isEmpty()) {
                    attr = r.data.insert("goods_attrs", new Data.Row());
                    attr.with("attr_id", attr.str("id")).with("goods_id", g.str("id"))
                            .with("sku", "SKU" + g.str("id") + "-" + attr.str("id"))
                            .with("retail_price", a.get("sale_price")).with("is_delete", "0");
                } else {
                    attr = r.data.get("goods_attrs", attrId);
                }
                writeAttr(attr, a);
            }
            return null;
        });
        // The category of the shop's newest own goods, offered first when adding goods (no data when none).
        StubServer.on("Goods/lastUseType", r -> {
            Data.Row me = r.user();
            Data.Row shop = myShop(r, me, r.need("shop_id"));
            List<Data.Row> goods = r.data.where("goods", g -> shop.str("id").equals(g.str("shop_id"))
                    && !"1".equals(g.str("is_delete")));
            goods.sort(Comparator.comparingDouble((Data.Row g) -> g.num("add_time")).thenComparingDouble(g -> g.num("id")).reversed());
            for (Data.Row g : goods) {
                Data.Row type = r.data.get("shop_types", g.str("shop_type_id"));
                if (type != null) {
                    return type.pick("type_id", "type_name");
                }
            }
            return null;
        });

        // On sale ("sale"), off the shelf ("no_sale") or deleted ("delete"): own goods (goods_agency_id "0") or
        // one of my agency listings.
        StubServer.on("Goods/updateGoodsState", r -> {
            Data.Row me = r.user();
            Data.Row row = listing(r, me);
            String state = r.need("state");
            if ("delete".equals(state)) {
                row.with("is_delete", "1");
            } else if ("sale".equals(state) || "no_sale".equals(state)) {
                row.with("state", state);
            } else {
                throw new Fail(1, "参数错误");
            }
            return null;
        });
        // Pins the goods to the front of its shop (the shop's default order is shop_sort, highest first).
        StubServer.on("Goods/placeTop", r -> {
            Data.Row me = r.user();
            Data.Row row = listing(r, me);
            double top = 0;
            for (String table : new String[]{"goods", "goods_agency"}) {
                for (Data.Row other : r.data.where(table, "shop_id", row.str("shop_id"))) {
                    top = Math.max(top, other.num("shop_sort"));
                }
            }
            row.with("shop_sort", String.valueOf((long) top + 1));
            return null;
        });
        // What refreshing a goods to the front of the feed costs: the rank's integral_consume points ("0" = free).
        StubServer.on("Goods/indexHint", r -> {
            Data.Row me = r.user();
            listing(r, me);
            long cost = refreshCost(r, me);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("text", cost == 0 ? "确定将该商品刷新到最前面吗？"
                    : "刷新将消耗" + cost + "积分（当前" + me.str("surplus_integral") + "积分），确定刷新吗？");
            out.put("is_need_integral_pay", cost == 0 ? "0" : "1");
            return out;
        });
        StubServer.on("Goods/topIndex", r -> {
            Data.Row me = r.user();
            Data.Row row = listing(r, me);
            if (!"sale".equals(row.str("state"))) {
                throw new Fail(1, "商品已下架，不能刷新");
            }
            long cost = refreshCost(r, me);
            if (cost > me.num("surplus_integral")) {
                throw new Fail(1, "积分不足，刷新需要" + cost + "积分");
            }
            String now = String.valueOf(Accounts.now());
            if (cost > 0) {
                me.with("surplus_integral", String.valueOf((long) me.num("surplus_integral") - cost));
                r.data.insert("integral_records", new Data.Row().with("user_id", me.str("id")).with("integral_type_id", "0")
                        .with("title", "刷新商品").with("integral_num", String.valueOf(-cost)).with("add_time", now));
            }
            row.with("index_time", now);
            return null;
        });

        // A shop's categories below one parent (type_pid, "0" = level 2), or the platform's when no shop is named.
        StubServer.on("Goods/typeList", r -> {
            String shopId = r.opt("shop_id", "");
            List<Data.Row> rows;
            if (shopId.isEmpty()) {
                rows = new ArrayList<>(r.data.table("kx_types"));
            } else {
                String pid = r.opt("type_pid", "0");
                String kx = r.opt("kx_type_id", "");
                rows = r.data.where("shop_types", t -> shopId.equals(t.str("shop_id")) && pid.equals(t.str("type_pid"))
                        && (kx.isEmpty() || "0".equals(kx) || kx.equals(t.str("kx_type_id"))));
            }
            rows.sort(Comparator.comparingDouble((Data.Row t) -> t.num("sort")).thenComparingDouble(t -> t.num("id")));
            if ("0".equals(r.opt("is_asc", "1"))) {
                java.util.Collections.reverse(rows);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Data.Row t : rows) {
                out.add(t.pick("type_id", "type_name", "type_pid", "kx_type_id", "sort"));
            }
            return out;
        });
        // The category tree of a shop: every platform category, the shop's level-2 categories under it and their
        // level-3 ones. (The category screen posts kx_type_id "1" and lists every platform category in its
        // picker: the tree is answered whole.)
        StubServer.on("Goods/allTypeList", r -> {
            String shopId = r.need("shop_id");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Data.Row kx : sorted(r.data.table("kx_types"))) {
                Map<String, Object> one = kx.pick("type_id", "type_name");
                List<Map<String, Object>> seconds = new ArrayList<>();
                for (Data.Row t : sorted(r.data.where("shop_types", t -> shopId.equals(t.str("shop_id"))
                        && "0".equals(t.str("type_pid")) && kx.str("id").equals(t.str("kx_type_id"))))) {
                    Map<String, Object> second = t.pick("type_id", "type_name", "kx_type_id");
                    List<Map<String, Object>> thirds = new ArrayList<>();
                    for (Data.Row c : sorted(r.data.where("shop_types", "type_pid", t.str("id")))) {
                        thirds.add(c.pick("type_id", "type_name", "type_pid"));
                    }
                    second.put("detail", thirds);
                    seconds.add(second);
                }
                one.put("detail", seconds);
                out.add(one);
            }
            return out;
        });
        // A category of the current shop: level 2 under a platform category (type_pid "" or "0", kx_type_id), or
        // level 3 under one of the shop's level-2 categories (type_pid).
        StubServer.on("Goods/addType", r -> {
            Data.Row me = r.user();
            Data.Row shop = myShop(r, me, r.need("shop_id"));
            String name = r.need("type_name");
            String pid = r.opt("type_pid", "0");
            String kx;
            if ("0".equals(pid)) {
                Data.Row kxType = r.data.get("kx_types", r.need("kx_type_id"));
                if (kxType == null) {
                    throw new Fail(1, "请选择主分类");
                }
                kx = kxType.str("id");
            } else {
                Data.Row parent = r.data.get("shop_types", pid);
                if (parent == null || !shop.str("id").equals(parent.str("shop_id")) || !"0".equals(parent.str("type_pid"))) {
                    throw new Fail(1, "上级分类不存在");
                }
                kx = parent.str("kx_type_id");
            }
            if (!r.data.where("shop_types", t -> shop.str("id").equals(t.str("shop_id")) && pid.equals(t.str("type_pid"))
                    && ("0".equals(pid) ? kx.equals(t.str("kx_type_id")) : true) && name.equals(t.str("type_name"))).isEmpty()) {
                throw new Fail(1, "该分类已存在");
            }
            Data.Row t = r.data.insert("shop_types", new Data.Row());
            t.with("type_id", t.str("id")).with("shop_id", shop.str("id")).with("type_pid", pid).with("kx_type_id", kx)
                    .with("type_name", name).with("sort", r.opt("sort", "0")).with("add_time", String.valueOf(Accounts.now()));
            return t.pick("type_id");
        });
        // Renames a category of one of my shops (its place in the tree stays).
        StubServer.on("Goods/updateType", r -> {
            Data.Row me = r.user();
            Data.Row t = myType(r, me);
            t.with("type_name", r.need("type_name")).with("sort", r.opt("sort", t.str("sort")));
            return null;
        });
        // Deletes a category of one of my shops with its sub-categories; refused while goods are filed under them.
        StubServer.on("Goods/deleteType", r -> {
            Data.Row me = r.user();
            Data.Row t = myType(r, me);
            List<String> ids = new ArrayList<>();
            ids.add(t.str("id"));
            for (Data.Row c : r.data.where("shop_types", "type_pid", t.str("id"))) {
                ids.add(c.str("id"));
            }
            for (String table : new String[]{"goods", "goods_agency"}) {
                if (!r.data.where(table, g -> !"1".equals(g.str("is_delete")) && ids.contains(g.str("shop_type_id"))).isEmpty()) {
                    throw new Fail(1, "该分类下还有商品，不能删除");
                }
            }
            r.data.delete("shop_types", s -> ids.contains(s.str("id")));
            return null;
        });
    }

    /** The shop, which must be one of the user's. */
    static Data.Row myShop(Req r, Data.Row me, String shopId) throws Fail {
        Data.Row shop = r.data.get("shops", shopId);
        if (shop == null || !me.str("id").equals(shop.str("user_id"))) {
            throw new Fail(1, "店铺不存在");
        }
        return shop;
    }

    /** A category of the shop to file goods under. */
    private static Data.Row shopType(Req r, Data.Row shop, String typeId) throws Fail {
        Data.Row type = r.data.get("shop_types", typeId);
        if (type == null || !shop.str("id").equals(type.str("shop_id"))) {
            throw new Fail(1, "请选择商品分类");
        }
        return type;
    }

    /** The posted category (type_id), which must belong to one of the user's shops. */
    private static Data.Row myType(Req r, Data.Row me) throws Fail {
        Data.Row t = r.data.get("shop_types", r.need("type_id"));
        Data.Row shop = t == null ? null : r.data.get("shops", t.str("shop_id"));
        if (shop == null || !me.str("id").equals(shop.str("user_id"))) {
            throw new Fail(1, "分类不存在");
        }
        return t;
    }

    /** The posted goods_id / goods_agency_id: my own goods ("0") or my agency listing, not deleted. */
    private static Data.Row listing(Req r, Data.Row me) throws Fail {
        String agencyId = r.opt("goods_agency_id", "0");
        Data.Row row = "0".equals(agencyId) ? r.data.get("goods", r.need("goods_id")) : r.data.get("goods_agency", agencyId);
        if (row == null || "1".equals(row.str("is_delete")) || !me.str("id").equals(row.str("user_id"))) {
            throw new Fail(1, "商品不存在");
        }
        return row;
    }

    private static long refreshCost(Req r, Data.Row me) {
        Data.Row rank = Accounts.rank(r.data, me);
        return rank == null ? 0 : (long) rank.num("integral_consume");
    }

    /** The goods fields the add and edit forms post (the caller checked name and category). */
    private static void writeGoods(Req r, Data.Row g, String name, Data.Row type) throws Fail {
        String slides = r.need("slide_image_id");
        String logoId = r.opt("logo_id", slides.split(",")[0]);
        Data.Row logo = r.data.get("images", logoId);
        if (logo == null) {
            throw new Fail(1, "请添加商品图片");
        }
        String intro = r.opt("intro", "");
        String freeMail = "1".equals(r.opt("is_free_mail", "0")) ? "1" : "0";
        String tmp = r.opt("express_tmp_id", "0");
        String sale = r.opt("sale_base_num", "0");
        if (!sale.matches("\\d+")) {
            throw new Fail(1, "基础销量请填写整数");
        }
        g.with("goods_name", name).with("goods_name_coding", r.opt("goods_name_coding", encode(name)))
                .with("intro", intro).with("intro_coding", r.opt("intro_coding", encode(intro)))
                .with("logo_id", logo.str("id")).with("logo_url", logo.str("url")).with("slide_image_id", slides)
                .with("info_image_id", r.opt("info_image_id", slides)).with("video_url", r.opt("video_url", ""))
                .with("shop_type_id", type.str("id")).with("kx_type_id", type.str("kx_type_id"))
                .with("recommend_type_id", "2".equals(r.opt("recommend_type_id", "0")) ? "2" : "0")
                .with("is_free_mail", freeMail).with("express_tmp_id", "1".equals(freeMail) ? "0" : tmp)
                .with("sale_base_num", sale).with("state", "no_sale".equals(r.opt("state", "sale")) ? "no_sale" : "sale");
    }

    /** attr_data: a non-empty list of specs, each with prices and a whole stock. */
    private static List<Map<String, String>> attrs(Req r) throws Fail {
        List<Map<String, String>> out = new ArrayList<>();
        JsonArray list;
        try {
            JsonElement e = JsonParser.parseString(r.need("attr_data"));
            list = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            throw new Fail(1, "规格格式不正确");
        }
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            Map<String, String> a = new LinkedHashMap<>();
            for (String k : new String[]{"attr_id", "attr_name", "name", "sale_price", "agency_price", "stock"}) {
                a.put(k, o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString().trim() : "");
            }
            if (a.get("attr_name").isEmpty()) {
                a.put("attr_name", a.get("name").isEmpty() ? "无" : a.get("name"));
            }
            try {
                double salePrice = Double.parseDouble(a.get("sale_price"));
                double agencyPrice = Double.parseDouble(a.get("agency_price"));
                if (salePrice <= 0 || agencyPrice <= 0) {
                    throw new Fail(1, "价格必须大于0");
                }
                if (agencyPrice > salePrice) {
                    throw new Fail(1, "代理价不能高于零售价");
                }
            } catch (NumberFormatException ex) {
                throw new Fail(1, "请填写正确的价格");
            }
            if (!a.get("stock").matches("\\d+")) {
                throw new Fail(1, "库存请填写整数");
            }
            out.add(a);
        }
        if (out.isEmpty()) {
            throw new Fail(1, "请添加商品规格");
        }
        return out;
    }

    private static void writeAttr(Data.Row attr, Map<String, String> a) {
        attr.with("attr_name", a.get("attr_name")).with("stock", a.get("stock"))
                .with("sale_price", Data.money(Double.parseDouble(a.get("sale_price"))))
                .with("agency_price", Data.money(Double.parseDouble(a.get("agency_price"))));
    }

    private static String encode(String text) {
        return java.net.URLEncoder.encode(text, java.nio.charset.StandardCharsets.UTF_8);
    }

    private static String count(List<Data.Row> orders, String state) {
        return String.valueOf(orders.stream().filter(o -> state.equals(o.str("state"))).count());
    }

    private static Map<String, Object> point(String value, String timeName) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("value", value);
        p.put("time_name", timeName);
        return p;
    }

    private static List<Data.Row> sorted(List<Data.Row> rows) {
        List<Data.Row> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingDouble((Data.Row t) -> t.num("sort")).thenComparingDouble(t -> t.num("id")));
        return out;
    }
}
