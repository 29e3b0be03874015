/* The stand-in server's actions for the web pages under /Wkxapp/…, /Wap/… and /Shopadmin/…, made from the same data. */
package stubserver;

final class Pages {
    private Pages() {
    }

    static void register() {
    }
}
