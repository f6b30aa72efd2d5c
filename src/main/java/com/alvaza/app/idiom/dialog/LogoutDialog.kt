/*
 * Asks the user to confirm account deletion. Cancel dismisses the dialog, and confirm calls
 * requestUnSubscribe on the owning AccountActivity.
 */
package com.alvaza.app.idiom.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cm.lib.view.CMDialog
import com.alvaza.app.idiom.main.setting.AccountActivity
import com.ziwhet.siw.R

class LogoutDialog : CMDialog {

    constructor(activity: AccountActivity?) : super(activity as AppCompatActivity?) {
        setContentView(R.layout.dialog_logout)
        findViewById<View>(cm.lib.R.id.tv_cancel).setOnClickListener {
            dismiss() // 取消注销回调
        }
        // Confirm does not dismiss the dialog itself, and nothing happens if the activity passed
        // in was null.
        findViewById<View>(R.id.tv_confirm).setOnClickListener {
            activity?.requestUnSubscribe()
        }
    }
}
