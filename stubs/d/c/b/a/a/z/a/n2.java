// Stand-in for the mobile ads SDK's initialization task (shrunk name d.c.b.a.a.z.a.n2); no network: runs
// the manager's initialization on whatever thread runs it.
package d.c.b.a.a.z.a;

import android.content.Context;

import d.c.b.a.a.y.c_2;

public class n2 implements Runnable {
    private final r2 manager;
    private final Context context;

    /** The listener is already queued on the manager, so it is not kept here. */
    public n2(r2 manager, Context context, c_2 listener) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.d(context);
    }
}
