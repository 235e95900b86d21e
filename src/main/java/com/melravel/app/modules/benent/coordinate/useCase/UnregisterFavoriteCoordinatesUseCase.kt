/*
 * Removes a favorite coordinate by handing the code from MsUnregisterFavoriteCoordinatesParams to
 * the repository, as a suspending use case that returns Unit.
 */
package com.melravel.app.modules.benent.coordinate.useCase

import com.melravel.app.modules.benent.coordinate.parameter.MsUnregisterFavoriteCoordinatesParams
import com.melravel.app.modules.benent.coordinate.repository.MsCoordinateRepository
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
class UnregisterFavoriteCoordinatesUseCase(
    private val coordinateRepository: MsCoordinateRepository
) : TcUseCase<MsUnregisterFavoriteCoordinatesParams, Unit>() {
    override suspend fun block(param: MsUnregisterFavoriteCoordinatesParams) {
        // Only coordinateCode is read from the params, and the repository call's outcome is the
        // use case's only effect.
        coordinateRepository.unregisterFavoriteCoordinates(param.coordinateCode)
    }
}
