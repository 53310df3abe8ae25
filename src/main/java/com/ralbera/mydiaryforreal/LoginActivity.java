/*
 * Shows the login screen and decides where the user goes next: a first-run launch also opens
 * FirstTimeAppInstalledActivity, a matching password opens MainActivity, and a mismatch shows
 * WrongPasswordDialog. onCreate builds the shared LoginDatabase before any listener can read it.
 * It also resets the "Key" section preference to "home", so MainActivity starts on the diary list
 * after each login. The forgot-password button and the dialog's forgot-password callback both lead
 * to ForgotPasswordActivity.
 */
package com.ralbera.mydiaryforreal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import c.b.c.l;

import app.diary.LoginDatabase;
import app.diary.WrongPasswordDialog;

import java.util.Objects;

/**
 * Login screen; the stored password is read and compared as plain text on each tap.
 */
public class LoginActivity extends l implements WrongPasswordDialog.PasswordDialogListener {
    /**
     * Static, so other screens can reach the same store; every onCreate replaces it with a new
     * instance.
     */
    public static LoginDatabase passwordStore;
    @Override
    public void onTryAgain() {
    }
    @Override
    public void onForgotPassword() {
        Intent intent=new Intent(LoginActivity.this,ForgotPasswordActivity.class);
        startActivity(intent);
    }


    /**
     * Back from the login screen opens the device home screen in a new task instead of returning
     * to an earlier screen of the app.
     */
    @Override
    public void onBackPressed() {
        Intent startmain = new Intent(Intent.ACTION_MAIN);
        startmain.addCategory(Intent.CATEGORY_HOME);
        startmain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startmain);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LoginActivity.passwordStore = new LoginDatabase(this);
        SharedPreferences preferences = getSharedPreferences("KEY", Context.MODE_PRIVATE);
        // Resetting the section key here makes each login land MainActivity on "home", whatever
        // section was open before.
        preferences.edit().putString("Key","home").apply();

        Objects.requireNonNull(B()).f();

        SharedPreferences firstRunPreferences = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        // Defaults to true, so a fresh install with no stored flag counts as a first run.
        Boolean isFirstRun=firstRunPreferences.getBoolean("isFirstRun",true);
        if(isFirstRun) {

            // The login screen is still built below, so it is there to show once the first-run
            // screen is left.
            startActivity(new Intent(LoginActivity.this,FirstTimeAppInstalledActivity.class));
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_layout);


        final EditText passwordField = findViewById(R.id.editTextTextPassword);
        final Button loginButton = findViewById(R.id.loginMainButton);
        final Button forgotPassword= findViewById(R.id.forgetPaswordButton);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on each tap, so a password set on the first-run screen counts at once. Null
                // until the first run is done, so the equals check below cannot pass before.
                final String savedPassword = !firstRunPreferences.getBoolean("isFirstRun",true) ? passwordStore.getPassword() : null;
                String passwordText = passwordField.getText().toString();
                // The comparison is exact and case-sensitive; with a null savedPassword, equals
                // returns false even for empty input.
                if (passwordText.equals(savedPassword)) {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                } else {
                    new WrongPasswordDialog().t0(w(), "example Dialog 3");
                }
            }
        });
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });
    }
}
