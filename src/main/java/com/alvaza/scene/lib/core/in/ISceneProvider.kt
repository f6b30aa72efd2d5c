/*
 * A Component that is attached to a context and supplies an ISceneInitMgr.
 */
package com.alvaza.scene.lib.core.`in`

import android.content.Context
import cm.lib.core.contract.Component

interface ISceneProvider : Component {

    fun attach(context: Context)
    fun getSceneInitMgr(): ISceneInitMgr
}
