// Stand-in for AndroidX NavHostFragment: a c.n.b.q that shows the start destination of a navigation graph
// resource inside its own FrameLayout, through its child fragment manager.
package androidx.navigation.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.navigation.NavController;

import c.n.b.q;

public class NavHostFragment extends q {
    private static final String GRAPH_KEY = "navigation_graph";

    private NavController navController;

    /** A host for the navigation graph resource. */
    public static NavHostFragment create(int graphResId) {
        NavHostFragment host = new NavHostFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(GRAPH_KEY, graphResId);
        host.setArguments(arguments);
        return host;
    }

    /** The NavController of the NavHostFragment the fragment sits in. */
    public static NavController p0(q fragment) {
        // Only the parent fragment chain is searched, skipping a host whose controller is not made
        // yet. AndroidX also checks the view tree.
        for (Fragment current = fragment; current != null; current = current.getParentFragment()) {
            if (current instanceof NavHostFragment) {
                NavController controller = ((NavHostFragment) current).navController;
                if (controller != null) {
                    return controller;
                }
            }
        }
        throw new IllegalStateException("Fragment " + fragment + " is not in a NavHostFragment");
    }

    @Override
    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(getId() != 0 ? getId() : View.generateViewId());
        return frame;
    }

    @Override
    public void a0(View view, Bundle savedInstanceState) {
        super.a0(view, savedInstanceState);
        int graphResId = getArguments() == null ? 0 : getArguments().getInt(GRAPH_KEY);
        // With no graph argument, no controller is made, so p0 on a child fragment throws.
        if (graphResId == 0) {
            return;
        }
        navController = new NavController(getContext(), graphResId, getChildFragmentManager(), view.getId());
        if (getChildFragmentManager().findFragmentById(view.getId()) == null) {
            navController.showStartDestination();
        }
    }
}
