// Stand-in for the mobile ads SDK's flag keys and loader (shrunk name d.c.b.a.h.a.yu); no network: there
// is nothing to load, every flag stays off.
package d.c.b.a.h.a;

import android.content.Context;

public class yu {
    /** Key of the "initialize off the calling thread" flag. */
    public static final String Y7 = "yu.Y7";

    private yu() {
    }

    /** Loads the flags (nothing to load here). */
    public static void c(Context context) {
    }
}
