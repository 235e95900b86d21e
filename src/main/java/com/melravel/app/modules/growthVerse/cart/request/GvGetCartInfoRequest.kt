/*
 * Get request for one cart's info, keyed by card id, which it writes into the request's
 * parameters.
 */
package com.melravel.app.modules.growthVerse.cart.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.parameter.TcParameter
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GvGetCartInfoRequest(
    @SerialName("card_id")
    val cardId: String
) : TcParameter, TcRequest.Get {

    /**
     * Uses the same card_id key as the serial name, so query and serialized forms agree.
     */
    override fun appendTo(builder: ParametersBuilder) {
        builder.safeAppend("card_id", cardId)
    }
}
