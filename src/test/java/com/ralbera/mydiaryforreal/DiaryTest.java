package com.ralbera.mydiaryforreal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import app.diary.AdLoaderCallback;
import app.diary.DiaryDatabase;
import app.diary.DiaryListFragment;
import app.diary.MediaAdapter;
import app.diary.MediaFilter;
import app.diary.PathDatabase;
import app.diary.WriteImageAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiaryTest {
    /**
     * Each test gets a fresh folder removed afterwards; newFile throws if a name is reused within
     * one test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Built on the application context, so rows seeded here and rows the activities write meet in
     * the same database.
     */
    private final DiaryDatabase diaries = new DiaryDatabase(app);
    private final PathDatabase paths = new PathDatabase(app);

    @Test
    public void diaryListShowsNewestFirstSearchesAndOpensTappedEntry() {
        diaries.insertDiary("05.03.2022.10:00:00", "Beach day", "sand", "no_path");
        diaries.insertDiary("17.08.2023.09:30:00", "Work notes", "meeting", "no_path");
        diaries.insertDiary("02.01.2024.20:15:00", "New year", "party", "no_path");
        app.getSharedPreferences("KEY", Context.MODE_PRIVATE).edit().putString("Key", "home").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        SearchView search = main.findViewById(R.id.searchView);
        assertEquals(Arrays.asList("New year", "Work notes", "Beach day"), texts(list, R.id.titleTextView));
        assertEquals(Arrays.asList("2 Jan 2024", "17 Aug 2023", "5 March 2022"), texts(list, R.id.inner_textView));

        search.setQuery("5 March 2022", false);   // the date as the row shows it
        // Filtering runs off the main thread, so the test polls in real time until the published
        // rows match.
        waitUntil(() -> texts(list, R.id.titleTextView).equals(Arrays.asList("Beach day")));
        search.setQuery("17.08.2023", false);     // the stored date
        waitUntil(() -> texts(list, R.id.titleTextView).equals(Arrays.asList("Work notes")));
        search.setQuery("WORK", false);           // the title, any case
        waitUntil(() -> texts(list, R.id.titleTextView).equals(Arrays.asList("Work notes")));
        MediaAdapter adapter = ((DiaryListFragment) main.getFragmentManager().findFragmentById(R.id.fragment_container)).adapter;
        List<String> shown = adapter.filteredItems;
        // Run directly on the test thread; assertSame then checks filteredItems is still the
        // identical list object, not rebuilt.
        new MediaFilter(adapter).performFiltering("Beach");
        assertSame(shown, adapter.filteredItems);  // the worker leaves the shown list to publishResults

        // After the last filter only the Work notes row remains, so row 0 is that entry; DATE
        // holds its stored date, a tab, then its title.
        rows(list).get(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenDiaryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("17.08.2023.09:30:00", open.getStringExtra("DATE").split("\t")[0]);
        assertEquals("Work notes", open.getStringExtra("DATE").split("\t")[1]);
    }

    @Test
    public void entryWithPhotoAndVideoIsCheckedAndSavedWhenNoAdIsReady() throws Exception {
        File photo = jpeg("holiday.jpg");
        File video = file("clip.mp4");
        FakeMediaStore.video = video.getPath();
        FakeMediaStore.thumbnail = photo.getPath();
        Robolectric.buildContentProvider(FakeMediaStore.class).create("media");
        WriteDiaryActivity write = Robolectric.buildActivity(WriteDiaryActivity.class).setup().get();
        write.findViewById(R.id.addPhotoButton).performClick();   // pickers list the user's own media
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pickerUri(write));
        write.addVideoButton.performClick();
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pickerUri(write));
        // After this call interstitialAd must be null, so the saves below run with no ad.
        new AdLoaderCallback(write).a(new d.c.b.a.a.m());   // the ad failed to load
        assertNull(write.interstitialAd);

        // An empty title is reported before an empty body, and neither click stores anything, as
        // the single stored row below confirms.
        write.saveButton.performClick();
        assertEquals("Please provide title", ShadowToast.getTextOfLatestToast());
        write.titleEdit.setText("Holiday");
        write.saveButton.performClick();
        assertEquals("Diary cannot be left blank", ShadowToast.getTextOfLatestToast());
        write.mainEdit.setText("Sun and sea");

        // The photo arrives as a file URI under 21112 and the video as a content URI under 69 that
        // FakeMediaStore resolves; join waits for each worker, then idle runs what it posted, in
        // that order.
        write.onActivityResult(21112, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        write.imageThread.join();
        idle();
        write.onActivityResult(69, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/7")));
        write.videoThread.join();
        idle();
        assertEquals(2, rows(write.recyclerView).size());
        // the photo's thumbnail comes through the image loader
        ImageView thumb = rows(write.recyclerView).get(0).findViewById(R.id.inner_imageView_write);
        waitForDrawable(thumb);
        // The source JPEG is 16 px wide, so 300 proves the loader scaled it.
        assertEquals(300, thumb.getDrawable().getIntrinsicWidth());   // resized by the loader

        write.saveButton.performClick();

        assertEquals(Arrays.asList(write.dateTime + "\tHoliday\tSun and sea"), storedDiaries());
        // Paths come back in attach order; the image path is checked only by its prefix, the video
        // is copied into videoDir under its own name, and every stored file must be non-empty.
        List<String> stored = paths.getPaths(write.dateTime);
        assertEquals(2, stored.size());
        assertTrue(stored.get(0).startsWith("image\t"));
        assertEquals("video\t" + new File(app.getDir("videoDir", 0), "clip.mp4"), stored.get(1));
        for (String s : stored) assertTrue(s, new File(s.split("\t")[1]).length() > 0);
        assertStarted(write, MainActivity.class);
    }

    @Test
    public void severalPickedPhotosAreAllAttached() throws Exception {
        WriteDiaryActivity write = Robolectric.buildActivity(WriteDiaryActivity.class).setup().get();
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(jpeg("a.jpg"))));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(jpeg("b.jpg"))));
        write.onActivityResult(21112, Activity.RESULT_OK, picked);
        write.imageThread.join();
        idle();
        assertEquals(2, write.items.size());
        assertEquals(View.GONE, write.progressBar.getVisibility());
    }

    @Test
    public void videoThatCannotBeCopiedIsNotAttached() throws Exception {
        Robolectric.buildContentProvider(FakeMediaStore.class).create("media");
        WriteDiaryActivity write = Robolectric.buildActivity(WriteDiaryActivity.class).setup().get();
        // One activity handles two failing picks in turn; neither may add an item, and only the
        // last toast is checked, after the loop.
        for (String path : new String[] {null, tmp.getRoot() + "/gone.mp4"}) {   // no path given; no such file
            FakeMediaStore.video = path;
            write.onActivityResult(69, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://media/external/video/media/7")));
            write.videoThread.join();
            idle();
            assertEquals(Arrays.asList(), write.items);
        }
        assertEquals("Failed to load video", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, write.progressBar.getVisibility());
    }

    @Test
    public void editingKeepsRemovedFileUntilSavedAndAsksForStorageOnce() throws Exception {
        String date = "09.09.2023.09:00:00";
        File photo = jpeg("kept.jpg");
        diaries.insertDiary(date, "Walk", "park", "no_path");
        paths.insertPath(date, "image", photo.getPath());
        OpenDiaryActivity open = openEntry(date, "Walk");
        open.findViewById(R.id.editButton).performClick();
        Intent edit = shadowOf(open).getNextStartedActivity();
        // Built from the very intent OpenDiaryActivity started, so the edit sees the entry's
        // date_id.
        WriteDiaryActivity write = Robolectric.buildActivity(WriteDiaryActivity.class, edit).setup().get();
        write.onItemClick(0);
        assertEquals(Arrays.asList(), write.items);
        assertTrue(photo.exists());   // the saved entry still shows it

        // A denied result for request 122 must not lead to a new permission request.
        write.onRequestPermissionsResult(122, new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(write).getLastRequestedPermission());
    }

    @Test
    public void withAdLoadedSaveWaitsForBothFieldsAndStoresThroughAdCallback() {
        WriteDiaryActivity write = Robolectric.buildActivity(WriteDiaryActivity.class).setup().get();
        assertNotNull(write.interstitialAd);
        write.mainEdit.setText("Body only");
        write.saveButton.performClick();
        assertNotNull(write.interstitialAd);   // an empty title: the ad is not shown, nothing is stored
        assertTrue(storedDiaries().isEmpty());

        write.titleEdit.setText("Evening");
        write.saveButton.performClick();
        idle();
        assertNull(write.interstitialAd);
        assertEquals(Arrays.asList(write.dateTime + "\tEvening\tBody only"), storedDiaries());
        assertStarted(write, MainActivity.class);
    }

    @Test
    public void editingAnEntryReplacesItsRowAndPaths() throws Exception {
        String old = "05.03.2022.10:00:00";
        File photo = jpeg("old.jpg");
        diaries.insertDiary(old, "Draft", "first words", "no_path");
        paths.insertPath(old, "image", photo.getPath());
        paths.insertPath(old, "image", "no_path");
        OpenDiaryActivity open = openEntry(old, "Draft");

        open.findViewById(R.id.editButton).performClick();
        Intent edit = shadowOf(open).getNextStartedActivity();
        assertEquals(old, edit.getStringExtra("date_id"));
        WriteDiaryActivity write = Robolectric.buildActivity(WriteDiaryActivity.class, edit).setup().get();
        assertEquals("Draft", write.titleEdit.getText().toString());
        assertEquals("first words", write.mainEdit.getText().toString());
        write.titleEdit.setText("Final");
        write.saveButton.performClick();   // the ad has loaded: saved through FullScreenAdCallback

        assertEquals(Arrays.asList(write.dateTime + "\tFinal\tfirst words"), storedDiaries());
        assertTrue(paths.getPaths(old).isEmpty());
        assertEquals(Arrays.asList("image\t" + photo.getPath()), paths.getPaths(write.dateTime));
        assertStarted(write, MainActivity.class);
    }

    @Test
    public void openedEntryShowsItselfAndDeleteRemovesRowPathsAndFiles() throws Exception {
        String date = "12.04.2023.08:00:00";
        File photo = jpeg("trip.jpg");
        File video = file("trip.mp4");
        diaries.insertDiary(date, "Trip", "We went north", "no_path");
        paths.insertPath(date, "image", photo.getPath());
        paths.insertPath(date, "video", video.getPath());
        // The size 30 is read as sp: body and title sizes must equal 30 sp in pixels within 0.01,
        // and the date view drops the time part.
        app.getSharedPreferences("KEY", Context.MODE_PRIVATE).edit().putInt("size", 30).commit();
        OpenDiaryActivity open = openEntry(date, "Trip");

        TextView body = open.findViewById(R.id.mainOpenText);
        assertEquals("12.04.2023", ((TextView) open.findViewById(R.id.textView3)).getText().toString());
        assertEquals("Title:   Trip", ((TextView) open.findViewById(R.id.seeTitle)).getText().toString());
        assertEquals("We went north", body.getText().toString());
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, app.getResources().getDisplayMetrics());
        assertEquals(px, body.getTextSize(), 0.01f);
        assertEquals(px, ((TextView) open.findViewById(R.id.seeTitle)).getTextSize(), 0.01f);
        assertEquals(2, rows(open.recyclerView).size());

        // Delete opens a dialog; the first idle shows it, the positive click confirms, and the
        // second idle lets the deletion remove row, path rows and both files before MainActivity
        // starts.
        open.findViewById(R.id.deleteButton).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(storedDiaries().isEmpty());
        assertTrue(paths.getPaths(date).isEmpty());
        assertFalse(photo.exists());
        assertFalse(video.exists());
        assertStarted(open, MainActivity.class);
    }

    @Test
    public void anEarlierOpenedEntryStillDeletesItself() {
        diaries.insertDiary("01.01.2023.08:00:00", "One", "a", "no_path");
        diaries.insertDiary("02.01.2023.08:00:00", "Two", "b", "no_path");
        OpenDiaryActivity first = openEntry("01.01.2023.08:00:00", "One");
        openEntry("02.01.2023.08:00:00", "Two");
        first.onConfirm();
        assertEquals(Arrays.asList("02.01.2023.08:00:00\tTwo\tb"), storedDiaries());
    }

    @Test
    public void reboundAttachmentRowDropsVideoMark() throws Exception {
        ArrayList<String> items = new ArrayList<>(Arrays.asList("video\t" + file("v.mp4"), "image\t" + jpeg("p.jpg")));
        WriteImageAdapter adapter = new WriteImageAdapter(items, app, null, "open");
        WriteImageAdapter.ImageViewHolder holder = adapter.e(new FrameLayout(app), 0);
        adapter.d(holder, 0);
        assertEquals(View.VISIBLE, holder.videoImageView.getVisibility());
        adapter.d(holder, 1);   // the same holder reused for an image
        assertEquals(View.GONE, holder.videoImageView.getVisibility());
    }

    @Test
    public void videoPlayerPlaysGivenFileFromGivenTime() throws Exception {
        String path = file("walk.mp4").getPath();
        Intent intent = new Intent(app, VideoPlayerActivity.class)
                .putExtra("PATH_VIDEO", "video\t" + path).putExtra("TIME", "1500");
        VideoView view = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get().videoView;
        ShadowVideoView shadow = shadowOf(view);
        assertEquals(path, shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertTrue(view.isPlaying());
        assertEquals(1500, view.getCurrentPosition());
    }

    @Test
    public void tappingPictureInOpenedEntryShowsItFullSize() throws Exception {
        String date = "20.06.2023.18:45:00";
        File photo = jpeg("sunset.jpg");
        diaries.insertDiary(date, "Sunset", "orange sky", "no_path");
        paths.insertPath(date, "image", photo.getPath());
        OpenDiaryActivity open = openEntry(date, "Sunset");

        rows(open.recyclerView).get(0).findViewById(R.id.inner_imageView_write).performClick();
        Intent full = shadowOf(open).getNextStartedActivity();
        assertEquals(ImageFullViewActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(photo.getPath(), full.getStringExtra("FULLPATH"));
        Activity shown = Robolectric.buildActivity(ImageFullViewActivity.class, full).setup().get();
        ImageView image = shown.findViewById(R.id.fullImageView);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(16, bitmap.getWidth());
        assertEquals(12, bitmap.getHeight());
    }

    // ---- helpers ----

    /** Stands in for the MediaStore provider: videos give their file path, images an id and thumbnail. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static so values a test sets reach the provider instance Robolectric creates.
         */
        static String video;
        static String thumbnail;

        /**
         * Returns exactly one row for any URI; a null projection gets _id and _data. _id is 1, and
         * every other column holds the video path when the URI path contains video, else the
         * thumbnail path.
         */
        @Override public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order) {
            String[] columns = projection != null ? projection : new String[] {"_id", "_data"};
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = columns[i].equals("_id") ? (Object) 1
                        : uri.getPath().contains("video") ? video : thumbnail;
            }
            cursor.addRow(row);
            return cursor;
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Consumes the next started-for-result intent, a chooser, and returns the data URI of the
     * picker wrapped in its EXTRA_INTENT.
     */
    private static Uri pickerUri(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivityForResult().intent;
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
    }

    /**
     * DATE is date, tab, title, the same form the list sends on a tap.
     */
    private OpenDiaryActivity openEntry(String date, String title) {
        Intent intent = new Intent(app, OpenDiaryActivity.class).putExtra("DATE", date + "\t" + title);
        return Robolectric.buildActivity(OpenDiaryActivity.class, intent).setup().get();
    }

    /**
     * Rows as date, title and note joined by tabs, in the order the query returns them.
     */
    private List<String> storedDiaries() {
        List<String> out = new ArrayList<>();
        try (Cursor c = diaries.getReadableDatabase().rawQuery("select date,title,note from diary", null)) {
            while (c.moveToNext()) out.add(c.getString(0) + "\t" + c.getString(1) + "\t" + c.getString(2));
        }
        return out;
    }

    /**
     * Consumes the next started intent, so two calls check two successive starts.
     */
    private static void assertStarted(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }

    /** The item views the list shows: RecyclerView > scroller > container > cell > item. */
    private static List<View> rows(RecyclerView list) {
        // Expects the RecyclerView's first child to hold a container whose children each wrap one
        // item view.
        ViewGroup container = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) out.add(((ViewGroup) container.getChildAt(i)).getChildAt(0));
        return out;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) out.add(((TextView) row.findViewById(id)).getText().toString());
        return out;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntil(BooleanSupplier done) {
        // Up to 200 rounds of a 10 ms real sleep, about two seconds, since worker threads run in
        // real time; each round drains the looper so posted results apply before the next check.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
            idle();
        }
        assertTrue("condition not met in time", done.getAsBoolean());
    }

    private static void waitForDrawable(ImageView view) {
        // Advances the looper clock in 300 ms steps, up to 50 times or 15 s, so delayed
        // main-thread tasks can run.
        for (int i = 0; i < 50 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertNotNull("image loader gave no picture", view.getDrawable());
    }

    private File jpeg(String name) throws Exception {
        File out = tmp.newFile(name);
        // A black 16 by 12 JPEG; the thumbnail and full-view tests rely on that size.
        ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out;
    }

    private File file(String name) throws Exception {
        File out = tmp.newFile(name);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // A fixed 8-byte content keeps the file non-empty, which the copy checks need.
            stream.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        return out;
    }
}
