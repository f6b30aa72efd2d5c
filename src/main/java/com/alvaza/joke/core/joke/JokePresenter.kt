/*
 * Loads the joke list page by page and passes the results to JokeListeners. refresh resets to page
 * one and onDataChanged moves on a page. Both send the page number and a page size of 10 through
 * requestEncrypted. Parsed items get their counts and collect flag from the JokeStore. Page one
 * then goes to onDataRefreshed and later pages go to onDataAppended.
 */
package com.alvaza.joke.core.joke

import cm.lib.core.contract.HttpResponse
import cm.lib.core.im.BasePresenter
import com.alvaza.joke.bean.JokeBean
import com.alvaza.joke.core.ApiConfig
import com.alvaza.joke.core.CoreManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.bufferToString
import com.model.base.utils.handleResult
import com.model.base.utils.isResponseInvalid
import com.model.base.utils.requestEncrypted

class JokePresenter : BasePresenter<JokeListener>(), JokeService {

    private val store: JokeStore = CoreManager.getInstance().createInstance(JokeStore::class.java)
    /**
     * Last requested page, starting at 1. It is read again when the response arrives to choose
     * refresh or append.
     */
    private var page = 1

    override fun onDataChanged() {
        page += 1
        loadPage()
    }

    override fun refresh() {
        page = 1
        loadPage()
    }

    private fun loadPage() {
        val body = mutableMapOf<String, Any>()
        body["page"] = page
        body["pagesize"] = 10

        requestEncrypted(
            ApiConfig.buildUrl("/api/v1/idiom_group/joke/list"),
            body
        ) { response: HttpResponse ->
            var list: BaseBean<MutableList<JokeBean>>? = null
            try {
                val data: String = response.bufferToString()
                if (data.isNotEmpty()) {
                    // TypeToken keeps the generic element type that a plain class literal would
                    // erase, so Gson builds JokeBean items.
                    val type = object : TypeToken<BaseBean<MutableList<JokeBean>>>() {
                    }.type
                    list = Gson().fromJson(data, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            handleResult(list) {
                list?.data?.let {
                    for (joke in it) {
                        joke.goodNum = store.getGoodNum(joke.id)
                        joke.badNum = store.getGoodNum(joke.id)
                        joke.collect = store.isCollect(joke.id)
                    }
                    // Because page is read at callback time, a refresh or next-page call made
                    // before this response arrives changes which callback fires.
                    if (page == 1) {
                        notifyListener { l ->
                            l.onDataRefreshed(it)
                        }
                    } else {
                        notifyListener { l ->
                            l.onDataAppended(it)
                        }
                    }
                }
            }

            // On an invalid result listeners receive onDataChanged, the no-argument JokeListener
            // callback, and no list.
            if (isResponseInvalid(list)) {
                notifyListener(JokeListener::onDataChanged)
            }
        }
    }


}
