/*
 * Exposes the repository's stream of favorite coordinate codes as a use case with no parameters,
 * so collectors receive each Set of codes the repository emits.
 */
package com.melravel.app.modules.benent.coordinate.useCase

import com.melravel.app.modules.benent.coordinate.repository.MsCoordinateRepository
import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
class SubscribeFavoriteCoordinateCodesUseCase(
    private val coordinateRepository: MsCoordinateRepository
) : TcUseCaseNoParamFlow<Set<String>>() {
    override fun block(): Flow<Set<String>> =
        coordinateRepository.subscribeFavoriteCoordinateCodes()
}
