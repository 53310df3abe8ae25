/*
 * Callback whose a, d and e methods only log, while b and c both clear the activity's
 * interstitialAd and then try to save the diary. Saving reads the title and body fields and
 * requires both to be non-empty. It replaces any earlier entry keyed by editedDate, stores the new
 * entry and its media paths under dateTime, and opens MainActivity. When either field is empty,
 * nothing is written and a toast asks for the missing part.
 */
package app.diary;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.ralbera.mydiaryforreal.MainActivity;
import com.ralbera.mydiaryforreal.WriteDiaryActivity;

public class FullScreenAdCallback extends d.c.b.a.a.l {
public final AdLoaderCallback owner;
public FullScreenAdCallback(AdLoaderCallback owner){
    this.owner=owner;
}

    @Override
    public void a() {
        Log.d(owner.activity.adsTag, "Ad was clicked.");
    }

    @Override
    public void b() {
        Log.d(owner.activity.adsTag, "Ad dismissed fullscreen content.");
        // Set the ad reference to null so you don't show the ad a second time.
        owner.activity.interstitialAd = null;

        // The values are read when this method runs, not when the ad was requested.
        String mainWriting=owner.activity.mainEdit.getText().toString();
        String title=owner.activity.titleEdit.getText().toString();

        if (!(mainWriting.length()==0||title.length()==0)){

            // A non-null thisExtra deletes the diary and path rows keyed by editedDate before
            // inserting, so the save replaces them instead of adding a second copy. Deletion comes
            // first because the new rows use dateTime, which may equal editedDate.
            if(owner.activity.thisExtra!=null) {
                WriteDiaryActivity.diaryDatabase.deleteDiary(owner.activity.editedDate);
                owner.activity.pathDatabase.deletePath(owner.activity.editedDate);
            }
            WriteDiaryActivity.diaryDatabase.insertDiary(owner.activity.dateTime, title, mainWriting, WriteDiaryActivity.defaultPath);
            // Each item is a type, a tab, then a path: "image", a tab and /sdcard/a.jpg gives type
            // image and path /sdcard/a.jpg. An item with nothing after a tab leaves one element,
            // and result[1] throws.
            for (String r : owner.activity.items) {
                String[] result = r.split("\t");
                String type = result[0];
                String path = result[1];
                // Placeholder entries marked no_path get no path row.
                if (!path.equals("no_path")) {
                    owner.activity.pathDatabase.insertPath(owner.activity.dateTime, type, path);
                }
            }
            Intent i = new Intent(owner.activity, MainActivity.class);
            owner.activity.startActivity(i);
        }
        else {
            // Title is checked first, so with both fields empty only the title toast shows. With
            // title Trip and an empty body, the blank-diary toast shows.
            if (title.length()==0){
                Toast.makeText(owner.activity.getApplicationContext(), "Please provide title", Toast.LENGTH_SHORT).show();
            }
            else if(mainWriting.length()==0){
                Toast.makeText(owner.activity.getApplicationContext(), "Diary cannot be left blank", Toast.LENGTH_SHORT).show();
            }
        }


    }

    @Override
    public void c(d.c.b.a.a.a adError) {
        // Called when ad fails to show.
        Log.e(owner.activity.adsTag, "Ad failed to show fullscreen content.");
        // Set the ad reference to null so you don't show the ad a second time.
        owner.activity.interstitialAd = null;
        // These are the same save-or-warn steps as b, so a change to the save rules must be made
        // in both places.
        String mainWriting=owner.activity.mainEdit.getText().toString();
        String title=owner.activity.titleEdit.getText().toString();

        if (!(mainWriting.length()==0||title.length()==0)){

            if(owner.activity.thisExtra!=null) {
                WriteDiaryActivity.diaryDatabase.deleteDiary(owner.activity.editedDate);
                owner.activity.pathDatabase.deletePath(owner.activity.editedDate);
            }
            WriteDiaryActivity.diaryDatabase.insertDiary(owner.activity.dateTime, title, mainWriting, WriteDiaryActivity.defaultPath);
            for (String r : owner.activity.items) {
                String[] result = r.split("\t");
                String type = result[0];
                String path = result[1];
                if (!path.equals("no_path")) {
                    owner.activity.pathDatabase.insertPath(owner.activity.dateTime, type, path);
                }
            }
            Intent i = new Intent(owner.activity, MainActivity.class);
            owner.activity.startActivity(i);
        }
        else {
            if (title.length()==0){
                Toast.makeText(owner.activity.getApplicationContext(), "Please provide title", Toast.LENGTH_SHORT).show();
            }
            else if(mainWriting.length()==0){
                Toast.makeText(owner.activity.getApplicationContext(), "Diary cannot be left blank", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void d() {
        Log.d(owner.activity.adsTag, "Ad recorded an impression.");
    }

    @Override
    public void e() {
        // Called when ad is shown.
        Log.d(owner.activity.adsTag, "Ad showed fullscreen content.");
    }
}
