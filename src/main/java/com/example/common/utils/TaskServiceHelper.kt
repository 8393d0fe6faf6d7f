/*
 * Runs tasks on a shared pool of 4 to 16 threads with a queue bounded at 1024. Each task carries
 * the caller's user into the worker thread's security context, so getCurrentUser works inside the
 * task.
 */
package com.example.common.utils

import com.example.common.session.getCurrentUser
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken
import org.springframework.security.core.Authentication
import org.springframework.security.core.context.SecurityContextHolder
import org.springframework.stereotype.Component
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

@Component
class TaskServiceHelper {
    private val taskPool = ThreadPoolExecutor(4, 16, 60, TimeUnit.SECONDS, LinkedBlockingQueue(1024))

    fun execute(r: Runnable) {
        // Read before the hand-off, while the caller's context is current. Both branches of
        // getCurrentUser clear the role codes, so the task's authentication always has no
        // authorities and the masked password.
        val user = getCurrentUser()
        taskPool.execute {
            val authentication: Authentication = UsernamePasswordAuthenticationToken(user, user.pwd, user.authorities)
            SecurityContextHolder.getContext().authentication = authentication
            r.run()
        }
    }
}
