/*
 * Immutable pairing of a target TabType with a from string.
 */
package com.model.base.bean

import com.model.base.tab.TabType

data class ChangeTabBean(val type: TabType, val from: String)
