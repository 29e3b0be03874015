/*
 * The share links the stand-in server answers (share_url of goods, shops and articles): built only here, so every
 * action answers the same link and the web pages (Pages) serve what these name.
 */
package stubserver;

final class Links {
    static final String SITE = "http://shop.example/index.php?s=";

    private Links() {
    }

    /** A goods listing: own goods have goods_agency_id "0". */
    static String goods(String goodsId, String goodsAgencyId) {
        return SITE + "/Wap/Goods/details/goods_id/" + goodsId + "/goods_agency_id/" + goodsAgencyId;
    }

    static String shop(String shopId) {
        return SITE + "/Wap/Shop/index/shop_id/" + shopId;
    }

    /** An article (the page the app itself opens for an article). */
    static String article(String articleId) {
        return SITE + "/Wkxapp/Article/info/aid/" + articleId;
    }
}
