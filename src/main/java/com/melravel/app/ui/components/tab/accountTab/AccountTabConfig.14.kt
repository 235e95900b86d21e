package com.melravel.app.ui.components.tab.accountTab

import com.melravel.app.ui.components.guards.DeepLinkGuard
import com.melravel.app.ui.components.guards.MsNotificationTrackingGuard
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewPageKey
import com.melravel.app.ui.components.overview.gachaOverview.GachaOverviewPageKey
import com.melravel.app.ui.components.tab.NotificationWebDestination
import com.melravel.app.ui.components.tab.parseNotificationWebDestination
import com.melravel.libs.notification.uiObject.TcNotificationNavigationType
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface AccountTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : AccountTabConfig, TcGuardConfig.Stack {

        /**
         * A stack entry built from the raw notification fields. Its guard decides what is actually
         * shown.
         */
        @Serializable
        data class NotificationDetail(
            internal val code: String,
            internal val contentCode: String,

            internal val categoryCode: String?,
            internal val link: String?,
            internal val hasBody: Boolean,

            // 배경용으로 보내는 이미지 있을 시 처리 용
            internal val backgroundImageUrl: String? = null,

            val uniqueKey: String = "",
        ) : Stack {
            /**
             * Returns the screen this notification should open. Null means no screen is produced
             * for this entry. The default uniqueKey and backgroundImageUrl are not used in
             * deciding it.
             */
            override suspend fun guard(deepLink: String): AccountTabConfig? {
                // The type is derived from all five routing fields, so changing any of them can
                // change which branch is taken.
                val type: TcNotificationNavigationType =
                    TcNotificationNavigationType.factory(
                        code, contentCode, categoryCode,
                        link, hasBody
                    )

                when (type) {
                    is TcNotificationNavigationType.Notification -> {
                        // A plain notification stays on this detail entry unchanged.
                        return this
                    }

                    is TcNotificationNavigationType.NotificationWeb -> {
                        // Known notification URLs are mapped to native screens instead of a web
                        // view. For Notifications, page 0 is messages and page 1 is "for you".
                        return when (val destination = parseNotificationWebDestination(type.url)) {
                            is NotificationWebDestination.NotificationMessage ->
                                Notifications(
                                    page = 0
                                )

                            is NotificationWebDestination.NotificationForYou ->
                                Notifications(
                                    page = 1
                                )

                            is NotificationWebDestination.ProductDetail ->
                                ProductDetail(
                                    productId = destination.productId,
                                    success = "",
                                    uniqueKey = TcConfig.generateUniqueKey()
                                )

                            is NotificationWebDestination.LimitedContents -> LimitedContents()
                            is NotificationWebDestination.CouponList -> Coupons()
                            is NotificationWebDestination.History -> CheckedItemsList()

                            is NotificationWebDestination.DailyGacha ->
                                Gacha(
                                    page = GachaOverviewPageKey.DAILY_GACHA
                                )

                            is NotificationWebDestination.GachaList ->
                                Gacha(
                                    page = GachaOverviewPageKey.ABOUT_GACHA
                                )

                            is NotificationWebDestination.BrandTopics -> BrandTopics(
                                brandCode = destination.shopId
                            )

                            is NotificationWebDestination.Brand -> Brand(
                                brandCode = destination.brand
                            )

                            is NotificationWebDestination.CoordinateList ->
                                CoordinateAndStaff(
                                    page = CoordinateAndStaffOverviewPageKey.COORDINATE,
                                    selectedUserCode = destination.userCode
                                )

                            is NotificationWebDestination.ProductList -> ProductSearch(
                                condition = destination.condition
                            )

                            is NotificationWebDestination.WebView ->
                                Web.Default(
                                    url = destination.url
                                )

                            // The URL matched no known native screen. If DeepLinkGuard accepts it,
                            // nothing is pushed here. Otherwise it opens in a web view that keeps
                            // the notification code.
                            null -> {
                                // 알 수 없는 웹 목적지: 딥링크로 처리되지 않으면 웹 알림으로 연다
                                if (!DeepLinkGuard(type.url).check()) {
                                    Web.Notification(
                                        code = code,
                                        url = type.url
                                    )
                                } else {
                                    // Null means this entry adds no screen, because the URL was
                                    // taken by the deep link check.
                                    null
                                }
                            }
                        }
                    }

                    is TcNotificationNavigationType.Contents -> {
                        // The notification code is passed along as fromNotiCode, and hasBody
                        // becomes the highlight flag.
                        return ContentsDetail(
                            contentsCode = type.contentsCode,
                            fromNotiCode = code,
                            slug = type.link,
                            highlight = type.hasBody
                        )
                    }

                    is TcNotificationNavigationType.Gacha -> {
                        return AboutGachaDetail(gachaCode = type.gachaCode)
                    }

                    is TcNotificationNavigationType.Coupon -> {
                        return CouponDetail(couponObjectId = type.couponCode)
                    }

                    is TcNotificationNavigationType.Web -> {
                        // Same rule as an unknown web destination: only URLs that DeepLinkGuard
                        // does not accept open as a web notification.
                        if (!DeepLinkGuard(type.url).check()) {
                            return Web.Notification(
                                code = code,
                                url = type.url
                            )
                        }

                        return null
                    }
                }

                // 처리할 수 없는 알림은 트래킹만 하고 이동하지 않음
                MsNotificationTrackingGuard(code = code).effect()

                return null
            }

            companion object {
            }
        }
    }

}
