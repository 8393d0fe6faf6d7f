/*
 * Extends Creator with the updater's id and name and the update time, which all start as null
 * until set.
 */
package com.example.common.vo

import io.swagger.v3.oas.annotations.media.Schema
import java.time.LocalDateTime

open class Updater : Creator() {

    @Schema(description = "更新人id")
    var updatedBy: Long? = null

    @Schema(description = "更新时间")
    var updatedTime: LocalDateTime? = null

    @Schema(description = "更新人")
    var updatedName: String? = null
}
