/* The stand-in server's actions for the cart, orders, payments and delivery addresses of a buyer (Orders/…, Pay/orders…, Address/…). */
package stubserver;

final class Buying {
    private Buying() {
    }

    static void register() {
    }
}
