/*
 * Retrofit endpoint that fetches cassette layouts for a set of IDs as one ApiResponse.
 */
package jp.tallevel.api.repository.core

import io.reactivex.Single

import jp.tallevel.api.di.kotlin.ApiRealm
import jp.tallevel.api.di.kotlin.ApiTokenSetting
import jp.tallevel.api.repository.ApiInterface
import jp.tallevel.api.response.kotlin.ApiResponse
import jp.tallevel.datamodel.cassette.CassetteLayout

import retrofit2.http.GET
import retrofit2.http.Query

@ApiInterface(realm = ApiRealm.CORE, tokenSetting = ApiTokenSetting.NECESSARY)
interface CassetteLayoutApi {
    /**
     * Retrofit repeats the ids[] parameter once per element, so listOf(3, 7) gives
     * ids[]=3&ids[]=7.
     */
    @GET("v1/layouts")
    fun getLayout(@Query("ids[]") ids: List<Long>): Single<ApiResponse<CassetteLayout>>
}
