// Stand-in for the mobile ads SDK's ad request (shrunk name d.c.b.a.a.f_2); no network: carries no
// targeting data.
package d.c.b.a.a;

public class f_2 {
    public f_2(a builder) {
    }

    /** Builder for an ad request. */
    public static class a {
        public a() {
        }
    }
}
