/*
 * Adds four extra SQL statements to the ones MyBatis-Plus builds for a mapper: a batch insert, an
 * update by id that writes every column, a batch update that skips nulls, and a select by id that
 * locks the row. getMethodList is called with the entity's TableInfo. Each AbstractMethod then
 * builds SQL text from the table name, key and columns, and registers it under the name passed to
 * its constructor.
 */
package com.example.common.mapper

import com.baomidou.mybatisplus.core.injector.AbstractMethod
import com.baomidou.mybatisplus.core.injector.DefaultSqlInjector
import com.baomidou.mybatisplus.core.metadata.TableInfo
import com.baomidou.mybatisplus.core.toolkit.Constants.ENTITY
import com.baomidou.mybatisplus.core.toolkit.Constants.ENTITY_DOT
import com.baomidou.mybatisplus.extension.injector.methods.AlwaysUpdateSomeColumnById
import com.baomidou.mybatisplus.extension.injector.methods.InsertBatchSomeColumn
import org.apache.ibatis.mapping.MappedStatement
import org.apache.ibatis.session.Configuration
import org.springframework.stereotype.Component

/**
 * 为CustomerBaseMapper注入自定义方法的SQL
 */
@Component
class CustomerSqlInjector : DefaultSqlInjector() {

    override fun getMethodList(configuration: Configuration, mapperClass: Class<*>, tableInfo: TableInfo): List<AbstractMethod> {
        // The defaults come first so the standard mapper methods stay available; the four added
        // ones are appended after them.
        return super.getMethodList(configuration, mapperClass, tableInfo) +
            listOf(InsertBatchSomeColumn(), AlwaysUpdateSomeColumnById(), BatchUpdate(), SelectByIdForUpdate())
    }
}

/**
 * 批量更新：每条按ID更新非NULL字段，多条UPDATE以';'拼成一条语句（MySQL需在JDBC URL上开启allowMultiQueries=true）
 */
class BatchUpdate : AbstractMethod("batchUpdate") {

    override fun injectMappedStatement(mapperClass: Class<*>, modelClass: Class<*>, tableInfo: TableInfo): MappedStatement {
        // For two entities this expands to two UPDATE statements joined by ';', each with WHERE on
        // the key. Each one sets only the fields its entity holds as non-null, so a null unitPrice
        // keeps its stored value.
        val sql = "<script><foreach collection=\"list\" item=\"$ENTITY\" separator=\";\">" +
            "UPDATE ${tableInfo.tableName} ${sqlSet(tableInfo.isWithLogicDelete, false, tableInfo, false, ENTITY, ENTITY_DOT)}" +
            " WHERE ${tableInfo.keyColumn}=#{$ENTITY_DOT${tableInfo.keyProperty}} ${tableInfo.getLogicDeleteSql(true, true)}" +
            "</foreach></script>"
        return addUpdateMappedStatement(mapperClass, modelClass, createSqlSource(configuration, sql, modelClass))
    }
}

/**
 * 根据ID查询并加行锁（FOR UPDATE）
 */
class SelectByIdForUpdate : AbstractMethod("selectByIdForUpdate") {

    override fun injectMappedStatement(mapperClass: Class<*>, modelClass: Class<*>, tableInfo: TableInfo): MappedStatement {
        // The placeholder uses the bare key property because the argument is the id itself, not an
        // entity.
        val sql = "SELECT ${sqlSelectColumns(tableInfo, false)} FROM ${tableInfo.tableName}" +
            " WHERE ${tableInfo.keyColumn}=#{${tableInfo.keyProperty}} ${tableInfo.getLogicDeleteSql(true, true)} FOR UPDATE"
        // Rows map to the table's entity type, and a missing id gives null. Inside a transaction
        // the selected row stays locked until it commits or rolls back.
        return addSelectMappedStatementForTable(mapperClass, createSqlSource(configuration, sql, Any::class.java), tableInfo)
    }
}
