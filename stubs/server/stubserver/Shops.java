/*
 * The stand-in server's actions for a seller's shops and what the seller does with orders and agency listings:
 * shop settings (Shop/update), exclusive shops (Shop/exclusiveList, changeDefault, buyCombo, Pay/buyShop*),
 * agents and suppliers (Shop/allAgency), freight templates (Shop/expressTmpList, allUpdateExpress,
 * deleteExpressTmp), agency listings (Goods/agencyGoods, updateAgencyGoods, cancelAgencyGoods) and the seller's
 * side of orders (Orders/adjustPrice, sendExpress, sellerReturnApply). Tables as in seed.json.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Shops {
    private static final ZoneId CHINA = ZoneId.of("Asia/Shanghai");
    /** Shop fields Shop/update writes as posted (an empty value leaves the field as it is). */
    private static final String[] SHOP_FIELDS = {"share_favorable_percent", "phone", "province", "city", "county",
            "details", "latitude", "longitude", "is_free_mail", "is_shore_url", "is_save_img", "orders_return_day"};

    private Shops() {
    }

    static void register() {
        registerShop();
        registerExclusive();
        registerAgency();
        registerFreight();
        registerOrders();
    }

    private static void registerShop() {
        // Shop settings, the after-sales screen, the link / save switches and the share discount all post here;
        // each posts only some fields, the others empty (unchanged). The type of an exclusive shop is fixed by its
        // purchase: the exclusive_type_id posted by the settings screen is not applied.
        StubServer.on("Shop/update", r -> {
            Data.Row shop = Selling.myShop(r, r.user(), r.need("shop_id"));
            String name = r.opt("name", "").trim();
            if (!name.isEmpty()) {
                shop.with("shop_name", name);
            }
            if (!r.opt("description", "").isEmpty()) {
                shop.with("description", r.opt("description", ""));
            }
            image(r, shop, "logo_id", "logo_url");
            image(r, shop, "shop_sign_id", "shop_sign_url");
            for (String key : SHOP_FIELDS) {
                String v = r.opt(key, "").trim();
                if (!v.isEmpty()) {
                    shop.with(key, v);
                }
            }
            return null;
        });
        // The seller's agents ("agency": users who list the seller's goods) or suppliers ("supply": owners of the
        // goods the seller lists), each once, with friend = already a chat friend of the seller.
        StubServer.on("Shop/allAgency", r -> {
            Data.Row me = r.user();
            String meId = me.str("id");
            boolean agents = "agency".equals(r.need("agency_or_supply"));
            Set<String> users = new LinkedHashSet<>();
            for (Data.Row a : r.data.where("goods_agency", a -> !"1".equals(a.str("is_delete")))) {
                Data.Row goods = r.data.get("goods", a.str("goods_id"));
                if (goods == null) {
                    continue;
                }
                if (agents && meId.equals(goods.str("user_id")) && !meId.equals(a.str("user_id"))) {
                    users.add(a.str("user_id"));
                } else if (!agents && meId.equals(a.str("user_id")) && !meId.equals(goods.str("user_id"))) {
                    users.add(goods.str("user_id"));
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : users) {
                Data.Row u = r.data.get("users", id);
                if (u == null) {
                    continue;
                }
                Map<String, Object> one = u.pick("user_id", "kxnum", "phone", "nickname", "intro");
                one.put("avatat_url", u.str("avatar_url"));
                one.put("friend", !r.data.where("friends", f -> meId.equals(f.str("user_id"))
                        && id.equals(f.str("friend_user_id"))).isEmpty());
                out.add(one);
            }
            return out;
        });
    }

    private static void registerExclusive() {
        // My exclusive shops: one row per exclusive type, the shop of mine of that type ("0" = not opened) and
        // whether it is my current shop.
        StubServer.on("Shop/exclusiveList", r -> {
            Data.Row me = r.user();
            List<Data.Row> types = new ArrayList<>(r.data.table("exclusive_types"));
            types.sort(Comparator.comparingDouble(t -> t.num("sort")));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Data.Row t : types) {
                Data.Row shop = exclusiveShop(r.data, me, t.str("id"));
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("shop_id", shop == null ? "0" : shop.str("id"));
                one.put("exclusive_type_id", t.str("id"));
                one.put("exclusive_type_name", t.str("exclusive_type_name"));
                one.put("is_default", shop != null && shop.str("id").equals(me.str("shop_id")) ? "1" : "0");
                out.add(one);
            }
            return out;
        });
        // Makes one of my shops the current one; an exclusive shop past its end must be renewed first (the app
        // looks for exactly this message).
        StubServer.on("Shop/changeDefault", r -> {
            Data.Row me = r.user();
            Data.Row shop = Selling.myShop(r, me, r.need("shop_id"));
            if (!"1".equals(shop.str("is_main")) && shop.num("end_time") < Accounts.now()) {
                throw new Fail(2, "店铺已过期请续费");
            }
            me.with("shop_id", shop.str("id"));
            return null;
        });
        // The packages of an exclusive shop type (the same for every type) and the type's rules.
        StubServer.on("Shop/buyCombo", r -> {
            Data.Row type = exclusiveType(r);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("rule_text", type.get("rule_text") == null ? new ArrayList<>() : type.get("rule_text"));
            List<Map<String, Object>> detail = new ArrayList<>();
            for (Data.Row c : combos(r.data)) {
                detail.add(c.pick("combo_id", "price", "num", "unit", "unit_text"));
            }
            out.put("detail", detail);
            return out;
        });
        // Opens an exclusive shop of the type (shop_id absent or "0"), or renews the shop named, from the balance:
        // the pay token of User/getPayToken, the price taken, a bill and a purchase record written.
        StubServer.on("Pay/buyShopBalance", r -> {
            Data.Row me = r.user();
            Data.Row type = exclusiveType(r);
            Data.Row combo = combo(r);
            Data.Row shop = shopToBuy(r, me, type);
            double price = combo.num("price");
            Accounts.payToken(r, me);
            if (me.num("surplus_price") < price) {
                throw new Fail(1, "余额不足");
            }
            long now = Accounts.now();
            me.with("surplus_price", Data.money(me.num("surplus_price") - price));
            r.data.insert("bills", new Data.Row().with("user_id", me.str("id")).with("value_type", "-")
                    .with("price", Data.money(price)).with("type_name", "购买套餐").with("pay_way", "余额")
                    .with("orders_id", "0").with("icon_url", StubServer.IMAGES + "bill_pay.png")
                    .with("add_time", String.valueOf(now)));
            if (shop == null) {
                shop = openShop(r.data, me, type);
            }
            long start = Math.max(now, (long) shop.num("end_time"));
            long end = after(start, combo);
            shop.with("end_time", String.valueOf(end));
            r.data.insert("combo_records", new Data.Row().with("user_id", me.str("id")).with("shop_id", shop.str("id"))
                    .with("kind", "exclusive").with("poster_id", "0").with("poster_combo_id", "0")
                    .with("combo_id", combo.str("id")).with("price", Data.money(price)).with("pay_way", "balance")
                    .with("surplus_num", "0").with("start_time", String.valueOf(start))
                    .with("end_time", String.valueOf(end)).with("add_time", String.valueOf(now)));
            return null;
        });
        // The other ways only answer what the payment app needs to start; without it the payment stays unpaid
        // and nothing is opened or renewed.
        StubServer.on("Pay/buyShopWechat", r -> {
            String trade = checkPurchase(r);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("appid", "YOUR_WECHAT_APP_ID");
            out.put("partnerid", "stand-in");
            out.put("prepayid", "wx" + trade);
            out.put("noncestr", trade);
            out.put("timestamp", String.valueOf(Accounts.now()));
            out.put("sign", "unsigned");
            return out;
        });
        StubServer.on("Pay/buyShopAlipay", r -> {
            String trade = checkPurchase(r);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("pay_str", "out_trade_no=" + trade + "&total_amount=" + combo(r).str("price"));
            return out;
        });
        StubServer.on("Pay/buyShopAllinpay", r -> {
            String trade = checkPurchase(r);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("inputCharset", "1");
            out.put("receiveUrl", "http://shop.example/index.php?s=/Api/Pay/allinpayNotify");
            out.put("version", "v1.0");
            out.put("signType", "0");
            out.put("merchantId", "stand-in");
            out.put("orderNo", trade);
            out.put("orderAmount", String.valueOf(Math.round(combo(r).num("price") * 100)));
            out.put("orderCurrency", "0");
            out.put("orderDatetime", ZonedDateTime.now(CHINA).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
            out.put("productName", "专卖店套餐");
            out.put("ext1", "");
            out.put("payType", "0");
            out.put("signMsg", "unsigned");
            return out;
        });
    }

    private static void registerAgency() {
        // Takes on another shop's goods into my current shop: a new listing copied from the goods (or from the
        // listing it was taken from, goods_agency_id), at that listing's prices until updateAgencyGoods.
        StubServer.on("Goods/agencyGoods", r -> {
            Data.Row me = r.user();
            Data.Row shop = Selling.myShop(r, me, r.need("shop_id"));
            Data.Row goods = r.data.get("goods", r.need("goods_id"));
            if (goods == null || "1".equals(goods.str("is_delete")) || !"sale".equals(goods.str("state"))) {
                throw new Fail(1, "商品已下架");
            }
            if (me.str("id").equals(goods.str("user_id"))) {
                throw new Fail(1, "不能代理自己的商品");
            }
            String goodsId = goods.str("id");
            if (!r.data.where("goods_agency", a -> shop.str("id").equals(a.str("shop_id"))
                    && goodsId.equals(a.str("goods_id")) && !"1".equals(a.str("is_delete"))).isEmpty()) {
                throw new Fail(1, "已经代理过该商品");
            }
            String pid = r.opt("goods_agency_id", "0");
            Data.Row from = "0".equals(pid) ? goods : r.data.get("goods_agency", pid);
            if (from == null || "1".equals(from.str("is_delete")) || !goodsId.equals(from.str("goods_id"))) {
                throw new Fail(1, "商品不存在");
            }
            String now = String.valueOf(Accounts.now());
            Data.Row listing = r.data.insert("goods_agency", new Data.Row().with("goods_id", goodsId)
                    .with("shop_id", shop.str("id")).with("user_id", me.str("id")).with("pid", "0".equals(pid) ? "0" : from.str("id"))
                    .with("agency_shop_id", "0".equals(pid) ? goods.str("shop_id") : from.str("shop_id"))
                    .with("goods_name", from.str("goods_name")).with("goods_name_coding", from.str("goods_name_coding"))
                    .with("intro", from.str("intro")).with("intro_coding", from.str("intro_coding"))
                    .with("shop_type_id", "0").with("recommend_type_id", "0").with("is_free_mail", from.str("is_free_mail"))
                    .with("express_tmp_id", from.str("express_tmp_id")).with("sale_base_num", "0").with("sale_num", "0")
                    .with("state", "sale").with("is_delete", "0").with("index_time", now).with("shop_sort", "0")
                    .with("turn_img_num", "0").with("add_time", now));
            listing.with("goods_agency_id", listing.str("id"));
            for (Data.Row attr : r.data.where("goods_attrs", a -> goodsId.equals(a.str("goods_id")) && !"1".equals(a.str("is_delete")))) {
                Data.Row ext = "0".equals(pid) ? null : agencyAttr(r.data, pid, attr.str("id"));
                r.data.insert("goods_agency_attrs", new Data.Row().with("goods_agency_id", listing.str("id"))
                        .with("attr_id", attr.str("id"))
                        .with("ext_sale_price", ext == null ? "0.00" : ext.str("ext_sale_price"))
                        .with("ext_agency_price", ext == null ? "0.00" : ext.str("ext_agency_price"))
                        .with("ext_retail_price", ext == null ? "0.00" : ext.str("ext_retail_price"))
                        .with("ext_stock", "0"));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("goods_id", goodsId);
            out.put("goods_agency_id", listing.str("id"));
            out.put("share_url", Links.goods(goodsId, listing.str("id")));
            out.put("logo_url", goods.str("logo_url"));
            return out;
        });
        // Edits my listing: its text, category, recommendation, sales base, and its prices, posted as totals
        // (supplier's price + the listing's mark-up) in attr_data [{attr_id, attr_name, agency_price, sale_price}].
        StubServer.on("Goods/updateAgencyGoods", r -> {
            Data.Row me = r.user();
            Data.Row listing = r.data.get("goods_agency", r.need("goods_agency_id"));
            if (listing == null || "1".equals(listing.str("is_delete"))) {
                throw new Fail(1, "代理商品不存在");
            }
            if (!me.str("id").equals(listing.str("user_id"))) {
                throw new Fail(1, "无权修改该商品");
            }
            List<Object[]> prices = new ArrayList<>();
            JsonElement attrs;
            try {
                attrs = JsonParser.parseString(r.need("attr_data"));
                for (JsonElement e : attrs.getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    Data.Row attr = r.data.get("goods_attrs", o.get("attr_id").getAsString());
                    if (attr == null || !listing.str("goods_id").equals(attr.str("goods_id"))) {
                        throw new Fail(1, "规格不存在");
                    }
                    double agency = o.get("agency_price").getAsDouble();
                    double sale = o.get("sale_price").getAsDouble();
                    if (agency < attr.num("agency_price")) {
                        throw new Fail(1, "代理价不能低于原代理价" + Data.money(attr.num("agency_price")));
                    }
                    if (sale < attr.num("agency_price")) {
                        throw new Fail(1, "零售价不能低于代理价");
                    }
                    prices.add(new Object[]{attr, agency, sale});
                }
            } catch (RuntimeException e) {
                throw new Fail(1, "价格格式不正确");
            }
            for (Object[] p : prices) {
                Data.Row attr = (Data.Row) p[0];
                Data.Row ext = agencyAttr(r.data, listing.str("id"), attr.str("id"));
                if (ext == null) {
                    ext = r.data.insert("goods_agency_attrs", new Data.Row().with("goods_agency_id", listing.str("id"))
                            .with("attr_id", attr.str("id")).with("ext_retail_price", "0.00").with("ext_stock", "0"));
                }
                ext.with("ext_agency_price", Data.money((double) p[1] - attr.num("agency_price")))
                        .with("ext_sale_price", Data.money((double) p[2] - attr.num("sale_price")));
            }
            if (!r.opt("goods_name", "").isEmpty()) {
                listing.with("goods_name", r.opt("goods_name", ""));
            }
            coded(r, listing, "goods_name_coding", "goods_name");
            coded(r, listing, "intro_coding", "intro");
            for (String key : new String[]{"shop_type_id", "recommend_type_id", "is_free_mail", "express_tmp_id",
                    "state", "sale_base_num"}) {
                if (!r.opt(key, "").isEmpty()) {
                    listing.with(key, r.opt(key, ""));
                }
            }
            return null;
        });
        // Ends my listing of a supplier's goods (the supplier list's "取消代理").
        StubServer.on("Goods/cancelAgencyGoods", r -> {
            Data.Row me = r.user();
            Data.Row listing = r.data.get("goods_agency", r.need("goods_agency_id"));
            if (listing == null || "1".equals(listing.str("is_delete"))) {
                throw new Fail(1, "代理商品不存在");
            }
            if (!me.str("id").equals(listing.str("user_id"))) {
                throw new Fail(1, "无权操作该商品");
            }
            listing.with("is_delete", "1");
            return null;
        });
    }

    private static void registerFreight() {
        // The freight templates of my current shop (the freight page lists them).
        StubServer.on("Shop/expressTmpList", r -> {
            Data.Row shop = Selling.myShop(r, r.user(), r.need("shop_id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Data.Row t : r.data.where("express_tmps", "shop_id", shop.str("id"))) {
                out.add(t.pick("tmp_id", "tmp_name", "is_default", "express_list"));
            }
            return out;
        });
        // Saves a template of my current shop (tmp_id "" or "0" = a new one): its name and its entries
        // [{province_id ("0" = 全国), province_name, start_number, start_mail_price, add_number, add_mail_price}].
        StubServer.on("Shop/allUpdateExpress", r -> {
            Data.Row shop = Selling.myShop(r, r.user(), r.need("shop_id"));
            String name = r.need("tmp_name");
            List<Map<String, Object>> entries = new ArrayList<>();
            try {
                for (JsonElement e : JsonParser.parseString(r.need("express_list")).getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    Map<String, Object> one = new LinkedHashMap<>();
                    one.put("province_id", o.get("province_id").getAsString());
                    one.put("province_name", o.get("province_name").getAsString());
                    for (String key : new String[]{"start_number", "start_mail_price", "add_number", "add_mail_price"}) {
                        long v = o.get(key).getAsLong();
                        if (v < 0 || (v == 0 && key.endsWith("number"))) {
                            throw new Fail(1, "运费设置不正确");
                        }
                        one.put(key, String.valueOf(v));
                    }
                    one.put("is_default", o.has("is_default") ? o.get("is_default").getAsString() : "0");
                    entries.add(one);
                }
            } catch (RuntimeException e) {
                throw new Fail(1, "运费设置不正确");
            }
            if (entries.isEmpty()) {
                throw new Fail(1, "请添加运费设置");
            }
            String tmpId = r.opt("tmp_id", "0");
            Data.Row tmp;
            if ("0".equals(tmpId)) {
                boolean first = r.data.where("express_tmps", "shop_id", shop.str("id")).isEmpty();
                tmp = r.data.insert("express_tmps", new Data.Row().with("shop_id", shop.str("id"))
                        .with("is_default", first ? "1" : "0").with("add_time", String.valueOf(Accounts.now())));
                tmp.with("tmp_id", tmp.str("id"));
            } else {
                tmp = r.data.get("express_tmps", tmpId);
                if (tmp == null || !shop.str("id").equals(tmp.str("shop_id"))) {
                    throw new Fail(1, "运费模板不存在");
                }
            }
            tmp.with("tmp_name", name).with("express_list", entries);
            return tmp.pick("tmp_id", "tmp_name");
        });
        // Deletes a template of one of my shops; goods and listings that used it are left without one.
        StubServer.on("Shop/deleteExpressTmp", r -> {
            Data.Row me = r.user();
            Data.Row tmp = r.data.get("express_tmps", r.need("tmp_id"));
            Data.Row shop = tmp == null ? null : r.data.get("shops", tmp.str("shop_id"));
            if (shop == null || !me.str("id").equals(shop.str("user_id"))) {
                throw new Fail(1, "运费模板不存在");
            }
            String id = tmp.str("id");
            r.data.delete("express_tmps", t -> id.equals(t.str("id")));
            for (String table : new String[]{"goods", "goods_agency"}) {
                r.data.where(table, "express_tmp_id", id).forEach(g -> g.with("express_tmp_id", "0"));
            }
            return null;
        });
    }

    private static void registerOrders() {
        // The seller sets a new price of an unpaid order: count_price (what the buyer pays, freight included)
        // and mail_price (the freight in it; empty = unchanged).
        StubServer.on("Orders/adjustPrice", r -> {
            Data.Row order = sellerOrder(r);
            if (!"wait_pay".equals(order.str("state"))) {
                throw new Fail(1, "订单已付款或已关闭，不能修改价格");
            }
            double count = amount(r.opt("count_price", ""), "请填写订单金额");
            double mail = r.opt("mail_price", "").isEmpty() ? order.num("mail_price") : amount(r.opt("mail_price", ""), "请填写运费");
            if (count <= 0) {
                throw new Fail(1, "订单金额必须大于0");
            }
            if (mail > count) {
                throw new Fail(1, "运费不能高于订单金额");
            }
            double service = count * order.num("service_price_percent");
            order.with("count_price", Data.money(count)).with("pay_price", Data.money(count))
                    .with("mail_price", Data.money(mail))
                    .with("goods_price", Data.money(count - mail + order.num("favorable_price")))
                    .with("service_price", Data.money(service)).with("shop_income_price", Data.money(count - service));
            return null;
        });
        // The seller ships a paid order: the courier and number ("无需物流" for both when nothing is sent); the
        // buyer confirms within 10 days (or it is confirmed then) and is told.
        StubServer.on("Orders/sendExpress", r -> {
            Data.Row order = sellerOrder(r);
            if (!"wait_send".equals(order.str("state"))) {
                throw new Fail(1, "该订单当前不能发货");
            }
            String company = r.opt("express_company", "").trim();
            String num = r.opt("express_num", "").trim();
            if (company.isEmpty()) {
                throw new Fail(1, "请选择快递公司");
            }
            if (num.isEmpty()) {
                throw new Fail(1, "请填写快递单号");
            }
            long now = Accounts.now();
            order.with("state", "wait_buyer_confirm").with("express_company", company).with("express_num", num)
                    .with("send_time", String.valueOf(now)).with("auto_confirm_time", String.valueOf(now + 10 * 86400L));
            push(r.data, order.str("user_id"), "ordersSend", "发货通知", "您的订单已发货，" + company + " " + num,
                    "orders_id", order.str("id"));
            r.msg = "发货成功";
            return null;
        });
        // The seller's refund of a paid order: answers the buyer's open after-sales request of the order, or
        // offers a refund of the lines in return_data {"<detail_id>":"<quantity>"}; either way the buyer then
        // confirms it (Orders/returnConfirm).
        StubServer.on("Orders/sellerReturnApply", r -> {
            Data.Row order = sellerOrder(r);
            if ("wait_pay".equals(order.str("state")) || "close".equals(order.str("state"))) {
                throw new Fail(1, "该订单当前不能退款");
            }
            String message = r.need("seller_message");
            double price = amount(r.opt("actual_return_price", ""), "请填写退款金额");
            double refunded = 0;
            for (Data.Row done : r.data.where("orders_return", x -> order.str("id").equals(x.str("orders_id"))
                    && "success".equals(x.str("state")))) {
                refunded += done.num("actual_return_price");
            }
            if (price <= 0 || price > order.num("pay_price") - refunded + 0.001) {
                throw new Fail(1, "退款金额不能超过" + Data.money(order.num("pay_price") - refunded));
            }
            List<Map<String, Object>> detail = returnLines(r, order);
            Data.Row ret = r.data.where("orders_return", x -> order.str("id").equals(x.str("orders_id"))
                    && "wait_seller".equals(x.str("state"))).stream().findFirst().orElse(null);
            long now = Accounts.now();
            if (ret == null) {
                Data.Row shop = r.data.get("shops", order.str("shop_id"));
                Data.Row seller = r.data.get("users", order.str("shop_user_id"));
                ret = r.data.insert("orders_return", new Data.Row().with("orders_id", order.str("id"))
                        .with("user_id", order.str("user_id")).with("shop_id", order.str("shop_id"))
                        .with("apply_type", "1").with("reason", "卖家发起退款").with("return_price", Data.money(price))
                        .with("detail", detail).with("add_time", String.valueOf(now)).with("finish_time", "0")
                        .with("address_name", seller == null ? "" : seller.str("true_name"))
                        .with("address_phone", shop.str("phone")).with("address_province", shop.str("province"))
                        .with("address_city", shop.str("city")).with("address_county", shop.str("county"))
                        .with("address_details", shop.str("details")));
                ret.with("orders_return_id", ret.str("id")).with("return_num", "R"
                        + ZonedDateTime.now(CHINA).format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", Long.parseLong(ret.str("id"))));
            }
            ret.with("actual_return_price", Data.money(price)).with("seller_message", message).with("state", "wait_buyer");
            push(r.data, order.str("user_id"), "returnAudit", "退款通知", "卖家同意退款" + Data.money(price) + "元，请确认",
                    "orders_return_id", ret.str("id"));
            return null;
        });
    }

    /** The posted order (orders_id) of a shop of the signed-in seller. */
    private static Data.Row sellerOrder(Req r) throws Fail {
        Data.Row me = r.user();
        Data.Row order = r.data.get("orders", r.need("orders_id"));
        Data.Row shop = order == null ? null : r.data.get("shops", order.str("shop_id"));
        if (shop == null || !me.str("id").equals(shop.str("user_id"))) {
            throw new Fail(1, "订单不存在");
        }
        return order;
    }

    /** The order lines in return_data {"<detail_id>":"<quantity>"} as [{detail_id, return_num}], checked. */
    private static List<Map<String, Object>> returnLines(Req r, Data.Row order) throws Fail {
        List<Map<String, Object>> out = new ArrayList<>();
        JsonObject lines;
        try {
            lines = JsonParser.parseString(r.need("return_data")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(1, "退款商品不正确");
        }
        for (Map.Entry<String, JsonElement> e : lines.entrySet()) {
            Data.Row line = r.data.get("orders_goods", e.getKey());
            long num;
            try {
                num = e.getValue().getAsLong();
            } catch (RuntimeException ex) {
                throw new Fail(1, "退款数量不正确");
            }
            if (line == null || !order.str("id").equals(line.str("orders_id"))) {
                throw new Fail(1, "退款商品不正确");
            }
            if (num <= 0 || num > line.num("buy_num") - line.num("return_num")) {
                throw new Fail(1, "退款数量不正确");
            }
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("detail_id", line.str("id"));
            one.put("return_num", String.valueOf(num));
            out.add(one);
        }
        if (out.isEmpty()) {
            throw new Fail(1, "请选择退款商品");
        }
        return out;
    }

    private static double amount(String v, String missing) throws Fail {
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(1, missing);
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(1, "金额格式不正确");
        }
    }

    /** Sets <idKey> and its url from the images row of the posted id (an empty id leaves both). */
    private static void image(Req r, Data.Row row, String idKey, String urlKey) throws Fail {
        String id = r.opt(idKey, "").trim();
        if (id.isEmpty()) {
            return;
        }
        Data.Row image = r.data.get("images", id);
        if (image == null) {
            throw new Fail(1, "图片不存在");
        }
        row.with(idKey, id).with(urlKey, image.str("url"));
    }

    /** A URL-encoded text posted under codedKey: kept, and its plain text under plainKey. */
    private static void coded(Req r, Data.Row row, String codedKey, String plainKey) throws Fail {
        String coded = r.opt(codedKey, "");
        if (coded.isEmpty()) {
            return;
        }
        try {
            row.with(codedKey, coded).with(plainKey, URLDecoder.decode(coded, StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            throw new Fail(1, "内容格式不正确");
        }
    }

    private static Data.Row agencyAttr(Data d, String agencyId, String attrId) {
        return d.where("goods_agency_attrs", x -> agencyId.equals(x.str("goods_agency_id"))
                && attrId.equals(x.str("attr_id"))).stream().findFirst().orElse(null);
    }

    private static Data.Row exclusiveType(Req r) throws Fail {
        Data.Row type = r.data.get("exclusive_types", r.need("exclusive_type_id"));
        if (type == null) {
            throw new Fail(1, "专卖店类型不存在");
        }
        return type;
    }

    /** The packages of exclusive shops, in their order. */
    private static List<Data.Row> combos(Data d) {
        List<Data.Row> out = d.where("combos", c -> "exclusive".equals(c.str("kind")));
        out.sort(Comparator.comparingDouble(c -> c.num("sort")));
        return out;
    }

    private static Data.Row combo(Req r) throws Fail {
        Data.Row c = r.data.get("combos", r.need("combo_id"));
        if (c == null || !"exclusive".equals(c.str("kind"))) {
            throw new Fail(1, "套餐不存在");
        }
        return c;
    }

    /** My exclusive shop of the type, or null. */
    private static Data.Row exclusiveShop(Data d, Data.Row me, String typeId) {
        return d.where("shops", s -> me.str("id").equals(s.str("user_id")) && "0".equals(s.str("is_main"))
                && typeId.equals(s.str("exclusive_type_id"))).stream().findFirst().orElse(null);
    }

    /** The shop a purchase renews: the posted shop_id (mine, exclusive, of the type) or my shop of the type; null = a new one. */
    private static Data.Row shopToBuy(Req r, Data.Row me, Data.Row type) throws Fail {
        String shopId = r.opt("shop_id", "0");
        if ("0".equals(shopId)) {
            return exclusiveShop(r.data, me, type.str("id"));
        }
        Data.Row shop = Selling.myShop(r, me, shopId);
        if ("1".equals(shop.str("is_main")) || !type.str("id").equals(shop.str("exclusive_type_id"))) {
            throw new Fail(1, "店铺类型不符");
        }
        return shop;
    }

    /** Checks a purchase the payment apps would pay, and answers a new trade number for it. */
    private static String checkPurchase(Req r) throws Fail {
        Data.Row me = r.user();
        shopToBuy(r, me, exclusiveType(r));
        combo(r);
        return "S" + ZonedDateTime.now(CHINA).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + me.str("id");
    }

    /** A new exclusive shop of the type, set up from my main shop. */
    private static Data.Row openShop(Data d, Data.Row me, Data.Row type) {
        Data.Row main = d.get("shops", me.str("main_shop_id"));
        String now = String.valueOf(Accounts.now());
        Data.Row shop = d.insert("shops", new Data.Row().with("user_id", me.str("id"))
                .with("shop_name", me.str("nickname") + type.str("exclusive_type_name") + "专卖店"));
        shop.with("shop_id", shop.str("id"));
        for (String key : new String[]{"description", "logo_id", "logo_url", "shop_sign_id", "shop_sign_url", "phone",
                "province", "city", "county", "details", "latitude", "longitude"}) {
            shop.with(key, main == null || main.str(key) == null ? "" : main.str(key));
        }
        shop.with("is_main", "0").with("exclusive_type_id", type.str("id")).with("end_time", now).with("is_auth", "0")
                .with("share_favorable_percent", "0").with("is_free_mail", "0").with("is_shore_url", "1")
                .with("is_save_img", "1").with("orders_return_day", "7").with("is_allow_channel", "0")
                .with("is_channel", "0").with("is_channel_audit", "0").with("one_percent", "0").with("two_percent", "0")
                .with("three_percent", "0").with("return_tier", "2").with("label_ids", "2").with("shop_click_num", "0")
                .with("goods_click_num", "0").with("add_time", now).with("active_time", now);
        return shop;
    }

    /** The end of a package bought at start (unix seconds): its num of days, months or years later, China time. */
    private static long after(long start, Data.Row combo) {
        ZonedDateTime t = Instant.ofEpochSecond(start).atZone(CHINA);
        long n = (long) combo.num("num");
        switch (combo.str("unit")) {
            case "day":
                t = t.plusDays(n);
                break;
            case "year":
                t = t.plusYears(n);
                break;
            default:
                t = t.plusMonths(n);
        }
        return t.toEpochSecond();
    }

    /** A system message to the user (Char/msgPushList). */
    private static void push(Data d, String userId, String type, String title, String content, String key, String value) {
        Data.Row m = d.insert("push_messages", new Data.Row().with("user_id", userId).with("type", type)
                .with("title", title).with("content", content).with("info_url", "").with("id_key", key)
                .with("id_value", value).with("avatar_url", StubServer.IMAGES + "push.png").with("send_state", "1")
                .with("is_read", "0").with("add_time", String.valueOf(Accounts.now())));
        m.with("push_id", m.str("id"));
    }
}
