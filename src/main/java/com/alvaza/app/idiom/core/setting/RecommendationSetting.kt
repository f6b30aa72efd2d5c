package com.alvaza.app.idiom.core.setting

import cm.lib.core.contract.Component

/**
 * Registered in AppCore; nothing in the app asks it for anything yet.
 */
interface RecommendationSetting : Component
