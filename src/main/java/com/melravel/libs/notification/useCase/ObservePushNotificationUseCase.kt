/*
 * Exposes incoming push notifications as a flow of push UI objects, converting each value the
 * repository emits.
 */
package com.melravel.libs.notification.useCase

import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow
import com.melravel.libs.notification.repository.TcNotificationRepository
import com.melravel.libs.notification.uiObject.TcNotification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

@Factory
internal class ObservePushNotificationUseCase(
    private val notificationRepository: TcNotificationRepository
) : TcUseCaseNoParamFlow<TcNotification.Push>() {
    override fun block(): Flow<TcNotification.Push> {
        // Not suspend, because building the flow does no work; each value is wrapped only as
        // collectors receive it.
        return notificationRepository.observePushNotification()
            .map { TcNotification.Push(it) }
    }
}
