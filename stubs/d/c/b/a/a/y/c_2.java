// Stand-in for the mobile ads SDK's initialization listener (shrunk name d.c.b.a.a.y.c_2); no network.
package d.c.b.a.a.y;

public interface c_2 {
    /** Called once initialization has finished. */
    void a(b_2 status);
}
