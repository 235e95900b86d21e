/*
 * POST request body pairing a device ID with its favorite shop codes, serialized under the names
 * device_id and favorite_shop_code.
 */
package com.melravel.libs.shop.request

import com.melravel.libs.core.request.TcRequest
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * お気に入り店舗を更新する
 */
@Serializable
data class UpdateFavoriteShopsRequest(
    @SerialName("device_id")
    internal val deviceId: String,
    @SerialName("favorite_shop_code")
    internal val shopCodes: List<String>,
) : TcRequest.Post {

    /**
     * Only defers to the TcRequest.Post default, so this override does not change how the body is
     * set.
     */
    override fun setBodyTo(builder: HttpRequestBuilder) {
        super.setBodyTo(builder)
    }
}
