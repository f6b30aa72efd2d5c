package com.alvaza.app.idiom.core.location

import cm.lib.core.contract.Component

/**
 * The device's location as the splash uses it: whether location is switched on, and one fix.
 */
interface LocationService : Component {
    /**
     * Reports the device's location switch only; it says nothing about permission.
     */
    fun isLocationEnabled(): Boolean

    /** Asks for one location fix. */
    fun start()
}
