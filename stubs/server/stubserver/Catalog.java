/* The stand-in server's actions for goods, shops, search, articles and collections that a buyer browses (Goods/…, Shop/…, Search/…, Article/…). */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalog {
    private Catalog() {
    }

    static void register() {
        // The main screen's Discover tab asks these two at once (J1). Written with the sign-in; the Discover job
        // (J11) completes what a goods row answers. Goods/index: the goods of table "goods" (newest first) whose
        // name or intro holds search_key, a page at a time.
        StubServer.on("Goods/index", r -> {
            String key = r.opt("search_key", "");
            List<Data.Row> goods = r.data.where("goods", g -> key.isEmpty()
                    || (g.str("name") + " " + g.str("intro")).contains(key));
            Collections.reverse(goods);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Data.Row g : r.page(goods)) {
                Map<String, Object> one = new LinkedHashMap<>(g);
                one.put("goods_id", g.str("id"));
                out.add(one);
            }
            return out;
        });
        // The rolling "who just bought" line of the feed: the buyers of the latest orders (table "orders").
        StubServer.on("Goods/salesUserInfo", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<Data.Row> orders = new ArrayList<>(r.data.table("orders"));
            Collections.reverse(orders);
            for (Data.Row o : orders.subList(0, Math.min(10, orders.size()))) {
                Data.Row buyer = r.data.get("users", o.str("user_id"));
                if (buyer != null) {
                    Map<String, Object> one = buyer.pick("nickname", "avatar_url");
                    one.put("msg", "刚刚下了一单");
                    out.add(one);
                }
            }
            return out;
        });
    }
}
