/*
 * Tests the sort helpers and the BigDecimal field lookup against DemoItem. Mixed setOrder
 * overloads append to one ORDER BY, a column containing a space is rejected, and unit_price is the
 * only BigDecimal property.
 */
package com.example.common.utils

import com.baomidou.mybatisplus.extension.kotlin.KtQueryWrapper
import com.example.common.DemoItem
import com.example.common.exception.CustomException
import com.example.common.mapper.getBigDecimalFieldNames
import com.example.common.vo.SortReq
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class MybatisPlusUtilTest {

    @Test
    fun `setOrder adds the columns snake-cased in the order given`() {
        val sort = SortReq().apply { sortColumn["t.createTime"] = "ASC"; sortColumn["name"] = "desc" }
        val wrapper = KtQueryWrapper(DemoItem::class.java).setOrder(sort.sortColumn)
            .setOrder("unitPrice", "asc").setOrder("id", "ASC").setOrder("updatedTime", true)
        // The map overload lowercases each value, so "ASC" sorts ascending there, while the String
        // overload compares exactly, so id with "ASC" comes out DESC.
        assertEquals(" ORDER BY t.create_time ASC,name DESC,unit_price ASC,id DESC,updated_time ASC", wrapper.customSqlSegment)
    }

    @Test
    fun `setOrder rejects a column with any other character`() {
        val e = assertThrows<CustomException> { KtQueryWrapper(DemoItem::class.java).setOrder("name desc", true) }
        assertTrue(e.message!!.startsWith("设置排序出错"))
    }

    @Test
    fun `getBigDecimalFieldNames gives only the BigDecimal properties, snake-cased`() {
        assertEquals(listOf("unit_price"), getBigDecimalFieldNames(DemoItem::class))
    }
}
