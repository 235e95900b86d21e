/*
 * Posts a code to v1/attach as a JSON object and returns the CoreAttach result in one ApiResponse.
 */
package jp.tallevel.api.repository.core

import io.reactivex.Single

import jp.tallevel.api.di.kotlin.ApiRealm
import jp.tallevel.api.di.kotlin.ApiTokenSetting
import jp.tallevel.api.repository.ApiInterface
import jp.tallevel.api.response.kotlin.ApiResponse
import jp.tallevel.datamodel.CoreAttach

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

@ApiInterface(realm = ApiRealm.CORE, tokenSetting = ApiTokenSetting.NECESSARY)
interface CoreAttachApi {
    /**
     * Both headers are fixed on every attach request, declaring a JSON body and asking for a JSON
     * reply.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @POST("v1/attach")
    fun attach(@Body parameter: AttachParameter): Single<ApiResponse<CoreAttach>>

    data class AttachParameter(
        val code: String)
}
