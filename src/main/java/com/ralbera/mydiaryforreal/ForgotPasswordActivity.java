/*
 * Reads the question and both answers from the first Logins row once, in onCreate, and shows the
 * question. Each button press compares the two typed answers with the stored ones using exact,
 * case-sensitive equals; a match opens ChangePasswordActivity and closes this screen, while a
 * mismatch creates a new WrongAnswerDialog and passes it to t0. As the dialog's listener, onExit
 * goes back to LoginActivity and onTryAgain leaves the fields as they are for another attempt.
 */
package com.ralbera.mydiaryforreal;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import c.b.c.l;

import app.diary.LoginDatabase;
import app.diary.WrongAnswerDialog;

import java.util.Objects;

/**
 * Shows the stored security question; the two right answers open ChangePasswordActivity.
 */
public class ForgotPasswordActivity extends l implements WrongAnswerDialog.WrongAnswerListener {
    /**
     * Set only in onCreate; they stay null when Logins has no row.
     */
    public String answerOne;
    public String answerTwo;

    /**
     * Gives up on recovery: returns to LoginActivity with CLEAR_TOP so activities above it are
     * removed, and finishes this one.
     */
    @Override
    public void onExit() {
        Intent intent = new Intent(ForgotPasswordActivity.this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onTryAgain() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Objects.requireNonNull(B()).f();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password_layout);

        TextView questionView = findViewById(R.id.forgotQuestionText);
        final EditText answerOneField = findViewById(R.id.forgotAnswerOneEdit);
        final EditText answerTwoField = findViewById(R.id.forgotAnswerTwoEdit);
        Button checkButton = findViewById(R.id.forgotCheckButton);

        SQLiteDatabase db = new LoginDatabase(this).getReadableDatabase();
        Cursor cursor = db.rawQuery("select question,answerone,answertwo from Logins", null);
        // moveToFirst is false for an empty table; then the question view keeps the text it has
        // from the layout.
        if (cursor.moveToFirst()) {
            questionView.setText(cursor.getString(cursor.getColumnIndex("question")));
            answerOne = cursor.getString(cursor.getColumnIndex("answerone"));
            answerTwo = cursor.getString(cursor.getColumnIndex("answertwo"));
        }
        // Safe to close at once because the three strings have already been copied out.
        cursor.close();

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored row the answers are null and nothing matches.
                if (answerOneField.getText().toString().equals(answerOne)
                        && answerTwoField.getText().toString().equals(answerTwo)) {
                    startActivity(new Intent(ForgotPasswordActivity.this, ChangePasswordActivity.class));
                    // Finishing here keeps back navigation from ChangePasswordActivity from
                    // returning to the question.
                    finish();
                } else {
                    new WrongAnswerDialog().t0(w(), "wrong answer dialog");
                }
            }
        });
    }
}
