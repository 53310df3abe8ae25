/*
 * Shows a "Wrong Password" alert whose two buttons report back to the hosting context through
 * PasswordDialogListener. "Try again" calls onTryAgain and "Forgot Password" calls
 * onForgotPassword.
 */
package app.diary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class WrongPasswordDialog extends c.b.c.v {
    public PasswordDialogListener listener;

    @Override
    public void E(Context context) {
        super.E(context);
        try{
            // If the context does not implement PasswordDialogListener, the cast exception is
            // ignored and listener stays null. The hosting context must therefore implement the
            // interface before either button is tapped.
            listener = (PasswordDialogListener) context;
        } catch (Exception ignored){

        }
    }

    @Override
    public Dialog q0(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(g());
        builder.setTitle("Attention!").setMessage("Wrong Password !").setNegativeButton("Try again", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onTryAgain();

            }
        }).setPositiveButton("Forgot Password", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onForgotPassword();
            }
        });
        return builder.create();
    }

    public interface PasswordDialogListener{
        void onTryAgain();
        void onForgotPassword();
    }
}
