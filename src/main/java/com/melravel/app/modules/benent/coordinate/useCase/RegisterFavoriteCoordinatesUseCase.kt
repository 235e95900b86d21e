package com.melravel.app.modules.benent.coordinate.useCase

import com.melravel.app.modules.benent.coordinate.parameter.MsRegisterFavoriteCoordinatesParams
import com.melravel.app.modules.benent.coordinate.repository.MsCoordinateRepository
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

// 코디 즐겨찾기 등록 유즈케이스
@Factory
class RegisterFavoriteCoordinatesUseCase(
    // 코디 저장소 주입
    private val coordinateRepository: MsCoordinateRepository
) : TcUseCase<MsRegisterFavoriteCoordinatesParams, Unit>() {

    // 실행 순서
    // 1. 즐겨찾기 등록 요청
    override suspend fun block(
        // 즐겨찾기할 코디 번호 묶음
        param: MsRegisterFavoriteCoordinatesParams
    ) {
        // 즐겨찾기 등록 실행
        coordinateRepository.registerFavoriteCoordinates(param.coordinateCodes)
    }
}
