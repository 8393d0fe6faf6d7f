/*
 * Nullable audit fields for the creator's id, time and name, with Schema descriptions for the API
 * docs.
 */
package com.example.common.vo

import io.swagger.v3.oas.annotations.media.Schema
import java.time.LocalDateTime

/**
 * Creation audit fields, null until set.
 */
open class Creator {

    @Schema(description = "创建人id")
    var createdBy: Long? = null

    @Schema(description = "创建时间")
    var createdTime: LocalDateTime? = null

    @Schema(description = "创建人")
    var createdName: String? = null
}
