/*
 * Decodes a response whose "shops" array becomes a list of brand items, which is empty when the
 * key is missing.
 */
package com.melravel.app.modules.benent.brand.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MelravelBrandBenentBrandMasterResponse(
    @SerialName("shops")
    val melravelBrandMappings: List<MelravelBrandBenentBrandItem> = emptyList(),
)
