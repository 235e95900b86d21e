/*
 * Passes the user's confirmation of an optional update to the repository; GetAppInfoUseCase reads
 * isConfirmedOptionalUpdate to pick OPTIONAL_CONFIRMED.
 */
package com.melravel.libs.core.useCase

import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import org.koin.core.annotation.Factory

@Factory
class ConfirmedOptionalUpdateUseCase(
    private val coreRepository: TcCoreRepository
) : TcUseCaseNoParam<Unit>() {
    override suspend fun block() = coreRepository.confirmedOptionalUpdate()
}
