/*
 * Callback pair for an OAID request: onFailed, or onSuccess with the id.
 */
package cm.logic.oaid

interface OaidListener {
    fun onFailed()

    fun onSuccess(oaid: String)
}
