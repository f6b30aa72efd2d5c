/*
 * Carries a day's question list plus the daily question quota across a Parcel with hand-written
 * parceling. writeToParcel and CREATOR must use the same order: list size, each item, then the
 * quota.
 */
package com.alvaza.answer.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class DayAnswerListBean(
    val list: MutableList<RequestionDayBean>,
    val per_question_num: Int // 每天可执行答题数量
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DayAnswerListBean> {
            override fun createFromParcel(parcel: Parcel): DayAnswerListBean {
                val list = arrayListOf<RequestionDayBean>()
                // Reads the count that was written first; the loop then reads exactly that many
                // items.
                val size = parcel.readInt()
                for (i in 0 until size) {
                    list.add(parcelableCreator<RequestionDayBean>().createFromParcel(parcel))
                }
                // The quota is read last, after every item, matching the write order.
                return DayAnswerListBean(list, parcel.readInt())
            }

            override fun newArray(size: Int): Array<DayAnswerListBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(per_question_num)
    }
}
