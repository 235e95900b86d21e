/*
 * Serializable in-app message pairing a document code and body text with its modal position.
 */
package com.melravel.libs.notification.domain.entity

import com.melravel.libs.notification.provider.ModalPosition
import kotlinx.serialization.Serializable

@Serializable
data class InAppMessage(
    val documentCode: String,
    val position: ModalPosition,
    val body: String
)
