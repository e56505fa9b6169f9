/*
 * Inflates the home layout, checks that its text view exists, and binds that label to the text
 * live data of a fragment-scoped view model so it shows each new value.
 */
package com.zenlabex.blogvlog.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenlabex.blogvlog.R;

import home.HomeViewModel;

public class HomeFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing this fragment to ViewModelProvider returns the same view model across view
        // recreations while the fragment lives.
        HomeViewModel homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        final TextView textView = root.findViewById(R.id.text_home);
        if (textView == null) {
            String resourceName = root.getResources().getResourceName(R.id.text_home);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast assumes the layout root is a ConstraintLayout and throws otherwise.
        ConstraintLayout layout = (ConstraintLayout) root;
        homeViewModel.text.observe(getViewLifecycleOwner(), s -> textView.setText(s));
        return layout;
    }

    @Override
    public final void onDestroyView() {
        // Only delegates to the superclass, since no view references are held here to release.
        super.onDestroyView();
    }
}
