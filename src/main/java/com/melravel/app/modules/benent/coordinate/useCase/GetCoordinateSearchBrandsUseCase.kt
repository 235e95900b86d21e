package com.melravel.app.modules.benent.coordinate.useCase

import com.melravel.app.modules.benent.brand.repository.BenentBrandRepository
import com.melravel.app.modules.benent.brand.uiObject.BrandSortKey
import com.melravel.app.modules.benent.brand.uiObject.MallBrandReturnCategory
import com.melravel.app.modules.benent.coordinate.parameter.MsGetCoordinateSearchBrandsParams
import com.melravel.app.modules.benent.coordinate.service.buildCoordinateSearchBrandExSelect
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

// 코디 검색 브랜드 조회 유즈케이스
@Factory
class GetCoordinateSearchBrandsUseCase(
    // 브랜드 저장소 주입
    private val brandRepository: BenentBrandRepository
) : TcUseCase<MsGetCoordinateSearchBrandsParams, List<MsCoordinateSearchCategory.Brand.ExSelect>>() {

    // 실행 순서
    // 1. 브랜드 데이터 조회
    // 2. 화면 선택 데이터 구성
    override suspend fun block(
        // 선택 브랜드 번호 목록
        param: MsGetCoordinateSearchBrandsParams
    ): List<MsCoordinateSearchCategory.Brand.ExSelect> {
        // 브랜드 기본 카테고리
        val category = MallBrandReturnCategory.default
        // 브랜드 기본 정렬
        val sortKey = BrandSortKey.default
        // 브랜드 목록
        val brands = brandRepository.getBrands(
            mallBrandReturnCategory = category,
            sort = sortKey
        )
        // 선택 데이터 구성
        return buildCoordinateSearchBrandExSelect(brands, param.brandCodes)
    }
}
