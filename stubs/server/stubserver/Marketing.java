/*
 * The stand-in server's marketing actions of a seller: coupons (Favorable/…; tables "coupons", "coupon_claims"),
 * distribution (Shop/channelSet, channelList, channelCount, User/channelAudit; "channels", "channel_commissions")
 * and the lead finder (Promote/…; "promote_cities", "promote_prefixes", "promote_headers", "promote_phones").
 */
package stubserver;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class Marketing {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Marketing() {
    }

    static void register() {
        coupons();
        distribution();
        leads();
    }

    private static void coupons() {
        StubServer.on("Favorable/addCoupon", r -> {
            Data.Row shop = myShop(r, r.user());
            double favorable = number(r, "favorable_price");
            double satisfy = number(r, "satisfy_price");
            long circulation = whole(r, "circulation");
            long everyone = whole(r, "everyone_acquire_num");
            long start = whole(r, "start_time");
            long end = whole(r, "end_time");
            if (favorable <= 0) {
                throw new Fail(1, "优惠金额须大于0");
            }
            if (satisfy > 0 && favorable >= satisfy) {
                throw new Fail(1, "优惠金额须小于满减条件");
            }
            if (circulation < 1 || everyone < 1) {
                throw new Fail(1, "发行量和每人限领须大于0");
            }
            if (end <= start) {
                throw new Fail(1, "结束时间须晚于开始时间");
            }
            Data.Row c = r.data.insert("coupons", new Data.Row().with("shop_id", shop.str("id"))
                    .with("favorable_price", Data.money(favorable)).with("satisfy_price", Data.money(satisfy))
                    .with("circulation", String.valueOf(circulation)).with("everyone_acquire_num", String.valueOf(everyone))
                    .with("is_open_acquire", r.opt("is_open_acquire", "0")).with("start_time", String.valueOf(start))
                    .with("end_time", String.valueOf(end)).with("is_end", "0").with("is_delete", "0")
                    .with("add_time", String.valueOf(Accounts.now())));
            c.with("favorable_coupon_id", c.str("id"));
            return c.pick("favorable_coupon_id");
        });
        // state: "0" 可领用, "1" 未开始, "3" 已领完, "2" 已过期 (or ended early); newest first
        StubServer.on("Favorable/couponList", r -> {
            Data.Row shop = myShop(r, r.user());
            String state = r.need("state");
            List<Data.Row> coupons = r.data.where("coupons", c -> shop.str("id").equals(c.str("shop_id"))
                    && !"1".equals(c.str("is_delete")) && state.equals(state(r.data, c)));
            coupons.sort(Comparator.comparingDouble((Data.Row c) -> c.num("add_time")).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Data.Row c : r.page(coupons)) {
                Map<String, Object> one = c.pick("favorable_coupon_id", "shop_id", "favorable_price", "satisfy_price",
                        "circulation", "everyone_acquire_num", "is_open_acquire", "start_time", "end_time", "is_end",
                        "add_time");
                one.put("already_acquire_num", String.valueOf(claims(r.data, c).size()));
                out.add(one);
            }
            return out;
        });
        StubServer.on("Favorable/updateCoupon", r -> {
            Data.Row c = myCoupon(r, r.user());
            long circulation = whole(r, "circulation");
            long everyone = whole(r, "everyone_acquire_num");
            if (circulation < 1 || everyone < 1) {
                throw new Fail(1, "发行量和每人限领须大于0");
            }
            if (circulation < claims(r.data, c).size()) {
                throw new Fail(1, "发行量不能少于已领取数量");
            }
            c.with("circulation", String.valueOf(circulation)).with("everyone_acquire_num", String.valueOf(everyone))
                    .with("is_open_acquire", r.opt("is_open_acquire", c.str("is_open_acquire")));
            return null;
        });
        // type "1" ends the coupon now (no more claims), "2" deletes it
        StubServer.on("Favorable/endOrDeleteCoupon", r -> {
            Data.Row c = myCoupon(r, r.user());
            String type = r.need("type");
            if ("1".equals(type)) {
                c.with("is_end", "1");
            } else if ("2".equals(type)) {
                c.with("is_delete", "1");
            } else {
                throw new Fail(1, "参数错误");
            }
            return null;
        });
        // The claims (type "1") or the uses (type "2") of a coupon, per day: time_name is the day's start (unix s).
        StubServer.on("Favorable/acquireCouponCount", r -> {
            Data.Row c = myCoupon(r, r.user());
            boolean uses = "2".equals(r.need("type"));
            List<Data.Row> claims = claims(r.data, c);
            Map<Long, List<Data.Row>> days = new TreeMap<>(Comparator.reverseOrder());
            long used = 0;
            for (Data.Row claim : claims) {
                boolean isUse = "1".equals(claim.str("is_use"));
                used += isUse ? 1 : 0;
                if (!uses || isUse) {
                    long time = (long) claim.num(uses ? "use_time" : "add_time");
                    long day = Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault()).toLocalDate()
                            .atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
                    days.computeIfAbsent(day, k -> new ArrayList<>()).add(claim);
                }
            }
            List<Map<String, Object>> countList = new ArrayList<>();
            for (Map.Entry<Long, List<Data.Row>> day : days.entrySet()) {
                Set<String> people = new HashSet<>();
                day.getValue().forEach(claim -> people.add(claim.str("user_id")));
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("time_name", String.valueOf(day.getKey()));
                one.put("num", String.valueOf(day.getValue().size()));
                one.put("user_num", String.valueOf(people.size()));
                countList.add(one);
            }
            long prizeCirculation = 0;
            for (Data.Row p : r.data.where("prizes", p -> "2".equals(p.str("type_id"))
                    && c.str("id").equals(p.str("belong_id")) && !"1".equals(p.str("is_delete")))) {
                prizeCirculation += (long) p.num("circulation");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("already_acquire_num", String.valueOf(claims.size()));
            out.put("use_people_time_num", String.valueOf(used));
            out.put("circulation", c.str("circulation"));
            out.put("everyone_acquire_num", c.str("everyone_acquire_num"));
            out.put("prize_circulation", String.valueOf(prizeCirculation));
            out.put("prize_already_acquire_num", String.valueOf(claims.stream().filter(x -> "1".equals(x.str("is_prize"))).count()));
            out.put("count_list", countList);
            return out;
        });
    }

    private static void distribution() {
        // Switches distribution on or off (is_channel, only for ranks that may run it), applicant review
        // (is_channel_audit), or sets the commission percentages (fractions; a value that is no number is ignored).
        StubServer.on("Shop/channelSet", r -> {
            Data.Row me = r.user();
            Data.Row shop = myShop(r, me);
            String on = r.opt("is_channel", "");
            if ("1".equals(on)) {
                Data.Row rank = Accounts.rank(r.data, me);
                if (rank == null || !"1".equals(rank.str("is_channel"))) {
                    throw new Fail(1, "您的会员等级不能开启分销，请先升级会员");
                }
            }
            Map<String, String> set = new LinkedHashMap<>();
            for (String flag : new String[]{"is_channel", "is_channel_audit"}) {
                String v = r.opt(flag, "");
                if (!v.isEmpty()) {
                    if (!v.equals("0") && !v.equals("1")) {
                        throw new Fail(1, "参数错误");
                    }
                    set.put(flag, v);
                }
            }
            for (String percent : new String[]{"one_percent", "two_percent", "three_percent"}) {
                double p;
                try {
                    p = Double.parseDouble(r.opt(percent, ""));
                } catch (NumberFormatException e) {
                    continue;
                }
                if (p < 0 || p > 1) {
                    throw new Fail(1, "分佣比例须在0到100%之间");
                }
                set.put(percent, String.valueOf(p));
            }
            set.forEach(shop::with);
            return null;
        });
        // The shop's distributors and applicants (audit_state filters), newest first.
        StubServer.on("Shop/channelList", r -> {
            Data.Row shop = myShop(r, r.user());
            String audit = r.opt("audit_state", "");
            List<Data.Row> channels = r.data.where("channels", ch -> shop.str("id").equals(ch.str("shop_id"))
                    && (audit.isEmpty() || audit.equals(ch.str("audit_state"))));
            channels.sort(Comparator.comparingDouble((Data.Row ch) -> ch.num("add_time")).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Data.Row ch : r.page(channels)) {
                Data.Row u = r.data.get("users", ch.str("user_id"));
                Map<String, Object> one = ch.pick("user_id");
                one.put("nickname", u == null ? "" : u.str("nickname"));
                one.put("avatat_url", u == null ? "" : u.str("avatar_url"));
                one.putAll(ch.pick("channel_nickname", "apply_true_name", "apply_phone", "add_time", "audit_state"));
                one.put("orders_count", String.valueOf(channelOrders(r.data, shop, ch.str("user_id")).size()));
                one.put("team_people_count", String.valueOf(r.data.where("channels", x -> shop.str("id").equals(x.str("shop_id"))
                        && ch.str("user_id").equals(x.str("pid_user_id")) && "1".equals(x.str("audit_state"))).size()));
                out.add(one);
            }
            return out;
        });
        StubServer.on("User/channelAudit", r -> {
            Data.Row shop = myShop(r, r.user());
            String state = r.need("audit_state");
            if (!state.equals("1") && !state.equals("2")) {
                throw new Fail(1, "参数错误");
            }
            String applicant = r.need("apply_user_id");
            Data.Row ch = r.data.where("channels", x -> shop.str("id").equals(x.str("shop_id"))
                    && applicant.equals(x.str("user_id"))).stream().findFirst().orElse(null);
            if (ch == null) {
                throw new Fail(1, "申请不存在");
            }
            if (!"0".equals(ch.str("audit_state"))) {
                throw new Fail(1, "该申请已审核");
            }
            String now = String.valueOf(Accounts.now());
            ch.with("audit_state", state).with("audit_time", now);
            Data.Row push = r.data.insert("push_messages", new Data.Row().with("user_id", applicant).with("type", "channelAudit")
                    .with("title", "分销审核").with("content", shop.str("shop_name") + (state.equals("1") ? "已通过" : "未通过")
                            + "您的分销申请").with("id_key", "shop_id").with("id_value", shop.str("id")).with("info_url", "")
                    .with("avatar_url", StubServer.IMAGES + "push.png").with("send_state", "1").with("is_read", "0")
                    .with("add_time", now));
            push.with("push_id", push.str("id"));
            return null;
        });
        // The team's figures: approved distributors, their paid orders and amount, commissions earned.
        StubServer.on("Shop/channelCount", r -> {
            Data.Row shop = myShop(r, r.user());
            List<Data.Row> orders = channelOrders(r.data, shop, null);
            double commissions = 0;
            for (Data.Row c : r.data.where("channel_commissions", "shop_id", shop.str("id"))) {
                commissions += c.num("price");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("team_people_count", String.valueOf(r.data.where("channels", ch -> shop.str("id").equals(ch.str("shop_id"))
                    && "1".equals(ch.str("audit_state"))).size()));
            out.put("orders_count", String.valueOf(orders.size()));
            out.put("orders_price_sum", Data.money(orders.stream().mapToDouble(o -> o.num("pay_price")).sum()));
            out.put("channel_price_sum", Data.money(commissions));
            return out;
        });
    }

    private static void leads() {
        StubServer.on("Promote/provance", r -> {
            r.user();
            Map<String, List<Map<String, Object>>> provinces = new LinkedHashMap<>();
            for (Data.Row c : r.data.table("promote_cities")) {
                provinces.computeIfAbsent(c.str("provance"), k -> new ArrayList<>()).add(c.pick("city", "area_code"));
            }
            List<Map<String, Object>> out = new ArrayList<>();
            provinces.forEach((name, cities) -> {
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("provance", name);
                one.put("city_arr", cities);
                out.add(one);
            });
            return out;
        });
        StubServer.on("Promote/mobileType", r -> {
            r.user();
            List<Data.Row> rows = new ArrayList<>(r.data.table("promote_prefixes"));
            rows.sort(Comparator.comparingDouble(p -> p.num("sort")));
            List<String> prefixes = new ArrayList<>();
            rows.forEach(p -> prefixes.add(p.str("prefix")));
            return Map.of("prefix", prefixes);
        });
        StubServer.on("Promote/phoneHeader", r -> {
            r.user();
            String prefix = r.need("prefix");
            String area = r.need("area_code");
            List<String> headers = new ArrayList<>();
            r.data.where("promote_headers", h -> prefix.equals(h.str("prefix")) && area.equals(h.str("area_code")))
                    .forEach(h -> headers.add(h.str("phone_header")));
            return Map.of("phone_header", headers);
        });
        // number new random numbers on the 7-digit header, none the user was given before; kept for him.
        StubServer.on("Promote/randPhoneAll", r -> {
            Data.Row me = r.user();
            String header = r.need("phone_header");
            if (r.data.find("promote_headers", "phone_header", header) == null) {
                throw new Fail(1, "号段不存在");
            }
            long number = whole(r, "number");
            Set<String> mine = new HashSet<>();
            r.data.where("promote_phones", "user_id", me.str("id")).forEach(p -> mine.add(p.str("phone")));
            long free = 10000 - mine.stream().filter(p -> p.startsWith(header)).count();
            if (number < 1 || number > 100 || number > free) {
                throw new Fail(1, "数量有误");
            }
            List<String> phones = new ArrayList<>();
            String now = String.valueOf(Accounts.now());
            while (phones.size() < number) {
                String phone = header + String.format("%04d", RANDOM.nextInt(10000));
                if (mine.add(phone)) {
                    phones.add(phone);
                    r.data.insert("promote_phones", new Data.Row().with("user_id", me.str("id")).with("phone", phone)
                            .with("add_time", now));
                }
            }
            return Map.of("phone", phones);
        });
        StubServer.on("Promote/phoneList", r -> {
            Data.Row me = r.user();
            List<String> phones = new ArrayList<>();
            r.data.where("promote_phones", "user_id", me.str("id")).forEach(p -> phones.add(p.str("phone")));
            if (phones.isEmpty()) {
                throw new Fail(1, "暂无已导入的号码");
            }
            return Map.of("phone_list", phones);
        });
        StubServer.on("Promote/clearPhone", r -> {
            Data.Row me = r.user();
            r.data.delete("promote_phones", p -> me.str("id").equals(p.str("user_id")));
            return Map.of("success", true);
        });
    }

    /** The posted shop_id, which must be one of the user's shops. */
    private static Data.Row myShop(Req r, Data.Row me) throws Fail {
        Data.Row shop = r.data.get("shops", r.need("shop_id"));
        if (shop == null || !me.str("id").equals(shop.str("user_id"))) {
            throw new Fail(1, "店铺不存在");
        }
        return shop;
    }

    /** The posted favorable_coupon_id, a coupon (not deleted) of one of the user's shops. */
    private static Data.Row myCoupon(Req r, Data.Row me) throws Fail {
        Data.Row c = r.data.get("coupons", r.need("favorable_coupon_id"));
        Data.Row shop = c == null ? null : r.data.get("shops", c.str("shop_id"));
        if (shop == null || "1".equals(c.str("is_delete")) || !me.str("id").equals(shop.str("user_id"))) {
            throw new Fail(1, "优惠券不存在");
        }
        return c;
    }

    private static List<Data.Row> claims(Data d, Data.Row coupon) {
        return d.where("coupon_claims", "favorable_coupon_id", coupon.str("id"));
    }

    /** The tab a coupon is listed under (couponList's state). */
    private static String state(Data d, Data.Row c) {
        long now = Accounts.now();
        if ("1".equals(c.str("is_end")) || now >= c.num("end_time")) {
            return "2";
        }
        if (now < c.num("start_time")) {
            return "1";
        }
        return claims(d, c).size() >= c.num("circulation") ? "3" : "0";
    }

    /** The shop's paid orders brought by a distributor (by this one when user is not null). */
    private static List<Data.Row> channelOrders(Data d, Data.Row shop, String user) {
        return d.where("orders", o -> shop.str("id").equals(o.str("shop_id")) && o.num("pay_time") > 0
                && !"close".equals(o.str("state")) && !"0".equals(o.str("channel_user_id")) && !o.str("channel_user_id").isEmpty()
                && (user == null || user.equals(o.str("channel_user_id"))));
    }

    private static double number(Req r, String key) throws Fail {
        try {
            return Double.parseDouble(r.need(key));
        } catch (NumberFormatException e) {
            throw new Fail(1, "参数错误");
        }
    }

    private static long whole(Req r, String key) throws Fail {
        try {
            return Long.parseLong(r.need(key));
        } catch (NumberFormatException e) {
            throw new Fail(1, "参数错误");
        }
    }
}
