/*
 * Decodes the customer_id, card_id and security_code JSON fields of a guest sign-in payload, then
 * converts them into the MsGuestSignInInfo domain object.
 */
package com.melravel.app.modules.app.auth.response

import com.melravel.app.modules.app.auth.entity.MsGuestSignInInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MsGuestSignInInfoDTO(
    @SerialName("customer_id") internal val customerId: String? = null,
    @SerialName("card_id") internal val cardId: String? = null,
    @SerialName("security_code") internal val securityCode: String? = null,
) {
    /**
     * Any field absent from the JSON becomes an empty string, so the domain object never holds
     * null.
     */
    internal fun toDomain() = MsGuestSignInInfo(
        customerId = customerId.orEmpty(),
        cardId = cardId.orEmpty(),
        securityCode = securityCode.orEmpty(),
    )
}
