// Stand-in for the Kotlin runtime's null-check helper (shrunk name e.l.b.d_2): rejects null values.
package e.l.b;

public class d_2 {
    private d_2() {
    }

    /** Throws NullPointerException naming the value when it is null. */
    public static void d(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
