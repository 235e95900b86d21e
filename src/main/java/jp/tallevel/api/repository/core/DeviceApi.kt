/*
 * Registers the device: a JSON POST to v1/devices sends a registration ID with push and location
 * flags and expects an Empty reply body.
 */
package jp.tallevel.api.repository.core

import com.squareup.moshi.Json

import io.reactivex.Single

import jp.tallevel.api.di.kotlin.ApiRealm
import jp.tallevel.api.di.kotlin.ApiTokenSetting
import jp.tallevel.api.repository.ApiInterface
import jp.tallevel.api.response.kotlin.ApiResponse
import jp.tallevel.datamodel.Empty

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

@ApiInterface(realm = ApiRealm.CORE, tokenSetting = ApiTokenSetting.NECESSARY)
interface DeviceApi {
    @Headers("Accept: application/json", "Content-type: application/json")
    @POST("v1/devices")
    fun register(@Body parameters: RegisterParameters): Single<ApiResponse<Empty>>

    data class RegisterParameters(
        val registration_id: String,
        @Json(name = "push_notification_enabled") val pushNotificationEnabled: Boolean,
        @Json(name = "location_service_enabled") val locationServiceEnabled: Boolean)
}
