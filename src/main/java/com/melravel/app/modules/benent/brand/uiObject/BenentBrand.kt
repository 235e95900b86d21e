/*
 * Immutable serializable brand record: code, name, kana name, link and tags.
 */
package com.melravel.app.modules.benent.brand.uiObject

import com.melravel.app.modules.benent.brand.responseItem.BrandTag
import kotlinx.serialization.Serializable

/**
 * Missing tags decode to an empty list.
 */
@Serializable
data class BenentBrand(
    internal val brandCode: String,
    internal val brandName: String,
    internal val brandNameKana: String,
    internal val link: String,

    internal val tags: List<BrandTag> = emptyList()
)
