// Stand-in for AndroidX DrawerLayout, over android.widget.FrameLayout: the child with layout_gravity start is the drawer, hidden when closed and shown over the content when open.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {

    /** Hears the drawer open and close. */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    /** The drawer listeners; null until someone makes the list. */
    public List<DrawerListener> D;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) {
            child.setVisibility(GONE);
        }
    }

    /** Whether the drawer at that side (e.g. Gravity.START) is open. */
    public boolean n(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    /** Opens the drawer at that side. */
    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null || drawer.getVisibility() == VISIBLE) {
            return;
        }
        // The drawer shows at once here, while AndroidX DrawerLayout slides it in and calls
        // onDrawerOpened only when the slide ends.
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        for (DrawerListener listener : listenersCopy()) {
            listener.onDrawerOpened(drawer);
        }
    }

    /** Closes the drawer at that side. */
    public void b(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null || drawer.getVisibility() != VISIBLE) {
            return;
        }
        drawer.setVisibility(GONE);
        for (DrawerListener listener : listenersCopy()) {
            listener.onDrawerClosed(drawer);
        }
    }

    private List<DrawerListener> listenersCopy() {
        return D == null ? new ArrayList<>() : new ArrayList<>(D);
    }

    private View findDrawer(int gravity) {
        int side = horizontalSide(gravity);
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (isDrawer(child) && horizontalSide(childGravity(child)) == side) {
                return child;
            }
        }
        return null;
    }

    private boolean isDrawer(View child) {
        int gravity = childGravity(child);
        return gravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY && horizontalSide(gravity) != 0;
    }

    private int childGravity(View child) {
        if (child.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            return ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
        }
        return FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY;
    }

    private int horizontalSide(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
    }
}
