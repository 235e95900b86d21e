/*
 * Declares the suspend calls for reading brand data from the server, which
 * DefaultMsMelravelBrandRemoteDataSource implements over HTTP. Each call takes its own request
 * type and returns a TcResponse.Base typed by that request and the decoded payload.
 */
package com.melravel.app.modules.melravel.brand.dataSource.remote

import com.melravel.app.modules.melravel.brand.request.MsGetBrandInfoRequest
import com.melravel.app.modules.melravel.brand.request.MsGetBrandsRequest
import com.melravel.app.modules.melravel.brand.request.MsGetFavoriteBrandsRequest
import com.melravel.app.modules.melravel.brand.responseItem.MsBrandInfoResponseItem
import com.melravel.app.modules.melravel.brand.responseItem.MsBrandListResponseItem
import com.melravel.libs.core.dataSource.base.TcDataSource
import com.melravel.libs.core.response.base.TcResponse

/**
 * The list calls return a nullable list while getBrandInfo returns a non-null item, so callers
 * must handle null for the lists only.
 */
interface MsMelravelBrandRemoteDataSource : TcDataSource {
    /**
     * 전체 브랜드 목록 조회
     */
    suspend fun getBrands(
        request: MsGetBrandsRequest,
    ): TcResponse.Base<MsGetBrandsRequest, List<MsBrandListResponseItem>?>

    /**
     * 즐겨찾기 브랜드 목록 조회
     */
    suspend fun getFavoriteBrands(
        request: MsGetFavoriteBrandsRequest,
    ): TcResponse.Base<MsGetFavoriteBrandsRequest, List<MsBrandListResponseItem>?>

    /**
     * 브랜드 정보 조회
     */
    suspend fun getBrandInfo(
        request: MsGetBrandInfoRequest,
    ): TcResponse.Base<MsGetBrandInfoRequest, MsBrandInfoResponseItem>
}
