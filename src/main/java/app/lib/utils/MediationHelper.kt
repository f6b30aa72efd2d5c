/*
 * Reads an AdController from MediationManager through createInstance on every access, with a
 * static getter for Java callers.
 */
package app.lib.utils

import cm.mediation.china.MediationManager
import cm.mediation.china.core.mediation.`in`.AdController

val Mediator: AdController
    get() = MediationManager.getInstance().createInstance(AdController::class.java)

object MediationHelper {
    @JvmStatic fun getMediator(): AdController = Mediator
}
