/*
 * Inflates the notifications layout, verifies its text view, and binds the label to the text live
 * data of a view model scoped to this fragment.
 */
package com.zenlabex.blogvlog.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenlabex.blogvlog.R;

import notifications.NotificationsViewModel;

public class NotificationsFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NotificationsViewModel notificationsViewModel =
                new ViewModelProvider(this).get(NotificationsViewModel.class);
        View root = inflater.inflate(R.layout.fragment_notifications, container, false);
        // findViewById returns null when the inflated layout lacks this ID, which the next check
        // turns into an exception naming the resource.
        final TextView textView = root.findViewById(R.id.text_notifications);
        if (textView == null) {
            String resourceName = root.getResources().getResourceName(R.id.text_notifications);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout layout = (ConstraintLayout) root;
        // The lambda captures the final text view, and the view lifecycle owner stops delivery
        // once the view is destroyed.
        notificationsViewModel.text.observe(getViewLifecycleOwner(), s -> textView.setText(s));
        return layout;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
