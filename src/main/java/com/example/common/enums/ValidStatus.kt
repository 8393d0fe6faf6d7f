/*
 * Enum with a single constant; a SessionUser with status 启用 counts as enabled.
 */
package com.example.common.enums

/**
 * 有效状态
 */
enum class ValidStatus {
    启用
}
