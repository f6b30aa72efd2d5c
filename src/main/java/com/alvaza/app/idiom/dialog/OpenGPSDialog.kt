/*
 * Asks the user to turn on location, logs an event when built, and cannot be cancelled. Its button
 * opens the system location settings screen in a new task. The button does not dismiss the dialog,
 * so it stays up when the user comes back from settings.
 */
package com.alvaza.app.idiom.dialog

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import app.lib.utils.EventLogger
import com.ZalneRix.UnityIdiom.databinding.DialogOpenGpsBinding
import com.model.base.base.BaseDialog

/**
 * GPS去开启
 */
class OpenGPSDialog : BaseDialog<DialogOpenGpsBinding> {
    var activity: Activity

    constructor(activity: Activity) : super(activity) {
        this.activity = activity
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogOpenGpsBinding {
        return DialogOpenGpsBinding.inflate(inflater)

    }

    override fun init() {
        EventLogger.logEvent("location", "gps_dialog", null)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val binding = viewBinding
        binding.tvGo.setOnClickListener { //去开启GPS
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Throws if no activity on the device handles the location settings action, because
            // there is no try or catch around this call.
            activity.startActivity(intent)
        }
    }
}
