/* A refused request: the stand-in server answers it with this error code and message. */
package stubserver;

public final class Fail extends Exception {
    final int code;

    public Fail(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
