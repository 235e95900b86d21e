package com.melravel.libs.notification.response

import com.melravel.libs.notification.domain.entity.InAppMessage
import com.melravel.libs.notification.provider.ModalPosition
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One in-app message of app-api/in_app_document/list; position is "0" (top), "1" (center) or
 * "2" (bottom).
 */
@Serializable
data class InAppMessageDTO(
    @SerialName("document_code") internal val documentCode: String,
    @SerialName("position") internal val position: String,
    @SerialName("body") internal val body: String,
) {
    /**
     * Copies documentCode and body unchanged and converts only the position string, via
     * ModalPosition.toEnum.
     */
    fun toDomain(): InAppMessage = InAppMessage(
        documentCode = documentCode,
        position = ModalPosition.toEnum(position),
        body = body,
    )
}
