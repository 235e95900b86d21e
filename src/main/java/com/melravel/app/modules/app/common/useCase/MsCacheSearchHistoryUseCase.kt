/*
 * Saves a search keyword by passing the params' keyword straight to
 * MsCommonRepository.cacheSearchHistory.
 */
package com.melravel.app.modules.app.common.useCase

import com.melravel.app.modules.app.common.parameter.MsCacheSearchHistoryParams
import com.melravel.app.modules.app.common.repository.MsCommonRepository
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

@Factory
class MsCacheSearchHistoryUseCase(
    private val commonRepository: MsCommonRepository
) : TcUseCase<MsCacheSearchHistoryParams, Unit>() {
    override suspend fun block(param: MsCacheSearchHistoryParams) {
        // Nothing trims or checks the keyword here, so an empty or duplicate keyword goes to the
        // repository as given.
        commonRepository.cacheSearchHistory(param.keyword)
    }
}
