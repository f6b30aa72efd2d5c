package com.alvaza.utils

import com.model.base.bean.BaseBean

/**
 * Returns an action that hands the bean's data to [block]; the bean and its data must not be null.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> BaseBean<*>?.withSuccessData(noinline block: (T) -> Unit): () -> Unit {
    // The cast is unchecked; a data value not of type T fails only inside block.
    val action = block as (Any) -> Unit
    val bean = this
    // Null bean or data throws when the action runs, not when it is built.
    return { action(bean!!.data!!) }
}
