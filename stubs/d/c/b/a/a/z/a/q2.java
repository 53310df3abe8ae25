// Stand-in for the mobile ads SDK's initialization-complete callback (shrunk name d.c.b.a.a.z.a.q2); no
// network: completing marks the manager done and tells its queued listeners.
package d.c.b.a.a.z.a;

import d.c.b.a.a.y.b_2;
import d.c.b.a.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

public class q2 {
    private final r2 manager;

    public q2(r2 manager) {
        this.manager = manager;
    }

    /** Marks initialization done (not running) and calls each queued listener with the status. */
    public void onComplete() {
        List<c_2> listeners;
        synchronized (manager.b) {
            manager.d_4 = false;
            manager.e = true;
            listeners = new ArrayList<>(manager.c);
            manager.c.clear();
        }
        b_2 status = manager.a();
        for (c_2 listener : listeners) {
            listener.a(status);
        }
    }
}
