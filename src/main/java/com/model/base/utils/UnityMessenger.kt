/*
 * Sends a message to a Unity object and method, and swallows any Exception or Error the send
 * throws.
 */
package com.model.base.utils

import com.unity3d.player.UnityPlayer

object UnityMessenger {
    @JvmStatic
    fun sendUnityMessage(objectName: String, methodName: String, para: String = "") {
        try {
            UnityPlayer.UnitySendMessage(objectName, methodName, para)
        } catch (e: Exception) {
        } catch (e: Error) {
        }
    }
}
