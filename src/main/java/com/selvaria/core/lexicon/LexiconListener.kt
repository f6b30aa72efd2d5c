/*
 * Callback contract for lexicon results; both methods default to no-ops, so listeners override
 * only what they use.
 */
package com.selvaria.core.lexicon

import com.selvaria.bean.LexiconBeanDetail
import com.selvaria.bean.LexiconListBean

interface LexiconListener {
    fun onListLoaded(isSuccess: Boolean, isLoadMore: Boolean, hasMore: Boolean, data: LexiconListBean?) {}
    fun onDetailLoaded(detail: LexiconBeanDetail) {}
}
