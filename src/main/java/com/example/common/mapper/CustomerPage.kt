/*
 * Collects the BigDecimal-typed properties of a Kotlin class by reflection and returns their names
 * turned from camelCase into lower snake_case column names.
 */
package com.example.common.mapper

import java.math.BigDecimal
import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.javaType

/**
 * 获取类中所有BigDecimal类型的字段
 */
fun <T : Any> getBigDecimalFieldNames(clazz: KClass<T>): List<String> {
    return clazz.memberProperties
        .filter { it.returnType.javaType == BigDecimal::class.java }
        .map { camelToSnakeCase(it.name) }
}

/**
 *转换命名为下划线
 */
fun camelToSnakeCase(camelCase: String): String {
    val regex = Regex("([a-z])([A-Z])")
    // An underscore goes only between a lowercase letter and the uppercase letter after it, so
    // "unitPrice" becomes "unit_price" but "URLPath" becomes "urlpath".
    return camelCase.replace(regex, "$1_$2").lowercase()
}
