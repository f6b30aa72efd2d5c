package com.alvaza.app.idiom.log

import app.lib.utils.EventLogger

/**
 * Events of the main (game) screen.
 */
object MainLogger {
    fun reportEnterMain() {
        // One event is logged each time this is called; repeated entries are not deduplicated.
        EventLogger.log("main", "enter")
    }
}
