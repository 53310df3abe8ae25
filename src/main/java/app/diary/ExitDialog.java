/*
 * Asks whether to exit and passes the answer to the hosting context through OnExitListener,
 * calling onYes or onNo. The listener is read from the Context given to E, so the host must
 * implement the interface before either button is pressed.
 */
package app.diary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import c.b.c.v;

public class ExitDialog extends v {

    public interface OnExitListener{
        public void onYes();
        public void onNo();
    }
    public OnExitListener listener;


    @Override
    public void E(Context context) {
        super.E(context);
        // A context that does not implement OnExitListener leaves listener unchanged, because the
        // cast exception is swallowed.
        try {
            listener = (OnExitListener) context;
        } catch (Exception e){

        }
    }

    @Override
    public Dialog q0(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(g());
        builder.setTitle("Attention!")
                .setMessage("Do you want to exit !")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNo();
                    }
                }).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onYes();
            }
        });
        return builder.create();
    }
}
