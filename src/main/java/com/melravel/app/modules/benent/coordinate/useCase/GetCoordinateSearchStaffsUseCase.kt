package com.melravel.app.modules.benent.coordinate.useCase

import com.melravel.app.modules.benent.coordinate.parameter.MsGetCoordinateSearchStaffsParams
import com.melravel.app.modules.benent.coordinate.service.CoordinateService
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

// 코디 검색 스태프 조회 유즈케이스
@Factory
class GetCoordinateSearchStaffsUseCase(
    // 코디 서비스 주입
    private val coordinateService: CoordinateService
) : TcUseCase<MsGetCoordinateSearchStaffsParams, List<MsCoordinateSearchCategory.Staff.ExSelect>>() {

    // 실행 순서
    // 1. 스태프 데이터 조회
    // 2. 화면 선택 데이터 반환
    override suspend fun block(
        // 선택 스태프 번호와 오프셋
        param: MsGetCoordinateSearchStaffsParams
    ): List<MsCoordinateSearchCategory.Staff.ExSelect> {
        // 스태프 목록 반환
        return coordinateService.getConditionExStaffs(
            staffCode = param.staffCode,
            offset = param.offset
        )
    }
}
