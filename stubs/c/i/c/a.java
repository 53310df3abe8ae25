// Stand-in for AndroidX ContextCompat (shrunk name c.i.c.a), over Context.checkSelfPermission.
package c.i.c;

import android.content.Context;

public class a {
    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the permission. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
