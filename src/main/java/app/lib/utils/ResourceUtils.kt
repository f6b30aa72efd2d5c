/*
 * Looks up colors and strings from the registered application's resources, and also exposes them
 * as static methods.
 */
package app.lib.utils

import cm.lib.ModuleRegistry

fun getColor2(id: Int): Int {
    return ModuleRegistry.getApplication().resources.getColor(id)
}

fun getString2(stringId: Int): String {
    return ModuleRegistry.getApplication().resources.getString(stringId)
}

/** The resource helpers by class name, for Java and Kotlin callers. */
object ResourceUtils {
    /**
     * The calls are fully qualified because, unqualified, the same-named members of this object
     * would call themselves.
     */
    @JvmStatic fun getString2(id: Int): String = app.lib.utils.getString2(id)
    @JvmStatic fun getString(id: Int): String = app.lib.utils.getString2(id)
    @JvmStatic fun getColor2(id: Int): Int = app.lib.utils.getColor2(id)
    @JvmStatic fun getColor(id: Int): Int = app.lib.utils.getColor2(id)
}
