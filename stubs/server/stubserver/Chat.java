/* The stand-in server's actions for friends, friend groups and system messages (HXChat/…, Char/…). */
package stubserver;

final class Chat {
    private Chat() {
    }

    static void register() {
    }
}
