/*
 * Serializable record of one earlier review; only its title may be omitted.
 */
package com.melravel.app.modules.revico.dto

import kotlinx.serialization.Serializable

@Serializable
data class PreviousReview(
    val reviewTitle : String? = null,
    val reviewComment : String,
    val rating : Int,
    val reviewDate : String
)
