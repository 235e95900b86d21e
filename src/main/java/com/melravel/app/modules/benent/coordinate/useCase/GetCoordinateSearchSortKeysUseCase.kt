package com.melravel.app.modules.benent.coordinate.useCase

import com.melravel.app.modules.benent.coordinate.parameter.MsGetCoordinateSearchSortKeysParams
import com.melravel.app.modules.benent.coordinate.service.CoordinateService
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

// 코디 검색 정렬 조회 유즈케이스
@Factory
class GetCoordinateSearchSortKeysUseCase(
    // 코디 서비스 주입
    private val coordinateService: CoordinateService
) : TcUseCase<MsGetCoordinateSearchSortKeysParams, List<MsCoordinateSearchCategory.Sort.ExSelect>>() {

    // 실행 순서
    // 1. 정렬 기준 데이터 조회
    // 2. 화면 선택 데이터 반환
    override suspend fun block(
        // 선택 정렬 기준 값
        param: MsGetCoordinateSearchSortKeysParams
    ): List<MsCoordinateSearchCategory.Sort.ExSelect> {
        // 정렬 기준 목록 반환
        return coordinateService.getConditionSortKeys(param.sortKey)
    }
}
