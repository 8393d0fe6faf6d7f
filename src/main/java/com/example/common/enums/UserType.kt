package com.example.common.enums

/**
 * 用户类型
 */
enum class UserType
