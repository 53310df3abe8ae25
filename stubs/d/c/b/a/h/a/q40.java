// Stand-in for the ads SDK's parse exception (shrunk name d.c.b.a.h.a.q40): an exception with a message
// and a cause.
package d.c.b.a.h.a;

public class q40 extends Exception {
    private q40(String message, Throwable cause) {
        super(message, cause);
    }

    /** Makes an exception with the given message and cause. */
    public static q40 a(String message, Throwable cause) {
        return new q40(message, cause);
    }
}
