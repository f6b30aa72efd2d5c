/*
 * Builds JSON parameter objects for game-over events and hands each one, with an event name, to
 * the inherited log under the tag "gameover". Every public method fixes one value (a source of
 * "pass" or "family", or a kind) and delegates to a private builder, so callers never assemble
 * keys themselves.
 */
package com.alvaza.answer.utils

import com.model.base.utils.BaseLogger
import org.json.JSONObject

object GameOverAnalytics : BaseLogger(){
    override fun getTag(): String {
        return "gameover"
    }

    fun reportPassResult(num: Int, index: Int) {
        reportResult("pass", num, getResultKind(index, num))
    }

    fun reportFamilyResult(num: Int, index: Int) {
        reportResult("family", num, getResultKind(index, num))
    }

    private fun reportResult(source: String, num: Int, kind: String) {
        val params: JSONObject = JSONObject()
        params.put("source", source)
        // num is stored as a string, not as a JSON number.
        params.put("num", num.toString())
        params.put("result", kind)
        log("show", params)
    }

    fun reportPassBack() {
        reportBack("pass")
    }

    fun reportFamilyBack() {
        reportBack("family")
    }

    private fun reportBack(source: String) {
        val params: JSONObject = JSONObject()
        params.put("source", source)
        log("back_click", params)
    }

    fun reportContinueShow() {
        reportContinueShowKind("")
    }

    fun reportContinueShowRetry() {
        reportContinueShowKind("")
    }

    private fun reportContinueShowKind(kind: String) {
        val params: JSONObject = JSONObject()
        params.put("kind", kind)
        log("continue_show", params)
    }

    fun reportContinueClickKindZero() {
        reportContinueClickKind("0")
    }

    fun reportContinueClickKindOne() {
        reportContinueClickKind("1")
    }

    private fun reportContinueClickKind(kind: String) {
        val params: JSONObject = JSONObject()
        params.put("kind", kind)
        log("continue_click", params)
    }

    /**
     * index 0 gives "0", index equal to num gives "1", and anything else gives "2"; for num 10,
     * index 10 yields "1" and index 4 yields "2".
     */
    private fun getResultKind(index: Int, num: Int): String {
        return if (index == 0) {
            "0"
        } else if (num == index) {
            "1"
        } else {
            "2"
        }
    }
}
