/*
 * Serializable POST body for registering favorite brands; kotlinx.serialization writes the device
 * ID as device_id and the codes as brand_list.
 */
package com.melravel.libs.brand.request

import com.melravel.libs.brand.requestItem.TcFavoriteBrandCode
import com.melravel.libs.core.request.TcRequest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RegisterFavoriteBrandsRequest(
    @SerialName("device_id")
    internal val deviceId: String,
    @SerialName("brand_list")
    internal val codes: List<TcFavoriteBrandCode>,
) : TcRequest.Post
