package com.alvaza.app.idiom.util

import android.Manifest
import android.content.Context
import app.lib.utils.ChannelUtils
import app.lib.utils.DeviceIdUtils
import app.lib.utils.PermissionUtils
import com.alvaza.app.idiom.PermissionDialogHelper

/**
 * The app's device checks: its channel, and the permissions the splash asks for.
 */
object DeviceUtils {
    /** The channel written into the installed APK; empty when it carries none. */
    @JvmStatic
    fun getChannel(context: Context): String = ChannelUtils.readChannel(context)

    /** Every permission the splash would still ask for is granted. */
    @JvmStatic
    fun hasRequiredPermissions(context: Context): Boolean =
        PermissionUtils.hasPermissions(context, PermissionDialogHelper.getPermissionList())

    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean =
        PermissionUtils.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || PermissionUtils.hasPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    @JvmStatic
    fun getSimCountryIso(context: Context): String = DeviceIdUtils.getSimCountry(context)
}
