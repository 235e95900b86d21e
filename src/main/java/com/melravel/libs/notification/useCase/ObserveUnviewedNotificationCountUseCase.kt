/*
 * Passes the repository's unviewed-notification count flow straight through, with no conversion,
 * as the use case result.
 */
package com.melravel.libs.notification.useCase

import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow
import com.melravel.libs.notification.repository.TcNotificationRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
internal class ObserveUnviewedNotificationCountUseCase(
    private val notificationRepository: TcNotificationRepository
) : TcUseCaseNoParamFlow<Int>() {
    /**
     * Nothing runs until the flow is collected.
     */
    override fun block(): Flow<Int> = notificationRepository.observeUnviewedNotificationCount()
}
