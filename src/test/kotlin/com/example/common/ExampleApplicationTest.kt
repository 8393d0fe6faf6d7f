/*
 * Runs the four injected mapper methods in sequence on two rows, each step relying on the state
 * left by the previous one. It batch-inserts both rows, then batch-updates them with the prices
 * nulled and expects the names to change while the price stays. Next, a full-column update must
 * clear the price, and locked reads must return an existing row and null for a missing id.
 */
package com.example.common

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.context.SpringBootTest
import java.math.BigDecimal

@SpringBootTest
class ExampleApplicationTest(@Autowired val mapper: DemoItemMapper) {

    @Test
    fun `the four CustomerBaseMapper methods run against the database`() {
        val items = listOf("a", "b").map { DemoItem().also { item -> item.name = it; item.unitPrice = BigDecimal("1.50") } }
        assertEquals(2, mapper.insertBatchSomeColumn(items))

        items.forEach { it.name = it.name + "2"; it.unitPrice = null }
        mapper.batchUpdate(items)
        val updated = items.map { mapper.selectById(it.id)!! }
        assertEquals(listOf("a2", "b2"), updated.map { it.name })
        assertEquals(listOf(BigDecimal("1.50"), BigDecimal("1.50")), updated.map { it.unitPrice })

        assertEquals(1, mapper.alwaysUpdateSomeColumnById(items[0]))
        assertNull(mapper.selectById(items[0].id)!!.unitPrice)

        assertEquals("b2", mapper.selectByIdForUpdate(items[1].id!!)!!.name)
        assertNull(mapper.selectByIdForUpdate(-1L))
    }
}
