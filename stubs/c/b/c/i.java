// Stand-in for AndroidX AlertDialog (shrunk name c.b.c.i) and its Builder (c.b.c.i.a), over android.app.AlertDialog.
package c.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class i extends AlertDialog {

    private i(Context context) {
        super(context);
    }

    /** What the builder will put in the dialog. */
    public static class DialogParams {
        public final Context context;
        /** The custom view the dialog shows. */
        public View i;

        DialogParams(Context context) {
            this.context = context;
        }
    }

    /** Builder: set a.i to the custom view, then a() makes the dialog. */
    public static class a {
        public final DialogParams a;

        public a(Context context) {
            this.a = new DialogParams(context);
        }

        /** Creates the dialog showing the custom view. */
        public i a() {
            i dialog = new i(a.context);
            if (a.i != null) {
                dialog.setView(a.i);
            }
            return dialog;
        }
    }
}
