// Stand-in for AndroidX Fragment (shrunk name c.n.b.q), over android.app.Fragment.
package c.n.b;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class q extends Fragment {

    /** Makes the view this fragment shows (null for none). */
    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Called once the view from K has been made. */
    public void a0(View view, Bundle savedInstanceState) {
    }

    /** Called when the fragment's view goes away. */
    public void M() {
    }

    /** The context the fragment is attached to (null when detached). */
    public Context i() {
        return getContext();
    }

    /** The activity the fragment is attached to (null when detached). */
    public Activity g() {
        return getActivity();
    }

    /** The activity the fragment is attached to; throws when detached. */
    public Activity g0() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    /** The layout inflater for this fragment's views. */
    public LayoutInflater o() {
        return getLayoutInflater();
    }

    /** Starts an activity from this fragment. */
    public void o0(Intent intent) {
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return K(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a0(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        M();
    }
}
