/*
 * Tells the user that account deletion succeeded. Its only button closes the dialog and then sends
 * a back press to the AccountActivity.
 */
package com.alvaza.app.idiom.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cm.lib.view.CMDialog
import com.alvaza.app.idiom.main.setting.AccountActivity
import com.ziwhet.siw.R

class LogoutHintDialog : CMDialog {

    constructor(activity: AccountActivity?) : super(activity as AppCompatActivity?) {
        setContentView(R.layout.dialog_logout_hint)
        findViewById<View>(R.id.tv_logout_succeed).setOnClickListener {
            dismiss() // 提示注销成功回调
            // Runs after dismiss, so the hint is closed before the activity handles the back
            // press.
            activity?.onBackPressed()
        }
    }
}
