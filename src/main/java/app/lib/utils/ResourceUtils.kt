package app.lib.utils

import cm.lib.ModuleRegistry

/**
 * Always resolves against the application's resources, so no activity theme applies.
 */
fun getColor2(id: Int): Int {
    return ModuleRegistry.getApplication().resources.getColor(id)
}

fun getString2(stringId: Int): String {
    return ModuleRegistry.getApplication().resources.getString(stringId)
}
