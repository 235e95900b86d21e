/*
 * Pairs a required brand code with optional tag names, both read from snake_case JSON keys.
 */
package com.melravel.app.modules.benent.brand.responseItem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "tag_name" key gives null, not an empty list.
 */
@Serializable
data class BrandTag(
    @SerialName("brand_code")
    internal val brandCode: String,
    @SerialName("tag_name")
    internal val tagNames: List<String>? = null,
)
