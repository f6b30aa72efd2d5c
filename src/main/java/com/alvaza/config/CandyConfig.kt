package com.alvaza.config

/**
 * The app's account and page settings, filled by HApplication at start.
 */
object CandyConfig {
    var userId: String = ""
    var userToken: String = ""
    var openId: String = ""
    var sessionId: String = ""
    var deviceToken: String = ""
    var pushToken: String = ""
    var channel: String = ""
    var campaign: String = ""
    var questionUrl: String = ""
    var privacyUrl: String = ""
    var userAgreementUrl: String = ""
    var isDebug: Boolean = false
}
