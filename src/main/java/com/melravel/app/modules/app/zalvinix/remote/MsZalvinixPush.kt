package com.melravel.app.modules.app.zalvinix.remote

import com.melravel.libs.notification.constants.TcNotificationCategory
import com.melravel.libs.notification.responseItem.TcNotification

/**
 * ZALVINIX 수신 스키마를 보관하고 [TcNotification.Push] 및 페이로드 맵으로 변환한다.
 */
internal data class MsZalvinixPush(
    internal val linkUrl: String,
    internal val imageUrl: String,
    internal val title: String,
    internal val message: String,
    internal val notificationId: String?,
    internal val targetGroupId: String?,
) {
    internal fun toTcNotificationPush(): TcNotification.Push {
        // Without a usable id, the code is derived from the link; toUInt keeps it non-negative,
        // e.g. a hash of -1 gives "zalvinix_4294967295".
        val code = notificationId
            ?.takeIf(String::isNotBlank)
            ?: "zalvinix_${linkUrl.hashCode().toUInt()}"
        // A blank or missing group id falls back to the notification code.
        val contentCode = targetGroupId
            ?.takeIf(String::isNotBlank)
            ?: code

        return TcNotification.Push(
            code = code,
            title = title,
            message = message,
            body = "",
            link = linkUrl,
            category = TcNotificationCategory.DEFAULT.value ?: "",
            imageUrl = imageUrl,
            contentCode = contentCode,
        )
    }

    /**
     * Raw ZALVINIX keys are written alongside the converted fields so that from() can read this map
     * back. Blank ids are omitted, so they come back as null.
     */
    internal fun toPayloadMap(): Map<String, String> {
        val notification = toTcNotificationPush()
        return buildMap {
            put("documentId", notification.code)
            put("title", notification.title)
            put("message", notification.message)
            put("text", notification.body)
            put("link", notification.link)
            put("documentCategory", notification.category)
            put("imageUrl", notification.imageUrl)
            put("documentCategoryCode", notification.contentCode)
            put(KEY_LINK_URL, linkUrl)
            put(KEY_IMAGE_URL, imageUrl)
            notificationId?.takeIf(String::isNotBlank)?.let { put(KEY_NOTIFICATION_ID, it) }
            targetGroupId?.takeIf(String::isNotBlank)?.let { put(KEY_TARGET_GROUP_ID, it) }
        }
    }

    internal companion object {
        internal fun from(
            payload: Map<*, *>,
            title: String? = null,
            message: String? = null,
        ): MsZalvinixPush? {
            val linkUrl = payload.stringValue(KEY_LINK_URL)?.takeIf(String::isNotBlank)
            // Accepts snake_case or PascalCase keys; the first non-blank value wins.
            val notificationId = payload.firstNonBlankValue(
                KEY_NOTIFICATION_ID,
                "NotificationId",
            )
            val targetGroupId = payload.firstNonBlankValue(
                KEY_TARGET_GROUP_ID,
                "TargetGroupId",
            )

            // Only a payload carrying at least one ZALVINIX identifier counts; otherwise null lets
            // callers try other formats.
            if (linkUrl == null && notificationId == null && targetGroupId == null) {
                return null
            }

            return MsZalvinixPush(
                linkUrl = linkUrl.orEmpty(),
                imageUrl = payload.stringValue(KEY_IMAGE_URL).orEmpty(),
                title = payload.stringValue("title").orIfBlank(title).orEmpty(),
                message = payload.stringValue("message")
                    .orIfBlank(payload.stringValue("body"))
                    .orIfBlank(payload.stringValue("text"))
                    .orIfBlank(message)
                    .orEmpty(),
                notificationId = notificationId,
                targetGroupId = targetGroupId,
            )
        }

        private const val KEY_LINK_URL = "link_url"
        private const val KEY_IMAGE_URL = "image_url"
        private const val KEY_NOTIFICATION_ID = "notification_id"
        private const val KEY_TARGET_GROUP_ID = "target_group_id"
    }
}
