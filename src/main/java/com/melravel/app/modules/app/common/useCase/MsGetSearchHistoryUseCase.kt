package com.melravel.app.modules.app.common.useCase

import com.melravel.app.modules.app.common.repository.MsCommonRepository
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import org.koin.core.annotation.Factory

/**
 * 검색 기록 조회 UseCase (패턴1: TcUseCaseNoParam 상속, 매개변수 없는 읽기)
 *
 * @return List<String> 검색 기록 리스트
 */
@Factory
class MsGetSearchHistoryUseCase(
    private val commonRepository: MsCommonRepository,
) : TcUseCaseNoParam<List<String>>() {

    /**
     * The repository's list is returned unchanged, so any ordering or size limit comes from the
     * repository.
     */
    override suspend fun block(): List<String> {
        return commonRepository.getSearchHistory()
    }
}
