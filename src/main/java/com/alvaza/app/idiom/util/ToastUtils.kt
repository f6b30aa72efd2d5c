/*
 * Shows a string as a long, centered toast that uses a custom layout.
 */
package com.alvaza.app.idiom.util

import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.compat.toast.core.ToastCompat
import com.alvaza.app.idiom.core.AppCore
import com.ziwhet.siw.R

/**
 * Any exception, for example from inflation or from the toast call, is swallowed, so the caller
 * gets no error and no toast appears.
 */
fun String.showToast() {
    try {
        val view = View.inflate(AppCore.getApplication(), R.layout.view_custom_toast, null)
        val tvToast = view.findViewById<TextView>(R.id.tv_toast)
        tvToast.text = this
        // The toast is created with empty text and then given the inflated view, so the text it
        // shows comes from tv_toast.
        val toast = Toast.makeText(AppCore.getApplication(), "", Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.view = view
        ToastCompat.show(toast)
    } catch (e: Exception) {
    }
}
