// Stand-in for the mobile ads SDK's ad load error (shrunk name d.c.b.a.a.m); no network: a plain value type.
package d.c.b.a.a;

public class m {
}
