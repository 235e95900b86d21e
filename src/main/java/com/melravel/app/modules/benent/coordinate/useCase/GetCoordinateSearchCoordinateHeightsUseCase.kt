package com.melravel.app.modules.benent.coordinate.useCase

import com.melravel.app.modules.benent.coordinate.parameter.MsGetCoordinateSearchCoordinateHeightsParams
import com.melravel.app.modules.benent.coordinate.service.CoordinateService
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

// 코디 검색 코디 키 조회 유즈케이스
@Factory
class GetCoordinateSearchCoordinateHeightsUseCase(
    // 코디 서비스 주입
    private val coordinateService: CoordinateService
) : TcUseCase<MsGetCoordinateSearchCoordinateHeightsParams, List<MsCoordinateSearchCategory.CoordinateHeight.ExSelect>>() {

    // 실행 순서
    // 1. 범위 기준 코디 키 데이터 조회
    // 2. 화면 선택 데이터 반환
    override suspend fun block(
        // 시작 코디 키와 끝 코디 키
        param: MsGetCoordinateSearchCoordinateHeightsParams
    ): List<MsCoordinateSearchCategory.CoordinateHeight.ExSelect> {
        // 코디 키 목록 반환
        return coordinateService.getConditionCoordinateHeights(
            from = param.fromCoordinateHeight,
            to = param.toCoordinateHeight
        )
    }
}
