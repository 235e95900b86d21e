/*
 * Holds a decoded brand list: the contents items, the headItemKey, listOpt and listTotCnt values,
 * and TcResponse status fields that default to empty strings.
 */
package com.melravel.app.modules.melravel.brand.response

import com.melravel.app.modules.melravel.brand.responseItem.MsGetBrandsContentResponseItem
import com.melravel.libs.core.response.base.TcResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MsGetBrandsResponse(
    internal val headItemKey: String?,
    internal val listOpt: String?,
    internal val listTotCnt: Int,
    internal val contents: List<MsGetBrandsContentResponseItem>,
    @SerialName("code") override val code: String = "",
    @SerialName("message") override val message: String = "",
    @SerialName("display_message") override val displayMessage: String = "",
) : TcResponse
