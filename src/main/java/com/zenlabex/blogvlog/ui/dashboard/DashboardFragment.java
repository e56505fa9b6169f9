/*
 * Inflates the dashboard layout, requires its text view, and keeps that label showing the latest
 * value of the text live data held by a view model scoped to this fragment.
 */
package com.zenlabex.blogvlog.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenlabex.blogvlog.R;

import dashboard.DashboardViewModel;

public class DashboardFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DashboardViewModel dashboardViewModel =
                new ViewModelProvider(this).get(DashboardViewModel.class);
        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);
        final TextView textView = root.findViewById(R.id.text_dashboard);
        // A missing view fails fast with the resource name rather than failing later inside the
        // observer.
        if (textView == null) {
            String resourceName = root.getResources().getResourceName(R.id.text_dashboard);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout layout = (ConstraintLayout) root;
        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, so a recreated view does not keep a stale observer.
        dashboardViewModel.text.observe(getViewLifecycleOwner(), s -> textView.setText(s));
        return layout;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
