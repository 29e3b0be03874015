/*
 * The stand-in server's actions for the cart, orders, payments and delivery addresses of a buyer (Orders/…,
 * Pay/orders…, Address/…), on the tables of seed.json: carts, orders, orders_goods, orders_return,
 * addresses, provinces, express_tmps, pay_tokens, bills. The order actions that the seller's screens share
 * (Orders/getList, detail, cancel, delayConfirm, returnInfo) serve both the buyer and the seller of an order.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the app's cart, checkout, order, after-sales, payment and address requests from the
 * stub's own tables, so no real money moves. A balance payment only changes numbers in the users
 * and bills rows. The WeChat and Alipay actions build their payment parameters locally, with fixed
 * merchant ids and plain MD5 digests in place of the signatures those services check, and they
 * leave the orders unpaid.
 */
final class Buying {
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    /** state → state_text, as the app switches on them. */
    static final Map<String, String> STATE_TEXT = new LinkedHashMap<>();
    /** Orders/getList type → order state ("" = all). */
    private static final Map<String, String> TYPE_STATE = new LinkedHashMap<>();
    /** After-sales state → state_text. */
    static final Map<String, String> RETURN_TEXT = new LinkedHashMap<>();

    static {
        STATE_TEXT.put("wait_pay", "待付款");
        STATE_TEXT.put("wait_send", "待发货");
        STATE_TEXT.put("wait_buyer_confirm", "待收货");
        STATE_TEXT.put("finish", "已完成");
        STATE_TEXT.put("close", "已关闭");
        TYPE_STATE.put("0", "");
        TYPE_STATE.put("1", "wait_pay");
        TYPE_STATE.put("5", "wait_send");
        TYPE_STATE.put("2", "wait_buyer_confirm");
        TYPE_STATE.put("6", "finish");
        TYPE_STATE.put("7", "close");
        RETURN_TEXT.put("wait_seller", "等待卖家确认");
        RETURN_TEXT.put("wait_buyer", "等待客户确认");
        RETURN_TEXT.put("success", "退款成功");
        RETURN_TEXT.put("close", "已关闭");
    }

    private Buying() {
    }

    static void register() {
        cart();
        orders();
        pay();
        addresses();
    }

    // ---- cart ----------------------------------------------------------------------------------------------

    private static void cart() {
        // The cart by shop (the orders_list of ConfirmOrderEntity), newest lines first; freight to the default address.
        StubServer.on("Orders/cartTreeList", r -> {
            Data.Row me = r.user();
            List<Data.Row> carts = r.data.where("carts", "user_id", me.str("id"));
            carts.sort(Comparator.comparingDouble((Data.Row c) -> c.num("add_time")).reversed());
            List<Line> lines = new ArrayList<>();
            for (Data.Row c : carts) {
                Line l = cartLine(r.data, c);
                if (l != null) {
                    lines.add(l);
                }
            }
            Data.Row address = defaultAddress(r.data, me);
            return blocks(r.data, lines, address == null ? "" : address.str("province_id"));
        });
        // data=[{cart_id, buy_num}]: the counts changed on the cart screen.
        StubServer.on("Orders/updateBatchCart", r -> {
            Data.Row me = r.user();
            List<Map<String, Object>> items = jsonList(r.need("data"));
            for (Map<String, Object> item : items) {
                Data.Row c = myCart(r.data, me, text(item.get("cart_id")));
                int num = count(text(item.get("buy_num")));
                Line l = cartLine(r.data, c);
                if (l != null && num > l.attr.num("stock")) {
                    throw new Fail(1, "「" + l.name() + "」库存不足");
                }
            }
            for (Map<String, Object> item : items) {
                myCart(r.data, me, text(item.get("cart_id"))).with("buy_num", String.valueOf(count(text(item.get("buy_num")))));
            }
            return null;
        });
        StubServer.on("Orders/deleteCart", r -> {
            Data.Row me = r.user();
            List<Data.Row> carts = myCarts(r.data, me, r.need("cart_id"));
            r.data.delete("carts", carts::contains);
            return null;
        });
        // The ticked lines before checkout: each still on sale and in stock; answers ConfirmOrderEntity.
        StubServer.on("Orders/cartTreeCheck", r -> {
            Data.Row me = r.user();
            List<Line> lines = new ArrayList<>();
            for (Data.Row c : myCarts(r.data, me, r.need("cart_id"))) {
                lines.add(checked(cartLine(r.data, c)));
            }
            return checkTree(r.data, me, lines);
        });
        // What the checkout costs: goods, freight to province_id (the largest of each shop's goods), no discounts;
        // and the lines by shop with that freight.
        StubServer.on("Orders/countPrice", r -> {
            Data.Row me = r.user();
            List<Line> lines = lines(r, me);
            double goods = 0;
            double mail = 0;
            for (List<Line> shop : byShop(lines).values()) {
                for (Line l : shop) {
                    goods += l.price("sale_price") * l.num;
                }
                mail += mail(r.data, shop, r.opt("province_id", ""));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("goods_price", Data.money(goods));
            out.put("mail_price", Data.money(mail));
            out.put("favorable_price", Data.money(0));
            out.put("count_price", Data.money(goods + mail));
            out.put("orders_list", blocks(r.data, lines, r.opt("province_id", "")));
            return out;
        });
    }

    /**
     * The confirm-order answer for these checked lines: the user's default address and the lines by shop, with
     * the freight to that address.
     */
    private static Map<String, Object> checkTree(Data d, Data.Row me, List<Line> lines) {
        Data.Row address = defaultAddress(d, me);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("default_address", address == null ? null : address.pick("address_id", "name", "phone", "province_id",
                "province", "city", "county", "details"));
        out.put("orders_list", blocks(d, lines, address == null ? "" : address.str("province_id")));
        return out;
    }

    /** A spec of a listing to buy, and how many. */
    private static final class Line {
        /** The cart row it comes from; null when bought straight from the goods page. */
        final Data.Row cart;
        final Data.Row goods;
        /** The agency listing sold, or null for the supplier's own goods. */
        final Data.Row agency;
        final Data.Row attr;
        final int num;
        private final Data data;

        Line(Data data, Data.Row cart, Data.Row goods, Data.Row agency, Data.Row attr, int num) {
            this.data = data;
            this.cart = cart;
            this.goods = goods;
            this.agency = agency;
            this.attr = attr;
            this.num = num;
        }

        /** The row whose name, state, freight and shop the buyer sees: the agency listing, else the goods. */
        Data.Row listing() {
            return agency != null ? agency : goods;
        }

        String shopId() {
            return listing().str("shop_id");
        }

        String agencyId() {
            return agency != null ? agency.str("id") : "0";
        }

        String name() {
            return listing().str("goods_name");
        }

        /** A price of the spec as the listing sells it: the supplier's price plus the listing's mark-up. */
        double price(String key) {
            double base = attr.num(key);
            if (agency != null) {
                for (Data.Row ext : data.where("goods_agency_attrs", "goods_agency_id", agency.str("id"))) {
                    if (attr.str("id").equals(ext.str("attr_id"))) {
                        base += ext.num("ext_" + key);
                    }
                }
            }
            return base;
        }
    }

    /** The line a cart row names, or null when its goods or spec no longer exist. */
    private static Line cartLine(Data d, Data.Row c) {
        Data.Row goods = d.get("goods", c.str("goods_id"));
        Data.Row attr = d.get("goods_attrs", c.str("goods_attr_id"));
        String agencyId = c.str("goods_agency_id");
        boolean own = agencyId == null || agencyId.isEmpty() || "0".equals(agencyId);
        Data.Row agency = own ? null : d.get("goods_agency", agencyId);
        if (goods == null || attr == null || (!own && agency == null)) {
            return null;
        }
        return new Line(d, c, goods, agency, attr, (int) c.num("buy_num"));
    }

    /** The line of a "buy now" request: goods_id, goods_attr_id, goods_agency_id ("0" = own goods), buy_num. */
    private static Line directLine(Req r) throws Fail {
        Data.Row goods = r.data.get("goods", r.need("goods_id"));
        String agencyId = r.opt("goods_agency_id", "0");
        Data.Row agency = "0".equals(agencyId) ? null : r.data.get("goods_agency", agencyId);
        Data.Row attr = r.data.get("goods_attrs", r.need("goods_attr_id"));
        if (goods == null || (agency == null && !"0".equals(agencyId))
                || (agency != null && !goods.str("id").equals(agency.str("goods_id")))) {
            throw new Fail(1, "商品不存在");
        }
        if (attr == null) {
            throw new Fail(1, "商品规格不存在");
        }
        return checked(new Line(r.data, null, goods, agency, attr, count(r.need("buy_num"))));
    }

    /** The line when it can be bought: listing on sale, spec of that goods, enough stock. */
    private static Line checked(Line l) throws Fail {
        if (l == null) {
            throw new Fail(1, "商品不存在");
        }
        if ("1".equals(l.goods.str("is_delete")) || "1".equals(l.listing().str("is_delete"))
                || !"sale".equals(l.goods.str("state")) || !"sale".equals(l.listing().str("state"))) {
            throw new Fail(1, "「" + l.name() + "」已下架");
        }
        if (!l.goods.str("id").equals(l.attr.str("goods_id")) || "1".equals(l.attr.str("is_delete"))) {
            throw new Fail(1, "「" + l.name() + "」的规格已不存在");
        }
        if (l.num < 1) {
            throw new Fail(1, "购买数量不正确");
        }
        if (l.num > l.attr.num("stock")) {
            throw new Fail(1, "「" + l.name() + "」库存不足");
        }
        return l;
    }

    /** The lines of a cart checkout (cart_id, a comma list) or of a "buy now", all checked. */
    private static List<Line> lines(Req r, Data.Row me) throws Fail {
        List<Line> lines = new ArrayList<>();
        if (!r.opt("cart_id", "").isEmpty()) {
            for (Data.Row c : myCarts(r.data, me, r.need("cart_id"))) {
                lines.add(checked(cartLine(r.data, c)));
            }
        } else {
            lines.add(directLine(r));
        }
        return lines;
    }

    private static Map<String, List<Line>> byShop(List<Line> lines) {
        Map<String, List<Line>> shops = new LinkedHashMap<>();
        for (Line l : lines) {
            shops.computeIfAbsent(l.shopId(), k -> new ArrayList<>()).add(l);
        }
        return shops;
    }

    /** The lines by shop as ConfirmOrderEntity's orders_list. */
    private static List<Map<String, Object>> blocks(Data d, List<Line> lines, String provinceId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<Line>> e : byShop(lines).entrySet()) {
            Data.Row shop = d.get("shops", e.getKey());
            Data.Row owner = shop == null ? null : d.get("users", shop.str("user_id"));
            Map<String, Object> block = new LinkedHashMap<>();
            block.put("shop_id", e.getKey());
            block.put("shop_name", shop == null ? "" : shop.str("shop_name"));
            block.put("user_id", shop == null ? "" : shop.str("user_id"));
            block.put("user_kxnum", owner == null ? "" : owner.str("kxnum"));
            block.put("shop_mail_price", Data.money(mail(d, e.getValue(), provinceId)));
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Line l : e.getValue()) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("cart_id", l.cart == null ? "" : l.cart.str("id"));
                g.put("goods_attr_id", l.attr.str("id"));
                g.put("stock", l.attr.str("stock"));
                g.put("goods_id", l.goods.str("id"));
                g.put("goods_agency_id", l.agencyId());
                g.put("goods_name", l.name());
                g.put("goods_name_coding", l.listing().str("goods_name_coding"));
                g.put("goods_attr_name", l.attr.str("attr_name"));
                g.put("intro", l.listing().str("intro"));
                g.put("logo_url", l.goods.str("logo_url"));
                g.put("sale_price", Data.money(l.price("sale_price")));
                g.put("buy_num", String.valueOf(l.num));
                g.put("is_free_mail", l.listing().str("is_free_mail"));
                goods.add(g);
            }
            block.put("goods_list", goods);
            out.add(block);
        }
        return out;
    }

    /** The freight of one shop's lines to a province: the largest of its goods' freights (Catalog.freight). */
    private static double mail(Data d, List<Line> lines, String provinceId) {
        double most = 0;
        for (Line l : lines) {
            most = Math.max(most, Catalog.freight(d, l.listing(), l.num, provinceId));
        }
        return most;
    }

    private static Data.Row myCart(Data d, Data.Row me, String cartId) throws Fail {
        Data.Row c = d.get("carts", cartId);
        if (c == null || !me.str("id").equals(c.str("user_id"))) {
            throw new Fail(1, "购物车中没有该商品");
        }
        return c;
    }

    /** The user's cart rows of a comma list of cart ids, in that order. */
    private static List<Data.Row> myCarts(Data d, Data.Row me, String ids) throws Fail {
        List<Data.Row> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(myCart(d, me, id.trim()));
            }
        }
        if (out.isEmpty()) {
            throw new Fail(1, "请选择商品");
        }
        return out;
    }

    // ---- orders --------------------------------------------------------------------------------------------

    private static void orders() {
        // One order per shop of the checkout (cart_id) or of the "buy now" line, all under one trade_no, unpaid;
        // the address is copied, the stock taken, the cart lines removed, each seller told.
        StubServer.on("Orders/add", r -> {
            Data.Row me = r.user();
            Data.Row address = r.data.get("addresses", r.opt("address_id", ""));
            if (address == null || !me.str("id").equals(address.str("user_id"))) {
                throw new Fail(1, "请选择收货地址");
            }
            List<Line> lines = lines(r, me);
            String now = String.valueOf(Accounts.now());
            String tradeNo = null;
            String firstId = null;
            double total = 0;
            for (List<Line> shopLines : byShop(lines).values()) {
                Data.Row shop = r.data.get("shops", shopLines.get(0).shopId());
                double goods = 0;
                for (Line l : shopLines) {
                    goods += l.price("sale_price") * l.num;
                }
                double mail = mail(r.data, shopLines, address.str("province_id"));
                String count = Data.money(goods + mail);
                Data.Row o = new Data.Row().with("orders_num", "").with("trade_no", "").with("user_id", me.str("id"))
                        .with("shop_id", shop.str("id")).with("shop_user_id", shop.str("user_id")).with("state", "wait_pay")
                        .with("pay_type", r.opt("pay_type", "")).with("goods_price", Data.money(goods))
                        .with("mail_price", Data.money(mail)).with("favorable_price", Data.money(0))
                        .with("count_price", count).with("pay_price", count).with("favorable_coupon_id", "0")
                        .with("share_shop_id", r.opt("share_shop_id", "0")).with("channel_user_id", r.opt("channel_user_id", "0"))
                        .with("orders_message", r.opt("orders_message", "")).with("service_price_percent", "0")
                        .with("service_price", Data.money(0)).with("shop_income_price", count)
                        .with("express_company", "").with("express_num", "").with("add_time", now);
                for (String k : new String[]{"pay_time", "send_time", "auto_confirm_time", "delay_num", "confirm_time",
                        "close_time", "remind_time"}) {
                    o.with(k, "0");
                }
                o.with("address_id", address.str("id")).with("address_name", address.str("name"))
                        .with("address_phone", address.str("phone")).with("address_province", address.str("province"))
                        .with("address_city", address.str("city")).with("address_county", address.str("county"))
                        .with("address_details", address.str("details")).with("address_province_id", address.str("province_id"));
                r.data.insert("orders", o);
                String id = o.str("id");
                if (tradeNo == null) {
                    firstId = id;
                    tradeNo = "T" + day() + String.format("%06d", Long.parseLong(id));
                }
                o.with("orders_id", id).with("orders_num", day() + String.format("%04d", Long.parseLong(id))).with("trade_no", tradeNo);
                for (Line l : shopLines) {
                    Data.Row line = new Data.Row().with("orders_id", id).with("goods_id", l.goods.str("id"))
                            .with("goods_agency_id", l.agencyId())
                            .with("goods_agency_pid", l.agency == null ? "0" : l.agency.str("pid"))
                            .with("goods_attr_id", l.attr.str("id")).with("goods_name", l.name())
                            .with("goods_name_coding", l.listing().str("goods_name_coding")).with("intro", l.listing().str("intro"))
                            .with("goods_attr_name", l.attr.str("attr_name")).with("goods_logo_url", l.goods.str("logo_url"))
                            .with("sale_price", Data.money(l.price("sale_price")))
                            .with("agency_price", Data.money(l.price("agency_price")))
                            .with("retail_price", Data.money(l.price("retail_price")))
                            .with("buy_num", String.valueOf(l.num)).with("return_num", "0");
                    r.data.insert("orders_goods", line).with("detail_id", line.str("id"));
                    l.attr.with("stock", String.valueOf((long) l.attr.num("stock") - l.num));
                    if (l.cart != null) {
                        r.data.delete("carts", c -> c == l.cart);
                    }
                }
                push(r.data, shop.str("user_id"), "newOrders", "新订单通知", "您有一笔新订单，请及时发货", "orders_id", id);
                total += goods + mail;
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("trade_no", tradeNo);
            out.put("pay_price", Data.money(total));
            out.put("orders_id", firstId);
            return out;
        });
        // My purchases (is_seller "0") or the orders of my shop shop_id (is_seller "1"), by type (schema: 0 all,
        // 1 wait_pay, 5 wait_send, 2 wait_buyer_confirm, 6 finish, 7 close, 4 after-sales), newest first, a page.
        StubServer.on("Orders/getList", r -> {
            Data.Row me = r.user();
            boolean seller = "1".equals(r.opt("is_seller", "0"));
            String shopId = seller ? myShop(r, me).str("id") : null;
            String key = r.opt("search_key", "");
            String type = r.opt("type", "0");
            List<Map<String, Object>> out = new ArrayList<>();
            if ("4".equals(type)) {
                List<Data.Row> returns = r.data.where("orders_return", x -> seller ? shopId.equals(x.str("shop_id"))
                        : me.str("id").equals(x.str("user_id")));
                returns.sort(Comparator.comparingDouble((Data.Row x) -> x.num("add_time")).reversed());
                for (Data.Row ret : returns) {
                    Data.Row o = r.data.get("orders", ret.str("orders_id"));
                    if (o != null && matches(r.data, o, key)) {
                        out.add(returnRow(r.data, o, ret));
                    }
                }
                return r.page(out);
            }
            if (!TYPE_STATE.containsKey(type)) {
                throw new Fail(1, "参数错误");
            }
            String state = TYPE_STATE.get(type);
            List<Data.Row> orders = r.data.where("orders", o -> (seller ? shopId.equals(o.str("shop_id"))
                    : me.str("id").equals(o.str("user_id"))) && (state.isEmpty() || state.equals(o.str("state"))));
            orders.sort(Comparator.comparingDouble((Data.Row o) -> o.num("add_time")).reversed());
            for (Data.Row o : orders) {
                if (matches(r.data, o, key)) {
                    Map<String, Object> row = orderRow(r.data, o);
                    row.put("detail", lines(r.data, o));
                    out.add(row);
                }
            }
            return r.page(out);
        });
        // One order, for its buyer or the owner of its shop (OrderDetailEntity).
        StubServer.on("Orders/detail", r -> {
            Data.Row me = r.user();
            Data.Row o = order(r, me, true);
            Map<String, Object> out = orderRow(r.data, o);
            List<Map<String, Object>> favorable = new ArrayList<>();
            if (o.num("favorable_price") > 0) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("favorable_type_name", "优惠券");
                f.put("favorable_price", o.str("favorable_price"));
                favorable.add(f);
            }
            out.put("favorable", favorable);
            out.put("goods", lines(r.data, o));
            return out;
        });
        // An unpaid order closed by its buyer or its seller; its stock comes back.
        StubServer.on("Orders/cancel", r -> {
            Data.Row me = r.user();
            Data.Row o = order(r, me, true);
            if (!"wait_pay".equals(o.str("state"))) {
                throw new Fail(1, "只有待付款的订单可以取消");
            }
            o.with("state", "close").with("close_time", String.valueOf(Accounts.now()));
            for (Data.Row line : r.data.where("orders_goods", "orders_id", o.str("id"))) {
                Data.Row attr = r.data.get("goods_attrs", line.str("goods_attr_id"));
                if (attr != null) {
                    attr.with("stock", String.valueOf((long) (attr.num("stock") + line.num("buy_num"))));
                }
            }
            return null;
        });
        // Paying one unpaid order again (from the order screens): it gets its own trade_no, answered with its price.
        StubServer.on("Orders/agAddPay", r -> {
            Data.Row me = r.user();
            Data.Row o = order(r, me, false);
            if (!"wait_pay".equals(o.str("state"))) {
                throw new Fail(1, "该订单不是待付款状态");
            }
            o.with("trade_no", "T" + Accounts.now() + String.format("%06d", Long.parseLong(o.str("id"))));
            o.with("pay_type", r.opt("pay_way", o.str("pay_type")));
            return o.pick("trade_no", "pay_price", "orders_id");
        });
        // The buyer asks the seller to ship a paid order: the seller gets a message.
        StubServer.on("Orders/remindSellerSendExpress", r -> {
            Data.Row me = r.user();
            Data.Row o = order(r, me, false);
            if (!"wait_send".equals(o.str("state"))) {
                throw new Fail(1, "该订单不是待发货状态");
            }
            o.with("remind_time", String.valueOf(Accounts.now()));
            push(r.data, o.str("shop_user_id"), "ordersUrge", "催发货提醒", "买家提醒您尽快发货，订单号" + o.str("orders_num"),
                    "orders_id", o.str("id"));
            r.msg = "已提醒卖家发货";
            return null;
        });
        // The buyer has received the goods: the order is finished and the sellers are paid (see settle).
        StubServer.on("Orders/confirm", r -> {
            Data.Row me = r.user();
            Data.Row o = order(r, me, false);
            if (!"wait_buyer_confirm".equals(o.str("state"))) {
                throw new Fail(1, "该订单不是待收货状态");
            }
            o.with("state", "finish").with("confirm_time", String.valueOf(Accounts.now()));
            settle(r.data, o);
            return null;
        });
        // More days before a shipped order confirms itself (buyer or seller), once per order.
        StubServer.on("Orders/delayConfirm", r -> {
            Data.Row me = r.user();
            Data.Row o = order(r, me, true);
            if (!"wait_buyer_confirm".equals(o.str("state"))) {
                throw new Fail(1, "该订单不是待收货状态");
            }
            if (o.num("delay_num") >= 1) {
                throw new Fail(1, "该订单已延长过收货时间");
            }
            int days = count(r.need("delay_day"));
            o.with("auto_confirm_time", String.valueOf((long) o.num("auto_confirm_time") + days * 86400L))
                    .with("delay_num", String.valueOf((long) o.num("delay_num") + 1));
            return o.pick("auto_confirm_time");
        });
        // The buyer's after-sales request: return_data {"<detail_id>":"<qty>"}; the seller answers it (Shops).
        StubServer.on("Orders/returnApply", r -> {
            Data.Row me = r.user();
            Data.Row o = order(r, me, false);
            if (!Arrays.asList("wait_send", "wait_buyer_confirm", "finish").contains(o.str("state"))) {
                throw new Fail(1, "该订单不能申请售后");
            }
            if (!r.data.where("orders_return", x -> o.str("id").equals(x.str("orders_id"))
                    && Arrays.asList("wait_seller", "wait_buyer").contains(x.str("state"))).isEmpty()) {
                throw new Fail(1, "该订单已有售后在处理中");
            }
            Map<String, Object> asked;
            try {
                asked = new Gson().fromJson(r.need("return_data"), new TypeToken<Map<String, Object>>() { }.getType());
            } catch (JsonSyntaxException e) {
                throw new Fail(1, "参数错误");
            }
            List<Map<String, Object>> detail = new ArrayList<>();
            double price = 0;
            for (Map.Entry<String, Object> e : asked.entrySet()) {
                Data.Row line = r.data.get("orders_goods", e.getKey());
                int qty = count(text(e.getValue()));
                if (line == null || !o.str("id").equals(line.str("orders_id"))) {
                    throw new Fail(1, "订单中没有该商品");
                }
                if (qty > line.num("buy_num") - line.num("return_num")) {
                    throw new Fail(1, "退货数量超过可退数量");
                }
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("detail_id", line.str("id"));
                one.put("return_num", String.valueOf(qty));
                detail.add(one);
                price += line.num("sale_price") * qty;
            }
            if (detail.isEmpty()) {
                throw new Fail(1, "请选择退货商品");
            }
            Data.Row shop = r.data.get("shops", o.str("shop_id"));
            Data.Row owner = r.data.get("users", o.str("shop_user_id"));
            String now = String.valueOf(Accounts.now());
            Data.Row ret = r.data.insert("orders_return", new Data.Row().with("return_num", "").with("orders_id", o.str("id"))
                    .with("user_id", me.str("id")).with("shop_id", o.str("shop_id")).with("apply_type", r.opt("apply_type", "2"))
                    .with("reason", r.opt("reason", "")).with("seller_message", "").with("return_price", Data.money(price))
                    .with("actual_return_price", Data.money(0)).with("state", "wait_seller").with("detail", detail)
                    .with("add_time", now).with("finish_time", "0")
                    .with("address_name", owner == null ? "" : owner.str("true_name"))
                    .with("address_phone", shop.str("phone")).with("address_province", shop.str("province"))
                    .with("address_city", shop.str("city")).with("address_county", shop.str("county"))
                    .with("address_details", shop.str("details")));
            ret.with("orders_return_id", ret.str("id")).with("return_num", "R" + day() + String.format("%04d", Long.parseLong(ret.str("id"))));
            push(r.data, o.str("shop_user_id"), "returnApply", "退款申请", "买家申请售后，请及时处理", "orders_return_id", ret.str("id"));
            return ret.pick("orders_return_id", "return_num");
        });
        // The buyer accepts the seller's answer: the agreed amount goes back to the buyer's balance.
        StubServer.on("Orders/returnConfirm", r -> {
            Data.Row me = r.user();
            Data.Row ret = r.data.get("orders_return", r.need("orders_return_id"));
            if (ret == null || !me.str("id").equals(ret.str("user_id"))) {
                throw new Fail(1, "售后记录不存在");
            }
            if (!"wait_buyer".equals(ret.str("state"))) {
                throw new Fail(1, "卖家还未处理该售后");
            }
            Data.Row o = r.data.get("orders", ret.str("orders_id"));
            double price = ret.num("actual_return_price");
            ret.with("state", "success").with("finish_time", String.valueOf(Accounts.now()));
            for (Object x : (List<?>) ret.get("detail")) {
                Map<?, ?> one = (Map<?, ?>) x;
                Data.Row line = r.data.get("orders_goods", text(one.get("detail_id")));
                if (line != null) {
                    line.with("return_num", String.valueOf((long) (line.num("return_num") + number(one.get("return_num")))));
                }
            }
            money(r.data, me.str("id"), price, "退款", o.str("id"));
            if ("finish".equals(o.str("state"))) {
                // the seller was paid at receipt: the refund comes from the seller
                money(r.data, o.str("shop_user_id"), -price, "退款", o.str("id"));
            }
            return null;
        });
        // An after-sales request by its number, for the buyer or the seller (RefundDetailEntity).
        StubServer.on("Orders/returnInfo", r -> {
            Data.Row me = r.user();
            Data.Row ret = r.data.find("orders_return", "return_num", r.need("return_num"));
            Data.Row shop = ret == null ? null : r.data.get("shops", ret.str("shop_id"));
            if (ret == null || !(me.str("id").equals(ret.str("user_id")) || (shop != null && me.str("id").equals(shop.str("user_id"))))) {
                throw new Fail(1, "售后记录不存在");
            }
            Map<String, Object> out = ret.pick("orders_return_id", "orders_id", "return_num", "apply_type", "return_price",
                    "actual_return_price", "reason", "seller_message", "address_name", "address_phone", "address_province",
                    "address_city", "address_county", "address_details", "add_time");
            out.put("state_text", RETURN_TEXT.getOrDefault(ret.str("state"), ""));
            out.put("detail", returnLines(r.data, ret));
            Data.Row buyer = r.data.get("users", ret.str("user_id"));
            out.put("user_kxnum", buyer == null ? "" : buyer.str("kxnum"));   // the buyer's chat id (refund-mode chat)
            return out;
        });
    }

    /** An order's list fields: the row, its state text, the seller's shop and the buyer (WaitDaliverEntity). */
    private static Map<String, Object> orderRow(Data d, Data.Row o) {
        Map<String, Object> out = new LinkedHashMap<>(o);
        out.remove("id");
        Data.Row shop = d.get("shops", o.str("shop_id"));
        Data.Row seller = d.get("users", o.str("shop_user_id"));
        Data.Row buyer = d.get("users", o.str("user_id"));
        out.put("state_text", STATE_TEXT.getOrDefault(o.str("state"), ""));
        out.put("shop_name", shop == null ? "" : shop.str("shop_name"));
        out.put("shop_user_kxnum", seller == null ? "" : seller.str("kxnum"));
        out.put("shop_user_phone", seller == null ? "" : seller.str("phone"));
        out.put("user_kxnum", buyer == null ? "" : buyer.str("kxnum"));
        out.put("user_nickname", buyer == null ? "" : buyer.str("nickname"));
        return out;
    }

    /** An after-sales row of Orders/getList type 4: the order's fields, the request's, and the goods it takes back. */
    private static Map<String, Object> returnRow(Data d, Data.Row o, Data.Row ret) {
        Map<String, Object> out = orderRow(d, o);
        out.putAll(ret.pick("orders_return_id", "return_num", "apply_type", "return_price", "actual_return_price", "reason"));
        out.put("state_text", RETURN_TEXT.getOrDefault(ret.str("state"), ""));
        out.put("detail", returnLines(d, ret));
        return out;
    }

    /** The order lines of an after-sales request, return_num being the quantity it takes back. */
    private static List<Map<String, Object>> returnLines(Data d, Data.Row ret) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (ret.get("detail") instanceof List<?>) {
            for (Object x : (List<?>) ret.get("detail")) {
                Map<?, ?> one = (Map<?, ?>) x;
                Data.Row line = d.get("orders_goods", text(one.get("detail_id")));
                if (line != null) {
                    Map<String, Object> l = new LinkedHashMap<>(line);
                    l.remove("id");
                    l.put("return_num", text(one.get("return_num")));
                    out.add(l);
                }
            }
        }
        return out;
    }

    private static List<Map<String, Object>> lines(Data d, Data.Row o) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Data.Row line : d.where("orders_goods", "orders_id", o.str("id"))) {
            Map<String, Object> l = new LinkedHashMap<>(line);
            l.remove("id");
            out.add(l);
        }
        return out;
    }

    /** Whether the search text is in the order number or a goods name of the order ("" = every order). */
    private static boolean matches(Data d, Data.Row o, String key) {
        if (key.isEmpty() || o.str("orders_num").contains(key)) {
            return true;
        }
        for (Data.Row line : d.where("orders_goods", "orders_id", o.str("id"))) {
            if (line.str("goods_name").contains(key)) {
                return true;
            }
        }
        return false;
    }

    /** The posted order: the user's purchase, or (sellerToo) an order of a shop the user owns. */
    private static Data.Row order(Req r, Data.Row me, boolean sellerToo) throws Fail {
        Data.Row o = r.data.get("orders", r.need("orders_id"));
        if (o != null && me.str("id").equals(o.str("user_id"))) {
            return o;
        }
        Data.Row shop = o == null ? null : r.data.get("shops", o.str("shop_id"));
        if (sellerToo && shop != null && me.str("id").equals(shop.str("user_id"))) {
            return o;
        }
        throw new Fail(1, "订单不存在");
    }

    /** The posted shop_id, which must be one of the user's shops. */
    private static Data.Row myShop(Req r, Data.Row me) throws Fail {
        Data.Row shop = r.data.get("shops", r.need("shop_id"));
        if (shop == null || !me.str("id").equals(shop.str("user_id"))) {
            throw new Fail(1, "店铺不存在");
        }
        return shop;
    }

    /**
     * Pays the sellers of a received order from what the buyer paid (kept by the platform until now), less what
     * was refunded: the supplier of each agency line gets its agency price for the pieces kept, the shop the rest.
     */
    private static void settle(Data d, Data.Row o) {
        double refunded = 0;
        for (Data.Row ret : d.where("orders_return", "orders_id", o.str("id"))) {
            if ("success".equals(ret.str("state"))) {
                refunded += ret.num("actual_return_price");
            }
        }
        double shopPart = o.num("shop_income_price") - refunded;
        for (Data.Row line : d.where("orders_goods", "orders_id", o.str("id"))) {
            double kept = line.num("buy_num") - line.num("return_num");
            Data.Row goods = d.get("goods", line.str("goods_id"));
            Data.Row agency = d.get("goods_agency", line.str("goods_agency_id"));
            if (goods != null) {
                goods.with("sale_num", String.valueOf((long) (goods.num("sale_num") + kept)));
            }
            if (!"0".equals(line.str("goods_agency_id")) && agency != null) {
                agency.with("sale_num", String.valueOf((long) (agency.num("sale_num") + kept)));
                if (goods != null && !goods.str("user_id").equals(o.str("shop_user_id"))) {
                    double supplier = Math.min(shopPart, line.num("agency_price") * kept);
                    money(d, goods.str("user_id"), supplier, "订单收入", o.str("id"));
                    shopPart -= supplier;
                }
            }
        }
        boolean agencyOrder = d.where("orders_goods", x -> o.str("id").equals(x.str("orders_id"))
                && !"0".equals(x.str("goods_agency_id"))).size() > 0;
        money(d, o.str("shop_user_id"), Math.max(0, shopPart), agencyOrder ? "代理收入" : "订单收入", o.str("id"));
    }

    /** Moves money into (price > 0) or out of a user's balance, with its bill. */
    private static void money(Data d, String userId, double price, String typeName, String ordersId) {
        Data.Row u = d.get("users", userId);
        if (u == null || price == 0) {
            return;
        }
        u.with("surplus_price", Data.money(u.num("surplus_price") + price));
        bill(d, userId, price > 0 ? "+" : "-", Math.abs(price), typeName, "余额", ordersId,
                price > 0 ? "bill_income.png" : "bill_pay.png");
    }

    private static void bill(Data d, String userId, String valueType, double price, String typeName, String payWay,
                             String ordersId, String icon) {
        d.insert("bills", new Data.Row().with("user_id", userId).with("value_type", valueType).with("price", Data.money(price))
                .with("type_name", typeName).with("pay_way", payWay).with("orders_id", ordersId)
                .with("icon_url", StubServer.IMAGES + icon).with("add_time", String.valueOf(Accounts.now())));
    }

    /** A system message to a user (Char/msgPushList). */
    private static void push(Data d, String userId, String type, String title, String content, String key, String value) {
        Data.Row p = d.insert("push_messages", new Data.Row().with("user_id", userId).with("type", type).with("title", title)
                .with("content", content).with("info_url", "").with("id_key", key).with("id_value", value)
                .with("avatar_url", StubServer.IMAGES + "push.png").with("send_state", "1").with("is_read", "0")
                .with("add_time", String.valueOf(Accounts.now())));
        p.with("push_id", p.str("id"));
    }

    // ---- payments ------------------------------------------------------------------------------------------

    private static void pay() {
        // Paying the orders of trade_no from the balance, with a pay token of User/getPayToken: the amount must be
        // what they cost; the money is held until the buyer confirms receipt.
        StubServer.on("Pay/ordersBalance", r -> {
            Data.Row me = r.user();
            List<Data.Row> orders = unpaid(r, me);
            double total = 0;
            for (Data.Row o : orders) {
                total += o.num("pay_price");
            }
            if (!Data.money(total).equals(Data.money(number(r.need("pay_price"))))) {
                throw new Fail(1, "支付金额与订单金额不符");
            }
            if (me.num("surplus_price") < total - 0.001) {
                throw new Fail(1, "余额不足");
            }
            String asked = Accounts.payToken(r, me);
            if (!asked.isEmpty() && !Data.money(number(asked)).equals(Data.money(total))) {
                throw new Fail(1, "支付金额与订单金额不符");
            }
            me.with("surplus_price", Data.money(me.num("surplus_price") - total));
            String now = String.valueOf(Accounts.now());
            for (Data.Row o : orders) {
                o.with("state", "wait_send").with("pay_type", "balance").with("pay_time", now);
                bill(r.data, me.str("id"), "-", o.num("pay_price"), "订单支付", "余额", o.str("id"), "bill_pay.png");
            }
            return null;
        });
        // The third-party ways answer what their apps would be handed; the payment itself never happens here (the
        // stand-ins answer unpaid), so the orders stay unpaid.
        StubServer.on("Pay/ordersWechat", r -> {
            List<Data.Row> orders = unpaid(r, null);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("appid", "YOUR_WECHAT_APP_ID");
            out.put("partnerid", "1900000109");
            out.put("prepayid", "wx" + r.need("trade_no"));
            out.put("noncestr", md5(r.need("trade_no") + orders.size()).substring(0, 16));
            out.put("timestamp", String.valueOf(Accounts.now()));
            // WeChat Pay signs the sorted key=value string together with the merchant's API key.
            // This stub's sign is an MD5 of the map's toString with no key, so it is not a
            // signature WeChat Pay would verify.
            out.put("sign", md5(out.toString()).toUpperCase());
            return out;
        });
        StubServer.on("Pay/ordersAlipay", r -> {
            List<Data.Row> orders = unpaid(r, null);
            String biz = "{\"out_trade_no\":\"" + r.need("trade_no") + "\",\"total_amount\":\"" + Data.money(total(orders))
                    + "\",\"subject\":\"" + subject(r.data, orders) + "\"}";
            String content = "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + Accounts.now();
            Map<String, Object> out = new LinkedHashMap<>();
            // Alipay's RSA2 sign is an RSA signature over SHA-256, made with the merchant's
            // private key. This stub appends a plain MD5 hex of the content even though sign_type
            // says RSA2.
            out.put("orders_string", content + "&sign=" + md5(content));
            return out;
        });
        StubServer.on("Pay/ordersAllinpay", r -> {
            List<Data.Row> orders = unpaid(r, null);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("inputCharset", "1");
            out.put("receiveUrl", "http://api.shop.example/index.php?s=/Api/Pay/allinpayNotify");
            out.put("version", "v1.0");
            out.put("signType", "0");
            out.put("merchantId", "100020091218001");
            out.put("orderNo", r.need("trade_no"));
            out.put("orderAmount", String.valueOf(Math.round(total(orders) * 100)));
            out.put("orderCurrency", "0");
            out.put("orderDatetime", DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(Instant.now().atZone(ZONE)));
            out.put("productName", subject(r.data, orders));
            out.put("ext1", URLEncoder.encode("<USER>" + orders.get(0).str("user_id") + "</USER>", StandardCharsets.UTF_8));
            out.put("payType", "27");
            out.put("signMsg", md5(out.toString()).toUpperCase());
            return out;
        });
    }

    /** The unpaid orders of the posted trade_no (of this buyer when known). */
    private static List<Data.Row> unpaid(Req r, Data.Row me) throws Fail {
        String tradeNo = r.need("trade_no");
        List<Data.Row> orders = r.data.where("orders", o -> tradeNo.equals(o.str("trade_no"))
                && (me == null || me.str("id").equals(o.str("user_id"))));
        if (orders.isEmpty()) {
            throw new Fail(1, "订单不存在");
        }
        for (Data.Row o : orders) {
            if (!"wait_pay".equals(o.str("state"))) {
                throw new Fail(1, "订单已支付或已关闭");
            }
        }
        return orders;
    }

    private static double total(List<Data.Row> orders) {
        double total = 0;
        for (Data.Row o : orders) {
            total += o.num("pay_price");
        }
        return total;
    }

    /** What a payment is for: the first goods name of the orders. */
    private static String subject(Data d, List<Data.Row> orders) {
        Data.Row line = d.find("orders_goods", "orders_id", orders.get(0).str("id"));
        return line == null ? "订单" + orders.get(0).str("orders_num") : line.str("goods_name");
    }

    // ---- addresses -----------------------------------------------------------------------------------------

    private static void addresses() {
        // The user's addresses, the default first, then the newest.
        StubServer.on("Address/getList", r -> {
            Data.Row me = r.user();
            List<Data.Row> rows = r.data.where("addresses", "user_id", me.str("id"));
            rows.sort(Comparator.comparing((Data.Row a) -> !"1".equals(a.str("is_default")))
                    .thenComparing(Comparator.comparingDouble((Data.Row a) -> a.num("add_time")).reversed()));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Data.Row a : rows) {
                out.add(a.pick("address_id", "name", "phone", "province_id", "province", "city", "county", "details", "is_default"));
            }
            return out;
        });
        // A new address; the user's first becomes the default.
        StubServer.on("Address/add", r -> {
            Data.Row me = r.user();
            Data.Row a = new Data.Row().with("user_id", me.str("id"));
            fill(r, a);
            a.with("is_default", r.data.where("addresses", "user_id", me.str("id")).isEmpty() ? "1" : "0")
                    .with("add_time", String.valueOf(Accounts.now()));
            r.data.insert("addresses", a).with("address_id", a.str("id"));
            return a.pick("address_id");
        });
        StubServer.on("Address/update", r -> {
            Data.Row a = myAddress(r, r.user());
            fill(r, a);
            return a.pick("address_id");
        });
        // Deleting the default makes the newest other address the default.
        StubServer.on("Address/delete", r -> {
            Data.Row me = r.user();
            Data.Row a = myAddress(r, me);
            r.data.delete("addresses", x -> x == a);
            List<Data.Row> rest = r.data.where("addresses", "user_id", me.str("id"));
            if ("1".equals(a.str("is_default")) && !rest.isEmpty()) {
                rest.sort(Comparator.comparingDouble((Data.Row x) -> x.num("add_time")).reversed());
                rest.get(0).with("is_default", "1");
            }
            return null;
        });
        StubServer.on("Address/setDefault", r -> {
            Data.Row me = r.user();
            Data.Row a = myAddress(r, me);
            for (Data.Row x : r.data.where("addresses", "user_id", me.str("id"))) {
                x.with("is_default", x == a ? "1" : "0");
            }
            return null;
        });
    }

    /** The posted address fields into the row; province_id from the province's name ("0" when not listed). */
    private static void fill(Req r, Data.Row a) throws Fail {
        String name = r.need("name");
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(1, "手机号格式不正确");
        }
        String province = r.need("province");
        Data.Row p = r.data.find("provinces", "province_name", province);
        a.with("name", name).with("phone", phone).with("province", province).with("city", r.need("city"))
                .with("county", r.need("county")).with("details", r.need("details"))
                .with("province_id", p == null ? "0" : p.str("id"));
    }

    private static Data.Row myAddress(Req r, Data.Row me) throws Fail {
        Data.Row a = r.data.get("addresses", r.need("address_id"));
        if (a == null || !me.str("id").equals(a.str("user_id"))) {
            throw new Fail(1, "地址不存在");
        }
        return a;
    }

    /** The user's default address (else the first one), or null when the user has none. */
    private static Data.Row defaultAddress(Data d, Data.Row me) {
        List<Data.Row> rows = d.where("addresses", "user_id", me.str("id"));
        for (Data.Row a : rows) {
            if ("1".equals(a.str("is_default"))) {
                return a;
            }
        }
        return rows.isEmpty() ? null : rows.get(0);
    }

    // ---- values --------------------------------------------------------------------------------------------

    /** A JSON list of objects the app posts (data=[{…}]). */
    private static List<Map<String, Object>> jsonList(String json) throws Fail {
        try {
            List<Map<String, Object>> list = new Gson().fromJson(json, new TypeToken<List<Map<String, Object>>>() { }.getType());
            if (list == null) {
                throw new Fail(1, "参数错误");
            }
            return list;
        } catch (JsonSyntaxException e) {
            throw new Fail(1, "参数错误");
        }
    }

    /** A count of pieces: a whole number of at least 1. */
    private static int count(String s) throws Fail {
        try {
            int n = (int) Double.parseDouble(s.trim());
            if (n < 1 || n != Double.parseDouble(s.trim())) {
                throw new Fail(1, "数量不正确");
            }
            return n;
        } catch (NumberFormatException e) {
            throw new Fail(1, "数量不正确");
        }
    }

    /** A stored or posted value as text (whole JSON numbers without ".0"). */
    private static String text(Object v) {
        if (v instanceof Number) {
            double n = ((Number) v).doubleValue();
            return n == Math.rint(n) ? String.valueOf((long) n) : String.valueOf(n);
        }
        return v == null ? "" : String.valueOf(v).trim();
    }

    private static double number(Object v) {
        try {
            return Double.parseDouble(text(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Today as yyyyMMdd (the order and after-sales numbers start with it). */
    private static String day() {
        return DateTimeFormatter.ofPattern("yyyyMMdd").format(Instant.now().atZone(ZONE));
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
