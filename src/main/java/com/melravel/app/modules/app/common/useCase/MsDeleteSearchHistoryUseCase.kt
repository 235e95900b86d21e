/*
 * Removes one keyword from the search history by passing the params' keyword to
 * MsCommonRepository.deleteSearchHistory.
 */
package com.melravel.app.modules.app.common.useCase

import com.melravel.app.modules.app.common.parameter.MsDeleteSearchHistoryParams
import com.melravel.app.modules.app.common.repository.MsCommonRepository
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

@Factory
class MsDeleteSearchHistoryUseCase(
    private val commonRepository: MsCommonRepository
) : TcUseCase<MsDeleteSearchHistoryParams, Unit>() {

    override suspend fun block(param: MsDeleteSearchHistoryParams) {
        // The keyword is passed unchanged, just as MsCacheSearchHistoryUseCase passes it when
        // saving.
        commonRepository.deleteSearchHistory(param.keyword)
    }
}
