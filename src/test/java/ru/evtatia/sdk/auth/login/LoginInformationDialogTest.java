/*
 * Shows the login information bottom sheet in a bare AppCompatActivity and checks three things:
 * that it opens with its whole content in view, that its button reads OK, and that pressing the
 * button removes the fragment.
 */
package ru.evtatia.sdk.auth.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.evtatia.sdk.auth.R;

@RunWith(RobolectricTestRunner.class)
public class LoginInformationDialogTest {
    @Test
    public void theDialogShowsAndItsButtonClosesIt() {
        FragmentManager manager = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager();
        // Showing goes through a fragment transaction, which runs only when the main looper is
        // idled; before that the tag lookup would find nothing.
        LoginInformationDialog.Companion.show(manager);
        shadowOf(Looper.getMainLooper()).idle();
        LoginInformationDialog dialog = (LoginInformationDialog) manager.findFragmentByTag("LoginInformationDialog");
        BottomSheetDialog sheet = (BottomSheetDialog) dialog.getDialog();
        assertTrue(sheet.isShowing());
        // The peek height equals the content's measured height, so the sheet opens showing all of
        // its content rather than part of it.
        assertEquals(dialog.requireView().getMeasuredHeight(), sheet.getBehavior().getPeekHeight());
        TextView button = dialog.requireView().findViewById(R.id.button);
        assertEquals("OK", button.getText().toString());

        button.performClick();
        // Dismissal is also a transaction, so the looper is idled again before checking that the
        // fragment is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.findFragmentByTag("LoginInformationDialog"));
    }
}
