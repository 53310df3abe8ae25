// Stand-in for the mobile ads SDK's initialization status (shrunk name d.c.b.a.a.y.b_2); no network:
// a plain value with no adapter details.
package d.c.b.a.a.y;

public class b_2 {
}
