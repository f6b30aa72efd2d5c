/*
 * Keeps per-joke data in the MMKV instance named joke_data, keyed by joke id.
 */
package com.alvaza.joke.core.joke

import app.lib.utils.MmkvStore
import com.tencent.mmkv.MMKV
import kotlin.random.Random

class JokeStoreImpl : JokeStore {

    private val MMKVName = "joke_data"
    private val mmkv: MMKV = MmkvStore.getMmkvById(MMKVName)

    override fun getGoodNum(id: Int): String {
        // Values have the form false_<count>. A missing key reads as false_0, meaning no count
        // yet.
        val str: String =
            mmkv.getString("good$id", "false_0").toString()
        if (str.isEmpty()) {
            return "0"
        }
        val list = str.split("_")
        var num = list[1]
        // A zero count is replaced by a random number from 10 to 98 and saved, so later calls for
        // the same id return that number.
        if (num == "0") {
            num = (Random.nextInt(10, 99)).toString()
            mmkv.putString("good$id", "false_$num")
        }
        return num
    }

    override fun isCollect(id: Int): Boolean {
        // A missing key means not collected.
        return mmkv.getBoolean("collect${id}", false)
    }
}
