/*
 * Callbacks for strength updates; every method has an empty default, so a listener overrides only
 * the ones it needs.
 */
package com.alvaza.answer.core.ranking

import com.alvaza.answer.bean.PhysicalBean
import com.alvaza.answer.bean.StrengthBean

interface PowerListener {

    fun onStateChanged(enabled: Boolean) {}

    fun onStrengthUpdated(physical: StrengthBean) {}

    fun onPhysicalUpdated(physical: PhysicalBean) {}

    fun onResult(result: Boolean) {}

}
