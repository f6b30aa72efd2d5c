/*
 * Wraps a nullable list of LexiconBean items.
 */
package com.selvaria.bean

data class LexiconListBean(
    val list: List<LexiconBean>?
)
