package cm.logic.utils

import app.lib.utils.PermissionUtils
import cm.lib.ModuleRegistry

/** The splash's permission state, over [PermissionUtils]. */
object PermissionManager {
    /**
     * Returns the object itself, for callers that ask for an instance.
     */
    val instance: PermissionManager
        get() = this

    /** Whether the start-up permission request has been answered in this run. */
    private var permissionFlag: Boolean = false

    fun setPermissionFlag(flag: Boolean) {
        permissionFlag = flag
    }

    /**
     * Static for Java callers; the registry's context is read on every call.
     */
    @JvmStatic
    fun hasPermissions(permissions: List<String>): Boolean =
        PermissionUtils.hasPermissions(ModuleRegistry.getContext(), permissions)
}
