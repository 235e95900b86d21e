package com.melravel.app.modules.melravel.brand.response

import com.melravel.app.modules.melravel.brand.responseItem.MsFavoriteBrandsContentResponseItem
import com.melravel.libs.core.response.base.TcResponse
import kotlinx.serialization.Serializable

/**
 * contents has no default, so decoding fails when the key is absent.
 */
@Serializable
data class MsGetFavoriteBrandsResponse(
    internal val contents: List<MsFavoriteBrandsContentResponseItem>
) : TcResponse()
