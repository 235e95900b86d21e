/*
 * Request body for a text search call, built from query instances and optional parameters;
 * kotlinx.serialization encodes it, taking snake_case keys from @SerialName and Kotlin names
 * elsewhere.
 */
package com.melravel.app.modules.growthVerse.search.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GvAiTextSearchRequest(
    val instances: List<Instance>,
    val parameters: Parameters? = null,
) {
    @Serializable
    data class Instance(
        val query: String,
    )

    /**
     * Fields left at their null default are dropped from encoded output unless the Json instance
     * enables encodeDefaults.
     */
    @Serializable
    data class Parameters(
        @SerialName("return_abtest_flag")
        val returnAbtestFlag: Boolean? = null,
        @SerialName("input_user_id")
        val inputUserId: String? = null,
        @SerialName("input_session_id")
        val inputSessionId: String? = null,
        val limited: Int? = null,
        @SerialName("user_rank")
        val userRank: String? = null,
    )
}
