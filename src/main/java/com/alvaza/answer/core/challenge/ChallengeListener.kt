package com.alvaza.answer.core.challenge

import com.alvaza.answer.bean.AnswerResultBean
import com.alvaza.answer.bean.DayAnswerListBean
import com.alvaza.answer.bean.TotalGameInfoBean

/**
 * Every callback has an empty default body, so listeners override only what they need.
 */
interface ChallengeListener {

    /** 每日答题题目已加载（loadChallenge） */
    fun onDataLoaded(bean: DayAnswerListBean) {}

    /** 每日答题题目加载失败 */
    fun onLoadFailed() {}

    /** 下一轮每日答题题目已加载（startChallenge） */
    fun onDayAnswerListLoaded(bean: DayAnswerListBean) {}

    /** 成语挑战题目已加载（resetChallenge） */
    fun onGameInfoLoaded(totalGameInfoBean: TotalGameInfoBean) {}

    /**
     * msg is the server's message, or null when the body was empty or could not be parsed.
     */
    fun onGameInfoLoadFailed(msg: String?) {}

    /** 答案已提交，返回得分 */
    fun onChallengeFinished(answerResult: AnswerResultBean) {}

    /** 提交失败；code 1006 表示体力不足 */
    fun onChallengeFailed(msg: String?, code: Int) {}

    /** 放弃挑战的请求未成功，页面照常关闭 */
    fun onChallengeClosed() {}

    /** 已放弃挑战 */
    fun onChallengeCancelled(msg: String?) {}
}
