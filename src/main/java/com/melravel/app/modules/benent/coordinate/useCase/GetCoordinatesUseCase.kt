package com.melravel.app.modules.benent.coordinate.useCase

import com.melravel.app.modules.benent.coordinate.parameter.MsGetCoordinatesParams
import com.melravel.app.modules.benent.coordinate.service.CoordinateService
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

// 코디 목록 조회 유즈케이스
@Factory
class GetCoordinatesUseCase(
    // 코디 서비스 주입
    private val coordinateService: CoordinateService
) : TcUseCase<MsGetCoordinatesParams, List<MsCoordinate.ExView>>() {

    // 실행 순서
    // 1. 코디 목록 조회
    // 2. 화면 목록 반환
    override suspend fun block(
        // 조회 조건 묶음
        param: MsGetCoordinatesParams
    ): List<MsCoordinate.ExView> {
        // 코디 목록 반환
        return coordinateService.getCoordinates(
            offset = param.offset,
            count = param.count,
            condition = param.condition
        )
    }
}
