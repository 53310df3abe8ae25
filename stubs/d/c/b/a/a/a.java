// Stand-in for the mobile ads SDK's ad error (shrunk name d.c.b.a.a.a); no network: a plain value type.
package d.c.b.a.a;

public class a {
}
