package com.alvaza.app.idiom.main.setting

import android.content.Intent
import android.view.LayoutInflater
import com.ZalneRix.UnityIdiom.databinding.FragmentSettingBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alvaza.app.idiom.core.AppCore
import com.alvaza.app.idiom.core.setting.RecommendationSetting
import com.alvaza.app.idiom.dialog.ForceExitTimerDialog
import com.alvaza.app.idiom.util.PolicyNavigator
import com.alvaza.bridge.UtilsAppPrecastInfo
import com.model.base.base.BaseActivity
import com.model.base.config.AppConfigSource
import com.model.base.factory.BaseModelFactory
import com.ziwhet.siw.R

/**
 * 设置: the gear on the idiom and joke tabs opens it by its route.
 */
@Route(path = "/app/SettingActivity")
class SettingActivity : BaseActivity<FragmentSettingBinding>() {

    override fun initViewBinding(layoutInflater: LayoutInflater): FragmentSettingBinding =
        FragmentSettingBinding.inflate(layoutInflater)

    override fun init() {
        viewBinding.viewPrivacy.onClickListener = { PolicyNavigator.openPrivacyPolicy(this) }
        viewBinding.viewUserService.onClickListener = { PolicyNavigator.openUserAgreement(this) }
        viewBinding.helpAbout.onClickListener = {
            WebViewActivity.start(this, UtilsAppPrecastInfo.getHelpUrl(), getString(R.string.label_setting_help))
        }
        // The about row opens AccountActivity, which shows the version and the account closing.
        viewBinding.viewAbout.onClickListener = { startActivity(Intent(this, AccountActivity::class.java)) }
        // the ban dialog's feedback button: the config's QQ group
        viewBinding.viewFeedback.onClickListener = {
            val config = BaseModelFactory.sInstance.createInstance(AppConfigSource::class.java)
            ForceExitTimerDialog(this, 0).joinQQGroup(config.qqId, config.qqKey)
        }
        // The switch state lives in storage, so any instance returned here reads the same value.
        val recommendation = AppCore.getInstance().createInstance(RecommendationSetting::class.java)
        // ivSwitch may be null; then no state is shown, but the click handler below is still set.
        viewBinding.viewPersonalizedRecommendation.ivSwitch?.isSelected = recommendation.isEnabled()
        // The new state goes straight to setEnabled, which saves it and updates every ad network.
        viewBinding.viewPersonalizedRecommendation.onSwitchClick = { recommendation.setEnabled(it) }
    }
}
