/*
 * Lets the user type a new password, writes it into the Logins table and hands control back to the
 * login screen. The click listener does all of the work in order: it reads the field, rejects
 * blank input with a toast, updates the database, then starts LoginActivity and finishes this
 * activity.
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
 * Replaces the stored password and returns to the login screen.
 */
public class ChangePasswordActivity extends l {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requireNonNull turns a null result from B() into a NullPointerException here, before
        // super.onCreate runs.
        Objects.requireNonNull(B()).f();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password_layout);

        final EditText passwordField = findViewById(R.id.newPasswordEdit);
        Button saveButton = findViewById(R.id.changePasswordButton);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordField.getText().toString();
                // Whitespace-only input counts as empty, but a non-blank password is stored
                // exactly as typed, surrounding spaces included.
                if (password.trim().isEmpty()) {
                    Toast.makeText(ChangePasswordActivity.this,
                            "Please enter a new password", Toast.LENGTH_SHORT).show();
                    return;
                }
                SQLiteDatabase db = new LoginDatabase(ChangePasswordActivity.this).getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("password", password);
                // A null where clause updates every row of Logins; FirstTimeAppInstalledActivity
                // leaves a single row, so this replaces that row's password.
                db.update("Logins", values, null, null);

                // A fresh LoginActivity reads the new password in its onCreate.
                Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                // CLEAR_TOP removes activities stacked above an existing LoginActivity, and
                // finish() closes this one, so back does not lead to the password screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }
}
