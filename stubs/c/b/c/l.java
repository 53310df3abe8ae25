// Stand-in for AndroidX AppCompatActivity (shrunk name c.b.c.l), over android.app.Activity.
package c.b.c;

import android.app.ActionBar;
import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import c.n.b.a0;

public class l extends Activity {

    /** Runs the activity's own default back (finish), whatever onBackPressed is overridden to do. */
    public final BackDispatcher k = new BackDispatcher();

    private a0 fragmentManager;

    /** The delegate that can make a toolbar the action bar. */
    public ActionBarDelegate A() {
        return new ActionBarDelegate();
    }

    /** The window's action bar, or null when the window has none. */
    public a B() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a(bar);
    }

    /** The activity's fragment manager. */
    public a0 w() {
        if (fragmentManager == null) {
            fragmentManager = new a0(getFragmentManager());
        }
        return fragmentManager;
    }

    public class ActionBarDelegate {
        /** Makes the toolbar the activity's action bar. */
        public void y(Toolbar toolbar) {
            setActionBar(toolbar);
        }
    }

    public class BackDispatcher {
        public void b() {
            // No registered callbacks run first, unlike the AndroidX dispatcher.
            finish();
        }
    }
}
