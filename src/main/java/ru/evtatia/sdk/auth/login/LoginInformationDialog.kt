/*
 * Presents a login information sheet dialog that sizes itself to its content and closes from its
 * button. The companion show adds a new instance to the FragmentManager under TAG, onCreateView
 * inflates the layout, and then onViewCreated sets the height and wires the button.
 */
package ru.evtatia.sdk.auth.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import heights.HeightControl

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ui.PrimaryButtonView

import sheet.SheetDialogFragment

class LoginInformationDialog : SheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.auth_login_information, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the measured height of the content view when the listener fires
        attachListener({
            HeightControl.of(this).setHeight(view.measuredHeight)
        })
        // The !! throws if the inflated layout has no PrimaryButtonView with the id button.
        requireView().findViewById<PrimaryButtonView>(R.id.button)!!.setOnClickListener { dismiss() }
    }

    companion object {
        internal const val TAG = "LoginInformationDialog"

        fun show(manager: FragmentManager) = LoginInformationDialog().show(manager, TAG)
    }
}
