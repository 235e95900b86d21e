/*
 * Models the notifications screen's state as a sealed hierarchy: Idle, Loading and Error hold only
 * badge counts, while the Stable variants also hold the notification list, its two derived
 * sublists and the permission flag. Badge counts are changed through copyWith, which each variant
 * implements with its own data-class copy, so the variant kind is kept. Notification lists go
 * through copyWithNotifications, which runs splitNotifications so the sublists are rebuilt from
 * the full list in the same step.
 */
package com.melravel.app.stateMachine.notification.notifications

import com.melravel.libs.notification.constants.TcNotificationCategory
import com.melravel.libs.notification.uiObject.TcNotification
import com.melravel.libs.ui.stateManagement.TcState

// Returns (other notifications, file import notifications).
internal fun splitNotifications(notifications: List<TcNotification.Base>): Pair<List<TcNotification.Base>, List<TcNotification.Base>> {
    // Any category not in this set falls into the other list.
    val fileImportCategories = setOf(
        TcNotificationCategory.FILE_IMPORT,
        TcNotificationCategory.FILE_IMPORT_FAVORITE,
        TcNotificationCategory.FILE_IMPORT_MESSAGE
    )
    // Both filters keep input order and use complementary tests, so each notification lands in
    // exactly one list; e.g. categories [FILE_IMPORT, X, FILE_IMPORT_MESSAGE] give others [X] and
    // fileImports [first, third], and an empty input gives two empty lists.
    val fileImports = notifications.filter { it.type.category in fileImportCategories }
    val others = notifications.filter { it.type.category !in fileImportCategories }
    return Pair(others, fileImports)
}

sealed interface NotificationsState : TcState {

    /**
     * Declared on the root so copyWith can update the counts without the caller knowing the
     * variant.
     */
    val notificationBadgeCount: Int
    val cartBadgeCount: Int

    /**
     * Defaults take the current values, so a caller can change one count and keep the other.
     */
    fun copyWith(
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount,
    ): NotificationsState

    /**
     * Badge-only variants default both counts to 0, whereas the Stable variants require every
     * field.
     */
    data class Idle(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : NotificationsState {
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int,
        ): Idle = copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }

    data class Loading(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : NotificationsState {
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int,
        ): Loading = copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }

    data class Error(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : NotificationsState {
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int,
        ): Error = copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }

    /**
     * messageNotifications and forYouNotifications should be the split of notifications;
     * copyWithNotifications keeps them in step, but a direct copy that changes only one list does
     * not.
     */
    sealed interface Stable : NotificationsState {

        val notifications: List<TcNotification.Base>
        val messageNotifications: List<TcNotification.Base>
        val forYouNotifications: List<TcNotification.Base>
        val isNotificationGranted: Boolean

        // Replaces all notifications and re-splits them into message and for-you lists.
        fun copyWithNotifications(
            notifications: List<TcNotification.Base>,
        ): Stable {
            // Destructuring follows splitNotifications' order: non-file-import notifications
            // become messageNotifications and file-import ones become forYouNotifications.
            val (messageNotifications, forYouNotifications) = splitNotifications(notifications)
            // Inside Stable, these names resolve to the nested Stable variants, and the when is
            // exhaustive over the sealed interface, so a new Stable subtype needs a branch here;
            // each copy keeps isNotificationGranted and both badge counts.
            return when (this) {
                is Idle -> copy(
                    notifications = notifications,
                    messageNotifications = messageNotifications,
                    forYouNotifications = forYouNotifications,
                )

                is Loading -> copy(
                    notifications = notifications,
                    messageNotifications = messageNotifications,
                    forYouNotifications = forYouNotifications,
                )

                is Refreshing -> copy(
                    notifications = notifications,
                    messageNotifications = messageNotifications,
                    forYouNotifications = forYouNotifications,
                )
            }
        }

        data class Idle(
            override val notifications: List<TcNotification.Base>,
            override val messageNotifications: List<TcNotification.Base>,
            override val forYouNotifications: List<TcNotification.Base>,
            override val isNotificationGranted: Boolean,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int,
        ) : Stable {
            override fun copyWith(
                notificationBadgeCount: Int,
                cartBadgeCount: Int,
            ): Idle = copy(
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
        }

        data class Loading(
            override val notifications: List<TcNotification.Base>,
            override val messageNotifications: List<TcNotification.Base>,
            override val forYouNotifications: List<TcNotification.Base>,
            override val isNotificationGranted: Boolean,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int,
        ) : Stable {
            override fun copyWith(
                notificationBadgeCount: Int,
                cartBadgeCount: Int,
            ): Loading = copy(
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
        }

        /**
         * Same fields as the other Stable variants; only its type sets it apart.
         */
        data class Refreshing(
            override val notifications: List<TcNotification.Base>,
            override val messageNotifications: List<TcNotification.Base>,
            override val forYouNotifications: List<TcNotification.Base>,
            override val isNotificationGranted: Boolean,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int,
        ) : Stable {
            override fun copyWith(
                notificationBadgeCount: Int,
                cartBadgeCount: Int,
            ): Refreshing = copy(
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
        }
    }
}
