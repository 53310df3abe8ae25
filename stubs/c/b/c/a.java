// Stand-in for AndroidX ActionBar (shrunk name c.b.c.a), over android.app.ActionBar.
package c.b.c;

import android.app.ActionBar;

public class a {
    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    /** Hides the action bar. */
    public void f() {
        bar.hide();
    }

    /** Sets the action bar's title. */
    public void q(CharSequence title) {
        bar.setTitle(title);
    }
}
