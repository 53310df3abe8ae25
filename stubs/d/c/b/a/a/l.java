// Stand-in for the mobile ads SDK's full-screen content callback (shrunk name d.c.b.a.a.l); no network:
// every report does nothing unless overridden.
package d.c.b.a.a;

public abstract class l {
    /** The ad was clicked. */
    public void a() {
    }

    /** The ad was dismissed. */
    public void b() {
    }

    /** The ad failed to show. */
    public void c(a adError) {
    }

    /** The ad recorded an impression. */
    public void d() {
    }

    /** The ad was shown. */
    public void e() {
    }
}
