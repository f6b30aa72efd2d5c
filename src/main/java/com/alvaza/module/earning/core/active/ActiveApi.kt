package com.alvaza.module.earning.core.active

import cm.lib.core.contract.Component
import cm.lib.core.contract.LifecycleListenable
import com.alvaza.module.earning.bean.HundredInfoBean
import com.alvaza.module.earning.bean.RewardType

/**
 * 活动模块对外接口（ActiveApi）。
 * 管理百元活动和抽奖相关业务数据。
 *
 * 所有网络数据通过 [ActiveListener] 回调通知外部，
 * 通过 [notifyReward] 向监听器转发奖励事件。
 */
interface ActiveApi : Component, LifecycleListenable<ActiveListener> {

    // ========== 百元活动 ==========

    /** 请求 ad_count 接口，不处理返回结果 */
    fun loadHundredInfo()

    /** 获取提现数据、弹幕、签到列表（同时更新百元活动信息） */
    fun loadCashOutHundred()

    /** 缓存的百元活动信息 */
    val hundredInfo: HundredInfoBean?

    /** 今日是否已标记百元活动 */
    fun isHundredToday(): Boolean

    /** 标记今日的百元活动 */
    fun markHundredToday()

    // ========== 抽奖 ==========

    /** 获取抽奖列表 */
    fun loadDrawList()

    /** 进行一次抽奖 */
    fun drawLottery()

    /** 是否今日已抽奖 */
    fun isLotteryToday(): Boolean

    /** 标记今日已抽奖 */
    fun markLotteryToday()

    // ========== 奖励通知 ==========

    /**
     * 向所有监听器转发奖励事件。
     * @param source 奖励来源类型
     */
    fun notifyReward(source: RewardType, rewarded: Boolean)
}
