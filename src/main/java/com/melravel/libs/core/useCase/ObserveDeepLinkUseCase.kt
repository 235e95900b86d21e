/*
 * Turns the repository's deep-link stream into a Flow of TcDeepLink objects.
 */
package com.melravel.libs.core.useCase

import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.uiObject.TcDeepLink
import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

@Factory
class ObserveDeepLinkUseCase(
    private val coreRepository: TcCoreRepository
) : TcUseCaseNoParamFlow<TcDeepLink>() {
    /**
     * map runs lazily, wrapping each value only as a collector receives it.
     */
    override fun block() = coreRepository.observeDeepLink().map { TcDeepLink(it) }
}
