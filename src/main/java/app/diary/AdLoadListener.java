/*
 * Accepts a WriteDiaryActivity without storing it, and its a callback ignores the status it
 * receives.
 */
package app.diary;

import com.ralbera.mydiaryforreal.WriteDiaryActivity;

public class AdLoadListener implements d.c.b.a.a.y.c_2 {

    public AdLoadListener(WriteDiaryActivity writeDiaryActivity) {
    }

    @Override
    public void a(d.c.b.a.a.y.b_2 initializationStatus) {

    }



}
