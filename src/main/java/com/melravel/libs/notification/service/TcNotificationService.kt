package com.melravel.libs.notification.service

import com.melravel.libs.core.service.base.TcService

interface TcNotificationService : TcService {
    /**
     * Called for its effect only; no count is returned to the caller.
     */
    suspend fun updateUnviewedNotificationCount()
}
