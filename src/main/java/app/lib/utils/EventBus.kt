/*
 * Keeps an in-memory map from event-type strings to callback lists. post runs every callback
 * registered under a type, in subscription order, passing it the given params. Subscriptions made
 * with a LifecycleOwner are removed on its ON_DESTROY, while those made without one stay
 * registered for good.
 */
package app.lib.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

object EventBus {

    private val busMap: MutableMap<String, MutableList<BusEntry<*>>> = mutableMapOf()

    fun <R> subscribe(eventType: String, block: (Any) -> R) {
        subscribe(null, eventType, block)
    }

    /**
     * Subscribing twice to one type adds two entries, and post ignores the value each block
     * returns.
     */
    fun <R> subscribe(owner: LifecycleOwner?, eventType: String, block: (Any) -> R) {
        var blocks = busMap[eventType]
        if (blocks == null) {
            blocks = mutableListOf()
            busMap[eventType] = blocks
        }

        val entry = BusEntry(eventType, block)
        blocks.add(entry)

        // Drop the subscription once the owner is destroyed
        owner?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    owner.lifecycle.removeObserver(this)
                    busMap[eventType]?.remove(entry)
                }
            }

        })
    }

    /**
     * An event type nobody subscribed to does nothing, and when no params are given each block
     * receives a fresh Any.
     */
    fun post(eventType: String, params: Any = Any()) {
        val blocks = busMap[eventType]
        if (blocks != null) {
            for (entry in blocks) {
                entry.block.invoke(params)
            }
        }
    }

    private data class BusEntry<R>(private val eventType: String, val block: (Any) -> R)
}
