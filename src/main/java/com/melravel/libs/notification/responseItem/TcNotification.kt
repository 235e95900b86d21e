/*
 * Turns notification payloads from the server into DTOs: the list item (Base), the detail view
 * (Detail) and the push message (Push). Each data class is filled by kotlinx.serialization from
 * the JSON keys in its @SerialName annotations, and its date fields rely on contextual serializers
 * registered elsewhere. Each class's toDto then picks and converts the fields its DTO needs. Push
 * can also build a deep-link query string from its own fields.
 */
package com.melravel.libs.notification.responseItem

import com.melravel.libs.core.extensions.kotlin.StringExtensions.toBoolean
import com.melravel.libs.core.extensions.kotlin.encodeUtf8
import com.melravel.libs.core.responseItem.base.TcResponseItem
import com.melravel.libs.notification.dto.TcNotificationDto
import com.melravel.libs.notification.dto.TcNotificationTypeDto
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the interface is sealed, a when over TcNotification can cover Base, Detail and Push
 * without an else branch.
 */
sealed interface TcNotification : TcResponseItem<TcNotificationDto> {
    val code: String
    val title: String
    val message: String
    /**
     * Nullable here, but Push overrides it as a non-null String that defaults to "".
     */
    val body: String?
    val category: String
    /**
     * Nullable here, but Push narrows it to a non-null String that defaults to "".
     */
    val link: String?

    /**
     * 알림 리스트/아이템 객체
     */
    @Serializable
    data class Base(
        @SerialName("document_id")
        override val code: String,
        @SerialName("title")
        override val title: String,
        @SerialName("message")
        override val message: String,
        @SerialName("text")
        override val body: String?,
        @SerialName("document_category")
        override val category: String,
        @SerialName("link")
        override val link: String?,

        @SerialName("read_flag")
        internal val isRead: String,
        @SerialName("image_url")
        internal val imageUrl: String?,
        @SerialName("contents_flag")
        internal val hasBody: String,
        @SerialName("document_category_code")
        internal val contentCode: String,
        @Contextual
        @SerialName("from_usage_period")
        internal val useStartDate: LocalDateTime?,
        @Contextual
        @SerialName("to_usage_period")
        internal val useEndDate: LocalDateTime?,

        @Contextual
        @SerialName("send_date")
        internal val deliveryDate: LocalDateTime
    ) : TcNotification {
        // with(TcNotificationTypeDto) brings factory into scope, and this@Base is passed as its
        // receiver. isRead uses the imported string toBoolean extension, not the standard
        // library's.
        override fun toDto(): TcNotificationDto.Base {
            return TcNotificationDto.Base(
                code,
                title,
                message,
                imageUrl,
                with(TcNotificationTypeDto) { this@Base.factory() },
                isRead.toBoolean(),
                deliveryDate
            )
        }
    }

    /**
     * 알림 상세 객체
     */
    @Serializable
    data class Detail(
        @SerialName("document_id")
        override val code: String,
        @SerialName("title")
        override val title: String,
        @SerialName("message")
        override val message: String,
        @SerialName("rich_text")
        override val body: String?,
        @SerialName("document_category")
        override val category: String,
        @SerialName("link")
        override val link: String?,
        @SerialName("image")
        internal val images: List<String>,
        @Contextual
        @SerialName("send_date")
        internal val deliveryDate: LocalDateTime
    ) : TcNotification {
        /**
         * Only the first image is passed on: ["a", "b"] gives "a", and an empty list gives null. A
         * null body becomes "".
         */
        override fun toDto(): TcNotificationDto.Detail {
            return TcNotificationDto.Detail(
                code,
                title,
                message,
                images.firstOrNull(),
                link,
                body ?: "",
                deliveryDate
            )
        }
    }

    /**
     * 푸시 알림 객체
     */
    @Serializable
    data class Push(
        @SerialName("documentId")
        override val code: String,
        override val title: String,
        override val message: String,
        @SerialName("text")
        override val body: String = "",
        override val link: String = "",
        @SerialName("documentCategory")
        override val category: String,
        val imageUrl: String = "",
        @SerialName("documentCategoryCode")
        val contentCode: String = ""
    ) : TcNotification {
        /**
         * imageUrl defaults to "", so a push without an image passes an empty string rather than
         * null.
         */
        override fun toDto(): TcNotificationDto.Push {
            return TcNotificationDto.Push(
                code,
                title,
                message,
                imageUrl,
                with(TcNotificationTypeDto) { this@Push.factory() }
            )
        }

        /**
         * Only link is passed through encodeUtf8. Code, contentCode and category are inserted as
         * they are, so characters such as & in them would change the query. hasBody comes from
         * whether body is empty. For example, code "N1", contentCode "C", category "EVENT" and an
         * empty body give "…?code=N1&contentCode=C&category=EVENT&link=…&hasBody=false".
         */
        internal fun toDeepLink(basePath: String): String {
            return "$basePath?code=$code" +
                    "&contentCode=$contentCode" +
                    "&category=$category" +
                    "&link=${link.encodeUtf8()}" +
                    "&hasBody=${body.isNotEmpty()}"
        }
    }
}
