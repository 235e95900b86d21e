package com.melravel.app.modules.benent.brand.data.remote

import com.melravel.app.modules.benent.brand.data.request.GetBrandsRequest
import com.melravel.app.modules.benent.brand.response.MelravelBrandBenentBrandMasterResponse
import com.melravel.app.modules.benent.brand.uiObject.BenentBrand
import com.melravel.libs.core.dataSource.base.TcDataSource

/**
 * getBrands returns already mapped domain objects, while getMelravelBrandBenentBrands returns the raw
 * response type for the caller to map.
 */
interface BenentBrandRemoteDataSource: TcDataSource {

    /**
     * 등록된 유저 브랜드 조회
     *
     * @param request 브랜드 조회 파라미터
     *
     * @return List<[BenentBrand]>
     */
    suspend fun getBrands(
        request: GetBrandsRequest
    ): List<BenentBrand>

    /**
     * 텐코 브랜드 런칭 베넨트 상품 조회
     *
     * @return [MelravelBrandBenentBrandMasterResponse]
     */
    suspend fun getMelravelBrandBenentBrands(): MelravelBrandBenentBrandMasterResponse
}
