package com.alvaza.app.idiom.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import cm.lib.view.CMDialog
import com.ziwhet.siw.R

/**
 * 强制退出: the account or device can't go on (accountAbnormal), or developer options are on; OK
 * closes the app.
 */
class ForceExitDialog(activity: Activity, accountAbnormal: Boolean) : CMDialog(activity) {

    init {
        setContentView(R.layout.dialog_force_exit)
        // Back and outside taps are ignored, so OK is the only way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_content).setText(
            if (accountAbnormal) R.string.dialog_force_exit_account else R.string.dialog_force_exit_develop
        )
        findViewById<View>(R.id.tv_sure).setOnClickListener {
            dismiss()
            // finishAffinity closes every activity in this task, not only the current one.
            activity.finishAffinity()
        }
    }
}
