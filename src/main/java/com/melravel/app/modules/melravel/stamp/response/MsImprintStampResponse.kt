/*
 * Models a kotlinx.serialization response for a stamp imprint call, carrying status text, optional
 * params, one item and three counts.
 */
package com.melravel.app.modules.melravel.stamp.response

import com.melravel.app.modules.melravel.stamp.responseItem.MsStampImprintResponseItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MsImprintStampResponse(
    val code: String? = null,
    val message: String? = null,
    @SerialName("display_message")
    val displayMessage: String? = null,
    val params: Map<String, String?>? = null,
    val item: MsStampImprintResponseItem? = null,
    @SerialName("total_count")
    val totalCount: Int? = null,
    @SerialName("active_count")
    val activeCount: Int? = null,
    @SerialName("search_count")
    val searchCount: Int? = null
)
