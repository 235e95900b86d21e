/*
 * Describes one brand's detail payload for kotlinx.serialization, mapping short JSON keys such as
 * "msgCnt", "coupnCnt" and "headItemKey" onto readable property names and carrying the TcResponse
 * status fields code, message and displayMessage.
 */
package com.melravel.app.modules.melravel.brand.response

import com.melravel.app.modules.melravel.brand.responseItem.MsBrandContentResponseItem
import com.melravel.libs.core.response.base.TcResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * contents falls back to an empty list when its key is absent, and the three status fields fall
 * back to empty strings; no other property has a default.
 */
@Serializable
internal data class MsGetBrandInfoResponse(
    internal val id: String,

    @SerialName("logo")
    internal val logoUrl: String?,

    internal val name: String,
    internal val themeColor: String?,

    internal val contents: List<MsBrandContentResponseItem> = emptyList(),

    internal val isFavorite: Boolean,

    @SerialName("msgCnt")
    internal val messageCount: Int,

    @SerialName("coupnCnt")
    internal val couponCount: Int,

    @SerialName("headItemKey")
    internal val headItemId: String?,

    @SerialName("listOpt")
    internal val listOption: String?,
    @SerialName("code") override val code: String = "",
    @SerialName("message") override val message: String = "",
    @SerialName("display_message") override val displayMessage: String = "",
) : TcResponse
