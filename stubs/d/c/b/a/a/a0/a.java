// Stand-in for the mobile ads SDK's interstitial ad (shrunk name d.c.b.a.a.a0.a); no network: loading
// always yields a blank ad, and showing it reports shown then dismissed at once.
package d.c.b.a.a.a0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.c.b.a.a.f_2;
import d.c.b.a.a.l;

public class a {
    private l fullScreenCallback;

    /** Loads an ad: a new blank ad is handed to loadCallback.b(...) later, on the main looper. */
    public static void b(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a()));
    }

    /** Sets the callback that hears about showing and dismissing this ad. */
    public void c(l callback) {
        this.fullScreenCallback = callback;
    }

    /** Shows the ad: reports shown, then dismissed, straight away. */
    public void e(Activity activity) {
        l callback = fullScreenCallback;
        if (callback != null) {
            callback.e();
            callback.b();
        }
    }
}
