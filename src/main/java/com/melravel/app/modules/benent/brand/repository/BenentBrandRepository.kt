package com.melravel.app.modules.benent.brand.repository

import com.melravel.app.modules.benent.brand.uiObject.BenentBrand
import com.melravel.app.modules.benent.brand.uiObject.BrandSortKey
import com.melravel.app.modules.benent.brand.uiObject.MallBrandReturnCategory
import com.melravel.libs.core.repository.base.TcRepository

/**
 * Callers pass typed category and sort keys; turning them into request values is left to each
 * implementation.
 */
interface BenentBrandRepository : TcRepository {
    /**
     * 브랜드 목록을 조회합니다.
     *
     * @param mallBrandReturnCategory 반환 카테고리
     * @param sort 정렬 기준
     * @return 브랜드 목록
     */
    suspend fun getBrands(
        mallBrandReturnCategory: MallBrandReturnCategory,
        sort: BrandSortKey,
    ): List<BenentBrand>
}
