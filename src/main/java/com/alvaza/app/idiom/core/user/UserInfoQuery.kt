package com.alvaza.app.idiom.core.user

import cm.lib.core.contract.Component

/**
 * Registered in AppCore; nothing in the app asks it for anything yet.
 */
interface UserInfoQuery : Component
