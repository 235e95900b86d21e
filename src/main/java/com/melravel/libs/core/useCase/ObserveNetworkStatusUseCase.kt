/*
 * Returns the repository's TcNetworkStatus Flow unchanged; block is not suspend, so it only hands
 * over the Flow and collection happens at the caller.
 */
package com.melravel.libs.core.useCase

import com.melravel.libs.core.constants.TcNetworkStatus
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow
import org.koin.core.annotation.Factory

@Factory
class ObserveNetworkStatusUseCase (
    private val coreRepository: TcCoreRepository
) : TcUseCaseNoParamFlow<TcNetworkStatus>() {
    override fun block() = coreRepository.observeNetworkStatus()
}
