package com.alvaza.app.idiom.core.idcard

/**
 * The body is empty because IdCardUpload declares no members of its own.
 */
class IdCardPresenter : IdCardUpload
