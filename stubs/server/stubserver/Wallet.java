/* The stand-in server's actions for balance, withdrawal, bank cards, bills and points (User/balance, applyCash, bank…, myIntegral …). */
package stubserver;

final class Wallet {
    private Wallet() {
    }

    static void register() {
    }
}
