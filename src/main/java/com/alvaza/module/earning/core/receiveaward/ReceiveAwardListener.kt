/*
 * Reward results, or an error code and message, each tagged with the caller's source.
 */
package com.alvaza.module.earning.core.receiveaward

import com.alvaza.module.earning.bean.ReceiveAwardBean

interface ReceiveAwardListener {
  fun onAwardReceived(source: String, bean: ReceiveAwardBean)
  fun onAwardError(source: String, code: Int, msg: String?)
}
