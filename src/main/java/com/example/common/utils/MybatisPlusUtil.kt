/*
 * Adds ORDER BY clauses to MyBatis-Plus Kotlin query wrappers from column names the caller passes
 * in. Each name is checked against a pattern of letters, digits, underscores and dots. It is then
 * turned into snake_case and appended as a raw SQL segment with ASC or DESC. The String and map
 * overloads pass their work on to the Boolean one.
 */
package com.example.common.utils

import com.baomidou.mybatisplus.core.conditions.ISqlSegment
import com.baomidou.mybatisplus.core.enums.SqlKeyword
import com.baomidou.mybatisplus.extension.kotlin.KtQueryWrapper
import com.example.common.exception.CustomException
import java.io.Serializable

/**
 * mybatis plus 工具类
 *
 */

fun <T : Any> KtQueryWrapper<T>.setOrder(column: String, asc:Boolean) : KtQueryWrapper<T>{
    return try{
        // 排序字段直接拼接进SQL，只允许字母、数字、下划线和点
        if (!Regex("^[A-Za-z0-9_.]*$").matches(column)) {
            throw CustomException("非法的排序字段：$column")
        }
        this.expression.add(SqlKeyword.ORDER_BY,object : ISqlSegment, Serializable {
            override fun getSqlSegment(): String {
                return camelToSnakeCase(column)
            }
        }, if (asc) SqlKeyword.ASC else SqlKeyword.DESC)
        this
    }catch (e: Exception){
        // Every failure, including the invalid-column exception thrown above, is wrapped again
        // with this prefix.
        throw CustomException("设置排序出错：${e.message}")
    }
}

fun <T : Any> KtQueryWrapper<T>.setOrder(column: String, asc: String) : KtQueryWrapper<T>{
    // Only the exact lowercase "asc" sorts ascending here, while the map overload lowercases the
    // value first.
    return this.setOrder(column,asc == "asc")
}

fun <T : Any> KtQueryWrapper<T>.setOrder(list:LinkedHashMap<String,String>) : KtQueryWrapper<T>{
    for ((k,v) in list) {
        this.setOrder(k,v.lowercase() =="asc")
    }
    return this
}

/**
 *转换命名为下划线
 */
fun camelToSnakeCase(camelCase: String): String {
    val regex = Regex("([a-z])([A-Z])")
    return camelCase.replace(regex, "$1_$2").lowercase()
}
