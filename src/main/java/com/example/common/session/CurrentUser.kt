/*
 * Reads the user from the Spring Security context and returns a copy with the password masked and
 * the role codes cleared. When there is no authentication or the principal is not a SessionUser,
 * it returns a placeholder user with id -1 and account "system".
 */
@file:JvmName("SessionUserKt")

package com.example.common.session

import org.springframework.security.core.context.SecurityContextHolder

/**
 * @Description: 获取当前登录用户
 */
fun getCurrentUser(): SessionUser {
    return if (SecurityContextHolder.getContext().authentication != null &&
        SecurityContextHolder.getContext().authentication.principal is SessionUser
    ) {
        val sessionUser: SessionUser =
            SecurityContextHolder.getContext().authentication.principal as SessionUser
        // The fields are reassigned on the copy, so the principal held in the security context
        // keeps its real password and roles.
        val clonedSessionUser = sessionUser.clone()
        clonedSessionUser.pwd = "******"
        clonedSessionUser.roleCodes = emptyList()

        clonedSessionUser
    } else {
        // 默认的未登录用户
        SessionUser().apply {
            this.id = -1L
            this.name = "未知"
            this.account = "system"
        }
    }
}
fun getCurrentUserId(): Long {
    // Gives -1 for anonymous callers, and throws when an authenticated principal has a null id.
    return getCurrentUser().id!!
}
