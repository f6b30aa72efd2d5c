/*
 * Shows a SetFontSizeView in a BaseDialog; JokeFragment opens it from its font-size button. init
 * makes touches outside the dialog cancel it. It also registers a listener that dismisses the
 * dialog when the view reports either a button click or a background click. onCreate adds nothing
 * to BaseDialog's setup.
 */
package com.alvaza.joke.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.alvaza.joke.databinding.DialogSetFontSizeBinding
import com.alvaza.joke.view.SetFontSizeView
import com.model.base.base.BaseDialog

class SetFontSizeDialog(activity: AppCompatActivity) :
    BaseDialog<DialogSetFontSizeBinding>(activity) {
    override fun getViewBinding(inflater: LayoutInflater): DialogSetFontSizeBinding {
        val viewBinding: DialogSetFontSizeBinding = DialogSetFontSizeBinding.inflate(inflater)
        return viewBinding
    }

    override fun init() {
        setCanceledOnTouchOutside(true)
        // Both callbacks only close the dialog; any font-size change is left to SetFontSizeView
        // itself.
        viewBinding.setFontView.setListener(object : SetFontSizeView.FontSizeListener {
            override fun onButtonClick() {
                this@SetFontSizeDialog.dismiss()
            }

            override fun onBackgroundClick() {
                this@SetFontSizeDialog.dismiss()
            }
        })
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
