/* The stand-in server's actions for goods, shops, search, articles and collections that a buyer browses (Goods/…, Shop/…, Search/…, Article/…). */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalog {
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
                Data.Row rank = owner == null ? null : r.data.get("ranks", owner.str("user_rank_id"));
                one.put("user_nickname", owner == null ? "" : owner.str("nickname"));
                one.put("user_icon_url", owner == null ? "" : owner.str("avatar_url"));
                one.put("user_rank_id", owner == null ? "" : owner.str("user_rank_id"));
                one.put("user_rank_name", rank == null ? "" : rank.str("rank_name"));
                one.put("is_approve", owner == null ? "0" : owner.str("is_approve"));
                one.put("is_agency", flag(!r.data.where("goods_agency", a -> viewerShop.equals(a.str("shop_id"))
                        && goodsId.equals(a.str("goods_id")) && !"1".equals(a.str("is_delete"))).isEmpty()));
                one.put("is_focus", flag(!r.data.where("shop_focus", f -> viewer.equals(f.str("user_id"))
                        && shopId.equals(f.str("shop_id"))).isEmpty()));
                one.put("is_collect", flag(!r.data.where("collections", c -> viewer.equals(c.str("user_id"))
                        && goodsId.equals(c.str("goods_id")) && "0".equals(c.str("goods_agency_id"))).isEmpty()));
                List<Data.Row> attrs = r.data.where("goods_attrs", a -> goodsId.equals(a.str("goods_id"))
                        && !"1".equals(a.str("is_delete")));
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
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }
}
