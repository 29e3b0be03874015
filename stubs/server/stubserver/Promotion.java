/*
 * The stand-in server's paid promotion of a seller: the supplier ranking and its top placements (Poster/userTop*,
 * comboRecordList, Pay/comboRecord*, posterTime*; tables "user_tops", "poster_combos", "combos", "combo_records",
 * "poster_times"), the membership upgrade (User/rankList, Pay/userRank*; "ranks"), the headline articles
 * (Article/add, updateArticle, getInfo, delArticle, agree, Poster/text; "articles", "article_agrees", "posters")
 * and the prizes a shop puts up (Prize/shopAdd; "prizes").
 * Balance payments take the price from the user's balance with a pay token (as Pay/ordersBalance); WeChat, Alipay
 * and Allinpay only record an unpaid purchase (combo_records is_pay "0") and answer what their apps would be given.
 */
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Promotion {
    private static final ZoneId CHINA = ZoneId.of("Asia/Shanghai");
    /** The common supplier ranking, and the advanced booths above it. */
    private static final String COMMON = "32";
    private static final String ADVANCED = "9";

    private Promotion() {
    }

    static void register() {
        ranking();
        placements();
        ranks();
        articles();
        prizes();
    }

    // ---- the supplier ranking ------------------------------------------------------------------------------

    private static void ranking() {
        // The common ranking: suppliers placed on top, the last placed first.
        StubServer.on("Poster/userTop", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Data.Row top : r.page(commonList(r.data))) {
                Data.Row u = r.data.get("users", top.str("user_id"));
                if (u != null) {
                    out.add(supplier(r.data, u));
                }
            }
            return out;
        });
        // The advanced booths running now, in the booths' order, with the package that holds each.
        StubServer.on("Poster/userTopAdvanced", r -> booths(r.data, null));
        // The booths of the signed-in user running now.
        StubServer.on("Poster/shopTopAdvanced", r -> booths(r.data, r.user()));
        // The packages of a place (poster_id 9: the booths gold, silver, bronze) with how long the booth is still
        // taken (days; "0" = free now: a purchase starts at once, else it waits in line).
        StubServer.on("Poster/comboRecordList", r -> {
            String poster = r.need("poster_id");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Data.Row pc : posterCombos(r.data, poster)) {
                Map<String, Object> one = pc.pick("name", "poster_combo_id");
                long left = Math.max(0, boothEnd(r.data, pc) - Accounts.now());
                one.put("surplus_time_num", String.valueOf((left + 86399) / 86400));
                one.put("surplus_time_unit_text", "天");
                List<Map<String, Object>> detail = new ArrayList<>();
                for (Data.Row c : combos(r.data, pc)) {
                    detail.add(c.pick("combo_id", "price", "num", "unit_text"));
                }
                one.put("detail", detail);
                out.add(one);
            }
            return out;
        });
        // My common top placements: what is left of my packages, my place, and the single paid slot on sale.
        StubServer.on("Poster/userTopPrice", r -> {
            Data.Row me = r.user();
            Map<String, Object> out = left(r.data, me);
            out.put("surplus_user_top_combo_unit", "次");
            List<Data.Row> list = commonList(r.data);
            int place = 0;
            for (int i = 0; i < list.size() && place == 0; i++) {
                place = me.str("id").equals(list.get(i).str("user_id")) ? i + 1 : 0;
            }
            out.put("outrunner", place == 0 ? "未上榜" : String.valueOf(place));
            Data.Row slot = openSlot(r.data);
            out.put("poster_id", COMMON);
            out.put("poster_time_id", slot == null ? "" : slot.str("id"));
            out.put("price", slot == null ? "" : slot.str("price"));
            return out;
        });
        // The packages of the common top, with what is left of mine.
        StubServer.on("Poster/userTopCombo", r -> {
            Data.Row me = r.user();
            Map<String, Object> out = left(r.data, me);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Data.Row pc : posterCombos(r.data, COMMON)) {
                for (Data.Row c : combos(r.data, pc)) {
                    Map<String, Object> one = pc.pick("poster_combo_id", "name", "des");
                    one.putAll(c.pick("combo_id", "price", "original_price"));
                    list.add(one);
                }
            }
            out.put("combo_list", list);
            return out;
        });
        // Puts me on top of the common ranking: free while a month package runs, else it uses one of the times
        // left (the oldest package first); error 2 when none is left.
        StubServer.on("Poster/userTopComboGoOn", r -> {
            Data.Row me = r.user();
            if (monthEnd(r.data, me) <= Accounts.now()) {
                Data.Row pack = packages(r.data, me).stream().filter(p -> p.num("surplus_num") > 0)
                        .min(Comparator.comparingDouble(p -> p.num("add_time"))).orElse(null);
                if (pack == null) {
                    throw new Fail(2, "置顶次数已用完，请购买置顶套餐");
                }
                pack.with("surplus_num", String.valueOf((long) pack.num("surplus_num") - 1));
            }
            top(r.data, me);
            return null;
        });
    }

    // ---- buying placements ---------------------------------------------------------------------------------

    private static void placements() {
        StubServer.on("Pay/comboRecordBalance", r -> {
            Data.Row me = r.user();
            Data.Row[] bought = placement(r);
            double price = bought[1].num("price");
            payFromBalance(r, me, price, "购买套餐");
            Data.Row record = record(r.data, me, bought[0].str("poster_id"), bought[0], bought[1], "balance", "1");
            start(r.data, me, record, bought[0], bought[1]);
            return null;
        });
        StubServer.on("Pay/comboRecordWechat", r -> unpaidPlacement(r, "wechat"));
        StubServer.on("Pay/comboRecordAlipay", r -> unpaidPlacement(r, "alipay"));
        StubServer.on("Pay/comboRecordAllinpay", r -> unpaidPlacement(r, "allinpay"));
        // One paid top placement of the common ranking (a slot of poster_times), now.
        StubServer.on("Pay/posterTimeBalance", r -> {
            Data.Row me = r.user();
            Data.Row slot = slot(r);
            payFromBalance(r, me, slot.num("price"), "购买套餐");
            record(r.data, me, slot.str("poster_id"), null, slot, "balance", "1");
            top(r.data, me);
            return null;
        });
        StubServer.on("Pay/posterTimeWechat", r -> {
            Data.Row me = r.user();
            Data.Row slot = slot(r);
            Data.Row record = record(r.data, me, slot.str("poster_id"), null, slot, "wechat", "0");
            return prepay("wechat", record, "置顶");
        });
    }

    /** The posted poster_id, poster_combo_id and combo_id: a package of that place and a price of that package. */
    private static Data.Row[] placement(Req r) throws Fail {
        String poster = r.need("poster_id");
        Data.Row pc = r.data.get("poster_combos", r.need("poster_combo_id"));
        Data.Row combo = r.data.get("combos", r.need("combo_id"));
        if (pc == null || !poster.equals(pc.str("poster_id")) || combo == null
                || !combo.str("kind").equals(kind(poster)) || !pc.str("id").equals(combo.str("owner_id"))) {
            throw new Fail(1, "套餐不存在");
        }
        return new Data.Row[]{pc, combo};
    }

    private static Object unpaidPlacement(Req r, String way) throws Fail {
        Data.Row me = r.user();
        Data.Row[] bought = placement(r);
        Data.Row record = record(r.data, me, bought[0].str("poster_id"), bought[0], bought[1], way, "0");
        return prepay(way, record, bought[0].str("name"));
    }

    /** The posted poster_time_id: a slot of the posted place, on sale now. */
    private static Data.Row slot(Req r) throws Fail {
        Data.Row slot = r.data.get("poster_times", r.need("poster_time_id"));
        long now = Accounts.now();
        if (slot == null || !r.need("poster_id").equals(slot.str("poster_id"))
                || now < slot.num("start_time") || now >= slot.num("end_time")) {
            throw new Fail(1, "该置顶时段已结束");
        }
        return slot;
    }

    /** A paid package starts: top placements to use, a month package's time, or a booth (after the one before). */
    private static void start(Data d, Data.Row me, Data.Row record, Data.Row pc, Data.Row combo) {
        long now = Accounts.now();
        if ("times".equals(combo.str("unit"))) {
            record.with("surplus_num", combo.str("num")).with("start_time", String.valueOf(now));
            return;
        }
        long start = Math.max(now, ADVANCED.equals(pc.str("poster_id")) ? boothEnd(d, pc) : monthEnd(d, me));
        long end = after(start, combo);
        record.with("start_time", String.valueOf(start)).with("end_time", String.valueOf(end));
        if (ADVANCED.equals(pc.str("poster_id"))) {
            d.insert("user_tops", new Data.Row().with("user_id", me.str("id")).with("shop_id", me.str("shop_id"))
                    .with("poster_id", ADVANCED).with("poster_combo_id", pc.str("id"))
                    .with("top_time", String.valueOf(start)).with("end_time", String.valueOf(end)));
        }
    }

    /** My paid packages of the common top. */
    private static List<Data.Row> packages(Data d, Data.Row me) {
        return d.where("combo_records", c -> me.str("id").equals(c.str("user_id")) && "user_top".equals(c.str("kind"))
                && !"0".equals(c.str("is_pay")));
    }

    /** The end of my month package of the common top (0 when none ever ran). */
    private static long monthEnd(Data d, Data.Row me) {
        return (long) packages(d, me).stream().mapToDouble(c -> c.num("end_time")).max().orElse(0);
    }

    /** What is left of my common-top packages: unlimited until the month package's end, else the times left. */
    private static Map<String, Object> left(Data d, Data.Row me) {
        long end = monthEnd(d, me);
        boolean month = end > Accounts.now();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("is_show_time", month ? "0" : "1");
        out.put("surplus_user_top_combo_num", String.valueOf((long) packages(d, me).stream()
                .mapToDouble(c -> c.num("surplus_num")).sum()));
        out.put("surplus_user_top_combo_end_time", month ? String.valueOf(end) : "0");
        return out;
    }

    /** The common ranking: one place per user, the last placed first. */
    private static List<Data.Row> commonList(Data d) {
        long now = Accounts.now();
        List<Data.Row> list = d.where("user_tops", t -> COMMON.equals(t.str("poster_id"))
                && (t.num("end_time") == 0 || t.num("end_time") > now));
        list.sort(Comparator.comparingDouble((Data.Row t) -> t.num("top_time")).reversed());
        return list;
    }

    /** Places me first in the common ranking. */
    private static void top(Data d, Data.Row me) {
        Data.Row mine = d.where("user_tops", t -> COMMON.equals(t.str("poster_id")) && me.str("id").equals(t.str("user_id")))
                .stream().findFirst().orElse(null);
        if (mine == null) {
            mine = d.insert("user_tops", new Data.Row().with("user_id", me.str("id")).with("poster_id", COMMON)
                    .with("poster_combo_id", "0").with("end_time", "0"));
        }
        mine.with("shop_id", me.str("shop_id")).with("top_time", String.valueOf(Accounts.now()));
    }

    /** The booths running now (of one user when me is not null), as SupplierEntity rows in the booths' order. */
    private static List<Map<String, Object>> booths(Data d, Data.Row me) {
        long now = Accounts.now();
        List<Data.Row> tops = d.where("user_tops", t -> ADVANCED.equals(t.str("poster_id")) && t.num("top_time") <= now
                && t.num("end_time") > now && (me == null || me.str("id").equals(t.str("user_id"))));
        tops.sort(Comparator.comparingDouble(t -> {
            Data.Row pc = d.get("poster_combos", t.str("poster_combo_id"));
            return pc == null ? Double.MAX_VALUE : pc.num("sort");
        }));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Data.Row t : tops) {
            Data.Row u = d.get("users", t.str("user_id"));
            Data.Row pc = d.get("poster_combos", t.str("poster_combo_id"));
            if (u != null && pc != null) {
                Map<String, Object> one = supplier(d, u);
                one.put("poster_combo_id", pc.str("id"));
                one.put("poster_combo_name", pc.str("name"));
                one.put("poster_end_time", t.str("end_time"));
                out.add(one);
            }
        }
        return out;
    }

    /** When the booth of this package is free again (0 when it is free). */
    private static long boothEnd(Data d, Data.Row pc) {
        return (long) d.where("user_tops", t -> ADVANCED.equals(t.str("poster_id")) && pc.str("id").equals(t.str("poster_combo_id")))
                .stream().mapToDouble(t -> t.num("end_time")).max().orElse(0);
    }

    /** A supplier in a ranking (SupplierEntity): the user, rank, shops and up to three goods on sale. */
    private static Map<String, Object> supplier(Data d, Data.Row u) {
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("user_id", u.str("id"));
        one.putAll(u.pick("nickname", "phone", "kxnum", "intro", "avatar_url", "active_time", "is_approve",
                "register_app_type"));
        Data.Row rank = Accounts.rank(d, u);
        one.put("user_rank_id", rank == null ? "" : rank.str("id"));
        one.put("user_rank_name", rank == null ? "" : rank.str("rank_name"));
        one.put("rank_icon_url", rank == null ? "" : rank.str("icon_url"));
        List<Data.Row> shops = d.where("shops", "user_id", u.str("id"));
        shops.sort(Comparator.comparing((Data.Row s) -> !"1".equals(s.str("is_main"))));
        List<Map<String, Object>> shopList = new ArrayList<>();
        long focus = 0;
        for (Data.Row s : shops) {
            Map<String, Object> shop = s.pick("shop_id", "shop_name", "exclusive_type_id", "shop_sign_url");
            shop.put("shop_logo_url", s.str("logo_url"));
            shop.put("intro", s.str("description"));
            shop.put("share_url", Links.shop(s.str("id")));
            shopList.add(shop);
            focus += d.where("shop_focus", "shop_id", s.str("id")).size();
        }
        one.put("shop_list", shopList);
        one.put("shop_focus_num_count", String.valueOf(focus));
        List<Data.Row> goods = d.where("goods", g -> u.str("id").equals(g.str("user_id")) && "sale".equals(g.str("state"))
                && !"1".equals(g.str("is_delete")));
        goods.sort(Comparator.comparingDouble((Data.Row g) -> g.num("add_time")).reversed());
        List<Map<String, Object>> goodsList = new ArrayList<>();
        for (Data.Row g : goods.subList(0, Math.min(3, goods.size()))) {
            Map<String, Object> item = g.pick("goods_id", "goods_name", "intro", "logo_url", "user_id", "shop_id", "state");
            item.put("goods_agency_id", "0");
            goodsList.add(item);
        }
        one.put("goods_list", goodsList);
        return one;
    }

    private static List<Data.Row> posterCombos(Data d, String poster) {
        List<Data.Row> list = d.where("poster_combos", "poster_id", poster);
        list.sort(Comparator.comparingDouble(pc -> pc.num("sort")));
        return list;
    }

    /** The prices of a package (combos of the place's kind owned by it). */
    private static List<Data.Row> combos(Data d, Data.Row pc) {
        String kind = kind(pc.str("poster_id"));
        List<Data.Row> list = d.where("combos", c -> kind.equals(c.str("kind")) && pc.str("id").equals(c.str("owner_id")));
        list.sort(Comparator.comparingDouble(c -> c.num("sort")));
        return list;
    }

    private static String kind(String poster) {
        return ADVANCED.equals(poster) ? "advanced" : "user_top";
    }

    /** The single top slot of the common ranking on sale now, or null. */
    private static Data.Row openSlot(Data d) {
        long now = Accounts.now();
        return d.where("poster_times", s -> COMMON.equals(s.str("poster_id")) && now >= s.num("start_time")
                && now < s.num("end_time")).stream().findFirst().orElse(null);
    }

    // ---- membership ----------------------------------------------------------------------------------------

    private static void ranks() {
        // The ranks (is_show_charge "1": those sold) with their prices.
        StubServer.on("User/rankList", r -> {
            r.user();
            boolean sold = "1".equals(r.opt("is_show_charge", ""));
            List<Data.Row> ranks = r.data.where("ranks", k -> !sold || "1".equals(k.str("is_charge")));
            ranks.sort(Comparator.comparingDouble(k -> k.num("id")));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Data.Row k : ranks) {
                Map<String, Object> one = k.pick("rank_id", "rank_name", "icon_url", "belong_id", "crowd_num", "crowd_unit",
                        "show_goods_num", "show_goods_unit", "goods_turn_num", "goods_turn_unit", "goods_add_num",
                        "goods_add_unit", "prize_goods_num", "prize_goods_unit", "integral_consume", "integral_day",
                        "is_channel");
                one.put("rule_text", k.get("rule_text") == null ? new ArrayList<>() : k.get("rule_text"));
                List<Map<String, Object>> detail = new ArrayList<>();
                for (Data.Row c : rankCombos(r.data, k.str("id"))) {
                    Map<String, Object> price = c.pick("combo_id", "price", "num", "unit", "unit_text");
                    price.put("type_id", c.str("kind"));
                    detail.add(price);
                }
                one.put("detail", detail);
                out.add(one);
            }
            return out;
        });
        // Becomes the rank for the package's time: from now, or after the time left of the same rank; a lower
        // rank than one still running can't be bought.
        StubServer.on("Pay/userRankBalance", r -> {
            Data.Row me = r.user();
            Data.Row[] bought = rank(r, me);
            payFromBalance(r, me, bought[1].num("price"), "会员升级");
            long now = Accounts.now();
            boolean same = bought[0].str("id").equals(me.str("user_rank_id")) && me.num("rank_end_time") > now;
            long start = same ? (long) me.num("rank_end_time") : now;
            long end = after(start, bought[1]);
            me.with("user_rank_id", bought[0].str("id")).with("rank_end_time", String.valueOf(end));
            record(r.data, me, "0", null, bought[1], "balance", "1").with("start_time", String.valueOf(start))
                    .with("end_time", String.valueOf(end));
            return null;
        });
        StubServer.on("Pay/userRankWechat", r -> unpaidRank(r, "wechat"));
        StubServer.on("Pay/userRankAlipay", r -> unpaidRank(r, "alipay"));
        StubServer.on("Pay/userRankAllinpay", r -> unpaidRank(r, "allinpay"));
    }

    /** The posted rank_id (a rank on sale, not below my running one) and combo_id (one of its prices). */
    private static Data.Row[] rank(Req r, Data.Row me) throws Fail {
        Data.Row rank = r.data.get("ranks", r.need("rank_id"));
        Data.Row combo = r.data.get("combos", r.need("combo_id"));
        if (rank == null || !"1".equals(rank.str("is_charge")) || combo == null || !"rank".equals(combo.str("kind"))
                || !rank.str("id").equals(combo.str("owner_id"))) {
            throw new Fail(1, "套餐不存在");
        }
        if (me.num("rank_end_time") > Accounts.now() && me.num("user_rank_id") > rank.num("id")) {
            throw new Fail(1, "您当前的会员等级更高，不能购买低等级会员");
        }
        return new Data.Row[]{rank, combo};
    }

    private static Object unpaidRank(Req r, String way) throws Fail {
        Data.Row me = r.user();
        Data.Row[] bought = rank(r, me);
        Data.Row record = record(r.data, me, "0", null, bought[1], way, "0");
        return prepay(way, record, bought[0].str("rank_name"));
    }

    private static List<Data.Row> rankCombos(Data d, String rankId) {
        List<Data.Row> list = d.where("combos", c -> "rank".equals(c.str("kind")) && rankId.equals(c.str("owner_id")));
        list.sort(Comparator.comparingDouble(c -> c.num("sort")));
        return list;
    }

    // ---- payments ------------------------------------------------------------------------------------------

    /** Takes the price from the balance, with the pay token of User/getPayToken (asked for that price), and a bill. */
    private static void payFromBalance(Req r, Data.Row me, double price, String typeName) throws Fail {
        if (me.num("surplus_price") < price - 0.001) {
            throw new Fail(1, "余额不足");
        }
        String asked = Accounts.payToken(r, me);
        try {
            if (!asked.isEmpty() && !Data.money(Double.parseDouble(asked)).equals(Data.money(price))) {
                throw new Fail(1, "支付金额与套餐价格不符");
            }
        } catch (NumberFormatException e) {
            throw new Fail(1, "支付金额与套餐价格不符");
        }
        me.with("surplus_price", Data.money(me.num("surplus_price") - price));
        Wallet.bill(r.data, me, "-", price, typeName, "余额", "bill_pay.png");
    }

    /**
     * A purchase (combo_records): a package of a place (pc), a slot (pc null, bought a poster_times row) or a rank
     * (poster "0"); is_pay "1" paid from the balance, "0" waiting for a payment app.
     */
    private static Data.Row record(Data d, Data.Row me, String poster, Data.Row pc, Data.Row bought, String way, String paid) {
        boolean slot = pc == null && !"0".equals(poster);
        String now = String.valueOf(Accounts.now());
        Data.Row c = d.insert("combo_records", new Data.Row().with("user_id", me.str("id")).with("shop_id", me.str("shop_id"))
                .with("kind", slot ? "poster_time" : pc == null ? "rank" : bought.str("kind")).with("poster_id", poster)
                .with("poster_combo_id", pc == null ? "0" : pc.str("id")).with("combo_id", slot ? "0" : bought.str("id"))
                .with("poster_time_id", slot ? bought.str("id") : "0").with("price", Data.money(bought.num("price")))
                .with("pay_way", way).with("is_pay", paid).with("surplus_num", "0").with("start_time", slot ? now : "0")
                .with("end_time", "0").with("add_time", now));
        c.with("trade_no", "P" + ZonedDateTime.now(CHINA).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + c.str("id"));
        return c;
    }

    /** What the payment app of the way would be handed for the purchase (the payment itself never happens here). */
    private static Map<String, Object> prepay(String way, Data.Row record, String subject) {
        String trade = record.str("trade_no");
        Map<String, Object> out = new LinkedHashMap<>();
        if ("wechat".equals(way)) {
            out.put("appid", "YOUR_WECHAT_APP_ID");
            out.put("partnerid", "1900000109");
            out.put("prepayid", "wx" + trade);
            out.put("noncestr", Buying.md5(trade).substring(0, 16));
            out.put("timestamp", String.valueOf(Accounts.now()));
            out.put("sign", Buying.md5(out.toString()).toUpperCase());
        } else if ("alipay".equals(way)) {
            String biz = "{\"out_trade_no\":\"" + trade + "\",\"total_amount\":\"" + record.str("price")
                    + "\",\"subject\":\"" + subject + "\"}";
            String content = "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + Accounts.now();
            out.put("orders_string", content + "&sign=" + Buying.md5(content));
        } else {
            out.put("inputCharset", "1");
            out.put("receiveUrl", "http://api.shop.example/index.php?s=/Api/Pay/allinpayNotify");
            out.put("version", "v1.0");
            out.put("signType", "0");
            out.put("merchantId", "100020091218001");
            out.put("orderNo", trade);
            out.put("orderAmount", String.valueOf(Math.round(record.num("price") * 100)));
            out.put("orderCurrency", "0");
            out.put("orderDatetime", ZonedDateTime.now(CHINA).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
            out.put("productName", subject);
            out.put("ext1", URLEncoder.encode("<USER>" + record.str("user_id") + "</USER>", StandardCharsets.UTF_8));
            out.put("payType", "27");
            out.put("signMsg", Buying.md5(out.toString()).toUpperCase());
        }
        return out;
    }

    /** The end of a package's time that starts at start (unix seconds). */
    private static long after(long start, Data.Row combo) {
        ZonedDateTime t = Instant.ofEpochSecond(start).atZone(CHINA);
        long n = (long) combo.num("num");
        switch (combo.str("unit")) {
            case "day":
                return t.plusDays(n).toEpochSecond();
            case "year":
                return t.plusYears(n).toEpochSecond();
            default:
                return t.plusMonths(n).toEpochSecond();
        }
    }

    // ---- articles ------------------------------------------------------------------------------------------

    private static void articles() {
        // The headline text (poster 52).
        StubServer.on("Poster/text", r -> {
            Data.Row p = r.data.get("posters", r.need("poster_id"));
            if (p == null) {
                throw new Fail(1, "广告位不存在");
            }
            return p.pick("poster_id", "sketch", "info", "start_time", "end_time");
        });
        // A new article of my shop: published (is_delete "0") or a draft ("2"); a draft may lack the title.
        StubServer.on("Article/add", r -> {
            Data.Row me = r.user();
            Data.Row shop = r.data.get("shops", r.need("shop_id"));
            if (shop == null || !me.str("id").equals(shop.str("user_id"))) {
                throw new Fail(1, "店铺不存在");
            }
            String now = String.valueOf(Accounts.now());
            Data.Row a = new Data.Row().with("user_id", me.str("id")).with("shop_id", shop.str("id"))
                    .with("type_id", r.opt("type_id", "2")).with("type_module_id", r.opt("type_module_id", "2"))
                    .with("article_type_id", r.opt("article_type_id", "3")).with("video_url", "").with("pid", "0")
                    .with("is_audit", "1").with("read_num", "0").with("agree_num", "0").with("add_time", now);
            write(r, a);
            r.data.insert("articles", a).with("article_id", a.str("id"));
            return written(a);
        });
        // Changes my article, publishing it or keeping it as a draft.
        StubServer.on("Article/updateArticle", r -> {
            Data.Row a = myArticle(r, r.user());
            write(r, a);
            return written(a);
        });
        StubServer.on("Article/getInfo", r -> {
            Data.Row a = r.data.get("articles", r.need("article_id"));
            if (a == null || "1".equals(a.str("is_delete"))) {
                throw new Fail(1, "文章不存在");
            }
            return a.pick("title", "content", "image_id", "image_url");
        });
        StubServer.on("Article/delArticle", r -> {
            myArticle(r, r.user()).with("is_delete", "1");
            return null;
        });
        // A thumbs-up of the article page: given, or taken back when given before.
        StubServer.on("Article/agree", r -> {
            Data.Row me = r.user();
            Data.Row a = r.data.get("articles", r.need("article_id"));
            if (a == null || !"0".equals(a.str("is_delete"))) {
                throw new Fail(1, "文章不存在");
            }
            boolean given = r.data.where("article_agrees", x -> a.str("id").equals(x.str("article_id"))
                    && me.str("id").equals(x.str("user_id"))).isEmpty();
            if (given) {
                r.data.insert("article_agrees", new Data.Row().with("article_id", a.str("id")).with("user_id", me.str("id"))
                        .with("add_time", String.valueOf(Accounts.now())));
            } else {
                r.data.delete("article_agrees", x -> a.str("id").equals(x.str("article_id")) && me.str("id").equals(x.str("user_id")));
            }
            a.with("agree_num", String.valueOf(r.data.where("article_agrees", "article_id", a.str("id")).size()));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("agree_state", given);
            out.put("agree_num", a.str("agree_num"));
            return out;
        });
    }

    /** The posted article_id: an article of mine, not deleted. */
    private static Data.Row myArticle(Req r, Data.Row me) throws Fail {
        Data.Row a = r.data.get("articles", r.need("article_id"));
        if (a == null || "1".equals(a.str("is_delete")) || !me.str("id").equals(a.str("user_id"))) {
            throw new Fail(1, "文章不存在");
        }
        return a;
    }

    /** The posted text and main picture into the article; intro is kept as plain text. */
    private static void write(Req r, Data.Row a) throws Fail {
        String state = r.opt("is_delete", "0");
        if (!"0".equals(state) && !"2".equals(state)) {
            throw new Fail(1, "参数错误");
        }
        String title = r.opt("title", "").trim();
        String content = r.opt("content", "");
        if ("0".equals(state) && title.isEmpty()) {
            throw new Fail(1, "请填写文章标题");
        }
        if ("0".equals(state) && content.replaceAll("<[^>]*>", "").trim().isEmpty()) {
            throw new Fail(1, "文章内容不能为空");
        }
        Data.Row image = r.data.get("images", r.opt("image_id", ""));
        if (image == null) {
            throw new Fail(1, "请选择一张图片作为文章主图");
        }
        a.with("title", title).with("author", r.opt("author", "")).with("content", content)
                .with("intro", r.opt("intro", "").replaceAll("<[^>]*>", "").trim()).with("image_id", image.str("id"))
                .with("image_url", image.str("url")).with("is_delete", state).with("save_time", String.valueOf(Accounts.now()));
    }

    /** The answer of add/updateArticle; title and intro URL-encoded (the app decodes them for sharing). */
    private static Map<String, Object> written(Data.Row a) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("refer_msg", "0".equals(a.str("is_delete")) ? "文章发布成功" : "草稿保存成功");
        out.put("title", URLEncoder.encode(a.str("title"), StandardCharsets.UTF_8));
        out.put("intro", URLEncoder.encode(a.str("intro"), StandardCharsets.UTF_8));
        out.put("share_url", Links.article(a.str("id")));
        out.put("image_url", a.str("image_url"));
        return out;
    }

    // ---- prizes --------------------------------------------------------------------------------------------

    private static void prizes() {
        // A prize of my shop: type "1" own goods, "3" an agency listing (both kept as goods prizes, type_id "1"),
        // "2" a coupon. Goods prizes beyond the rank's prize_goods_num cost the rank's integral_consume points.
        // An end_time that is no time leaves the prize to the coupon's end (goods prizes: no end, "0").
        StubServer.on("Prize/shopAdd", r -> {
            Data.Row me = r.user();
            Data.Row shop = r.data.get("shops", r.need("shop_id"));
            if (shop == null || !me.str("id").equals(shop.str("user_id"))) {
                throw new Fail(1, "店铺不存在");
            }
            String type = r.need("type_id");
            long count = whole(r.opt("circulation", ""), 0);
            if (count < 1) {
                throw new Fail(1, "请输入奖品数量");
            }
            long now = Accounts.now();
            Data.Row p = new Data.Row().with("shop_id", shop.str("id")).with("hit_rate", r.opt("hit_rate", "1"))
                    .with("circulation", String.valueOf(count)).with("already_acquire_num", "0")
                    .with("message", r.opt("message", "")).with("activity_id", r.opt("activity_id", "0"))
                    .with("is_delete", "0").with("add_time", String.valueOf(now))
                    .with("start_time", String.valueOf(whole(r.opt("start_time", ""), now)));
            String end = String.valueOf(whole(r.opt("end_time", ""), 0));
            String belong = r.need("belong_id");
            if ("2".equals(type)) {
                Data.Row c = r.data.get("coupons", belong);
                if (c == null || !shop.str("id").equals(c.str("shop_id")) || "1".equals(c.str("is_delete"))
                        || "1".equals(c.str("is_end")) || c.num("end_time") <= now) {
                    throw new Fail(1, "优惠券不存在或已过期");
                }
                long left = (long) c.num("circulation") - r.data.where("coupon_claims", "favorable_coupon_id", c.str("id")).size();
                if (count > left) {
                    throw new Fail(1, "奖品数量不能超过优惠券剩余数量" + left);
                }
                p.with("type_id", "2").with("belong_id", c.str("id")).with("favorable_id", c.str("id"))
                        .with("goods_id", "0").with("goods_agency_id", "0").with("end_time", "0".equals(end) ? c.str("end_time") : end);
            } else if ("1".equals(type) || "3".equals(type)) {
                Data.Row listing = r.data.get("1".equals(type) ? "goods" : "goods_agency", belong);
                Data.Row goods = listing == null ? null : "1".equals(type) ? listing : r.data.get("goods", listing.str("goods_id"));
                if (goods == null || !shop.str("id").equals(listing.str("shop_id")) || !"sale".equals(listing.str("state"))
                        || "1".equals(listing.str("is_delete"))) {
                    throw new Fail(1, "商品不存在或已下架");
                }
                long stock = (long) r.data.where("goods_attrs", x -> goods.str("id").equals(x.str("goods_id"))
                        && !"1".equals(x.str("is_delete"))).stream().mapToDouble(x -> x.num("stock")).sum();
                if (count > stock) {
                    throw new Fail(1, "奖品数量不能超过库存" + stock);
                }
                Data.Row rank = Accounts.rank(r.data, me);
                long posted = r.data.where("prizes", x -> shop.str("id").equals(x.str("shop_id")) && "1".equals(x.str("type_id"))
                        && !"1".equals(x.str("is_delete"))).size();
                long cost = rank == null || posted < rank.num("prize_goods_num") ? 0 : (long) rank.num("integral_consume");
                if (cost > me.num("surplus_integral")) {
                    throw new Fail(6, "积分不足，投放需要" + cost + "积分");
                }
                if (cost > 0) {
                    me.with("surplus_integral", String.valueOf((long) me.num("surplus_integral") - cost));
                    r.data.insert("integral_records", new Data.Row().with("user_id", me.str("id")).with("integral_type_id", "0")
                            .with("title", "投放奖品").with("integral_num", String.valueOf(-cost)).with("add_time", String.valueOf(now)));
                }
                p.with("type_id", "1").with("belong_id", goods.str("id")).with("goods_id", goods.str("id"))
                        .with("goods_agency_id", "1".equals(type) ? "0" : listing.str("id")).with("favorable_id", "0")
                        .with("end_time", end);
            } else {
                throw new Fail(1, "参数错误");
            }
            r.data.insert("prizes", p).with("prize_id", p.str("id"));
            return p.pick("prize_id");
        });
    }

    /** A whole number posted, or otherwise when the field is empty or no number. */
    private static long whole(String s, long otherwise) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
