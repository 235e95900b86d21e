/*
 * Wraps the decoded favorite-brands list together with the TcResponse status fields; contents has
 * no default value, while code, message and displayMessage default to empty strings.
 */
package com.melravel.app.modules.melravel.brand.response

import com.melravel.app.modules.melravel.brand.responseItem.MsFavoriteBrandsContentResponseItem
import com.melravel.libs.core.response.base.TcResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MsGetFavoriteBrandsResponse(
    internal val contents: List<MsFavoriteBrandsContentResponseItem>,
    @SerialName("code") override val code: String = "",
    @SerialName("message") override val message: String = "",
    @SerialName("display_message") override val displayMessage: String = "",
) : TcResponse
