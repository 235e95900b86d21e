/*
 * Asks MsCommonRepository to clear the search history; unlike MsDeleteSearchHistoryUseCase, it
 * takes no keyword that would narrow what is removed.
 */
package com.melravel.app.modules.app.common.useCase

import com.melravel.app.modules.app.common.repository.MsCommonRepository
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam

import org.koin.core.annotation.Factory

/**
 * 검색 히스토리를 전부 삭제하는 UseCase
 */
@Factory
class MsClearSearchHistoryUseCase(
    private val commonRepository: MsCommonRepository
) : TcUseCaseNoParam<Unit>() {

    override suspend fun block() {
        commonRepository.clearSearchHistory()
    }
}
