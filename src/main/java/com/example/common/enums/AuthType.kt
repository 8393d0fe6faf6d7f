package com.example.common.enums

/**
 * 认证类型
 */
enum class AuthType
