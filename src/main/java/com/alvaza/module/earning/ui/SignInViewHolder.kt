/*
 * Binds one sign-in day to a list row. The row's status value picks an icon, a text color, an
 * optional highlighted background and a label. Only a row whose status equals CAN_RECEIVE is
 * enabled. Taps on the row go to the optional signInClick callback passed to the constructor.
 */
package com.alvaza.module.earning.ui

import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import app.lib.utils.ResourceUtils
import app.lib.utils.getColor2
import com.alvaza.module.earning.bean.SignInBean
import com.alvaza.module.earning.bean.SignStatus
import com.alvaza.module.earningActivity.R
import com.alvaza.module.earningActivity.databinding.ItemHundredSignBinding
import com.model.base.base.VBViewHolder

class SignInViewHolder(
    viewBinding: ItemHundredSignBinding,
    private val signInClick: (() -> Unit)? = null
) : VBViewHolder<ItemHundredSignBinding>(viewBinding) {

    fun bind(signInBean: SignInBean) {
        // A disabled row does not deliver taps, so signInClick fires only for the claimable day,
        // even though every row gets the listener.
        viewBinding.root.isEnabled = signInBean.status == SignStatus.CAN_RECEIVE.value
        viewBinding.root.setOnClickListener {
            signInClick?.invoke()
        }

        // The default label is the day number formatted into a string resource. Only the else
        // branch keeps it, for a status that matches none of the three known values.
        var statusText = ResourceUtils.getString2(R.string.hundred_sign_day_format).format(signInBean.daynum)
        val drawableId: Int
        val textColorId: Int
        // Null is assigned too, so a recycled row loses the highlight left from its previous
        // binding.
        var background: Drawable? = null
        when (signInBean.status) {
            SignStatus.UNCLAIMED.value -> {
                drawableId = R.drawable.ic_hundred_sign_status_invalid
                textColorId = R.color.color_hundred_sign_status_invalid
                statusText = ResourceUtils.getString2(R.string.hundred_sign_can_invalid_tip)
            }

            SignStatus.CAN_RECEIVE.value -> {
                drawableId = R.drawable.ic_hundred_sign_status_normal
                textColorId = R.color.color_hundred_sign_status_normal
                background = ResourcesCompat.getDrawable(viewBinding.root.context.resources, R.drawable.bg_hundred_sign_normal, null)
                statusText = ResourceUtils.getString2(R.string.hundred_sign_can_receiver_tip)
            }

            SignStatus.ALREADY_RECEIVED.value -> {
                drawableId = R.drawable.ic_hundred_sign_status_complete
                textColorId = R.color.color_hundred_sign_status_complete
                statusText = ResourceUtils.getString2(R.string.hundred_sign_complete_tip)
            }

            else -> {
                drawableId = R.drawable.ic_hundred_sign_status_normal
                textColorId = R.color.color_hundred_sign_status_normal
            }
        }

        viewBinding.signIcon.setImageResource(drawableId)
        viewBinding.signText.background = background
        viewBinding.signText.setTextColor(getColor2(textColorId))
        viewBinding.signText.text = statusText

    }
}
