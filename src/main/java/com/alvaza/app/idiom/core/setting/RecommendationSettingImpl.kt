package com.alvaza.app.idiom.core.setting

class RecommendationSettingImpl : RecommendationSetting
