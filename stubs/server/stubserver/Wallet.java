/*
 * The stand-in server's actions for balance, withdrawal, bank cards, bills and points (User/balance, applyCash,
 * bank…, cashTreeList, myIntegral, integralExchange), on the tables users (surplus_price, audit_price, take_price,
 * surplus_integral, all_integral), bank_cards, banks, cash_applies, bills, integral_types and integral_records.
 */
package stubserver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Wallet {
    /** The server's time zone: bills are grouped by its months, exchanges count by its days. */
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy年MM月");
    /** The points product the app sends to the shop's goods list, priced by the user's rank (Goods/topIndex). */
    private static final String REFRESH = "11";

    private Wallet() {
    }

    static void register() {
        StubServer.on("User/balance", r -> r.user().pick("surplus_price", "audit_price", "take_price",
                "surplus_integral", "all_integral"));
        StubServer.on("User/applyCash", r -> {
            Data.Row me = r.user();
            Data.Row card = myCard(r, me, "bank_card_id");
            double price = money(r.need("apply_price"));
            if (price > me.num("surplus_price") + 0.001) {
                throw new Fail(1, "可提现余额不足");
            }
            String asked = Accounts.payToken(r, me);
            if (!asked.isEmpty() && Math.abs(money(asked) - price) > 0.001) {
                throw new Fail(1, "提现金额与支付验证不符");
            }
            String time = String.valueOf(Accounts.now());
            me.with("surplus_price", Data.money(me.num("surplus_price") - price))
                    .with("audit_price", Data.money(me.num("audit_price") + price));
            r.data.insert("cash_applies", new Data.Row().with("user_id", me.str("id"))
                    .with("bank_card_id", card.str("id")).with("apply_price", Data.money(price)).with("state", "0")
                    .with("add_time", time));
            bill(r.data, me, "-", price, "提现", "银行卡", "bill_cash.png");
            return null;
        });
        StubServer.on("User/bankList", r -> {
            Data.Row me = r.user();
            List<Data.Row> cards = r.data.where("bank_cards", "user_id", me.str("id"));
            // the chosen card first: the withdrawal goes to the first card of the list
            cards.sort(Comparator.comparing((Data.Row c) -> !"1".equals(c.str("is_choose"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Data.Row c : cards) {
                out.add(c.pick("bank_card_id", "bank_name", "bank_num", "logo_url"));
            }
            return out;
        });
        StubServer.on("User/getBankName", r -> {
            r.user();
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("bank_name", bank(r.data, cardNumber(r)).str("bank_name"));
            return out;
        });
        StubServer.on("User/bankCardBind", r -> {
            Data.Row me = r.user();
            String num = cardNumber(r);
            Data.Row bank = bank(r.data, num);
            String name = r.need("owner_name");
            String phone = r.need("owner_phone");
            if (!phone.matches("1\\d{10}")) {
                throw new Fail(1, "手机号格式不正确");
            }
            String city = r.need("owner_city");
            String branch = r.need("owner_bank_name");
            List<Data.Row> mine = r.data.where("bank_cards", "user_id", me.str("id"));
            boolean anyChosen = false;
            for (Data.Row c : mine) {
                if (num.equals(c.str("bank_num"))) {
                    throw new Fail(1, "该银行卡已绑定");
                }
                anyChosen |= "1".equals(c.str("is_choose"));
            }
            Data.Row card = r.data.insert("bank_cards", new Data.Row().with("user_id", me.str("id"))
                    .with("bank_name", bank.str("bank_name")).with("bank_num", num).with("owner_name", name)
                    .with("owner_phone", phone).with("owner_city", city).with("owner_bank_name", branch)
                    .with("logo_url", bank.str("logo_url")).with("is_choose", anyChosen ? "0" : "1")
                    .with("add_time", String.valueOf(Accounts.now())));
            card.with("bank_card_id", card.str("id"));
            r.msg = "添加成功";
            return card.pick("bank_card_id");
        });
        StubServer.on("User/cancelBankCardBind", r -> {
            Data.Row me = r.user();
            Data.Row card = myCard(r, me, "bank_card_id");
            r.data.delete("bank_cards", c -> c == card);
            List<Data.Row> rest = r.data.where("bank_cards", "user_id", me.str("id"));
            if ("1".equals(card.str("is_choose")) && !rest.isEmpty()) {
                rest.get(0).with("is_choose", "1");
            }
            return null;
        });
        StubServer.on("User/chooseBank", r -> {
            Data.Row me = r.user();
            Data.Row card = myCard(r, me, "bank_id");
            for (Data.Row c : r.data.where("bank_cards", "user_id", me.str("id"))) {
                c.with("is_choose", c == card ? "1" : "0");
            }
            return null;
        });
        StubServer.on("User/cashTreeList", r -> {
            Data.Row me = r.user();
            List<Data.Row> bills = r.data.where("bills", "user_id", me.str("id"));
            bills.sort(Comparator.comparingDouble((Data.Row b) -> b.num("add_time"))
                    .thenComparingDouble(b -> b.num("id")).reversed());
            // the page's rows, grouped by month (newest first)
            List<Map<String, Object>> out = new ArrayList<>();
            List<Map<String, Object>> month = null;
            String last = null;
            for (Data.Row b : r.page(bills)) {
                String name = Instant.ofEpochSecond((long) b.num("add_time")).atZone(ZONE).format(MONTH);
                if (!name.equals(last)) {
                    month = new ArrayList<>();
                    Map<String, Object> group = new LinkedHashMap<>();
                    group.put("list", month);
                    out.add(group);
                    last = name;
                }
                Map<String, Object> row = b.pick("add_time", "icon_url", "pay_way", "price");
                row.put("time_name", name);
                row.putAll(b.pick("type_name", "value_type"));
                month.add(row);
            }
            return out;
        });
        StubServer.on("User/myIntegral", r -> {
            Data.Row me = r.user();
            Data.Row rank = Accounts.rank(r.data, me);
            List<Map<String, Object>> tasks = new ArrayList<>();
            List<Map<String, Object>> products = new ArrayList<>();
            for (Data.Row t : r.data.table("integral_types")) {
                Map<String, Object> row = t.pick("integral_type_id", "title", "integral_num", "button_name");
                if (REFRESH.equals(t.str("integral_type_id")) && rank != null) {
                    row.put("integral_num", rank.str("integral_consume"));
                }
                ("task".equals(t.str("kind")) ? tasks : products).add(row);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("surplus_integral", me.str("surplus_integral"));
            out.put("task_list", tasks);
            out.put("product_list", products);
            return out;
        });
        StubServer.on("User/integralExchange", r -> {
            Data.Row me = r.user();
            Data.Row t = r.data.find("integral_types", "integral_type_id", r.need("integral_type_id"));
            // only what is handed out here can be exchanged; the other products are spent where they are used
            if (t == null || !"product".equals(t.str("kind")) || t.num("turn_num") <= 0) {
                throw new Fail(1, "该项不能兑换");
            }
            long cost = (long) t.num("integral_num");
            if (me.num("surplus_integral") < cost) {
                throw new Fail(1, "积分不足");
            }
            me.with("surplus_integral", String.valueOf((long) me.num("surplus_integral") - cost));
            r.data.insert("integral_records", new Data.Row().with("user_id", me.str("id"))
                    .with("integral_type_id", t.str("integral_type_id")).with("title", t.str("title"))
                    .with("integral_num", String.valueOf(-cost)).with("add_time", String.valueOf(Accounts.now())));
            r.msg = "兑换成功";
            return me.pick("surplus_integral");
        });
    }

    /**
     * Picture forwards the user got today by exchanging points (integral_types rows with turn_num), on top of his
     * rank's daily quota (Goods/turnImg).
     */
    static int exchangedTurnsToday(Data d, String userId) {
        LocalDate today = LocalDate.now(ZONE);
        int turns = 0;
        for (Data.Row rec : d.where("integral_records", "user_id", userId)) {
            Data.Row t = d.find("integral_types", "integral_type_id", rec.str("integral_type_id"));
            if (t != null && t.num("turn_num") > 0 && rec.num("integral_num") < 0
                    && Instant.ofEpochSecond((long) rec.num("add_time")).atZone(ZONE).toLocalDate().equals(today)) {
                turns += (int) t.num("turn_num");
            }
        }
        return turns;
    }

    /** Writes a money record of a balance change (price in yuan). */
    static void bill(Data d, Data.Row user, String valueType, double price, String typeName, String payWay,
                     String icon) {
        d.insert("bills", new Data.Row().with("user_id", user.str("id")).with("value_type", valueType)
                .with("price", Data.money(price)).with("type_name", typeName).with("pay_way", payWay)
                .with("orders_id", "0").with("icon_url", StubServer.IMAGES + icon)
                .with("add_time", String.valueOf(Accounts.now())));
    }

    /** The user's own card that the posted key names. */
    private static Data.Row myCard(Req r, Data.Row me, String key) throws Fail {
        Data.Row card = r.data.get("bank_cards", r.need(key));
        if (card == null || !me.str("id").equals(card.str("user_id"))) {
            throw new Fail(1, "银行卡不存在");
        }
        return card;
    }

    /** The posted bank_num without the spaces the app groups it with. */
    private static String cardNumber(Req r) throws Fail {
        String num = r.need("bank_num").replace(" ", "");
        if (!num.matches("\\d{12,19}")) {
            throw new Fail(1, "银行卡号格式不正确");
        }
        return num;
    }

    /** The bank whose card-number prefix (the longest that fits) begins the number. */
    private static Data.Row bank(Data d, String num) throws Fail {
        Data.Row found = null;
        int best = 0;
        for (Data.Row b : d.table("banks")) {
            Object bins = b.get("bins");
            if (bins instanceof List<?>) {
                for (Object bin : (List<?>) bins) {
                    String p = String.valueOf(bin);
                    if (num.startsWith(p) && p.length() > best) {
                        found = b;
                        best = p.length();
                    }
                }
            }
        }
        if (found == null) {
            throw new Fail(1, "无法识别该银行卡，请核对卡号");
        }
        return found;
    }

    /** An amount of money posted in yuan: a number above 0 with at most two decimals. */
    private static double money(String s) throws Fail {
        if (!s.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(s) <= 0) {
            throw new Fail(1, "请输入正确的金额");
        }
        return Double.parseDouble(s);
    }
}
