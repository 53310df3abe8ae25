// Stand-in for AndroidX FragmentManager (shrunk name c.n.b.a0), wrapping android.app.FragmentManager.
package c.n.b;

import android.app.FragmentManager;

public class a0 {
    private final FragmentManager manager;

    public a0(FragmentManager manager) {
        this.manager = manager;
    }

    /** The framework fragment manager this wraps. */
    public FragmentManager getFrameworkManager() {
        return manager;
    }
}
