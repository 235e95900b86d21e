/*
 * Holds the parameters for a product detail GET; the two fields carry SerialName keys for
 * serialization and are also appended by hand as URL parameters.
 */
package com.melravel.app.modules.growthVerse.product.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest

import io.ktor.http.ParametersBuilder

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// 비즈니스 로직조회 - > TC.
@Serializable
data class GvGetProductDetailRequest(
    @SerialName("member_rank_id") val memberRankId: String,
    @SerialName("product_id") val productId: String
): TcRequest.Get {
    /**
     * These keys must match the SerialName values above so both encodings agree.
     */
    override fun appendTo(builder: ParametersBuilder) {
        with(builder) {
            safeAppend("member_rank_id", memberRankId)
            safeAppend("product_id", productId)
        }
    }
}
