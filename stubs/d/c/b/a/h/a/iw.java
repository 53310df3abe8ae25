// Stand-in for the mobile ads SDK's initialization-thread flags (shrunk name d.c.b.a.h.a.iw); no network:
// every flag is off (false).
package d.c.b.a.h.a;

public class iw {
    public static final iw a = new iw();
    public static final iw b = new iw();

    private iw() {
    }

    /** Gives the flag's value: always Boolean.FALSE. */
    public Object e() {
        return Boolean.FALSE;
    }
}
