/*
 * Maps a serialized category entry with snake_case keys onto the category domain model, copying
 * its three fields one to one.
 */
package com.melravel.app.modules.benent.product.responseItem

import com.melravel.app.modules.benent.product.domain.entity.BenentProductCategory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is missing.
 */
@Serializable
internal data class MsCategoryItem(
    @SerialName(value = "brand_code")
    internal val brandCode: String,
    @SerialName(value = "category_code")
    internal val categoryCode: String,
    @SerialName(value = "category_name")
    internal val categoryName: String,

    ) {
    internal fun toDomain() = BenentProductCategory(
        brandCode = brandCode,
        categoryCode = categoryCode,
        categoryName = categoryName
    )
}
