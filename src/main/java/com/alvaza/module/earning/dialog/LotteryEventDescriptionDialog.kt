/*
 * Shows the lucky-shake event description dialog, which only closes through its close button.
 */
package com.alvaza.module.earning.dialog

import android.app.Activity
import android.view.LayoutInflater
import com.alvaza.module.earningActivity.databinding.DialogLotteryEventDescriptionBinding
import com.model.base.base.BaseDialog

/**
 * @desc 【幸运摇一摇】活动说明Dialog
 */

class LotteryEventDescriptionDialog(activity: Activity): BaseDialog<DialogLotteryEventDescriptionBinding>(activity) {

    override fun getViewBinding(inflater: LayoutInflater) = DialogLotteryEventDescriptionBinding.inflate(inflater)

    override fun init() {
        viewBinding.close.setOnClickListener {
            dismiss()
        }
    }
}
