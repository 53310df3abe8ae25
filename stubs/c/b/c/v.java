// Stand-in for AndroidX AppCompatDialogFragment (shrunk name c.b.c.v), over android.app.DialogFragment.
package c.b.c;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

import c.n.b.a0;

public class v extends DialogFragment {

    /** Called when the dialog fragment is attached to its context. */
    public void E(Context context) {
    }

    /** Makes the dialog this fragment shows. */
    public Dialog q0(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /** The activity the dialog fragment is attached to (null when detached). */
    public Activity g() {
        return getActivity();
    }

    /** Shows the dialog, adding this fragment to the manager under the tag. */
    public void t0(a0 manager, String tag) {
        show(manager.getFrameworkManager(), tag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        E(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return q0(savedInstanceState);
    }
}
