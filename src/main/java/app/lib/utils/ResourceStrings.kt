/*
 * Looks up a string resource by delegating to getString2.
 */
package app.lib.utils

fun getString(id: Int): String = getString2(id)
