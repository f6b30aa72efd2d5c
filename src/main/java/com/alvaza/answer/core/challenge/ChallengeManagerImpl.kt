package com.alvaza.answer.core.challenge

import cm.lib.core.contract.HttpResponse
import cm.lib.core.im.BasePresenter
import com.alvaza.answer.bean.AnswerBean
import com.alvaza.answer.bean.AnswerResultBean
import com.alvaza.answer.bean.DayAnswerListBean
import com.alvaza.answer.bean.TotalGameInfoBean
import com.alvaza.answer.core.api.ApiUrls
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.ApiUtils
import com.model.base.utils.requestAsync

/**
 * Each call sends one async request and reports the outcome to every registered listener.
 */
class ChallengeManagerImpl : BasePresenter<ChallengeListener>(), ChallengeManager {

    override fun loadChallenge() {
        loadDayAnswerList { bean ->
            notifyListener {
                if (bean != null) it.onDataLoaded(bean) else it.onLoadFailed()
            }
        }
    }

    override fun startChallenge() {
        loadDayAnswerList { bean ->
            notifyListener {
                if (bean != null) it.onDayAnswerListLoaded(bean) else it.onLoadFailed()
            }
        }
    }

    private fun loadDayAnswerList(block: (DayAnswerListBean?) -> Unit) {
        request(ApiUrls.dayQuestionPath(), emptyMap()) {
            val bean = parse<DayAnswerListBean>(it)
            // A valid response whose data is null is still reported to listeners as a load
            // failure.
            block(if (ApiUtils.isResponseInvalid(bean)) null else bean!!.data)
        }
    }

    override fun resetChallenge() {
        request(ApiUrls.gameInfoPath(), emptyMap()) {
            val bean = parse<TotalGameInfoBean>(it)
            notifyListener { listener ->
                if (ApiUtils.isResponseInvalid(bean)) {
                    listener.onGameInfoLoadFailed(bean?.msg)
                } else {
                    listener.onGameInfoLoaded(bean!!.data)
                }
            }
        }
    }

    override fun submitAnswers(answers: List<AnswerBean>, scene: Int) {
        // The answers go as one JSON string field, and scene goes as decimal text; for example,
        // scene 1 is sent as "1".
        val params = mapOf("answers" to Gson().toJson(answers), "scene" to scene.toString())
        request(ApiUrls.submitAnswerPath(), params) {
            val bean = parse<AnswerResultBean>(it)
            notifyListener { listener ->
                if (ApiUtils.isResponseInvalid(bean)) {
                    // With no parsable body the code falls back to 0, so only a real server code
                    // such as 1006 reaches listeners.
                    listener.onChallengeFailed(bean?.msg, bean?.code ?: 0)
                } else {
                    listener.onChallengeFinished(bean!!.data)
                }
            }
        }
    }

    override fun cancelChallenge(scene: Int) {
        request(ApiUrls.cancelChallengePath(), mapOf("scene" to scene.toString())) {
            // Only code 1 counts as cancelled. Any other code, or no body at all, reports
            // onChallengeClosed.
            val bean = parse<Any>(it)
            notifyListener { listener ->
                if (bean?.code == 1) listener.onChallengeCancelled(bean.msg) else listener.onChallengeClosed()
            }
        }
    }

    /** 带公共参数（access_token 等）的异步请求 */
    private fun request(path: String, params: Map<String, String>, block: (HttpResponse) -> Unit) {
        requestAsync(ApiUrls.fullUrl(path), params, false, true, block)
    }

    /** An empty body or any parse exception yields null. */
    private inline fun <reified T> parse(response: HttpResponse): BaseBean<T>? = try {
        val string = ApiUtils.bufferToString(response)
        if (string.isEmpty()) {
            null
        } else {
            // The anonymous TypeToken captures the reified T, so Gson fills data as T rather than
            // as generic maps.
            Gson().fromJson<BaseBean<T>>(string, object : TypeToken<BaseBean<T>>() {}.type)
        }
    } catch (e: Exception) {
        // The error is printed and swallowed, and callers see null as a failure.
        e.printStackTrace()
        null
    }
}
