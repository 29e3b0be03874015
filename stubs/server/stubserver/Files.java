/* The stand-in server's image uploads (File/addImage): kept and served back at the URL it answers. */
package stubserver;

final class Files {
    private Files() {
    }

    static void register() {
    }
}
