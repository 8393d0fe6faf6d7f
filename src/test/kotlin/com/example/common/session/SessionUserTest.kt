/*
 * Tests SessionUser and the session helpers by putting a principal into Spring Security's
 * thread-bound context. The authorities must equal roleCodes as written, and only status 启用
 * enables the user. getCurrentUser must return a copy with the password masked and the roles
 * emptied, and the id falls back to -1 without a SessionUser. logout clears the context after each
 * test so no login leaks into the next.
 */
package com.example.common.session

import com.example.common.enums.ValidStatus
import com.example.common.utils.TaskServiceHelper
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken
import org.springframework.security.core.context.SecurityContextHolder
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

class SessionUserTest {

    /**
     * JUnit creates a new test instance for each test by default, so a status set in one test
     * never reaches another.
     */
    private val principal = SessionUser().apply { id = 7; account = "alice"; pwd = "secret"; roleCodes = listOf("ADMIN", "ROLE_USER") }

    private fun login(user: Any) {
        SecurityContextHolder.getContext().authentication = UsernamePasswordAuthenticationToken(user, null, emptyList())
    }

    @AfterEach
    fun logout() = SecurityContextHolder.clearContext()

    @Test
    fun `role codes are the authorities as written, and only 启用 enables`() {
        assertEquals(listOf("ADMIN", "ROLE_USER"), principal.authorities.map { it.authority })
        assertFalse(principal.isEnabled)
        principal.status = ValidStatus.启用
        assertTrue(principal.isEnabled)
    }

    @Test
    fun `getCurrentUser gives a masked copy of the logged-in principal`() {
        login(principal)
        val user = getCurrentUser()
        assertEquals(listOf(7L, "******", emptyList<String>()), listOf(user.id, user.pwd, user.roleCodes))
        assertEquals(listOf("secret", listOf("ADMIN", "ROLE_USER")), listOf(principal.pwd, principal.roleCodes))
    }

    @Test
    fun `without a SessionUser login the current user is id -1`() {
        assertEquals(-1L, getCurrentUserId())
        // A String principal, the kind used for anonymous logins, still gives -1.
        login("anonymousUser")
        assertEquals(-1L, getCurrentUserId())
    }

    @Test
    fun `TaskServiceHelper runs the task on its pool as the caller`() {
        login(principal)
        val seen = CompletableFuture<Pair<Thread, Long>>()
        TaskServiceHelper().execute { seen.complete(Thread.currentThread() to getCurrentUserId()) }
        val (thread, id) = seen.get(10, TimeUnit.SECONDS)
        // The task ran on a different thread, so seeing id 7 there shows the caller's login was
        // carried over.
        assertNotEquals(Thread.currentThread(), thread)
        assertEquals(7L, id)
    }
}
