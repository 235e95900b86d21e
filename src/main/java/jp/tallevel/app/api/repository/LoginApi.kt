/*
 * Declares a Retrofit endpoint that posts a login id and access token as JSON to v1/login and
 * delivers the parsed Login, wrapped in ApiResponse, through an RxJava Single that emits one
 * result or one error.
 */
package jp.tallevel.app.api.repository

import com.squareup.moshi.Json

import io.reactivex.Single

import jp.tallevel.api.di.kotlin.ApiRealm
import jp.tallevel.api.di.kotlin.ApiTokenSetting
import jp.tallevel.api.repository.ApiInterface
import jp.tallevel.api.response.kotlin.ApiResponse
import jp.tallevel.app.datamodel.Login

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

@ApiInterface(realm = ApiRealm.TENANT, tokenSetting = ApiTokenSetting.OPTIONAL_OR_OLD)
interface LoginApi {

    @Headers("Accept: application/json", "Content-type: application/json")
    @POST("v1/login")
    fun login(@Body parameters: LoginParameters): Single<ApiResponse<Login>>

    data class LoginParameters(
        @Json(name = "login_id")
        val loginId: String,
        @Json(name = "access_token")
        val accessToken: String
    )
}
