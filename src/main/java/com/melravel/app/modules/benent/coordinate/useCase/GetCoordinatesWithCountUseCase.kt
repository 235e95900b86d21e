package com.melravel.app.modules.benent.coordinate.useCase

import com.melravel.app.modules.base.domain.entity.MsPagedResult
import com.melravel.app.modules.benent.coordinate.parameter.MsGetCoordinatesParams
import com.melravel.app.modules.benent.coordinate.service.CoordinateService
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

// 코디 목록/총 건수 조회 유즈케이스
@Factory
class GetCoordinatesWithCountUseCase(
    // 코디 서비스 주입
    private val coordinateService: CoordinateService
) : TcUseCase<MsGetCoordinatesParams, MsPagedResult<MsCoordinate.ExView>>() {

    // 실행 순서
    // 1. 코디 목록/총 건수 조회
    // 2. 결과 반환
    override suspend fun block(
        // 조회 조건 묶음
        param: MsGetCoordinatesParams
    ): MsPagedResult<MsCoordinate.ExView> {
        // 코디 목록/총 건수 반환
        return coordinateService.getCoordinatesResult(
            offset = param.offset,
            count = param.count,
            condition = param.condition
        )
    }
}
