/*
 * Keeps string-keyed values, each with its own time to live, in a concurrent map. get drops
 * expired entries when it finds them. A background thread also sweeps the map once a day, starting
 * one day after the cache is built.
 */
package com.example.common.utils

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class InMemoryCache<T> {
    private data class CacheItem<T>(val value: T, val expiryTime: Long) {
        fun isExpired(): Boolean {
            // An entry expires only once the current millisecond is strictly past its expiry, so a
            // ttl of 0 still hits within the same millisecond.
            return System.currentTimeMillis() > expiryTime
        }
    }

    private val cache = ConcurrentHashMap<String, CacheItem<T>>()
    private val cleaner: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    init {
        // 每天清理一次过期缓存
        cleaner.scheduleAtFixedRate({
            for (key in cache.keys) {
                val item = cache[key]
                if (item?.isExpired() == true) {
                    // The two-argument remove deletes the entry only if the key still maps to this
                    // item, so a value put during the sweep is kept.
                    cache.remove(key, item)
                }
            }
        }, 1, 1, TimeUnit.DAYS)
    }

    fun put(key: String, value: T, ttlMillis: Long) {
        val expiryTime = System.currentTimeMillis() + ttlMillis
        cache[key] = CacheItem(value, expiryTime)
    }

    fun get(key: String): T? {
        val item = cache[key]
        return if (item != null && !item.isExpired()) {
            item.value
        } else {
            if (item != null) cache.remove(key, item)
            null
        }
    }

    fun remove(key: String) {
        cache.remove(key)
    }
}
