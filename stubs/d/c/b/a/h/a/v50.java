// Stand-in for the mobile ads SDK's mediation adapter source (shrunk name d.c.b.a.h.a.v50); no network:
// holds no adapters.
package d.c.b.a.h.a;

public class v50 {
    public v50() {
    }
}
