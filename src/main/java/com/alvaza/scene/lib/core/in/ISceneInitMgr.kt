/*
 * Defines what a scene manager must offer: setup with a context and callback, a fragment chosen
 * from an intent, and calls that trigger scene actions.
 */
package com.alvaza.scene.lib.core.`in`

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

interface ISceneInitMgr {

    fun init(context: Context, sceneCallback: ISceneCallback)

    fun getFragment(intent: Intent): Fragment?

    fun setSceneCallback(sceneCallback: ISceneCallback)

    fun setTime(isRKQ: String, time: Long)

    fun updateData(key: String, index: Int)

    fun showAlert(isRKQ: String)

    fun startFastCharge()


}
