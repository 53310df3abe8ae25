// Stand-in for the mobile ads SDK's background executors (shrunk name d.c.b.a.h.a.lf0); no network: each
// task runs on a new daemon thread.
package d.c.b.a.h.a;

import java.util.concurrent.Executor;

public class lf0 {
    public static final Executor a = lf0::runInBackground;
    public static final Executor b = lf0::runInBackground;

    private lf0() {
    }

    private static void runInBackground(Runnable task) {
        Thread thread = new Thread(task, "ads-background");
        thread.setDaemon(true);
        thread.start();
    }
}
