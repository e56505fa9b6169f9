package ru.evtatia.sdk.auth.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

/** The SDK's main action button. */
class PrimaryButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Button(context, attrs)
