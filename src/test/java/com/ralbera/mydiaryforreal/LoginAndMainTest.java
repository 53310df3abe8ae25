/*
 * Robolectric tests that walk the login side of the app (splash, first-run setup, login, forgotten
 * password, password change) and the main screen's drawer, settings, support page and navigation
 * fragments. Activities are chained by taking the intent each one started and building the target
 * from it, so extras flow as they would in the app. Shared state lives in the "KEY" preferences
 * (section under "Key", text size under "size"), the "PREFERENCE" first-run flag, and the Logins
 * and diary tables. storeLogin seeds both a login row and that flag. Every click idles the main
 * looper before anything is asserted.
 */
package com.ralbera.mydiaryforreal;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.core.view.GravityCompat;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import app.diary.DiaryDatabase;
import app.diary.DiaryListFragment;
import app.diary.GoalFragment;
import app.diary.LoginDatabase;
import app.diary.SettingsFragment;
import app.diary.SupportFragment;
import app.diary.VisionFragment;

/** Splash, first run, login, password recovery, and the main screen with its settings. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndMainTest {

    /**
     * Nothing is started at 99 ms. One more millisecond starts LoginActivity, and the splash
     * finishes itself.
     */
    @Test
    public void splashHandsOverToLoginAfter100ms() {
        // Frames must not move the clock, or idling runs the whole 500 ms fade at once.
        ShadowChoreographer.setPaused(true);
        OpeningScreenActivity splash = Robolectric.buildActivity(OpeningScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        started(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunRefusesEmptyFieldThenSavesPasswordThatLogsIn() {
        // With no stored login, LoginActivity goes straight to the first-run screen.
        LoginActivity login = launch(LoginActivity.class, null);
        FirstTimeAppInstalledActivity first = follow(login, FirstTimeAppInstalledActivity.class);
        type(first, R.id.firstPasswordEdit, "pw1");
        type(first, R.id.firstAnswerOneEdit, "red");
        type(first, R.id.firstAnswerTwoEdit, "blue");
        click(first, R.id.firstSaveButton);
        // The question field is still empty, so saving is refused.
        assertEquals("Please fill in every field", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(first).getNextStartedActivity());

        type(first, R.id.firstQuestionEdit, "Colours?");
        click(first, R.id.firstSaveButton);
        LoginActivity again = follow(first, LoginActivity.class);
        assertNull(shadowOf(again).getNextStartedActivity());
        logIn(again, "pw1");
        started(again, MainActivity.class);
        logIn(login, "pw1");   // the login screen under the first-run one takes it too
        started(login, MainActivity.class);
    }

    /**
     * The right password starts MainActivity. "Secret" fails, so the check is case-sensitive, and
     * an empty password fails too. The wrong-password alert's negative button only closes it,
     * while its positive button opens ForgotPasswordActivity.
     */
    @Test
    public void loginOpensMainOnRightPasswordElseDialogLeadsToForgot() {
        storeLogin("secret");
        LoginActivity login = launch(LoginActivity.class, null);
        logIn(login, "secret");
        started(login, MainActivity.class);

        logIn(login, "Secret");
        AlertDialog wrong = dialogSaying("Wrong Password !");
        press(wrong, BUTTON_NEGATIVE);
        assertFalse(wrong.isShowing());
        logIn(login, "");
        AlertDialog empty = dialogSaying("Wrong Password !");
        // Each failure builds a new alert rather than showing the old one again.
        assertNotSame(wrong, empty);
        assertNull(shadowOf(login).getNextStartedActivity());
        press(empty, BUTTON_POSITIVE);
        started(login, ForgotPasswordActivity.class);
    }

    /**
     * storeLogin's answers are red and blue. A mismatch shows "Wrong Answer !", and its button
     * returns to login and finishes the screen. Matching answers lead to ChangePasswordActivity,
     * which refuses an empty password and replaces the old one.
     */
    @Test
    public void forgotPasswordRightAnswersChangePasswordWrongAnswersExitToLogin() {
        storeLogin("old");
        ForgotPasswordActivity wrong = forgot("red", "green");
        press(dialogSaying("Wrong Answer !"), BUTTON_POSITIVE);
        started(wrong, LoginActivity.class);
        assertTrue(wrong.isFinishing());

        ChangePasswordActivity change = follow(forgot("red", "blue"), ChangePasswordActivity.class);
        click(change, R.id.changePasswordButton);
        assertEquals("Please enter a new password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(change).getNextStartedActivity());
        type(change, R.id.newPasswordEdit, "new");
        click(change, R.id.changePasswordButton);
        LoginActivity login = follow(change, LoginActivity.class);
        logIn(login, "old");
        // The old password is no longer accepted once it has been changed.
        dialogSaying("Wrong Password !");
        assertNull(shadowOf(login).getNextStartedActivity());
        logIn(login, "new");
        started(login, MainActivity.class);
    }

    /**
     * MainActivity picks its fragment from the stored key, one fragment class for each of the five
     * keys.
     */
    @Test
    public void mainShowsTheSectionStoredUnderKey() {
        assertTrue(shown(main("home")) instanceof DiaryListFragment);
        assertTrue(shown(main("goal")) instanceof GoalFragment);
        assertTrue(shown(main("vision")) instanceof VisionFragment);
        assertTrue(shown(main("manage")) instanceof SettingsFragment);
        assertTrue(shown(main("support")) instanceof SupportFragment);
    }

    /**
     * Tapping "Goals" stores "goal" and restarts MainActivity. Back first closes an open drawer
     * without navigating. From another section, back stores "home" and restarts MainActivity. On
     * home, back asks to exit, and the positive button leads to LoginActivity.
     */
    @Test
    public void drawerTapRestartsOnSectionBackClosesDrawerGoesHomeThenExits() {
        MainActivity home = main("home");
        openDrawer(home);
        ArrayList<View> rows = new ArrayList<>();
        // Finds the drawer row by its visible text, and index 0 requires at least one match.
        home.findViewById(R.id.nav_view).findViewsWithText(rows, "Goals", View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        idle();
        assertEquals("goal", prefs("KEY").getString("Key", null));
        MainActivity goals = follow(home, MainActivity.class);
        assertTrue(shown(goals) instanceof GoalFragment);

        openDrawer(goals);
        goals.onBackPressed();
        assertFalse(goals.drawerLayout.n(GravityCompat.START));
        assertNull(shadowOf(goals).getNextStartedActivity());
        goals.onBackPressed();
        assertEquals("home", prefs("KEY").getString("Key", null));
        MainActivity back = follow(goals, MainActivity.class);
        assertTrue(shown(back) instanceof DiaryListFragment);

        back.onBackPressed();
        idle();
        press(dialogSaying("Do you want to exit !"), BUTTON_POSITIVE);
        started(back, LoginActivity.class);
    }

    /**
     * Applying a seek bar value of 30 stops the preview thread, closes the dialog, stores 30 under
     * "size" and updates the label. A new WriteDiaryActivity then uses that size.
     */
    @Test
    public void textSizeApplySavesSizeUsedByWriteDiary() throws InterruptedException {
        SettingsFragment settings = (SettingsFragment) shown(main("manage"));
        settings.textSizeButton.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(30);
        dialog.findViewById(R.id.makeImage).performClick();
        idle();
        settings.resizeThread.join(2000);   // the size preview stops with the dialog
        assertFalse(settings.resizeThread.isAlive());
        assertFalse(dialog.isShowing());
        assertEquals(30, prefs("KEY").getInt("size", 0));
        assertEquals("Text Font Size : 30", settings.textSizeView.getText().toString());

        WriteDiaryActivity write = launch(WriteDiaryActivity.class, null);
        // getTextSize returns pixels, so 30 sp is converted with the same display metrics. The
        // 0.01 tolerance absorbs float rounding.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30,
                write.getResources().getDisplayMetrics());
        assertEquals(px, write.mainEdit.getTextSize(), 0.01f);
    }

    /**
     * A wrong password toasts and keeps the diary row without navigating. The right one deletes
     * all diary rows, restarts MainActivity and leaves the login row in place.
     */
    @Test
    public void resetEmptiesDiaryOnlyWithTheRightPasswordAndKeepsTheLogin() {
        storeLogin("secret");
        new DiaryDatabase(app()).insertDiary("7.3.2024", "title", "note", "no_path");
        MainActivity main = main("manage");
        SettingsFragment settings = (SettingsFragment) shown(main);
        reset(settings, "nope");
        assertEquals("Wrong Password Entered", ShadowToast.getTextOfLatestToast());
        assertEquals(1, diaryRows());
        assertNull(shadowOf(main).getNextStartedActivity());

        reset(settings, "secret");
        assertEquals(0, diaryRows());
        started(main, MainActivity.class);
        assertEquals("secret", new LoginDatabase(app()).getPassword());
    }

    @Test
    public void settingsButtonsStartChangePasswordAndWebPages() {
        MainActivity main = main("manage");
        click(main, R.id.change_pass_button);
        started(main, ChangePasswordActivity.class);
        // Each call to getNextStartedActivity consumes one intent, so each button's ACTION_VIEW
        // https intent is checked right after its click.
        for (int id : new int[] {R.id.openPrivacyPolicyButton, R.id.openRating, R.id.open_ralbera_button}) {
            click(main, id);
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https", view.getData().getScheme());
        }
    }

    @Test
    public void supportPageShowsItsText() {
        MainActivity main = main("support");
        ArrayList<View> found = new ArrayList<>();
        // Exactly one view in the fragment's tree carries the text, and it is visible.
        shown(main).getView().findViewsWithText(found, "Need help?", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(found.get(0).isShown());
    }

    /**
     * Hosts a NavHostFragment on a plain Activity inside a frame with a generated id. The graph
     * opens on SecondFragment, and its button navigates to FirstFragment, after which
     * button_second is gone from the hierarchy.
     */
    @Test
    public void secondFragmentButtonLeadsToFirstFragment() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(host);
        frame.setId(View.generateViewId());
        host.setContentView(frame);
        NavHostFragment nav = NavHostFragment.create(R.xml.nav_graph);
        host.getFragmentManager().beginTransaction().add(frame.getId(), nav).commit();
        idle();
        FragmentManager children = nav.getChildFragmentManager();
        assertTrue(children.findFragmentById(nav.getId()) instanceof SecondFragment);

        click(host, R.id.button_second);
        assertTrue(children.findFragmentById(nav.getId()) instanceof FirstFragment);
        assertNull(host.findViewById(R.id.button_second));
    }

    /**
     * Even with "goal" stored as the last section, a successful login shows the diary list.
     */
    @Test
    public void everyLoginLandsOnTheDiaryListWhateverSectionWasLast() {
        storeLogin("secret");
        prefs("KEY").edit().putString("Key", "goal").commit();
        LoginActivity login = launch(LoginActivity.class, null);
        logIn(login, "secret");
        assertTrue(shown(follow(login, MainActivity.class)) instanceof DiaryListFragment);
    }

    /**
     * With no login row stored, empty answers still get the wrong-answer alert, and nothing
     * starts.
     */
    @Test
    public void emptyAnswersDoNotMatchWhenNoAnswersAreStored() {
        ForgotPasswordActivity forgot = forgot("", "");
        dialogSaying("Wrong Answer !");
        assertNull(shadowOf(forgot).getNextStartedActivity());
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs(String name) {
        return app().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A login row (answers red / blue) as the first-run screen would leave it. */
    private static void storeLogin(String password) {
        ContentValues row = new ContentValues();
        row.put("password", password);
        row.put("answerone", "red");
        row.put("answertwo", "blue");
        row.put("question", "Colours?");
        new LoginDatabase(app()).getWritableDatabase().insert("Logins", null, row);
        // Also clears the first-run flag in the "PREFERENCE" file, so the row and the flag
        // together describe a completed first run.
        prefs("PREFERENCE").edit().putBoolean("isFirstRun", false).commit();
    }

    private static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // A null intent makes Robolectric use a default launch intent for the class. The idle
        // afterwards runs work posted during setup.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Consumes the next recorded start of the activity, so successive calls see successive starts.
     * The assertion fails, naming the expected class, when nothing was started.
     */
    private static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("expected " + cls.getSimpleName() + " to be started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        return launch(cls, started(from, cls));
    }

    private static MainActivity main(String key) {
        // commit writes synchronously, so MainActivity reads the new key in onCreate.
        prefs("KEY").edit().putString("Key", key).commit();
        return launch(MainActivity.class, null);
    }

    private static Fragment shown(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void logIn(LoginActivity login, String password) {
        type(login, R.id.editTextTextPassword, password);
        click(login, R.id.loginMainButton);
    }

    /**
     * Opens a fresh ForgotPasswordActivity, fills both answers and submits. The resulting dialog
     * or started activity is left for the caller to check.
     */
    private static ForgotPasswordActivity forgot(String answerOne, String answerTwo) {
        ForgotPasswordActivity forgot = launch(ForgotPasswordActivity.class, null);
        type(forgot, R.id.forgotAnswerOneEdit, answerOne);
        type(forgot, R.id.forgotAnswerTwoEdit, answerTwo);
        click(forgot, R.id.forgotCheckButton);
        return forgot;
    }

    private static AlertDialog dialogSaying(String message) {
        // Uses the most recent AlertDialog, which must be showing with exactly the given message.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog shown", dialog);
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    private static void openDrawer(MainActivity main) {
        ViewGroup toolbar = main.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar, then asserts on drawerLayout for the
        // START gravity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(main.drawerLayout.n(GravityCompat.START));
    }

    private static void reset(SettingsFragment settings, String password) {
        settings.resetDataButton.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password_for_reset_edit)).setText(password);
        dialog.findViewById(R.id.reset_go_button).performClick();
        idle();
        // The dialog closes after go whether or not the password matched.
        assertFalse(dialog.isShowing());
    }

    private static long diaryRows() {
        // Counts the rows in the "diary" table through a fresh DiaryDatabase helper.
        return DatabaseUtils.queryNumEntries(new DiaryDatabase(app()).getReadableDatabase(), "diary");
    }
}
