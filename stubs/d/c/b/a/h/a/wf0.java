// Stand-in for the mobile ads SDK's logger (shrunk name d.c.b.a.h.a.wf0); no network: writes to
// android.util.Log.
package d.c.b.a.h.a;

import android.util.Log;

public class wf0 {
    private static final String TAG = "Ads";

    private wf0() {
    }

    /** Logs an information message. */
    public static void b(String message) {
        Log.i(TAG, message);
    }

    /** Logs an error with its cause. */
    public static void h(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }
}
