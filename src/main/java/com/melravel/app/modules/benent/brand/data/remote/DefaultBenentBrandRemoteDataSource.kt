/*
 * Fetches brand data through two HTTP clients. getBrands queries the brand-list endpoint with
 * query parameters taken from the request and maps the items to domain brands.
 * getMelravelBrandBenentBrands reads the brand master through the static client and returns it
 * unmapped.
 */
package com.melravel.app.modules.benent.brand.data.remote

import com.melravel.app.modules.benent.brand.constants.MsBrandEndPoints
import com.melravel.app.modules.benent.brand.data.request.GetBrandsRequest
import com.melravel.app.modules.benent.brand.response.MelravelBrandBenentBrandMasterResponse
import com.melravel.app.modules.benent.brand.responseItem.MsMallBrandItem
import com.melravel.app.modules.benent.brand.uiObject.BenentBrand
import com.melravel.app.modules.benent.httpClient.BenentHttpClient
import com.melravel.app.modules.growthVerse.product.constants.GvProductEndPoints
import com.melravel.libs.core.dataSource.remote.httpClient.TcStaticHttpClient
import com.melravel.libs.core.response.base.TcResponse

import io.ktor.client.call.body

import org.koin.core.annotation.Factory

@Factory
internal class DefaultBenentBrandRemoteDataSource(
    private val httpClient: BenentHttpClient,
    private val s3HttpClient: TcStaticHttpClient
) : BenentBrandRemoteDataSource {

    /**
     * 등록된 유저 브랜드 조회 (brandCode 기준 중복 제거)
     *
     * @param request 브랜드 조회 요청 변수
     *
     * @return [List<BenentBrand>]
     *
     */
    override suspend fun getBrands(request: GetBrandsRequest): List<BenentBrand> {

        val path = MsBrandEndPoints.BRAND_LIST

        val response = httpClient.get(urlString = path) {
            url {
                // The request writes its own fields into the URL query parameters, so this method
                // does not need to know its fields.
                request.appendTo(parameters)
            }
        }

        // The body is decoded as a base envelope whose item may be null. Below, a null item
        // becomes an empty list, so a missing payload gives an empty result instead of an error.
        val res = response.body<TcResponse.Base<GetBrandsRequest, List<MsMallBrandItem>?>>()

        // Each item can map to several brands, so the lists are flattened first. distinctBy then
        // keeps the first brand seen for each brandCode; for example, codes A, B, A give A, B.
        return res
            .item
            .orEmpty()
            .flatMap { it.toDomain() }
            .distinctBy { it.brandCode }
    }

    /**
     * 텐코 브랜드 런칭 베넨트 상품 정보 조회
     */
    override suspend fun getMelravelBrandBenentBrands(): MelravelBrandBenentBrandMasterResponse {
        val path = GvProductEndPoints.SHOP_BENENT_BRAND_MASTER
        // This path constant comes from the product module's endpoints, and the body is decoded
        // straight into the declared return type.
        val response = s3HttpClient.get(urlString = path)
        return response.body()
    }
}
