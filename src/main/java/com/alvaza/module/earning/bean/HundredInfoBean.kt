/*
 * Holds the hundred-activity state; first, money and surplus_adnum change in place through the
 * methods below, and rewardMoney is 0.0 unless it is passed.
 */
package com.alvaza.module.earning.bean

data class HundredInfoBean(
    var first: Int,
    val goal_money: Int,
    private var money: Double,
    private var surplus_adnum: Int,
    val surplus_daynum: Int,
    var rewardMoney: Double = 0.0
){
    fun isFirst(): Boolean {
        // Only 1 counts as first; once finishFirst sets 0, isFirst returns false.
        return first == 1
    }

    fun finishFirst(){
        this.first = 0
    }

    fun getMoney(): Double {
        return money
    }

    fun setMoney(money: Double) {
        this.money = money
    }

    fun getSurplus_adnum(): Int {
        return surplus_adnum
    }

    fun setSurplus_adnum(surplus_adnum: Int) {
        this.surplus_adnum = surplus_adnum
    }
}
