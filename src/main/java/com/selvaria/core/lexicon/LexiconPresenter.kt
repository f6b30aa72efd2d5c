/*
 * Fetches lexicon list pages and entry details through encrypted requests, parses each response
 * body with Gson into a BaseBean, and reports the outcome to registered LexiconListeners. The page
 * counter is shared across loadList calls: a fresh load resets it to 1 and each valid response
 * moves it forward, so a load-more call asks for the page after the last one that came back valid.
 */
package com.selvaria.core.lexicon

import cm.lib.core.im.BasePresenter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvaria.bean.LexiconBeanDetail
import com.selvaria.bean.LexiconListBean
import com.selvaria.core.ApiConfig
import com.selvaria.core.ApiConfig.buildUrl
import com.model.base.bean.BaseBean
import com.model.base.utils.ApiUtils
import com.model.base.utils.requestEncrypted

class LexiconPresenter : BasePresenter<LexiconListener>(), LexiconManager {

    /**
     * Next page to request; it moves forward only on a valid response, so a failed load-more asks
     * for the same page again.
     */
    private var page = 1
    private var initialPage = 1

    override fun loadList(loadMore: Boolean, pageSize: Int) {
        if (!loadMore) {
            page = 1
        }
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["page"] = page
        params["page_size"] = pageSize
        requestEncrypted(ApiConfig.listUrl.buildUrl(), params) { result ->
            var bean: BaseBean<LexiconListBean>? = null
            try {
                // An empty body or a parse exception leaves bean null before the validity check.
                val str = ApiUtils.bufferToString(result)
                if (str.isNotEmpty()) {
                    val type = object : TypeToken<BaseBean<LexiconListBean>>() {}.type
                    bean = Gson().fromJson(str, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var isSuccess = false
            // On an invalid response, isSuccess stays false and hasNext stays true.
            var hasNext = true
            if (!ApiUtils.isResponseInvalid(bean)) {
                // 请求成功, 整理信息给回给外面
                page++
                hasNext = (bean?.data?.list?.size ?: 0) >= pageSize
                isSuccess = true
            }
            notifyListener { l: LexiconListener ->
                l.onListLoaded(
                    isSuccess,
                    loadMore, hasNext,
                    bean?.data
                )
            }

        }
    }

    override fun loadDetail(id: Int) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["id"] = id
        requestEncrypted(ApiConfig.detailUrl.buildUrl(), params) { result ->
            var bean: BaseBean<LexiconBeanDetail>? = null
            try {
                val str = ApiUtils.bufferToString(result)
                if (str.isNotEmpty()) {
                    val type = object : TypeToken<BaseBean<LexiconBeanDetail>>() {}.type
                    bean = Gson().fromJson(str, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The detail callback fires only when the runnable runs and the bean's code equals 1;
            // otherwise no listener hears about the detail.
            ApiUtils.handleResult(bean, runnable = {
                bean?.let { data ->
                    if (data.code == 1) {
                        postNotifyListener {
                            it.onDetailLoaded(data.data as LexiconBeanDetail)
                        }
                    }
                }
            })

        }
    }


}
