/*
 * Holds the card, product and variation ids plus an arrival mail setting, serialized under
 * snake_case keys and passed on as a TcParameter.
 */
package com.melravel.app.modules.growthVerse.notification.request

import com.melravel.app.modules.growthVerse.search.uiObject.GvArrivalMailKbn
import com.melravel.libs.core.parameter.TcParameter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes each wire key, so renaming a property keeps the format; GvArrivalMailKbn must
 * also be serializable.
 */
@Serializable
data class GvSetNotificationRequest(
    @SerialName("efs_card_id")
    val efsCardId: String,
    @SerialName("product_id")
    val productId: String,
    @SerialName("variation_id")
    val variationId: String,
    @SerialName("arrival_mail_kbn")
    val arrivalMailKbn: GvArrivalMailKbn,
) : TcParameter
