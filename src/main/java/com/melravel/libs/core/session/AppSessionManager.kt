package com.melravel.libs.core.session

import com.melravel.libs.core.util.uuid.randomUUID

/**
 * Manages the lifecycle of the application session identifier.
 *
 * The state can be cleared via [clear]; a new ID is generated on the next request.
 */
object AppSessionManager {
    private var sessionId: String? = null

    internal fun getSessionId(): String {
        // Creates an ID on first use or after clear.
        return sessionId ?: generateSessionId()
    }

    fun generateSessionId(): String {
        // Each call replaces the stored ID, starting a new session.
        return randomUUID().also { sessionId = it }
    }

    /**
     * Clears the current session ID, so that a new one is generated when next requested.
     */
    internal fun clear() {
        sessionId = null
    }
}
