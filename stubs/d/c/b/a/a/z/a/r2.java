// Stand-in for the mobile ads SDK's initialization manager (shrunk name d.c.b.a.a.z.a.r2); no network:
// initialization only marks the manager done and tells the queued listeners.
package d.c.b.a.a.z.a;

import android.content.Context;
import android.os.RemoteException;

import d.c.b.a.a.y.b_2;
import d.c.b.a.a.y.c_2;

import d.c.b.a.h.a.v50;

import java.util.ArrayList;
import java.util.List;

public class r2 {
    private static final r2 INSTANCE = new r2();

    /** Lock guarding c, d_4 and e. */
    public final Object b = new Object();
    /** Lock held while initialization is set up and run. */
    public final Object f = new Object();
    /** Listeners waiting for initialization to finish. */
    public final List<c_2> c = new ArrayList<>();
    /** Initialization is running. */
    public boolean d_4;
    /** Initialization is done. */
    public boolean e;
    /** Settings service, made by e(Context). */
    public Settings g;

    private r2() {
    }

    public static r2 b() {
        return INSTANCE;
    }

    /** Makes the settings service g if it does not exist yet. */
    public void e(Context context) {
        if (g == null) {
            g = new Settings();
        }
    }

    /** Runs initialization on the calling thread, finishing through the callback given to g.N2. */
    public void d(Context context) {
        g.initCallback.onComplete();
    }

    /** Gives the initialization status. */
    public b_2 a() {
        return new b_2();
    }

    /** The settings service; holds what initialization was given. */
    public static class Settings {
        private q2 initCallback;

        Settings() {
        }

        /** Sets the callback run when initialization completes. */
        public void N2(q2 callback) throws RemoteException {
            initCallback = callback;
        }

        /** Sets the mediation adapter source (unused: there is no mediation here). */
        public void k1(v50 adapterSource) throws RemoteException {
        }
    }
}
