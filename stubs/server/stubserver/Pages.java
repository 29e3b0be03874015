/*
 * The stand-in server's web pages under /Wkxapp/…, /Wap/… (plain HTML made from its data, for the app's web views),
 * and the comment actions: the seller's comment list (Shop/commentList, User/readComment), writing and deleting
 * comments (Goods/addComment, Goods/deleteComment).
 *
 * A page talks to the app through wkx://<what>/<callback>/<json> links, which the app's WebViewClient takes, in the
 * form each handler of the app parses; the app answers by running app_funt_data[<callback>](<reply>) in the page.
 */
package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class Pages {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.of("Asia/Shanghai"));
    /** Sends a wkx:// link to the app without leaving the page (a hidden frame), for what a page says by itself. */
    private static final String APP_CALL = "<script>function app(u){var f=document.createElement('iframe');"
            + "f.style.display='none';f.src=u;document.body.appendChild(f);setTimeout(function(){f.remove();},0);}</script>";

    /** A page made from the request (its path's /key/value pairs are in r.params); a Fail shows as its message. */
    private interface Body {
        String make(Req r) throws Fail;
    }

    private Pages() {
    }

    static void register() {
        page("/Wkxapp/Article/info", r -> article(r, false));
        page("/Wkxapp/Article/wxArticle", r -> article(r, true));
        page("/Wkxapp/Store/megerImg", Pages::poster);
        page("/Wap/Shop/index", Pages::shop);
        page("/Wap/Goods/details", Pages::goods);
        page("/Wkxapp/Goods/details", Pages::goodsDetail);
        page("/Wkxapp/Comment/commentList", Pages::comments);
        page("/Wkxapp/Orders/returnApply", Pages::returnApply);
        page("/Wkxapp/Orders/returnInfo", Pages::afterSales);
        page("/Wkxapp/Orders/sellerReturnInfo", Pages::afterSales);
        page("/Wkxapp/Orders/sales", Pages::afterSales);
        page("/Wkxapp/Orders/sellerSales", Pages::afterSales);
        page("/Wkxapp/Orders/express", r -> express());
        page("/Wkxapp/Postage/postageList", r -> freight());
        page("/Wkxapp/Activist/introduce", Pages::introduce);
        page("/Wkxapp/Activist/agreement", r -> agreement());
        page("/Wkxapp/Activist/suggest", Pages::suggest);
        comments();
    }

    private static void page(String route, Body body) {
        StubServer.page(route, r -> {
            // /<Module>/<Controller>/<action>/<key>/<value>/… (the app writes some ids as {3})
            String[] parts = r.route().split("/");
            for (int i = 4; i + 1 < parts.length; i += 2) {
                r.params.putIfAbsent(parts[i], parts[i + 1].replaceAll("[{}]", ""));
            }
            synchronized (r.data) {
                try {
                    return body.make(r);
                } catch (Fail f) {
                    return html(f.getMessage(), "<p>" + esc(f.getMessage()) + "</p>");
                }
            }
        });
    }

    // ---- articles -------------------------------------------------------------------------------------------

    /** An article (or a college lesson with the other lessons of its column); each view counts as a read. */
    private static String article(Req r, boolean lesson) throws Fail {
        Data.Row a = r.data.get("articles", r.need("aid"));
        if (a == null || !"0".equals(a.str("is_delete")) && !"2".equals(a.str("is_delete"))) {
            throw new Fail(1, "文章不存在");
        }
        a.with("read_num", String.valueOf((long) a.num("read_num") + 1));
        StringBuilder b = new StringBuilder("<h1>").append(esc(a.str("title"))).append("</h1><p>")
                .append(esc(a.str("author"))).append(" · ").append(time(a.str("add_time"))).append(" · 阅读 ")
                .append(a.str("read_num")).append("</p>");
        if (lesson && !a.str("video_url").isEmpty() && !"000".equals(a.str("video_url"))) {
            b.append("<video controls width=\"100%\" src=\"").append(esc(a.str("video_url"))).append("\"></video>");
        }
        b.append("<div>").append(a.str("content")).append("</div>");   // content is the article's stored HTML
        b.append("<p>").append(link(wkx("article_thumb_up", "1", json("article_id", a.str("id"))),
                "赞 <span id=\"agree\">" + a.str("agree_num") + "</span>")).append("</p>");
        Data.Row shop = r.data.get("shops", a.str("shop_id"));
        if (shop != null) {
            Map<String, Object> go = new LinkedHashMap<>();
            go.put("action", "shop");
            go.put("shop_id", Long.parseLong(shop.str("id")));
            go.put("user_id", shop.str("user_id"));
            b.append("<p>").append(link(wkx("goto_action", "2", StubServer.GSON.toJson(go)), "进入店铺：" + esc(shop.str("shop_name"))))
                    .append("</p>");
        }
        if (lesson && !"0".equals(a.str("pid"))) {
            b.append("<h3>本专栏其他课程</h3><ul>");
            for (Data.Row o : r.data.where("articles", o -> a.str("pid").equals(o.str("pid")) && "0".equals(o.str("is_delete"))
                    && !o.str("id").equals(a.str("id")))) {
                b.append("<li>").append(link(Links.SITE + "/Wkxapp/Article/wxArticle/aid/" + o.str("id"), esc(o.str("title"))))
                        .append("</li>");
            }
            b.append("</ul>");
        }
        // what the app shares of this page (WebShopFragment: title and desc URL-encoded)
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("title", encode(a.str("title")));
        share.put("link", Links.article(a.str("id")));
        share.put("imgUrl", a.str("image_url"));
        share.put("desc", encode(a.str("intro")));
        b.append("<a id=\"share\" hidden href=\"").append(esc(wkx("share_set", "3", StubServer.GSON.toJson(share)))).append("\"></a>")
                .append(APP_CALL)
                .append("<script>var app_funt_data={1:function(r){if(r.error==0){var n=document.getElementById('agree');"
                        + "n.innerText=r.data&&r.data.agree_num!==undefined?r.data.agree_num:Number(n.innerText)+1;}else{alert(r.msg);}}};"
                        + "window.onload=function(){app(document.getElementById('share').getAttribute('href'));};</script>");
        return html(a.str("title"), b.toString());
    }

    // ---- goods and shops ------------------------------------------------------------------------------------

    /** A goods' QR poster for a signed-in user: its picture, name, price and a QR code of its share link. */
    private static String poster(Req r) throws Fail {
        r.user();
        String goodsId = r.need("goods_id");
        String agencyId = r.opt("goods_agency_id", "0");
        Data.Row[] l = Catalog.listing(r.data, goodsId, agencyId);
        Data.Row row = l[1] != null ? l[1] : l[0];
        String share = Links.goods(goodsId, agencyId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", share);
        data.put("img_url", l[0].str("logo_url"));
        data.put("title", row.str("goods_name"));
        data.put("desc", row.str("intro"));
        Map<String, Object> poster = new LinkedHashMap<>();
        poster.put("error", 0);
        poster.put("msg", "ok");
        poster.put("data", data);
        String body = "<img width=\"100%\" src=\"" + esc(l[0].str("logo_url")) + "\"><h2>" + esc(row.str("goods_name")) + "</h2><p>¥"
                + minPrice(r.data, goodsId, agencyId) + "</p><p>" + esc(row.str("intro")) + "</p>" + qr(share) + "<p>长按识别二维码购买</p>"
                // CodeWebFragment reads the JSON from the 27th character on
                + "<p>" + link(wkx("shore_good_posters", "1", StubServer.GSON.toJson(poster)), "一键转发到朋友圈") + "</p>";
        return html(row.str("goods_name"), body);
    }

    /** A shop: its name, signboard, intro and listings on sale, each linking to its page. */
    private static String shop(Req r) throws Fail {
        Data.Row shop = r.data.get("shops", r.need("shop_id"));
        if (shop == null) {
            throw new Fail(1, "店铺不存在");
        }
        StringBuilder b = new StringBuilder("<img width=\"100%\" src=\"").append(esc(shop.str("shop_sign_url"))).append("\">")
                .append("<h1><img width=\"48\" src=\"").append(esc(shop.str("logo_url"))).append("\"> ")
                .append(esc(shop.str("shop_name"))).append("</h1><p>").append(esc(shop.str("description"))).append("</p>")
                // WXshopFragment opens its share panel for a goto_action link
                .append("<p>").append(link(wkx("goto_action", "1", json("action", "share")), "分享店铺")).append("</p><ul>");
        for (Data.Row[] l : onSale(r.data, shop.str("id"))) {
            Data.Row row = l[1] != null ? l[1] : l[0];
            String agencyId = l[1] != null ? l[1].str("id") : "0";
            b.append("<li><img width=\"80\" src=\"").append(esc(l[0].str("logo_url"))).append("\"> ")
                    .append(link(Links.goods(l[0].str("id"), agencyId), esc(row.str("goods_name"))))
                    .append(" ¥").append(minPrice(r.data, l[0].str("id"), agencyId)).append("</li>");
        }
        return html(shop.str("shop_name"), b.append("</ul>").toString());
    }

    /** A listing's share page: pictures, name, price, intro and its shop. */
    private static String goods(Req r) throws Fail {
        String goodsId = r.need("goods_id");
        String agencyId = r.opt("goods_agency_id", "0");
        Data.Row[] l = Catalog.listing(r.data, goodsId, agencyId);
        Data.Row row = l[1] != null ? l[1] : l[0];
        Data.Row shop = r.data.get("shops", row.str("shop_id"));
        StringBuilder b = new StringBuilder();
        for (Map<String, Object> img : Files.images(r.data, l[0].str("slide_image_id"))) {
            b.append("<img width=\"100%\" src=\"").append(esc(String.valueOf(img.get("image_url")))).append("\">");
        }
        b.append("<h1>").append(esc(row.str("goods_name"))).append("</h1><p>¥").append(minPrice(r.data, goodsId, agencyId))
                .append("</p><p>").append(esc(row.str("intro"))).append("</p>")
                .append("sale".equals(row.str("state")) ? "" : "<p>商品已下架</p>");
        if (shop != null) {
            b.append("<p>").append(link(Links.shop(shop.str("id")), "店铺：" + esc(shop.str("shop_name")))).append("</p>");
        }
        return html(row.str("goods_name"), b.toString());
    }

    /** A goods' detail (the tab of the goods screen): intro, detail pictures, and the shop's other goods. */
    private static String goodsDetail(Req r) throws Fail {
        Data.Row g = Catalog.listing(r.data, r.need("goods_id"), "0")[0];
        StringBuilder b = new StringBuilder("<p>").append(esc(g.str("intro"))).append("</p>");
        for (Map<String, Object> img : Files.images(r.data, g.str("info_image_id"))) {
            b.append("<img width=\"100%\" src=\"").append(esc(String.valueOf(img.get("image_url")))).append("\">");
        }
        b.append("<h3>店铺其他商品</h3><ul>");
        for (Data.Row[] l : onSale(r.data, g.str("shop_id"))) {
            if (l[1] == null && !l[0].str("id").equals(g.str("id"))) {
                Map<String, Object> go = new LinkedHashMap<>();
                go.put("action", "goods");
                go.put("goods_id", Long.parseLong(l[0].str("id")));
                go.put("goods_agency_id", 0);
                b.append("<li>").append(link(wkx("goto_action", "1", StubServer.GSON.toJson(go)), esc(l[0].str("goods_name"))))
                        .append("</li>");
            }
        }
        return html(g.str("goods_name"), b.append("</ul>").toString());
    }

    /** The comments of a listing, newest first, each with the replies to it. */
    private static String comments(Req r) throws Fail {
        String goodsId = r.need("goods_id");
        String agencyId = r.opt("goods_agency_id", "0");
        Data.Row[] l = Catalog.listing(r.data, goodsId, agencyId);
        List<Data.Row> all = r.data.where("comments", c -> goodsId.equals(c.str("goods_id")) && agencyId.equals(c.str("goods_agency_id")));
        all.sort(Comparator.comparingDouble((Data.Row c) -> c.num("add_time")).reversed());
        StringBuilder b = new StringBuilder("<p>共 ").append(all.stream().filter(c -> "0".equals(c.str("pid"))).count())
                .append(" 条评论</p><ul>");
        for (Data.Row c : all) {
            if (!"0".equals(c.str("pid"))) {
                continue;
            }
            Data.Row label = r.data.get("comment_labels", c.str("label_id"));
            b.append("<li><b>").append(esc(writer(r.data, c))).append("</b> ").append("★".repeat((int) c.num("grade")))
                    .append(label == null ? "" : " " + esc(label.str("label_name"))).append(" <small>").append(time(c.str("add_time")))
                    .append("</small><p>").append(esc(decode(c.str("text")))).append("</p>");
            for (Data.Row reply : all) {
                if (c.str("id").equals(reply.str("pid"))) {
                    b.append("<p>").append("1".equals(reply.str("is_shop")) ? "商家回复" : esc(writer(r.data, reply))).append("：")
                            .append(esc(decode(reply.str("text")))).append("</p>");
                }
            }
            b.append("</li>");
        }
        return html("评论 - " + (l[1] != null ? l[1] : l[0]).str("goods_name"), b.append("</ul>").toString());
    }

    // ---- orders -----------------------------------------------------------------------------------------------

    /** What the buyer may ask back of an order: its lines and how many of each can still be returned. */
    private static String returnApply(Req r) throws Fail {
        Data.Row me = r.user();
        Data.Row o = r.data.get("orders", r.need("orders_id"));
        if (o == null || !me.str("id").equals(o.str("user_id"))) {
            throw new Fail(1, "订单不存在");
        }
        Data.Row shop = r.data.get("shops", o.str("shop_id"));
        StringBuilder b = new StringBuilder("<p>订单号：").append(esc(o.str("orders_num"))).append("</p><p>订单状态：")
                .append(Buying.STATE_TEXT.getOrDefault(o.str("state"), "")).append("</p><ul>");
        for (Data.Row line : r.data.where("orders_goods", "orders_id", o.str("id"))) {
            b.append("<li>").append(esc(line.str("goods_name"))).append(" ").append(esc(line.str("goods_attr_name"))).append(" ¥")
                    .append(line.str("sale_price")).append(" 可退 ").append((long) (line.num("buy_num") - line.num("return_num")))
                    .append(" 件</li>");
        }
        b.append("</ul><p>").append(shop == null ? "" : esc(shop.str("shop_name")) + " 支持收货后 " + shop.str("orders_return_day")
                + " 天内申请售后").append("</p>");
        return html("申请售后", b.toString());
    }

    /**
     * An after-sales request (by return_num, or orders_return_id with orders_id), for its buyer or the seller: its
     * state, amounts, reason, answer, goods and the address the goods go back to.
     */
    private static String afterSales(Req r) throws Fail {
        Data.Row me = r.user();
        Data.Row ret = r.params.containsKey("return_num") ? r.data.find("orders_return", "return_num", r.need("return_num"))
                : r.data.get("orders_return", r.need("orders_return_id"));
        Data.Row shop = ret == null ? null : r.data.get("shops", ret.str("shop_id"));
        if (ret == null || !(me.str("id").equals(ret.str("user_id")) || shop != null && me.str("id").equals(shop.str("user_id")))
                || r.params.containsKey("orders_id") && r.params.get("orders_id").matches("\\d+")
                && !r.params.get("orders_id").equals(ret.str("orders_id"))) {
            throw new Fail(1, "售后记录不存在");
        }
        Data.Row o = r.data.get("orders", ret.str("orders_id"));
        Data.Row buyer = r.data.get("users", ret.str("user_id"));
        StringBuilder b = new StringBuilder("<h2>").append(Buying.RETURN_TEXT.getOrDefault(ret.str("state"), "")).append("</h2>")
                .append("<p>售后单号：").append(esc(ret.str("return_num"))).append("</p>")
                .append("<p>订单号：").append(o == null ? "" : esc(o.str("orders_num"))).append("</p>")
                .append("<p>买家：").append(buyer == null ? "" : esc(buyer.str("nickname"))).append("</p>")
                .append("<p>售后类型：").append("1".equals(ret.str("apply_type")) ? "仅退款" : "退货退款").append("</p>")
                .append("<p>申请退款：¥").append(ret.str("return_price")).append("</p>")
                .append("<p>退款原因：").append(esc(ret.str("reason"))).append("</p>")
                .append("<p>申请时间：").append(time(ret.str("add_time"))).append("</p>");
        if (!"wait_seller".equals(ret.str("state"))) {
            b.append("<p>商家同意退款：¥").append(ret.str("actual_return_price")).append("</p><p>商家留言：")
                    .append(esc(ret.str("seller_message"))).append("</p>");
        }
        b.append("<ul>");
        if (ret.get("detail") instanceof List<?>) {
            for (Object x : (List<?>) ret.get("detail")) {
                Map<?, ?> one = (Map<?, ?>) x;
                Data.Row line = r.data.get("orders_goods", String.valueOf(one.get("detail_id")));
                if (line != null) {
                    b.append("<li>").append(esc(line.str("goods_name"))).append(" ").append(esc(line.str("goods_attr_name")))
                            .append(" ¥").append(line.str("sale_price")).append(" ×").append(esc(String.valueOf(one.get("return_num"))))
                            .append("</li>");
                }
            }
        }
        b.append("</ul><p>退货地址：").append(esc(ret.str("address_name") + " " + ret.str("address_phone") + " "
                + ret.str("address_province") + ret.str("address_city") + ret.str("address_county") + ret.str("address_details")))
                .append("</p>");
        return html("售后详情", b.toString());
    }

    /** The parcel's way: the page asks the app for the order it shows (wkx://order_express) and draws it. */
    private static String express() {
        return html("物流信息", "<div id=\"express\">正在获取物流信息…</div>" + APP_CALL
                + "<script>function t(s){return s&&s!='0'?new Date(s*1000).toLocaleString():''}"
                + "var app_funt_data={1:function(r){var o=(r&&r.data)||{};var h='<p>快递公司：'+(o.express_company||'')+'</p><p>快递单号：'"
                + "+(o.express_num||'')+'</p><p>'+(o.state_text||'')+'</p><ul>';"
                + "[['确认收货',o.confirm_time],['卖家已发货',o.send_time],['买家已付款',o.pay_time],['订单已提交',o.add_time]]"
                + ".forEach(function(e){if(t(e[1]))h+='<li>'+t(e[1])+' '+e[0]+'</li>';});"
                + "document.getElementById('express').innerHTML=h+'</ul>';}};"
                + "window.onload=function(){app('wkx://order_express/1/'+encodeURIComponent('{}'));};</script>");
    }

    /**
     * The shop's freight templates: the page asks the app for the list (wkx://list_postage), and hands back the
     * template picked (goto_action), deleted (del_postage) or saved (save_postage), each as URL-encoded JSON.
     */
    private static String freight() {
        return html("运费模板", "<ul id=\"list\"></ul><h3>新建模板</h3><p><input id=\"name\" placeholder=\"模板名称\"></p>"
                + "<p>全国：首 <input id=\"sn\" size=\"2\" value=\"1\"> 件 <input id=\"sp\" size=\"3\" value=\"0\"> 元，"
                + "续 <input id=\"an\" size=\"2\" value=\"1\"> 件 <input id=\"ap\" size=\"3\" value=\"0\"> 元</p>"
                + "<p><a href=\"#\" onclick=\"save();return false;\">保存</a></p>" + APP_CALL
                + "<script>function ask(what,f,o){app('wkx://'+what+'/'+f+'/'+encodeURIComponent(JSON.stringify(o)));}"
                + "function n(id){return parseInt(document.getElementById(id).value,10)||0;}"
                + "function save(){var name=document.getElementById('name').value;if(!name){alert('请输入模板名称');return;}"
                + "ask('save_postage',3,{tmp_id:0,tmp_name:name,is_default:0,express_list:[{province_id:'0',province_name:'全国',"
                + "start_number:n('sn'),start_mail_price:n('sp'),add_number:n('an'),add_mail_price:n('ap'),is_default:'1'}]});}"
                + "var app_funt_data={1:function(r){var h='';(r.data||[]).forEach(function(t){"
                + "h+='<li>'+t.tmp_name+' <a href=\"#\" onclick=\\'ask(\"goto_action\",2,{action:\"select\",tmp_id:'+t.tmp_id+"
                + "',tmp_name:\"'+t.tmp_name+'\"});return false;\\'>选择</a> <a href=\"#\" onclick=\\'ask(\"del_postage\",2,{tmp_id:'"
                + "+t.tmp_id+'});return false;\\'>删除</a></li>';});document.getElementById('list').innerHTML=h||'<li>暂无运费模板</li>';},"
                + "2:function(r){if(r.error!=0)alert(r.msg);ask('list_postage',1,{});},3:function(r){ask('list_postage',1,{});}};"
                + "window.onload=function(){ask('list_postage',1,{});};</script>");
    }

    // ---- the app's own pages ----------------------------------------------------------------------------------

    /** About the app: its newest version and what it brings. */
    private static String introduce(Req r) {
        Data.Row v = r.data.where("versions", "app_type", r.opt("app_type", "android")).stream()
                .max(Comparator.comparingDouble(x -> x.num("add_time"))).orElse(null);
        return html("关于我们", "<h1>好进货</h1><p>供货商、代理店铺和买家的进货、开店、分销平台。</p>"
                + (v == null ? "" : "<p>当前版本 " + esc(v.str("version")) + "：" + esc(v.str("content")) + "</p>"));
    }

    private static String agreement() {
        return html("用户协议", "<h1>好进货用户协议</h1><p>一、用户注册好进货账号时应提供真实、有效的手机号码，并妥善保管账号和密码。</p>"
                + "<p>二、用户发布的商品、文章和评论应真实合法，不得侵犯他人权益。</p>"
                + "<p>三、交易双方应按订单约定发货、付款，售后按店铺公示的规则处理。</p>"
                + "<p>四、平台有权对违反本协议的账号采取限制措施。</p>");
    }

    /** The signed-in user's suggestions to the platform, newest first, and a form for a new one (User/advise). */
    private static String suggest(Req r) throws Fail {
        Data.Row me = r.user();
        List<Data.Row> mine = r.data.where("advises", "user_id", me.str("id"));
        mine.sort(Comparator.comparingDouble((Data.Row x) -> x.num("add_time")).reversed());
        StringBuilder b = new StringBuilder("<p><textarea id=\"text\" rows=\"4\" style=\"width:100%\" placeholder=\"请输入您的建议\"></textarea></p>"
                + "<p><a href=\"#\" onclick=\"send();return false;\">提交</a></p><h3>我的建议</h3><ul>");
        for (Data.Row a : mine) {
            b.append("<li>").append(esc(a.str("text"))).append(" <small>").append(time(a.str("add_time"))).append("</small></li>");
        }
        b.append("</ul><script>function send(){var p=new URLSearchParams();p.append('user_id',").append(StubServer.GSON.toJson(me.str("id")))
                .append(");p.append('request_token',").append(StubServer.GSON.toJson(me.str("request_token")))
                .append(");p.append('device','android');p.append('text',document.getElementById('text').value);"
                        + "fetch('/index.php?s=/Api/User/advise',{method:'POST',body:p}).then(function(x){return x.json();})"
                        + ".then(function(j){if(j.error==0){location.reload();}else{alert(j.msg);}});}</script>");
        return html("平台建议", b.toString());
    }

    // ---- comment actions ----------------------------------------------------------------------------------------

    private static void comments() {
        // The comments on the goods of my shops (the shop's replies too), newest first, with their goods.
        StubServer.on("Shop/commentList", r -> {
            Data.Row me = r.user();
            Set<String> shops = myShops(r.data, me);
            List<Data.Row> all = r.data.where("comments", c -> shops.contains(c.str("shop_id"))
                    && listing(r.data, c.str("goods_id"), c.str("goods_agency_id")) != null);
            all.sort(Comparator.comparingDouble((Data.Row c) -> c.num("add_time")).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Data.Row c : r.page(all)) {
                Map<String, Object> one = c.pick("comment_id", "goods_id", "goods_agency_id", "pid", "grade", "text", "is_shop",
                        "is_read", "add_time");
                Data.Row u = r.data.get("users", c.str("user_id"));
                one.put("nickname", u == null ? "" : u.str("nickname"));
                one.put("avatar_url", u == null ? "" : u.str("avatar_url"));
                one.put("kxnum", u == null ? "" : u.str("kxnum"));
                Data.Row[] l = listing(r.data, c.str("goods_id"), c.str("goods_agency_id"));
                Data.Row row = l[1] != null ? l[1] : l[0];
                one.put("goods_logo_url", l[0].str("logo_url"));
                one.put("intro", row.str("intro"));
                one.put("intro_coding", row.str("intro_coding"));
                Data.Row shop = r.data.get("shops", c.str("shop_id"));
                one.put("shop_name", shop == null ? "" : shop.str("shop_name"));
                out.add(one);
            }
            return out;
        });
        // The seller has seen the comments on the goods of his shops.
        StubServer.on("User/readComment", r -> {
            Data.Row me = r.user();
            Set<String> shops = myShops(r.data, me);
            for (Data.Row c : r.data.where("comments", c -> shops.contains(c.str("shop_id")))) {
                c.with("is_read", "1");
            }
            return null;
        });
        // A comment on a listing, or (pid) a reply to one of its comments; text comes URL-encoded.
        StubServer.on("Goods/addComment", r -> {
            Data.Row me = r.user();
            String goodsId = r.need("goods_id");
            String agencyId = r.opt("goods_agency_id", "0");
            Data.Row[] l = Catalog.listing(r.data, goodsId, agencyId);
            String text = r.need("text");
            String grade = r.opt("grade", "5");
            if (!grade.matches("[1-5]")) {
                throw new Fail(1, "评分为1到5星");
            }
            String pid = r.opt("pid", "0");
            String level = "0";
            if (!"0".equals(pid)) {
                Data.Row parent = r.data.get("comments", pid);
                if (parent == null || !goodsId.equals(parent.str("goods_id")) || !agencyId.equals(parent.str("goods_agency_id"))) {
                    throw new Fail(1, "评论不存在");
                }
                level = "0".equals(parent.str("one_level_id")) ? parent.str("id") : parent.str("one_level_id");
            }
            String shopId = (l[1] != null ? l[1] : l[0]).str("shop_id");
            Data.Row shop = r.data.get("shops", shopId);
            boolean seller = shop != null && me.str("id").equals(shop.str("user_id"));
            Data.Row c = r.data.insert("comments", new Data.Row().with("goods_id", goodsId).with("goods_agency_id", agencyId)
                    .with("shop_id", shopId).with("user_id", me.str("id")).with("pid", pid).with("one_level_id", level)
                    .with("grade", grade).with("text", text).with("label_id", r.opt("label_id", "0")).with("is_buy_later", "0")
                    .with("is_shop", seller ? "1" : "0").with("is_read", seller ? "1" : "0")
                    .with("add_time", String.valueOf(Accounts.now())));
            c.with("comment_id", c.str("id"));
            return c.pick("comment_id");
        });
        // One's own comment goes, with the replies to it.
        StubServer.on("Goods/deleteComment", r -> {
            Data.Row me = r.user();
            Data.Row c = r.data.get("comments", r.need("comment_id"));
            if (c == null) {
                throw new Fail(1, "评论不存在");
            }
            if (!me.str("id").equals(c.str("user_id"))) {
                throw new Fail(1, "只能删除自己的评论");
            }
            r.data.delete("comments", x -> c.str("id").equals(x.str("id")) || c.str("id").equals(x.str("pid")));
            return null;
        });
    }

    // ---- helpers ----------------------------------------------------------------------------------------------

    private static Set<String> myShops(Data d, Data.Row me) {
        return d.where("shops", "user_id", me.str("id")).stream().map(s -> s.str("id")).collect(Collectors.toSet());
    }

    /** The shop's listings on sale: {goods, null} for its own goods, {goods, agency listing} for the others. */
    private static List<Data.Row[]> onSale(Data d, String shopId) {
        List<Data.Row[]> out = new ArrayList<>();
        for (Data.Row g : d.where("goods", g -> shopId.equals(g.str("shop_id")) && "sale".equals(g.str("state"))
                && !"1".equals(g.str("is_delete")))) {
            out.add(new Data.Row[]{g, null});
        }
        for (Data.Row a : d.where("goods_agency", a -> shopId.equals(a.str("shop_id")) && "sale".equals(a.str("state"))
                && !"1".equals(a.str("is_delete")))) {
            Data.Row g = d.get("goods", a.str("goods_id"));
            if (g != null && !"1".equals(g.str("is_delete"))) {
                out.add(new Data.Row[]{g, a});
            }
        }
        return out;
    }

    /** {goods, agency listing or null} of a listing that is there, else null. */
    private static Data.Row[] listing(Data d, String goodsId, String agencyId) {
        try {
            return Catalog.listing(d, goodsId, agencyId);
        } catch (Fail e) {
            return null;
        }
    }

    /** The lowest price the listing sells a spec at. */
    private static String minPrice(Data d, String goodsId, String agencyId) {
        return Data.money(Catalog.specs(d, goodsId).stream().mapToDouble(a -> Catalog.price(d, a, agencyId, "sale_price"))
                .min().orElse(0));
    }

    private static String writer(Data d, Data.Row c) {
        Data.Row u = d.get("users", c.str("user_id"));
        return u == null ? "" : u.str("nickname");
    }

    /** A QR code of the text, as an SVG picture. */
    private static String qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
            StringBuilder path = new StringBuilder();
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    if (m.get(x, y)) {
                        path.append('M').append(x).append(',').append(y).append("h1v1h-1z");
                    }
                }
            }
            return "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"200\" height=\"200\" shape-rendering=\"crispEdges\" viewBox=\"0 0 "
                    + m.getWidth() + " " + m.getHeight() + "\"><rect width=\"100%\" height=\"100%\" fill=\"#fff\"/><path d=\""
                    + path + "\"/></svg>";
        } catch (WriterException e) {
            return "";
        }
    }

    private static String wkx(String what, String callback, String json) {
        return "wkx://" + what + "/" + callback + "/" + json;
    }

    private static String json(String key, String value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return StubServer.GSON.toJson(m);
    }

    private static String link(String href, String html) {
        return "<a href=\"" + esc(href) + "\">" + html + "</a>";
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static String time(String unixSeconds) {
        return TIME.format(Instant.ofEpochSecond((long) Double.parseDouble(unixSeconds.isEmpty() ? "0" : unixSeconds)));
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
