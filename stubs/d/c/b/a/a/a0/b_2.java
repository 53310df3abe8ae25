// Stand-in for the mobile ads SDK's interstitial load callback (shrunk name d.c.b.a.a.a0.b_2); no network:
// every report does nothing unless overridden.
package d.c.b.a.a.a0;

import d.c.b.a.a.m;

public abstract class b_2 {
    /** Loading failed. */
    public void a(m loadError) {
    }

    /** Loading finished; the argument is the loaded ad (a d.c.b.a.a.a0.a). */
    public void b(Object ad) {
    }
}
