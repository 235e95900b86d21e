/*
 * Serializable data record for a beauty child brand: code, name, icon image URL and SNS link
 * types.
 */
package com.melravel.app.modules.melravel.brand.uiObject

import com.melravel.app.modules.melravel.brand.constants.MsBrandSnsLinks

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates its serializer, so property names act as the encoded field keys.
 */
@Serializable
data class MsBeautyChildBrand(
    val code: String,
    val name: String,
    val iconImageUrl: String,
    val sns: List<MsBrandSnsLinks.SnsType>,
)
