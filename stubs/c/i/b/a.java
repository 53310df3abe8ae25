// Stand-in for AndroidX ActivityCompat (shrunk name c.i.b.a), over Activity.requestPermissions.
package c.i.b;

import android.app.Activity;

public class a {
    /** Asks for the permissions; the answer comes to onRequestPermissionsResult. */
    public static void d(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
