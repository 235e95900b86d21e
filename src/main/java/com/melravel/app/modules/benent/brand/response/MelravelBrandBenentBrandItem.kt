/*
 * Deserializes a JSON item that links a shop_id to its Benent brand codes and a coordinate-display
 * flag.
 */
package com.melravel.app.modules.benent.brand.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys take the defaults: an empty code, a null code list, and showCoordinate true.
 */
@Serializable
data class MelravelBrandBenentBrandItem(
    @SerialName("shop_id")
    val melravelBrandCode: String = "",
    @SerialName("benent_brand_codes")
    val benentBrandCodes: List<String>? = null,
    @SerialName("show_coordinate")
    val showCoordinate: Boolean = true,
)
