/*
 * Wraps the second_fragment layout after one inflation, holding its root LinearLayout and its
 * button so callers reach both without further lookups.
 */
package app.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralbera.mydiaryforreal.R;

/**
 * View binding of res/layout/second_fragment.xml.
 */
public final class SecondFragmentBinding {
    private final LinearLayout rootView;

    public final Button buttonSecond;

    private SecondFragmentBinding(LinearLayout rootView, Button buttonSecond) {
        this.rootView = rootView;
        this.buttonSecond = buttonSecond;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SecondFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout's own root, which
        // the cast below relies on; attaching is then done by hand, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.second_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout root must be a LinearLayout or the cast throws ClassCastException;
        // button_second is searched for only inside the inflated root.
        return new SecondFragmentBinding((LinearLayout) root, root.findViewById(R.id.button_second));
    }
}
