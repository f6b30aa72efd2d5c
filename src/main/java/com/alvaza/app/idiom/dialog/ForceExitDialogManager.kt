/*
 * Keeps at most one force-exit dialog and at most one ban-countdown dialog on screen at a time,
 * each attached to whatever activity ActivityTracker reports as current. The public show methods
 * only post work to the main looper, and the launch methods do the real check and show there. Each
 * dialog kind has a boolean that is set when its dialog is shown and cleared by that dialog's
 * dismiss listener. If no activity is current when the posted work runs, the request is dropped
 * and the flag stays false.
 */
package com.alvaza.app.idiom.dialog

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import com.model.base.utils.ActivityTracker

/**
 * 强制退出弹窗管理类,目前显示一个,管理显示与隐藏
 */
object ForceExitDialogManager {
    /**
     * Posting through this handler means the flags below are only read and written on the main
     * thread, so callers on any thread cannot race the check-then-set.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set while a ForceExitDialog is showing; cleared only in its dismiss listener, so a dialog
     * that is never dismissed blocks every later request.
     */
    private var forceExitShowing = false
    private var forceExitTimerShowing = false

    /**
     * 显示强制退出弹窗
     */
    fun showForceExitDialog() {
        mainHandler.post { launchForceExitDialog() }
    }

    private fun launchForceExitDialog(){
        val activity = ActivityTracker.instance.getCurrentActivity() ?: return
        // Duplicate requests while one is showing are ignored rather than queued.
        if (!forceExitShowing){
            forceExitShowing = true
            val dialog = ForceExitDialog(activity, true)
            dialog.setOnDismissListener {
                onForceExitDialogDismissed(it)
            }
            dialog.show(true,true)
        }
    }

    private fun onForceExitDialogDismissed(dialog: DialogInterface) {
        forceExitShowing = false
    }


    /**
     * 显示封禁倒计时
     */
    fun showForceExitTimerDialog(timerMilliSeconds:Long) {
        mainHandler.post { launchForceExitTimerDialog(timerMilliSeconds) }
    }

    /**
     * The countdown value of a repeat request made while a timer dialog is already showing is
     * discarded, not applied to the open dialog.
     */
    private fun launchForceExitTimerDialog(timerMilliSeconds:Long){
        val activity = ActivityTracker.instance.getCurrentActivity() ?: return
        if (!forceExitTimerShowing){
            forceExitTimerShowing = true
            val dialog = ForceExitTimerDialog(activity, timerMilliSeconds)
            dialog.setOnDismissListener {
                onForceExitTimerDialogDismissed(it)
            }
            dialog.show(true,true)
        }
    }

    private fun onForceExitTimerDialogDismissed(dialog: DialogInterface) {
        forceExitTimerShowing = false
    }
}
