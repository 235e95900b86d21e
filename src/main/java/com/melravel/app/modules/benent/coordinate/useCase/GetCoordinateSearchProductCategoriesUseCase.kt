package com.melravel.app.modules.benent.coordinate.useCase

import com.melravel.app.modules.benent.coordinate.parameter.MsGetCoordinateSearchProductCategoriesParams
import com.melravel.app.modules.benent.coordinate.service.CoordinateService
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

// 코디 검색 상품 카테고리 조회 유즈케이스
@Factory
class GetCoordinateSearchProductCategoriesUseCase(
    // 코디 서비스 주입
    private val coordinateService: CoordinateService
) : TcUseCase<MsGetCoordinateSearchProductCategoriesParams, List<MsCoordinateSearchCategory.ProductCategory.ExSelect>>() {

    // 실행 순서
    // 1. 상품 카테고리 데이터 조회
    // 2. 화면 선택 데이터 반환
    override suspend fun block(
        // 선택 상품 카테고리 번호
        param: MsGetCoordinateSearchProductCategoriesParams
    ): List<MsCoordinateSearchCategory.ProductCategory.ExSelect> {
        // 상품 카테고리 목록 반환
        return coordinateService.getConditionExProductCategories(param.productCategoryCodes)
    }
}
