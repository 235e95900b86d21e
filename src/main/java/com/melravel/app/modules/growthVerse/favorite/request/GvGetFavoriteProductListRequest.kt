/*
 * Describes a GET request for favorite products, keyed by card id, that writes its fields as query
 * parameters.
 */
package com.melravel.app.modules.growthVerse.favorite.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.parameter.TcParameter
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults are maxDisplayFlg 100 and offset 1, with memberRankId null, so a caller may give only
 * efsCardId.
 */
@Serializable
data class GvGetFavoriteProductListRequest(
    @SerialName("efs_card_id") val efsCardId: String,
    @SerialName("max_display_flg") val maxDisplayFlg: Int = 100,
    val offset: Int = 1,
    @SerialName("member_rank_id") val memberRankId: String? = null,
) : TcParameter, TcRequest.Get {
    /**
     * The query keys repeat the SerialName values, and offset uses its own name, so the query and
     * serialized forms share names.
     */
    override fun appendTo(builder: ParametersBuilder) {
        builder.safeAppend("efs_card_id", efsCardId)
        builder.safeAppend("max_display_flg", maxDisplayFlg)
        builder.safeAppend("offset", offset)
        builder.safeAppend("member_rank_id", memberRankId)
    }
}
