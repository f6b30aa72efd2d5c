/*
 * Gson TypeToken subclass capturing BaseBean<Any>, so fromJson can rebuild the generic wrapper.
 */
package com.model.base.utils

import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean

class BaseBeanTypeOne : TypeToken<BaseBean<Any>>() {
}
