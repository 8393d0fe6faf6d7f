/*
 * Checks that a cached value is returned while it is live, and that get gives null after remove or
 * when the entry was stored with time -1.
 */
package com.example.common.utils

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class InMemoryCacheTest {

    @Test
    fun `a value is read back until its time ends or it is removed`() {
        val cache = InMemoryCache<String>()
        cache.put("kept", "1", 60_000)
        cache.put("removed", "2", 60_000)
        cache.put("expired", "3", -1)
        cache.remove("removed")
        assertEquals("1", cache.get("kept"))
        assertNull(cache.get("removed"))
        assertNull(cache.get("expired"))
    }
}
