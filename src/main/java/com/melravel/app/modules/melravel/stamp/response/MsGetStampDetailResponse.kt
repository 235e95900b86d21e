/*
 * Models the decoded reply to a stamp-detail request: the common TcResponse status fields, plus
 * the echoed request params, the detail item, a reload flag and three optional counts.
 */
package com.melravel.app.modules.melravel.stamp.response

import com.melravel.app.modules.melravel.stamp.request.MsGetStampDetailRequest
import com.melravel.app.modules.melravel.stamp.responseItem.MsStampDetailResponseItem
import com.melravel.libs.core.response.base.TcResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any key still decodes; counts left absent stay
 * null rather than zero.
 */
@Serializable
data class MsGetStampDetailResponse(
    override val code: String = "",
    override val message: String = "",
    @SerialName("display_message")
    override val displayMessage: String = "",
    val params: MsGetStampDetailRequest? = null,
    val item: MsStampDetailResponseItem? = null,
    @SerialName("reload_flag")
    val reloadFlag: Boolean = false,
    @SerialName("total_count")
    val totalCount: Int? = null,
    @SerialName("active_count")
    val activeCount: Int? = null,
    @SerialName("search_count")
    val searchCount: Int? = null
) : TcResponse
