package com.melravel.libs.notification.uiObject

import com.melravel.libs.core.uiObject.TcReadState
import com.melravel.libs.core.uiObject.TcVisibleState
import com.melravel.libs.core.uiObject.base.TcUIObject
import com.melravel.libs.notification.dto.TcNotificationDto
import com.melravel.libs.notification.dto.TcNotificationTypeDto

import kotlinx.datetime.LocalDateTime

/**
 * Sealed, so a when over Base, Detail and Push is exhaustive without an else branch.
 */
sealed interface TcNotification : TcUIObject {

    val code: String
    val title: String
    val message: String
    val imageUrl: String?

    data class Base(
        override val code: String,
        override val title: String,
        override val message: String,
        override val imageUrl: String?,
        val type: TcNotificationTypeDto,
        val readState: TcReadState<String>,
        val visibleState: TcVisibleState<String>,
        val deliveryDate: LocalDateTime,
    ) : TcNotification {
        // Read and visible state are both keyed by the notification code, which ties them to this
        // item.
        constructor(dto: TcNotificationDto.Base) : this(
            code = dto.code,
            title = dto.title,
            message = dto.message,
            imageUrl = dto.imageUrl,
            type = dto.type,
            readState = TcReadState.create(dto.code, dto.isRead),
            visibleState = TcVisibleState.create(dto.code),
            deliveryDate = dto.deliveryDate,
        )
    }

    data class Detail(
        override val code: String,
        override val title: String,
        override val message: String,
        override val imageUrl: String?,
        val body: String,
        val link: String?,
        internal val deliveryDate: LocalDateTime,
    ) : TcNotification {
        /**
         * Unlike Base, Detail has no read or visible state, and deliveryDate stays internal to
         * this module.
         */
        constructor(dto: TcNotificationDto.Detail) : this(
            code = dto.code,
            title = dto.title,
            message = dto.message,
            imageUrl = dto.imageUrl,
            body = dto.body,
            link = dto.link,
            deliveryDate = dto.deliveryDate,
        )
    }

    data class Push(
        override val code: String,
        override val title: String,
        override val message: String,
        override val imageUrl: String?,
        internal val type: TcNotificationTypeDto,
    ) : TcNotification {
        /**
         * Push has no delivery date, and its type is internal to this module.
         */
        constructor(dto: TcNotificationDto.Push) : this(
            code = dto.code,
            title = dto.title,
            message = dto.message,
            imageUrl = dto.imageUrl,
            type = dto.type,
        )
    }
}
