/*
 * Turns a notification's category code, body flag and link into a single navigation target for the
 * UI. The companion factory is the entry point. It converts the category code to a
 * TcNotificationCategory and picks one of the nested data classes. Each class carries the
 * notification code plus whatever identifier or URL its destination needs.
 */
package com.melravel.libs.notification.uiObject

import com.melravel.libs.notification.constants.TcNotificationCategory

/**
 * お知らせ機能の画面遷移種別
 */
interface TcNotificationNavigationType {
    val code: String

    companion object {
        /**
         * contentCode becomes the gacha, coupon or contents identifier depending on the branch,
         * and link is only read by the default-like categories and by Contents.
         */
        fun factory(
            code: String,
            contentCode: String,
            categoryCode: String?,
            link: String?,
            hasBody: Boolean
        ): TcNotificationNavigationType {
            return when (TcNotificationCategory.toEnum(categoryCode)) {
                TcNotificationCategory.DEFAULT, TcNotificationCategory.TOP_IMAGE, TcNotificationCategory.FILE_IMPORT_FAVORITE, TcNotificationCategory.FILE_IMPORT_MESSAGE, TcNotificationCategory.FILE_IMPORT -> {
                    // A body wins over a link, so hasBody true with a link set still yields
                    // Notification, and no body with a null or empty link yields None.
                    if (hasBody) {
                        Notification(code)
                    } else if (!link.isNullOrEmpty()) {
                        NotificationWeb(code, link)
                    } else {
                        None(code)
                    }
                }

                TcNotificationCategory.GACHA_CAMPAIGN,
                TcNotificationCategory.GACHA_START,
                    -> Gacha(
                    code,
                    contentCode
                )

                // Contents keeps link and hasBody unresolved instead of choosing between them
                // here.
                TcNotificationCategory.CONTENTS -> {
                    Contents(code, contentCode, link, hasBody)
                }

                // All seven categories listed here share the Coupon target, so contentCode is
                // treated as the coupon code for each of them.
                TcNotificationCategory.COUPON, TcNotificationCategory.QUESTIONNAIRE,
                TcNotificationCategory.LOTTERY_CAMPAIGN,
                TcNotificationCategory.LOTTERY_START,
                TcNotificationCategory.LOTTERY_RESULT,
                TcNotificationCategory.ADVENT_CALENDAR_CAMPAIGN,
                TcNotificationCategory.ADVENT_CALENDAR_START,
                    -> Coupon(
                    code,
                    contentCode
                )

                else -> None(code)
            }
        }
    }

    data class Notification(
        override val code: String
    ) : TcNotificationNavigationType

    data class Gacha(
        override val code: String,
        val gachaCode: String
    ) : TcNotificationNavigationType

    data class Coupon(
        override val code: String,
        val couponCode: String
    ) : TcNotificationNavigationType

    data class Contents(
        override val code: String,
        val contentsCode: String,
        val link: String?,
        val hasBody: Boolean
    ) : TcNotificationNavigationType

    data class Web(
        val url: String,
        override val code: String,
    ) : TcNotificationNavigationType

    data class NotificationWeb(
        override val code: String,
        val url: String,
    ) : TcNotificationNavigationType

    /**
     * Fallback for unlisted categories and for default-like notices with neither body nor link.
     */
    data class None(override val code: String) : TcNotificationNavigationType
}
