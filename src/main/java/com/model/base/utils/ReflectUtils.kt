package com.model.base.utils

import android.content.Context

object ReflectUtils {
    /**
     * An instance of the class named [simpleName] in the package of [type] (no-argument
     * constructor); null when there is no such class.
     */
    @JvmStatic
    fun <T> instantiate(context: Context, type: Class<T>, simpleName: String): T? = try {
        val name = type.`package`!!.name + "." + simpleName
        @Suppress("UNCHECKED_CAST")
        Class.forName(name, true, context.classLoader).getDeclaredConstructor().newInstance() as T
    } catch (e: ReflectiveOperationException) {
        null
    }
}
