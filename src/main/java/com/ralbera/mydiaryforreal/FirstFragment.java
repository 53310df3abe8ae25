package com.ralbera.mydiaryforreal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.n.b.q;

/**
 * First screen of the navigation graph; SecondFragment's button leads here.
 */
public class FirstFragment extends q {

    @Override
    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the view
        // comes back unattached.
        return inflater.inflate(R.layout.first_fragment, container, false);
    }
}
