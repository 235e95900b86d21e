/*
 * Retrofit endpoints for brands: GET v1/brands fetches the list, and a POST to the same path sends
 * brand IDs and returns a BrandsResult, each emitted once by a Single.
 */
package jp.tallevel.api.repository.core

import com.squareup.moshi.Json

import io.reactivex.Single

import jp.tallevel.api.di.kotlin.ApiRealm
import jp.tallevel.api.di.kotlin.ApiTokenSetting
import jp.tallevel.api.repository.ApiInterface
import jp.tallevel.api.response.kotlin.ApiResponse
import jp.tallevel.datamodel.BrandList
import jp.tallevel.datamodel.BrandsResult

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

@ApiInterface(realm = ApiRealm.CORE, tokenSetting = ApiTokenSetting.NECESSARY)
interface BrandApi {
    @GET("v1/brands")
    fun getList(): Single<ApiResponse<BrandList>>

    @POST("v1/brands")
    fun save(@Body parameters: BrandSaveParameters): Single<ApiResponse<BrandsResult>>

    /**
     * Moshi writes the IDs as a JSON array under the key brand_ids.
     */
    data class BrandSaveParameters(
        @Json(name = "brand_ids") val brandIds: List<Long>)
}
