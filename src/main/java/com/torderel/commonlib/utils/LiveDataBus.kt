package com.torderel.commonlib.utils

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * App-wide events by key (see BusKey): one LiveData a key, shared by every sender and observer.
 */
object LiveDataBus {

    private val buses = HashMap<String, BusLiveData<*>>()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> get(key: String, type: Class<T>): BusLiveData<T> = synchronized(buses) {
        buses.getOrPut(key) { BusLiveData<T>() } as BusLiveData<T>
    }

    class BusLiveData<T> : MutableLiveData<T>() {
        /**
         * May be called from any thread; observers are called on the main thread.
         */
        fun post(value: T) {
            if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
        }
    }
}
