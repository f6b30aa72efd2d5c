/*
 * Gson TypeToken for BaseBean<Any>, capturing the same type as BaseBeanTypeOne; requestAsync uses
 * it.
 */
package com.model.base.utils

import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean

class BaseBeanTypeTwo : TypeToken<BaseBean<Any>>() {
}
