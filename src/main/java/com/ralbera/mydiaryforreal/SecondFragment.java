/*
 * Inflates its view through SecondFragmentBinding and, on a button tap, navigates along the
 * action_SecondFragment_to_FirstFragment route. The binding field is set in K, read in a0 to
 * attach the click listener, and set back to null in M.
 */
package com.ralbera.mydiaryforreal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;

import c.n.b.q;

import app.diary.databinding.SecondFragmentBinding;

public class SecondFragment extends q {

    public SecondFragmentBinding binding;

    @Override
    public View K(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = SecondFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void a0(View view, Bundle savedInstanceState) {
        super.a0(view, savedInstanceState);

        binding.buttonSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavHostFragment.p0(SecondFragment.this)
                        .j(R.id.action_SecondFragment_to_FirstFragment);
            }
        });
    }

    @Override
    public void M() {
        super.M();
        // After this, binding is null, so a0's listener setup depends on running after K and
        // before this call.
        binding = null;
    }

}
