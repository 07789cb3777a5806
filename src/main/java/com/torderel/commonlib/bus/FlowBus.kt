package com.torderel.commonlib.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Events by key for lifecycle owners: a receiver registers while it lives, a sender posts.
 */
object FlowBus {

    private val events = HashMap<String, Event<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String): Event<T> = synchronized(events) {
        events.getOrPut(key) { Event<T>() } as Event<T>
    }

    class Event<T> {
        private val flow = MutableSharedFlow<T>(extraBufferCapacity = 1)

        /**
         * onReceive runs on the main thread for events posted while the owner is at least created.
         */
        fun register(owner: LifecycleOwner, onReceive: (T) -> Unit) {
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    flow.collect { onReceive(it) }
                }
            }
        }

        fun post(value: T) {
            flow.tryEmit(value)
        }
    }
}
