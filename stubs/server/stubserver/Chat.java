/* The stand-in server's actions for friends, friend groups, a user's profile page, system messages and feedback (HXChat/…, Char/…, User/index, User/advise). */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Chat {
    /** The group of friends put in no group of their own (group_id "0"; the app calls it 我的好友). */
    static final String DEFAULT_GROUP = "我的好友";

    private Chat() {
    }

    static void register() {
        // The signed-in user's friends: one row per friend, with the friend's chat id (kxnum) and phone.
        StubServer.on("HXChat/friendList", r -> {
            Data.Row me = r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Data.Row f : friends(r.data, me)) {
                Data.Row u = r.data.get("users", f.str("friend_user_id"));
                Map<String, Object> one = f.pick("kxnum");
                one.put("phone", u == null ? "" : u.str("phone"));
                out.add(one);
            }
            return out;
        });
        // Makes the user with that kxnum a friend, both ways, in no group.
        StubServer.on("HXChat/addFriend", r -> {
            Data.Row me = r.user();
            Data.Row other = r.data.find("users", "kxnum", r.need("kxnum"));
            if (other == null) {
                throw new Fail(1, "该用户不存在");
            }
            if (other.str("id").equals(me.str("id"))) {
                throw new Fail(1, "不能添加自己为好友");
            }
            if (friendRow(r.data, me.str("id"), other.str("id")) != null) {
                throw new Fail(1, "该用户已是您的好友");
            }
            String now = String.valueOf(Accounts.now());
            for (Data.Row[] pair : new Data.Row[][]{{me, other}, {other, me}}) {
                Data.Row f = r.data.insert("friends", new Data.Row().with("user_id", pair[0].str("id"))
                        .with("friend_user_id", pair[1].str("id")).with("kxnum", pair[1].str("kxnum"))
                        .with("group_id", "0").with("add_time", now));
                f.with("friend_id", f.str("id"));
            }
            return null;
        });
        // Ends the friendship with the user of that kxnum, both ways.
        StubServer.on("HXChat/deleteFriend", r -> {
            Data.Row me = r.user();
            Data.Row other = r.data.find("users", "kxnum", r.need("kxnum"));
            if (other == null || friendRow(r.data, me.str("id"), other.str("id")) == null) {
                throw new Fail(1, "该用户不是您的好友");
            }
            String a = me.str("id");
            String b = other.str("id");
            r.data.delete("friends", f -> (a.equals(f.str("user_id")) && b.equals(f.str("friend_user_id")))
                    || (b.equals(f.str("user_id")) && a.equals(f.str("friend_user_id"))));
            return null;
        });
        // The user's groups in their order, then 我的好友 (group_id "0"), each with its friends.
        StubServer.on("Char/groupAndFriendList", r -> {
            Data.Row me = r.user();
            List<Data.Row> friends = friends(r.data, me);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> group : groupList(r.data, me)) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Data.Row f : friends) {
                    if (group.get("group_id").equals(f.str("group_id"))) {
                        Data.Row u = r.data.get("users", f.str("friend_user_id"));
                        Map<String, Object> one = f.pick("friend_id", "kxnum");
                        one.put("nickname", u == null ? "" : u.str("nickname"));
                        one.put("avatar_url", u == null ? "" : u.str("avatar_url"));
                        list.add(one);
                    }
                }
                group.put("friend_list", list);
                out.add(group);
            }
            return out;
        });
        StubServer.on("Char/groupList", r -> groupList(r.data, r.user()));
        StubServer.on("Char/addGroup", r -> {
            Data.Row me = r.user();
            String name = groupName(r);
            if (DEFAULT_GROUP.equals(name) || !r.data.where("friend_groups", g -> me.str("id").equals(g.str("user_id"))
                    && name.equals(g.str("group_name"))).isEmpty()) {
                throw new Fail(1, "分组名称已存在");
            }
            int sort = 0;
            for (Data.Row g : groups(r.data, me)) {
                sort = Math.max(sort, (int) g.num("sort"));
            }
            Data.Row g = r.data.insert("friend_groups", new Data.Row().with("user_id", me.str("id"))
                    .with("group_name", name).with("sort", String.valueOf(sort + 1)));
            g.with("group_id", g.str("id"));
            return g.pick("group_id");
        });
        StubServer.on("Char/updateGroup", r -> {
            Data.Row me = r.user();
            Data.Row g = myGroup(r, me, r.need("group_id"));
            String name = groupName(r);
            if (DEFAULT_GROUP.equals(name) || !r.data.where("friend_groups", o -> me.str("id").equals(o.str("user_id"))
                    && name.equals(o.str("group_name")) && o != g).isEmpty()) {
                throw new Fail(1, "分组名称已存在");
            }
            g.with("group_name", name);
            return null;
        });
        // Deletes the group; its friends go to 我的好友.
        StubServer.on("Char/deleteGroup", r -> {
            Data.Row me = r.user();
            Data.Row g = myGroup(r, me, r.need("group_id"));
            for (Data.Row f : friends(r.data, me)) {
                if (g.str("id").equals(f.str("group_id"))) {
                    f.with("group_id", "0");
                }
            }
            r.data.delete("friend_groups", o -> o == g);
            return null;
        });
        // The group dragged (bf_group_id) takes the place of the group it was dropped on (end_group_id): before it
        // when moved up, after it when moved down, as the app's list shows it.
        StubServer.on("Char/sortGroup", r -> {
            Data.Row me = r.user();
            Data.Row moved = myGroup(r, me, r.need("bf_group_id"));
            Data.Row target = myGroup(r, me, r.need("end_group_id"));
            List<Data.Row> order = groups(r.data, me);
            int to = order.indexOf(target);
            order.remove(moved);
            order.add(to, moved);
            for (int i = 0; i < order.size(); i++) {
                order.get(i).with("sort", String.valueOf(i + 1));
            }
            return null;
        });
        // Puts one of the user's friends (friend_id) into one of his groups ("0" = 我的好友).
        StubServer.on("Char/friendAddGroup", r -> {
            Data.Row me = r.user();
            Data.Row f = r.data.get("friends", r.need("friend_id"));
            if (f == null || !me.str("id").equals(f.str("user_id"))) {
                throw new Fail(1, "该好友不存在");
            }
            String groupId = r.need("group_id");
            f.with("group_id", "0".equals(groupId) ? "0" : myGroup(r, me, groupId).str("id"));
            return null;
        });
        // The system messages for the user and those for everyone, newest first, a page at a time; the top-level
        // count is how many there are in all.
        StubServer.on("Char/msgPushList", r -> {
            Data.Row me = r.user();
            List<Data.Row> rows = r.data.where("push_messages", m -> me.str("id").equals(m.str("user_id"))
                    || "0".equals(m.str("user_id")));
            rows.sort(Comparator.comparingDouble((Data.Row m) -> m.num("add_time")).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Data.Row m : r.page(rows)) {
                out.add(m.pick("push_id", "user_id", "type", "title", "content", "info_url", "id_key", "id_value",
                        "avatar_url", "send_state", "add_time"));
            }
            r.extra.put("count", String.valueOf(rows.size()));
            return out;
        });
        // A user's profile page by kxnum (no sign-in needed): a list holding that user, with his shops and the goods
        // he sells; an empty list when there is no such user.
        StubServer.on("User/index", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            Data.Row u = r.data.find("users", "kxnum", r.need("kxnum"));
            if (u == null) {
                return out;
            }
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("user_id", u.str("id"));
            one.putAll(u.pick("nickname", "kxnum", "intro", "avatar_url", "active_time", "is_approve",
                    "register_app_type"));
            Data.Row rank = Accounts.rank(r.data, u);
            one.put("user_rank_id", rank == null ? "" : rank.str("id"));
            one.put("user_rank_name", rank == null ? "" : rank.str("rank_name"));
            one.put("rank_icon_url", rank == null ? "" : rank.str("icon_url"));
            List<Data.Row> shops = r.data.where("shops", "user_id", u.str("id"));
            shops.sort(Comparator.comparing((Data.Row s) -> !"1".equals(s.str("is_main"))));
            List<Map<String, Object>> shopList = new ArrayList<>();
            List<Map<String, Object>> goodsList = new ArrayList<>();
            for (Data.Row s : shops) {
                Map<String, Object> shop = new LinkedHashMap<>();
                shop.put("shop_id", s.str("id"));
                shop.put("shop_name", s.str("shop_name"));
                shop.put("shop_logo_url", s.str("logo_url"));
                shop.put("shop_sign_url", s.str("shop_sign_url"));
                shop.put("intro", s.str("description"));
                shop.put("exclusive_type_id", s.str("exclusive_type_id"));
                Data.Row type = r.data.get("exclusive_types", s.str("exclusive_type_id"));
                shop.put("exclusive_type_name", type == null ? "" : type.str("exclusive_type_name"));
                List<Data.Row> onSale = r.data.where("goods", g -> s.str("id").equals(g.str("shop_id"))
                        && "sale".equals(g.str("state")) && !"1".equals(g.str("is_delete")));
                List<Data.Row> listed = r.data.where("goods_agency", g -> s.str("id").equals(g.str("shop_id"))
                        && "sale".equals(g.str("state")) && !"1".equals(g.str("is_delete")));
                long weekAgo = Accounts.now() - 7 * 86400;
                shop.put("goods_num", String.valueOf(onSale.size() + listed.size()));
                shop.put("n_goods_num", String.valueOf(onSale.stream().filter(g -> g.num("add_time") >= weekAgo).count()
                        + listed.stream().filter(g -> g.num("add_time") >= weekAgo).count()));
                shop.put("share_url", Links.shop(s.str("id")));
                shopList.add(shop);
                for (Data.Row g : onSale) {
                    Map<String, Object> goods = g.pick("goods_id", "goods_name", "intro", "logo_url", "user_id", "shop_id",
                            "state", "is_free_mail", "sale_num", "sale_base_num", "add_time");
                    goods.put("goods_agency_id", "0");
                    goods.put("description", g.str("intro"));
                    goods.put("shop_name", s.str("shop_name"));
                    goods.put("shop_logo_url", s.str("logo_url"));
                    goods.put("user_nickname", u.str("nickname"));
                    goodsList.add(goods);
                }
            }
            one.put("shop_list", shopList);
            one.put("goods_list", goodsList);
            out.add(one);
            return out;
        });
        // Feedback from the signed-in user.
        StubServer.on("User/advise", r -> {
            Data.Row me = r.user();
            String text = r.params.getOrDefault("text", "");
            if (text.trim().isEmpty()) {
                throw new Fail(1, "请输入反馈内容");
            }
            r.data.insert("advises", new Data.Row().with("user_id", me.str("id")).with("text", text)
                    .with("device", r.opt("device", "")).with("app_bazaar_version", r.opt("app_bazaar_version", ""))
                    .with("add_time", String.valueOf(Accounts.now())));
            return null;
        });
    }

    /** The user's friends rows (one per friend). */
    private static List<Data.Row> friends(Data d, Data.Row me) {
        List<Data.Row> list = d.where("friends", "user_id", me.str("id"));
        list.sort(Comparator.comparingDouble((Data.Row f) -> f.num("add_time")));
        return list;
    }

    private static Data.Row friendRow(Data d, String userId, String friendUserId) {
        return d.where("friends", f -> userId.equals(f.str("user_id")) && friendUserId.equals(f.str("friend_user_id")))
                .stream().findFirst().orElse(null);
    }

    /** The user's own groups in their order. */
    private static List<Data.Row> groups(Data d, Data.Row me) {
        List<Data.Row> list = d.where("friend_groups", "user_id", me.str("id"));
        list.sort(Comparator.comparingDouble((Data.Row g) -> g.num("sort")).thenComparingDouble(g -> g.num("id")));
        return list;
    }

    /** [{group_id, group_name}]: the user's groups, then 我的好友. */
    private static List<Map<String, Object>> groupList(Data d, Data.Row me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Data.Row g : groups(d, me)) {
            out.add(g.pick("group_id", "group_name"));
        }
        Map<String, Object> none = new LinkedHashMap<>();
        none.put("group_id", "0");
        none.put("group_name", DEFAULT_GROUP);
        out.add(none);
        return out;
    }

    private static Data.Row myGroup(Req r, Data.Row me, String groupId) throws Fail {
        Data.Row g = r.data.get("friend_groups", groupId);
        if (g == null || !me.str("id").equals(g.str("user_id"))) {
            throw new Fail(1, "分组不存在");
        }
        return g;
    }

    private static String groupName(Req r) throws Fail {
        String name = r.params.getOrDefault("group_name", "").trim();
        if (name.isEmpty()) {
            throw new Fail(1, "请输入分组名称");
        }
        return name;
    }
}
