package com.melravel.app.ui.components.tab.home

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
sealed interface HomeTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : HomeTabConfig, TcGuardConfig.Stack {

        /**
         * Each default construction gets a fresh uniqueKey, so two LimitedContents() values never
         * compare equal.
         */
        @Serializable
        data class LimitedContents(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Stack

        @Serializable
        class NotificationDetail(
            internal val code: String,
            internal val contentCode: String,
            internal val categoryCode: String?,
            internal val link: String?,
            internal val hasBody: Boolean,
            internal val backgroundImageUrl: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            /**
             * Maps this notification to the config to open next. Returning null means no screen is
             * pushed.
             */
            override suspend fun guard(deepLink: String): HomeTabConfig? {
                // The navigation type comes only from this notification's own fields.
                val type = TcNotificationNavigationType.factory(
                    code,
                    contentCode,
                    categoryCode,
                    link,
                    hasBody,
                )

                // Every branch builds a new config except Notification, which returns this same
                // instance.
                return when (type) {
                    // 알림 웹 URL을 앱 내 목적지로 변환
                    is TcNotificationNavigationType.NotificationWeb -> {
                        // Recognized notification web URLs open native screens instead of a web
                        // page. ProductDetail gets an empty title and a new uniqueKey. Only a URL
                        // with no match reaches the null branch.
                        when (val destination = parseNotificationWebDestination(type.url)) {
                            is NotificationWebDestination.ProductList -> ProductSearch(
                                condition = destination.condition,
                            )

                            is NotificationWebDestination.CoordinateList -> CoordinateAndStaff(
                                pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                                userCode = destination.userCode,
                            )

                            is NotificationWebDestination.ProductDetail -> ProductDetail(
                                productId = destination.productId,
                                title = "",
                                uniqueKey = TcConfig.generateUniqueKey(),
                            )

                            is NotificationWebDestination.Brand -> Brand(destination.brand)

                            is NotificationWebDestination.BrandTopics -> BrandTopics(destination.shopId)

                            is NotificationWebDestination.LimitedContents -> LimitedContents()

                            is NotificationWebDestination.NotificationMessage -> Notifications(kind = 0)

                            is NotificationWebDestination.NotificationForYou -> Notifications(kind = 1)

                            is NotificationWebDestination.CouponList -> Coupons()

                            is NotificationWebDestination.History -> CheckedItemsList()
                            is NotificationWebDestination.GachaList -> Gacha(pageKey = GachaOverviewPageKey.ABOUT_GACHA)
                            is NotificationWebDestination.DailyGacha -> Gacha(pageKey = GachaOverviewPageKey.DAILY_GACHA)
                            is NotificationWebDestination.WebView -> Web.Default(destination.url)
                            null -> {
                                // An unmatched URL opens in Web.Notification only when
                                // DeepLinkGuard.check() is false. When the check is true, no
                                // screen is returned.
                                val linkGuard = DeepLinkGuard(type.url).check()
                                if (linkGuard.not()) Web.Notification(code, type.url) else null
                            }
                        }
                    }

                    // 현재 알림 상세를 그대로 사용
                    is TcNotificationNavigationType.Notification -> this

                    // 컨텐츠 이동
                    is TcNotificationNavigationType.Contents -> {
                        ContentsDetail(
                            contentCode = type.contentsCode,
                            code = code,
                            link = type.link,
                            hasBody = type.hasBody,
                        )
                    }

                    // 가차 이동
                    is TcNotificationNavigationType.Gacha -> AboutGachaDetail(gachaCode = type.gachaCode)

                    // 쿠폰 이동
                    is TcNotificationNavigationType.Coupon -> CouponDetail(couponCode = type.couponCode)

                    // 웹
                    is TcNotificationNavigationType.Web -> {
                        // This follows the same rule as an unmatched notification web URL: a
                        // check() of true yields null.
                        val linkGuard = DeepLinkGuard(type.url).check()
                        if (linkGuard.not()) Web.Notification(code, type.url) else null
                    }

                    // 그 외: 알림 트래킹만 수행
                    else -> {
                        // Types that lead to no screen still run tracking for this notification
                        // code before returning null.
                        MsNotificationTrackingGuard(code).effect()
                        null
                    }
                }
            }
        }

    }
}
