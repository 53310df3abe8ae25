/*
 * Builds the settings screen: a text-size dialog, a password-checked reset of diary entries, a
 * password-change screen and ACTION_VIEW links. Building the view records "manage" under "Key" in
 * the KEY preferences. It also reads the saved "size" (default 21) and reads the stored password
 * once. The size dialog runs a background thread that refreshes a preview label. resizeThread
 * holds the latest such thread, so a new dialog or a dismissal can stop it.
 */
package app.diary;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbera.mydiaryforreal.ChangePasswordActivity;
import com.ralbera.mydiaryforreal.MainActivity;
import com.ralbera.mydiaryforreal.R;

public class SettingsFragment extends c.n.b.q {

    public Button ratingButton, developerPageButton, privacyPolicyButton, resetDataButton, textSizeButton;
    /**
     * This field is static, so all instances share it, and each view build replaces it with a new
     * DiaryDatabase.
     */
    public static DiaryDatabase diaryDatabase;
    public LoginDatabase loginDatabase;
    public TextView textSizeView;

    public int textSize;

    public Thread resizeThread;
    @Override
    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.setting_fragment,container,false);
        // commit writes synchronously, so the section key is stored before the rest of the view is
        // built.
        i().getSharedPreferences("KEY",Context.MODE_PRIVATE).edit().putString("Key","manage").commit();
        // 21 is used when no size was ever saved, both here and as the seek bar's starting value.
        textSize = i().getSharedPreferences("KEY",Context.MODE_PRIVATE).getInt("size",21);
        resizeThread = null;
        Button changePasswordButton = v.findViewById(R.id.change_pass_button);
        ratingButton = v.findViewById(R.id.openRating);
        developerPageButton = v.findViewById(R.id.open_ralbera_button);
        textSizeButton = v.findViewById(R.id.change_text_size);
        textSizeView = v.findViewById(R.id.textSizeTextView);
        textSizeView.setText("Text Font Size : " + textSize);

        changePasswordButton.setOnClickListener(view -> {
            Intent intent = new Intent(g(), ChangePasswordActivity.class);
            o0(intent);
        });
        textSizeButton.setOnClickListener(view -> {
            // Stops any preview thread left from an earlier dialog before a new one replaces it.
            if(resizeThread!=null){
                resizeThread.interrupt();
            }
            c.b.c.i.a builder = new c.b.c.i.a(i());
            View v1 = o().inflate(R.layout.custom_resize_image, null);
            SeekBar bar = v1.findViewById(R.id.seekBar);
            bar.setProgress(i().getSharedPreferences("KEY",Context.MODE_PRIVATE).getInt("size",21));
            TextView sizePreviewView = v1.findViewById(R.id.qualityPercentageTextView);
            // Refreshes the size preview while the dialog is open
            resizeThread = new Thread(() -> {
                // Polls the seek bar every 300 ms while it stays visible. An interrupt during
                // sleep ends the thread. An interrupt that arrives while the thread is posting is
                // kept as its interrupt flag, so the next sleep throws at once and the loop
                // returns.
                while (bar.getVisibility()==View.VISIBLE) {
                    String str = null;
                    try {
                        Thread.sleep(300);
                        str = "Text Size : "+bar.getProgress()+" sp";
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                    if (g()!=null){
                        final String str2 = str;
                        g().runOnUiThread(() -> sizePreviewView.setText(str2));
                    }
                }
            });
            resizeThread.start();
            Button applySizeButton = v1.findViewById(R.id.makeImage);

            builder.a.i = v1;
            c.b.c.i dialog = builder.a();
            dialog.setCanceledOnTouchOutside(true);
            // However the dialog closes, its preview thread stops with it.
            dialog.setOnDismissListener(dialogInterface -> resizeThread.interrupt());
            applySizeButton.setOnClickListener(view1 -> {
                int chosenSize = bar.getProgress();
                // The size is committed before the label changes. dismiss then fires the dismiss
                // listener, which interrupts the preview thread.
                i().getSharedPreferences("KEY",Context.MODE_PRIVATE).edit().putInt("size",chosenSize).commit();
                textSizeView.setText("Text Font Size : " + chosenSize);
                dialog.dismiss();
            });
            dialog.show();

        });

        // Read once when the view is built, so a password changed later is not seen here until the
        // view is built again.
        final String password;
        loginDatabase = new LoginDatabase(i());
        // With no login row, getPassword returns "go", and that is the value the reset dialog
        // compares against.
        password = loginDatabase.getPassword();
        diaryDatabase = new DiaryDatabase(i());
        resetDataButton = v.findViewById(R.id.reset_app_data_button);
        privacyPolicyButton = v.findViewById(R.id.openPrivacyPolicyButton);
        g().getSharedPreferences("com.example.mydiary", Context.MODE_PRIVATE);
        privacyPolicyButton.setOnClickListener(view -> {
            Uri uri = Uri.parse("https://diary-maker.example/2021/11/my-diary-personal-privacy-policy.html");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            o0(intent);
        });
        resetDataButton.setOnClickListener(view -> {
            c.b.c.i.a builder = new c.b.c.i.a(i());
            View v1 = o().inflate(R.layout.custom_dialog_layout_2, null);
            final EditText passwordEdit = v1.findViewById(R.id.password_for_reset_edit);
            final Button goButton = v1.findViewById(R.id.reset_go_button);

            i().getSharedPreferences("Logs",Context.MODE_PRIVATE);

            builder.a.i = v1;

            c.b.c.i dialog = builder.a();
            // Unlike the size dialog, this one does not close on a touch outside it.
            dialog.setCanceledOnTouchOutside(false);

            goButton.setOnClickListener(view1 -> {
                // An exact, case-sensitive comparison with the password captured above.
                if (passwordEdit.getText().toString().equals(password)) {
                    dialog.dismiss();
                    SQLiteDatabase db = diaryDatabase.getWritableDatabase();
                    // Deletes every row of the diary table in one statement, then starts
                    // MainActivity. Other tables are not touched.
                    db.execSQL("delete from diary");
                    Intent intent = new Intent(g(), MainActivity.class);
                    o0(intent);
                } else {
                    // A wrong entry shows a toast and closes the dialog, so another attempt needs
                    // a new tap on the reset button.
                    Toast.makeText(i(), "Wrong Password Entered", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();

                }
            });

            dialog.show();
        });
        ratingButton.setOnClickListener(view -> {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.mydiaryforreal");
            Intent in = new Intent(Intent.ACTION_VIEW, uri);
            o0(in);
        });
        developerPageButton.setOnClickListener(view -> {
            Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789");
            Intent in = new Intent(Intent.ACTION_VIEW, uri);
            o0(in);
        });
        return v;
    }

}
