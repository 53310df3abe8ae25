// Stand-in for the mobile ads SDK's second initialization task (shrunk name d.c.b.a.a.z.a.o2); no network:
// the same work as n2, run on the other executor.
package d.c.b.a.a.z.a;

import android.content.Context;

import d.c.b.a.a.y.c_2;

public class o2 extends n2 {
    public o2(r2 manager, Context context, c_2 listener) {
        super(manager, context, listener);
    }
}
