// Stand-in for AndroidX FragmentTransaction / BackStackRecord (shrunk name c.n.b.d_2), over android.app.FragmentTransaction.
package c.n.b;

import android.app.FragmentTransaction;

public class d_2 {
    private final FragmentTransaction transaction;

    public d_2(a0 manager) {
        this.transaction = manager.getFrameworkManager().beginTransaction();
    }

    /** Replaces whatever is in the container with the fragment. */
    public d_2 e(int containerId, q fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    /** Commits the transaction. */
    public int c() {
        return transaction.commit();
    }
}
