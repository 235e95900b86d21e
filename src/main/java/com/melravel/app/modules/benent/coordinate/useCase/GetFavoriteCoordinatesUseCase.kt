package com.melravel.app.modules.benent.coordinate.useCase

import com.melravel.app.modules.benent.coordinate.service.CoordinateService
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam

import org.koin.core.annotation.Factory

// 찜한 코디 목록 조회 유즈케이스
@Factory
class GetFavoriteCoordinatesUseCase(
    // 코디 서비스 주입
    private val coordinateService: CoordinateService
) : TcUseCaseNoParam<List<MsCoordinate.ExView>>() {

    // 실행 순서
    // 1. 찜한 코디 목록 조회
    // 2. 화면 목록 반환
    override suspend fun block(): List<MsCoordinate.ExView> {
        // 찜한 코디 목록 반환
        return coordinateService.getFavoriteCoordinates()
    }
}
