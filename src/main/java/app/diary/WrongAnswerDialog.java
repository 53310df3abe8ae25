/*
 * Dialog announcing a wrong answer, with Try again and Exit buttons that call onTryAgain and
 * onExit on the WrongAnswerListener taken from the context passed to E.
 */
package app.diary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WrongAnswerDialog extends c.b.c.v {
public WrongAnswerListener listener;



public interface WrongAnswerListener{
    public void onExit();
    public void onTryAgain();
}




@Override
public void E(@NonNull Context context) {
    super.E(context);
    try{
        // A context that does not implement WrongAnswerListener throws here; the exception is
        // swallowed and listener keeps its prior value.
        listener=(WrongAnswerListener)context;
    }
    catch (Exception e){

    }
}

@NonNull
@Override
public Dialog q0(@Nullable Bundle savedInstanceState) {
    AlertDialog.Builder builder=new AlertDialog.Builder(g());
    // Try again is the negative button and Exit is the positive one.
    builder.setTitle("Attention!").setMessage("Wrong Answer !")
            .setNegativeButton("Try again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onTryAgain();
                }
            }).setPositiveButton("Exit", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            listener.onExit();
        }
    });
    return builder.create();
}
}
