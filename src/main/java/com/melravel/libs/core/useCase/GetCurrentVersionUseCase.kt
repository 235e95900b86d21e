/*
 * Wraps the repository's current app version in TcVersion, the same type GetAppInfoUseCase
 * compares with >= against the latest version.
 */
package com.melravel.libs.core.useCase

import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.uiObject.TcVersion
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import org.koin.core.annotation.Factory

@Factory
class GetCurrentVersionUseCase(
    private val coreRepository: TcCoreRepository
) : TcUseCaseNoParam<TcVersion>() {
    override suspend fun block() = TcVersion(coreRepository.getCurrentVersion())
}
