// Stand-in for AndroidX ActionBarDrawerToggle (shrunk name c.b.c.c_2): opens/closes a DrawerLayout from an android.widget.Toolbar's navigation icon.
package c.b.c;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import c.b.d.a.d_2;

public class c_2 implements DrawerLayout.DrawerListener {

    /** Sets the toolbar's navigation icon. */
    public final ToolbarDelegate a;
    /** The arrow drawable. */
    public d_2 c;
    /** String resource describing "open drawer". */
    public final int d;
    /** String resource describing "close drawer". */
    public final int e;
    /** Whether the "navigation icon not visible" warning was already given. */
    public boolean f;

    private final DrawerLayout drawerLayout;

    public c_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        this.drawerLayout = drawerLayout;
        this.a = new ToolbarDelegate(toolbar);
        this.c = new d_2(toolbar.getContext());
        this.d = openRes;
        this.e = closeRes;
        toolbar.setNavigationOnClickListener(view -> toggleDrawer());
    }

    /** Sets the arrow's position: 0 drawer closed, 1 drawer open. */
    public void e(float position) {
        c.setProgress(position);
    }

    private void toggleDrawer() {
        if (drawerLayout.n(GravityCompat.START)) {
            drawerLayout.b(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Only the arrow moves here, while AndroidX also switches the content description to the
        // close string.
        e(1f);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        e(0f);
    }

    /** Puts the toggle's icon on the toolbar. */
    public static class ToolbarDelegate {
        private final Toolbar toolbar;

        ToolbarDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the navigation icon can show; a toolbar always can. */
        public boolean b() {
            return true;
        }

        /** Sets the navigation icon and its content description (a string resource, 0 for none). */
        public void a(Drawable icon, int contentDescriptionRes) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(contentDescriptionRes);
        }
    }
}
