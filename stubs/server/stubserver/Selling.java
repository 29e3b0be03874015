/* The stand-in server's actions for a seller's shop, goods, categories, orders, settings and agency (Shop/…, Goods/…, Orders/…). */
package stubserver;

final class Selling {
    private Selling() {
    }

    static void register() {
    }
}
