/* The stand-in server's actions for goods, shops, search, articles and collections that a buyer browses (Goods/…, Shop/…, Search/…, Article/…). */
package stubserver;

final class Catalog {
    private Catalog() {
    }

    static void register() {
    }
}
