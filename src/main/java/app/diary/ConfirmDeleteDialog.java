/*
 * Shows a yes/no alert asking whether to delete a note, and reports a Yes to the hosting context
 * through OnConfirmListener. The listener is read from the Context passed to E, so the host must
 * implement the interface before Yes is pressed; No only closes the dialog.
 */
package app.diary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import c.b.c.v;

public class ConfirmDeleteDialog extends v {

    public interface OnConfirmListener{
        public void onConfirm();
    }
    public OnConfirmListener listener;


    @Override
    public void E(Context context) {
        super.E(context);
        // If the context does not implement OnConfirmListener, the cast exception is swallowed and
        // listener keeps its current value, which is null on a new instance.
        try {
            listener = (OnConfirmListener) context;
        } catch (Exception e){

        }
    }

    @Override
    public Dialog q0(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(g());
        builder.setTitle("Attention!")
                .setMessage("Do you want to delete this note ?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onConfirm();
            }
        });
        return builder.create();
    }
}
