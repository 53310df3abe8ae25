/*
 * Collects a password, a security question and two answers, and saves only when all four are
 * non-blank. Saving empties the Logins table and inserts one row holding them, clears the
 * isFirstRun flag in the PREFERENCE shared preferences, then starts LoginActivity and finishes.
 * ForgotPasswordActivity later reads the question and answers from this row, and
 * ChangePasswordActivity overwrites its password.
 */
package com.ralbera.mydiaryforreal;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import c.b.c.l;

import app.diary.LoginDatabase;

import java.util.Objects;

/**
 * First-run setup: stores the password, a security question and its two answers, then opens the
 * login screen.
 */
public class FirstTimeAppInstalledActivity extends l {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same call as in the other screens, made before super.onCreate.
        Objects.requireNonNull(B()).f();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_time_layout);

        final EditText passwordField = findViewById(R.id.firstPasswordEdit);
        final EditText questionField = findViewById(R.id.firstQuestionEdit);
        final EditText answerOneField = findViewById(R.id.firstAnswerOneEdit);
        final EditText answerTwoField = findViewById(R.id.firstAnswerTwoEdit);
        Button saveButton = findViewById(R.id.firstSaveButton);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordField.getText().toString();
                String question = questionField.getText().toString();
                String answerOne = answerOneField.getText().toString();
                String answerTwo = answerTwoField.getText().toString();
                // Blankness is tested on trimmed text, yet the values are stored untrimmed, so an
                // answer saved with a trailing space must be typed with it again, because
                // ForgotPasswordActivity compares with equals.
                if (password.trim().isEmpty() || question.trim().isEmpty()
                        || answerOne.trim().isEmpty() || answerTwo.trim().isEmpty()) {
                    Toast.makeText(FirstTimeAppInstalledActivity.this,
                            "Please fill in every field", Toast.LENGTH_SHORT).show();
                    return;
                }
                SQLiteDatabase db = new LoginDatabase(FirstTimeAppInstalledActivity.this).getWritableDatabase();
                // Only one login row is kept, since getPassword reads the first row.
                db.delete("Logins", null, null);
                ContentValues values = new ContentValues();
                values.put("password", password);
                values.put("answerone", answerOne);
                values.put("answertwo", answerTwo);
                values.put("question", question);
                // The column keys must match what ForgotPasswordActivity selects: question,
                // answerone and answertwo.
                db.insert("Logins", null, values);

                // commit writes the flag synchronously before the next screen starts, unlike
                // apply; its boolean result is not checked.
                getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();

                // A fresh LoginActivity reads the new password in its onCreate.
                Intent intent = new Intent(FirstTimeAppInstalledActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }
}
