/*
 * Loads the current user's favourite stamps. block takes the userCode from the auth service,
 * queries the repository, and wraps the list in MsFavoriteStamps.
 */
package com.melravel.app.modules.melravel.stamp.useCase

import com.melravel.app.modules.melravel.stamp.repository.MelravelStampRepository
import com.melravel.app.modules.melravel.stamp.uiObject.MsFavoriteStamps
import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.parameter.TcEmptyParameter
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

/**
 * 최애 도장 조회
 */
@Factory
internal class MsGetFavoriteStampsUseCase(
    private val authService: TcAuthService,
    private val stampRepository: MelravelStampRepository,
) : TcUseCase<TcEmptyParameter, MsFavoriteStamps>() {
    /**
     * TcEmptyParameter carries no data, so the auth user code is the only input to the query.
     */
    override suspend fun block(param: TcEmptyParameter): MsFavoriteStamps {
        val authInfo = authService.getTcUserAuthInfo()

        val result = stampRepository.getFavoriteStamps(
            userCode = authInfo.userCode
        )

        // The repository result is passed unchanged into the wrapper.
        return MsFavoriteStamps(result)
    }
}
