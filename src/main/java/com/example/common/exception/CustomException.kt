package com.example.common.exception

/**
 * 自定义业务异常
 */
class CustomException(message: String) : RuntimeException(message)
