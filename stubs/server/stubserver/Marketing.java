/* The stand-in server's actions for coupons, distribution, leads, top placement, articles, membership and prizes (Favorable/…, Promote/…, Poster/…, Prize/…, Activity/…). */
package stubserver;

final class Marketing {
    private Marketing() {
    }

    static void register() {
    }
}
