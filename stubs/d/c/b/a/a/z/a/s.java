// Stand-in for the mobile ads SDK's flag registry holder (shrunk name d.c.b.a.a.z.a.s); no network:
// every flag reads as off (false).
package d.c.b.a.a.z.a;

public class s {
    public static final s a = new s();

    /** Flag values, looked up by key. */
    public final FlagValues d = new FlagValues();

    private s() {
    }

    public static class FlagValues {
        FlagValues() {
        }

        /** Gives the flag's value: always Boolean.FALSE. */
        public Object a(Object key) {
            return Boolean.FALSE;
        }
    }
}
