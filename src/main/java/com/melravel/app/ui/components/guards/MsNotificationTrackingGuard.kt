/*
 * Guard that always lets navigation pass and, when read or effect runs, fetches the notification
 * detail for its code through an injected use case.
 */
package com.melravel.app.ui.components.guards

import com.melravel.libs.notification.parameter.GetNotificationDetailParams
import com.melravel.libs.notification.useCase.GetNotificationDetailUseCase
import com.melravel.libs.ui.navigation.guard.TcGuard
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MsNotificationTrackingGuard(private val code: String) : TcGuard, KoinComponent {
    private val getNotificationDetailUseCase by inject<GetNotificationDetailUseCase>()

    override suspend fun check(): Boolean = true

    override suspend fun read() {
        // The returned value is discarded; only making the call matters here.
        getNotificationDetailUseCase.invoke(GetNotificationDetailParams(code))
    }

    /**
     * Effect just reruns read, so the detail is fetched again.
     */
    override suspend fun effect() = read()
}
