package com.alvaza.module.earning.core.config

import com.alvaza.module.earning.bean.ConfigDataBean

/**
 * Listener callbacks for activity configuration requests.
 */
interface ConfigListener {
  /** Called when activity configuration has been loaded successfully. */
  fun onConfigLoaded(source: String, config: ConfigDataBean)

  /** Called when configuration request fails with business error. */
  fun onConfigError(source: String, code: Int, msg: String?)
}
