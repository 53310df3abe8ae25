/*
 * Keeps the activity's interstitialAd field in step with ad loading: a clears it, and b stores the
 * loaded ad and attaches a FullScreenAdCallback.
 */
package app.diary;

import androidx.annotation.NonNull;

import com.ralbera.mydiaryforreal.WriteDiaryActivity;

public class AdLoaderCallback extends d.c.b.a.a.a0.b_2 {
    public final WriteDiaryActivity activity;

    public AdLoaderCallback(WriteDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.c.b.a.a.m loadAdError) {
        activity.interstitialAd = null;

    }

    @Override
    public void b(@NonNull Object loaded) {
        // Any other object type makes this cast throw ClassCastException.
        d.c.b.a.a.a0.a ad = (d.c.b.a.a.a0.a) loaded;
        activity.interstitialAd = ad;
        ad.c(new FullScreenAdCallback(this));
    }


}
