// Stand-in for the ads SDK's parcel helper (shrunk name d.c.b.a.h.a.if_): finishes with a reply parcel.
package d.c.b.a.h.a;

import android.os.Parcel;

public class if_ {
    private if_() {
    }

    /** Recycles the parcel. */
    public static void b(Parcel parcel) {
        parcel.recycle();
    }
}
