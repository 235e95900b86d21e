/*
 * Hands a deep-link URL to the repository; only the url field of EmitDeepLinkParams is forwarded,
 * and nothing is returned.
 */
package com.melravel.libs.core.useCase

import com.melravel.libs.core.parameter.EmitDeepLinkParams
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

/**
 * Koin builds a new instance for each injection.
 */
@Factory
class EmitDeepLinkUseCase(
    private val coreRepository: TcCoreRepository
) : TcUseCase<EmitDeepLinkParams, Unit>() {
    override suspend fun block(param: EmitDeepLinkParams) = coreRepository.emitDeepLink(param.url)
}
