package com.example.common.mapper

import com.baomidou.mybatisplus.core.mapper.BaseMapper
import org.apache.ibatis.annotations.Param
import java.io.Serializable

/**
 * 自定义Mapper父类
 *
 */
interface CustomerBaseMapper<T> : BaseMapper<T> {

    /**
     * 批量更新
     */
    fun batchUpdate(@Param("list") models: List<T>)

    /**
     * 批量插入
     */
    fun insertBatchSomeColumn(@Param("list") target: List<T>): Int

    /**
     * 强制根据ID更新数据，即使字段为NULL也强制更新
     */
    fun alwaysUpdateSomeColumnById(@Param("et") entity: T): Int

    /**
     * 根据id获取行锁
     */
    fun selectByIdForUpdate(id: Serializable): T?
}
