/*
 * Describes one recommended product as serializable data, where only productCd is required.
 */
package com.melravel.app.modules.revico.dto

import kotlinx.serialization.Serializable

/**
 * Any optional field missing from the input decodes as null, because each one defaults to null.
 */
@Serializable
data class StaffRecommendProduct(
    val productCd: String,
    val productName: String? = null,
    val variationGroup: String? = null,
    val variationName1: String? = null,
    val variationName2: String? = null,
    val productImageUrl: String? = null,
    val productPageUrl: String? = null,
    val comment: String? = null,
)
