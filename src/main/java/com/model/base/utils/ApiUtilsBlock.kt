package com.model.base.utils

import com.model.base.bean.BaseBean

/**
 * 以 bean 的 data 调用 block
 * @property block Function1<Any, Unit>
 * @property bean BaseBean<*>?
 */
class ApiUtilsBlock(private val block: (Any) -> Unit, private val bean: BaseBean<*>?) :
    () -> Unit {
    override fun invoke() = invokeWithData()

    fun invokeWithData() {
        // Throws if bean or its data is null; call only after handleResult has validated the bean.
        block(bean!!.data!!)
    }

}
