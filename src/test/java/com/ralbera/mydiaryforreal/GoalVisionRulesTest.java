/*
 * Robolectric tests that drive the goal and vision screens through real activities, fragments and
 * dialogs, then check both the widgets and the SQLite rows behind them. Other tests call the
 * TextHelper string, bundle, parcel and parser helpers and the diary, path and login database
 * classes directly. A fake media provider feeds the picture-picking flow, and a PNG written to the
 * cache directory supplies a known red picture to compare against. Every UI step goes through
 * click(), which idles the main looper so posted work and dialogs settle before asserting. Several
 * tests seed rows first and then call main(), which stores a section key and builds MainActivity
 * to reach the fragment in its container.
 */
package com.ralbera.mydiaryforreal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.*;
import android.database.sqlite.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.util.Xml;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import app.diary.*;
import app.util.TextHelper;
import java.io.*;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoalVisionRulesTest {
    /**
     * Path of the last picture written by writePicture. MediaProvider returns it as the "_data"
     * column, so writePicture must run before the provider is queried.
     */
    static String picturePath;

    /** MediaStore: one row, "_data" the test picture, "_id" 7; no thumbnails. */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Projection, selection and order are ignored. Any URI whose path contains "thumbnails"
         * gets an empty cursor, so .../thumbnails/7 yields no row, while .../media/7 yields {7,
         * picturePath}.
         */
        @Override public Cursor query(Uri uri, String[] proj, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "_data"});
            if (!uri.getPath().contains("thumbnails")) c.addRow(new Object[]{7, picturePath});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes are not handled: insert returns null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static Context ctx() { return RuntimeEnvironment.getApplication(); }
    /**
     * Runs every task queued on the paused main looper, so callbacks posted by clicks, dialogs and
     * activity setup have run before the next assertion.
     */
    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
    private static void click(View v) { v.performClick(); idle(); }
    private static String text(View v) { return ((TextView) v).getText().toString(); }

    /**
     * Writes the section key under "Key" in the "KEY" preferences before building MainActivity,
     * which reads it to choose the fragment. commit is synchronous, so the value is in place at
     * onCreate. The unchecked cast lets callers assign the result straight to GoalFragment or
     * VisionFragment; a mismatch fails with ClassCastException at the assignment.
     */
    private static <F> F main(String key) {
        ctx().getSharedPreferences("KEY", Context.MODE_PRIVATE).edit().putString("Key", key).commit();
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return (F) a.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Consumes the intent the source activity started, checks its target class, and then builds
     * that activity from the same intent so its extras reach onCreate.
     */
    private static <T extends Activity> T startNext(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * Collects depth-first, in pre-order, the root and every descendant with the id, so list order
     * follows child order in the layout. Only views currently in the hierarchy are found, so for a
     * RecyclerView only laid-out rows appear.
     */
    private static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++)
            out.addAll(all(((ViewGroup) root).getChildAt(k), id));
        return out;
    }

    private static List<String> texts(List<View> views) {
        List<String> out = new ArrayList<>();
        for (View v : views) out.add(text(v));
        return out;
    }

    /**
     * Writes a strong binder followed by the int 42, then rewinds to position 0 so readers start
     * at the binder. The trailing 42 lets a test check how far a reader consumed.
     */
    private static Parcel parcel(IBinder binder) {
        Parcel p = Parcel.obtain();
        p.writeStrongBinder(binder);
        p.writeInt(42);
        p.setDataPosition(0);
        return p;
    }

    /**
     * Climbs the parent chain until a view has a click listener, so a tap on a text cell reaches
     * the row that handles it. Some ancestor must have a listener.
     */
    private static void tapRow(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /**
     * Joins every column of each row with "|" in cursor order. For example, the row (5.3.2022, Run
     * a marathon) becomes "5.3.2022|Run a marathon".
     */
    private static List<String> rows(SQLiteOpenHelper helper, String sql) {
        List<String> out = new ArrayList<>();
        Cursor c = helper.getReadableDatabase().rawQuery(sql, null);
        while (c.moveToNext()) {
            String row = c.getString(0);
            for (int k = 1; k < c.getColumnCount(); k++) row += "|" + c.getString(k);
            out.add(row);
        }
        return out;
    }

    /**
     * Runs up to 100 rounds, each advancing the looper clock by 300 ms and sleeping 20 ms of real
     * time, so background decoding and its main-thread delivery can both happen. The cast assumes
     * a BitmapDrawable.
     */
    private static Bitmap waitForBitmap(View view) throws InterruptedException {
        ImageView image = (ImageView) view;
        for (int k = 0; k < 100 && image.getDrawable() == null; k++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(20); // Picasso decodes on its own threads
        }
        assertNotNull("no picture loaded", image.getDrawable());
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /** A real 6x4 red PNG. */
    private static String writePicture() throws IOException {
        Bitmap b = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        File f = new File(ctx().getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        // Also stores the path in the static field, so MediaProvider hands it out.
        return picturePath = f.getAbsolutePath();
    }

    private static void assertPlaceholder(Bitmap b) {
        // Compares the bitmap pixel for pixel with the decoded ggg resource, the picture shown
        // when no path is stored.
        assertTrue("not ggg", b.sameAs(BitmapFactory.decodeResource(ctx().getResources(), R.drawable.ggg)));
    }

    /**
     * Samples the centre pixel, (3,2) for the 6x4 picture, so scaling by the image view still
     * leaves red there.
     */
    private static void assertPicture(Bitmap b) { assertEquals(Color.RED, b.getPixel(b.getWidth() / 2, b.getHeight() / 2)); }

    /**
     * The add dialog refuses an empty goal with a toast, then saves the trimmed text under a
     * day.month.year date. The grid shows the goal, and tapping it opens a view dialog whose
     * confirmed delete empties both the table and the grid. DatePicker months are zero-based, so
     * updateDate(2022, 2, 5) is 5 March, stored as "5.3.2022".
     */
    @Test
    public void goalDialogCreatesShowsOpensAndDeletesGoal() {
        GoalFragment f = main("goal");
        click(f.addGoalButton);
        Dialog add = ShadowDialog.getLatestDialog();
        ((DatePicker) add.findViewById(R.id.date_picker)).updateDate(2022, 2, 5);
        click(add.findViewById(R.id.create_goal_button));
        assertEquals("Nothing is written yet", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), rows(f.goalDatabase, "select * from goal"));

        ((EditText) add.findViewById(R.id.goal_edit)).setText(" Run a marathon ");
        click(add.findViewById(R.id.create_goal_button));
        assertFalse(add.isShowing());
        // The spaces around " Run a marathon " are trimmed away, and the month is stored
        // one-based.
        assertEquals(List.of("5.3.2022|Run a marathon"), rows(f.goalDatabase, "select date, work from goal"));
        assertEquals(List.of("5 March"), texts(all(f.goalRecycler, R.id.date_month_view)));
        assertEquals(List.of("2022"), texts(all(f.goalRecycler, R.id.year_view)));

        tapRow(all(f.goalRecycler, R.id.date_month_view).get(0));
        Dialog see = ShadowDialog.getLatestDialog();
        assertEquals("5 March 2022", text(see.findViewById(R.id.date_show_in_goal)));
        assertEquals("Run a marathon", text(see.findViewById(R.id.show_goal_text)));
        click(see.findViewById(R.id.deleteButtonGoal));
        // Delete opens a second confirmation dialog, and its yes button does the removal.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes_delete_goal));
        assertEquals(List.of(), rows(f.goalDatabase, "select * from goal"));
        assertEquals(List.of(), all(f.goalRecycler, R.id.date_month_view));
    }

    /**
     * With two goals on one date, deleting the shown second one leaves the first, so the date
     * alone does not decide which row goes. f.goals holds the date and the work joined by a tab.
     */
    @Test
    public void goalDeleteRemovesTheShownGoalOfItsDate() {
        SQLiteDatabase w = new GoalDatabase(ctx()).getWritableDatabase();
        for (String work : new String[]{"Swim", "Read"}) w.execSQL("insert into goal values('5.3.2022', ?)", new Object[]{work});
        GoalFragment f = main("goal");
        // Index 1 is "Read", the second row inserted, as the assertion below requires.
        tapRow(all(f.goalRecycler, R.id.date_month_view).get(1));
        assertEquals("Read", text(ShadowDialog.getLatestDialog().findViewById(R.id.show_goal_text)));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.deleteButtonGoal));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes_delete_goal));
        assertEquals(List.of("Swim"), rows(f.goalDatabase, "select work from goal"));
        assertEquals(List.of("5.3.2022\tSwim"), f.goals);
    }

    /**
     * Each month 1..12 shows its name in the grid cell (for example "5 Sept") and in the view
     * dialog, which adds the year. Month 1 maps to Jan because stored months are one-based.
     */
    @Test
    public void goalMonthNamesInGridAndDialog() {
        String[] names = {"Jan", "Feb", "March", "April", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};
        SQLiteDatabase w = new GoalDatabase(ctx()).getWritableDatabase();
        for (int m = 1; m <= 12; m++) w.execSQL("insert into goal values(?, 'g')", new Object[]{"5." + m + ".2023"});
        GoalFragment f = main("goal");
        List<View> cells = all(f.goalRecycler, R.id.date_month_view);
        assertEquals(12, cells.size());
        for (int m = 0; m < 12; m++) {
            assertEquals("5 " + names[m], text(cells.get(m)));
            tapRow(cells.get(m));
            Dialog see = ShadowDialog.getLatestDialog();
            assertEquals("5 " + names[m] + " 2023", text(see.findViewById(R.id.date_show_in_goal)));
            // Closes each view dialog before the next tap, so only one is open at a time.
            see.dismiss();
        }
    }

    /**
     * Whitespace-only text is refused with a toast, and no row or navigation follows. Real text is
     * saved with image "No_path" when no picture was picked, and MainActivity is then started.
     */
    @Test
    public void writeVisionRefusesEmptyTextAndSavesWithoutPicture() {
        WriteVisionActivity a = Robolectric.buildActivity(WriteVisionActivity.class).setup().get();
        a.editText.setText("   ");
        click(a.saveButton);
        assertEquals("You have not written anything", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(List.of(), rows(a.visionDbHelper, "select * from vision"));

        a.editText.setText("Travel more");
        click(a.saveButton);
        assertEquals(List.of("Travel more|No_path"), rows(a.visionDbHelper, "select note, image from vision"));
        startNext(a, MainActivity.class);
    }

    /**
     * Add-photo starts a pick for result with request code 201 on the external images URI. A
     * result whose URI the provider maps to no row leaves imagePath null. A media URI resolves
     * through "_data" to the file path, which is saved with the note.
     */
    @Test
    public void writeVisionSavesPickedPicturePath() throws Exception {
        String path = writePicture();
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        WriteVisionActivity a = Robolectric.buildActivity(WriteVisionActivity.class).setup().get();
        click(a.addPhotoButton);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(201, pick.requestCode);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,   // the provider has no row for it
                new Intent().setData(Uri.parse("content://media/external/images/thumbnails/7")));
        assertNull(a.imagePath);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        idle();
        a.editText.setText("Garden");
        click(a.saveButton);
        assertEquals(List.of("Garden|" + path), rows(a.visionDbHelper, "select note, image from vision"));
        startNext(a, MainActivity.class);
    }

    /**
     * Seeds one vision with no picture and one with the red file. The grid lists their titles in
     * insertion order with the matching images. Tapping each row opens SeeVisionActivity showing
     * the same note and image.
     */
    @Test
    public void visionGridShowsRowsAndOpensSeeVisionWithNoteAndPicture() throws Exception {
        String path = writePicture();
        VisionDbHelper db = new VisionDbHelper(ctx());
        db.saveVision("Calm", "No_path");
        db.saveVision("Garden", path);
        VisionFragment f = main("vision");
        List<View> titles = all(f.visionRecyclerView, R.id.vision_title_inner);
        assertEquals(List.of("Calm", "Garden"), texts(titles));
        List<View> images = all(f.visionRecyclerView, R.id.vision_inner_imageView);
        assertPlaceholder(waitForBitmap(images.get(0))); // "No_path" shows ggg, a path its file
        assertPicture(waitForBitmap(images.get(1)));

        tapRow(titles.get(0));
        // The start intent is recorded on the fragment's host activity, so it is read from there.
        SeeVisionActivity calm = startNext(f.getActivity(), SeeVisionActivity.class);
        assertEquals("Calm", text(calm.noteView));
        assertPlaceholder(waitForBitmap(calm.visionImage));

        tapRow(titles.get(1));
        SeeVisionActivity garden = startNext(f.getActivity(), SeeVisionActivity.class);
        assertEquals("Garden", text(garden.noteView));
        assertPicture(waitForBitmap(garden.visionImage));
    }

    /**
     * Both rows share the path "No_path", yet only the "Calm" row named in the extras is removed
     * after the alert's positive button. The activity then returns to MainActivity.
     */
    @Test
    public void seeVisionDeleteConfirmedRemovesVisionAndOpensMain() {
        VisionDbHelper db = new VisionDbHelper(ctx());
        db.saveVision("Calm", "No_path");
        db.saveVision("Garden", "No_path");
        Intent open = new Intent(ctx(), SeeVisionActivity.class).putExtra("NOTE", "Calm").putExtra("PATH", "No_path");
        SeeVisionActivity a = Robolectric.buildActivity(SeeVisionActivity.class, open).setup().get();
        click(a.deleteButton);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(List.of("Garden"), rows(db, "select note from vision"));
        startNext(a, MainActivity.class);
    }

    /**
     * Each builder concatenates its arguments in order, writing ints and longs in decimal,
     * including a long past the int range (5000000000). mapRange(5, 2, 3, 1) must give exactly 10.
     */
    @Test
    public void textHelperStringHelpers() {
        assertEquals(10f, TextHelper.mapRange(5, 2, 3, 1), 0f);
        assertEquals("ab|abc|abcde|xab|a1|a1b|a1b2", String.join("|", TextHelper.concat("a", "b"),
                TextHelper.concat3("a", "b", "c"), TextHelper.concat5("a", "b", "c", "d", "e"),
                TextHelper.appendTwo(new StringBuilder("x"), "a", "b"), TextHelper.concatInt("a", 1),
                TextHelper.concatIntBetween("a", 1, "b"), TextHelper.concatTwoInts("a", 1, "b", 2)));
        assertEquals("a|a1b2c|a5000000000b|abc|abcde", String.join("|", TextHelper.newBuilderWith("a"),
                TextHelper.buildMixed("a", 1, "b", 2, "c"), TextHelper.buildWithLong("a", 5000000000L, "b"),
                TextHelper.buildThree("a", "b", "c"), TextHelper.buildFive("a", "b", "c", "d", "e")));
        StringBuilder b = new StringBuilder("x");
        TextHelper.appendLong(b, "a", 7L, "b");
        assertEquals("xa7b", b.toString());
        c.n.b.q frag = new c.n.b.q();
        // The object appears through its toString between the two strings.
        assertEquals("<" + frag + ">", TextHelper.concatWithObject("<", frag, ">"));
        Throwable cause = new IOException();
        Exception e = TextHelper.createErrorWithCause("at ", 12L, " bytes", cause);
        assertEquals("at 12 bytes", e.getMessage());
        // The long 12 is written in decimal between the two texts, and the given throwable becomes
        // the exception's cause.
        assertSame(cause, e.getCause());
    }

    @Test
    public void textHelperBundleParcelParserAndListHelpers() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("map", "v");
        // The value is read under the last key passed, "map". A null bundle throws
        // NullPointerException.
        assertEquals("v", TextHelper.getBundleValue(bundle, "arg", "n", "u", "map"));
        assertThrows(NullPointerException.class, () -> TextHelper.getBundleValue(null, "arg", "n", "u", "map"));

        Binder binder = new Binder();
        // The returned interface wraps the very binder written into the parcel. A null binder
        // gives null rather than a wrapper.
        assertSame(binder, TextHelper.readBinderInterface(parcel(binder)).asBinder());
        assertNull(TextHelper.readBinderInterface(parcel(null)));
        Parcel p = parcel(binder);
        assertSame(binder, TextHelper.readBinderAndFinish(p, Parcel.obtain()).asBinder());
        assertEquals(42, p.readInt()); // left usable: only the reply is finished
        assertNull(TextHelper.readBinderAndFinish(parcel(null), Parcel.obtain()));

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        // The expected text is the prefix, then the parser's own position description, then the
        // suffix.
        assertEquals("@" + parser.getPositionDescription() + "!",
                TextHelper.appendPositionDescription(parser, new StringBuilder("@"), "!"));

        RecyclerView list = new RecyclerView(ctx(), null);
        GoalAdapter adapter = new GoalAdapter(new ArrayList<>(), ctx(), null);
        list.setAdapter(adapter);
        // Uses a real RecyclerView holding a GoalAdapter over an empty list. The text must start
        // with the prefix plus a space and contain "adapter:" followed by the adapter's toString.
        String info = TextHelper.appendViewInfo(list, new StringBuilder("pre"));
        assertTrue(info, info.startsWith("pre ") && info.contains("adapter:" + adapter));
    }

    /**
     * Each diary row stores the date string, then year, month and day split from it, and a last
     * column equal to their sum: 2024+3+7=2034 and 2023+11+17=2051. deleteDiary removes every row
     * of that date.
     */
    @Test
    public void diaryDatabaseStoresDatePartsAndDeletesAllRowsOfDate() {
        DiaryDatabase db = new DiaryDatabase(ctx());
        db.insertDiary("7.3.2024", "t1", "n1", "no_path");
        db.insertDiary("7.3.2024", "t2", "n2", "no_path");
        db.insertDiary("17.11.2023", "t3", "n3", "/p");
        assertEquals(List.of("7.3.2024|t1|n1|no_path|2024|3|7|2034", "7.3.2024|t2|n2|no_path|2024|3|7|2034",
                "17.11.2023|t3|n3|/p|2023|11|17|2051"), rows(db, "select * from diary"));
        db.deleteDiary("7.3.2024");
        assertEquals(List.of("17.11.2023"), rows(db, "select date from diary"));
    }

    /**
     * Paths come back as "type\tpath" in insertion order for one id. An unknown id gives an empty
     * list, and deletePath drops only its own id. getPassword gives "go" when no login row exists,
     * and the password column of the first value once a row is inserted.
     */
    @Test
    public void pathAndLoginDatabasesStoreReadAndDelete() {
        PathDatabase paths = new PathDatabase(ctx());
        paths.insertPath("d1", "image", "/a");
        paths.insertPath("d1", "video", "/b");
        paths.insertPath("d2", "image", "/c");
        assertEquals(List.of("image\t/a", "video\t/b"), paths.getPaths("d1"));
        assertEquals(List.of(), paths.getPaths("none"));
        paths.deletePath("d1");
        assertEquals(List.of(), paths.getPaths("d1"));
        assertEquals(List.of("image\t/c"), paths.getPaths("d2"));

        LoginDatabase login = new LoginDatabase(ctx());
        assertEquals("go", login.getPassword());
        login.getWritableDatabase().execSQL("insert into Logins values('1234','a','b','q')");
        assertEquals("1234", login.getPassword());
    }
}
