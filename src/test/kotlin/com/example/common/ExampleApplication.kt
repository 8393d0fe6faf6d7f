/*
 * Runs a demo that calls the injected mapper methods and the sort helper on DemoItem rows and
 * prints each result. It inserts three items, then lists them sorted by price descending and then
 * name ascending. Next it batch-updates the names with the prices nulled, forces a full-column
 * update on one row, and lock-reads an existing id and a missing one.
 */
package com.example.common

import com.baomidou.mybatisplus.annotation.TableName
import com.baomidou.mybatisplus.extension.kotlin.KtQueryWrapper
import com.example.common.mapper.CustomerBaseMapper
import com.example.common.utils.setOrder
import com.example.common.vo.SortReq
import com.example.common.vo.Updater
import org.apache.ibatis.annotations.Mapper
import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.runApplication
import java.math.BigDecimal

/**
 * The library's example: a caller's entity and mapper on an H2 in-memory database (schema.sql).
 */
@TableName("demo_item")
class DemoItem : Updater() {
    var id: Long? = null
    var name: String? = null
    var unitPrice: BigDecimal? = null

    override fun toString() = "DemoItem(id=$id, name=$name, unitPrice=$unitPrice, createdName=$createdName, updatedName=$updatedName)"
}

@Mapper
interface DemoItemMapper : CustomerBaseMapper<DemoItem>

@SpringBootApplication
open class ExampleApplication

fun main(args: Array<String>) {
    runApplication<ExampleApplication>(*args).use { context ->
        val mapper = context.getBean(DemoItemMapper::class.java)
        // apple and plum tie at 3.50, so the second sort key, name ascending, orders them apple
        // then plum, with pear at 2.00 last.
        val items = listOf("pear" to "2.00", "apple" to "3.50", "plum" to "3.50").map { (name, price) ->
            DemoItem().also { it.name = name; it.unitPrice = BigDecimal(price); it.createdName = "example" }
        }
        println("insertBatchSomeColumn: ${mapper.insertBatchSomeColumn(items)} rows")

        val sort = SortReq().apply { sortColumn["unitPrice"] = "desc"; sortColumn["name"] = "asc" }
        mapper.selectList(KtQueryWrapper(DemoItem::class.java).setOrder(sort.sortColumn)).forEach { println("sorted: $it") }

        // The prices are nulled so the next two calls differ: batchUpdate keeps the stored price,
        // while alwaysUpdateSomeColumnById writes the null.
        items.forEach { it.name = it.name!!.uppercase(); it.unitPrice = null; it.updatedName = "example" }
        mapper.batchUpdate(items)
        println("batchUpdate left unitPrice alone: ${mapper.selectById(items[0].id)}")

        println("alwaysUpdateSomeColumnById: ${mapper.alwaysUpdateSomeColumnById(items[0])} row")
        println("after it: ${mapper.selectById(items[0].id)}")

        println("selectByIdForUpdate: ${mapper.selectByIdForUpdate(items[1].id!!)}")
        // No row has id -1, so this prints null.
        println("selectByIdForUpdate(-1): ${mapper.selectByIdForUpdate(-1L)}")
    }
}
