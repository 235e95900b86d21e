package com.melravel.app.ui.components.tab.favorite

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
sealed interface FavoriteTabConfig : TcGuardConfig {
    @Serializable
    sealed interface Stack : FavoriteTabConfig, TcGuardConfig.Stack {
        @Serializable
        data class NotificationDetail(
            internal val code: String,
            internal val contentCode: String,
            internal val categoryCode: String?,
            internal val link: String?,
            internal val hasBody: Boolean,
            internal val backgroundImageUrl: String?,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            // Maps the notification's navigation target to a stack of this tab; null when no stack is pushed here.
            override suspend fun guard(deepLink: String): FavoriteTabConfig? {
                // The navigation type is derived only from this detail's own fields, so the same
                // stored notification always resolves to the same kind of target.
                val navigationType = TcNotificationNavigationType.factory(
                    code = code,
                    contentCode = contentCode,
                    categoryCode = categoryCode,
                    link = link,
                    hasBody = hasBody
                )
                return when (navigationType) {
                    is TcNotificationNavigationType.Notification -> this
                    is TcNotificationNavigationType.NotificationWeb -> {
                        // A null result falls through to the deep-link check below rather than
                        // being treated as an error.
                        when (val notificationWeb = parseNotificationWebDestination(navigationType.url)) {
                            is NotificationWebDestination.ProductList -> ProductSearch(
                                condition = notificationWeb.condition
                            )
                            is NotificationWebDestination.CoordinateList -> CoordinateAndStaff(
                                pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                                tabKey = notificationWeb.userCode
                            )
                            is NotificationWebDestination.ProductDetail -> ProductDetail(
                                productId = notificationWeb.productId,
                                className = "",
                                uniqueKey = TcConfig.generateUniqueKey()
                            )
                            is NotificationWebDestination.Brand -> Brand(
                                brand = notificationWeb.brand
                            )
                            is NotificationWebDestination.BrandTopics -> BrandTopics(
                                shopId = notificationWeb.shopId
                            )
                            is NotificationWebDestination.LimitedContents -> LimitedContents()
                            is NotificationWebDestination.NotificationMessage -> Notifications(
                                pageNum = 0
                            )
                            is NotificationWebDestination.NotificationForYou -> Notifications(
                                pageNum = 1
                            )
                            is NotificationWebDestination.CouponList -> Coupons()
                            is NotificationWebDestination.History -> CheckedItemsList()
                            is NotificationWebDestination.GachaList -> Gacha(
                                pageKey = GachaOverviewPageKey.ABOUT_GACHA
                            )
                            is NotificationWebDestination.DailyGacha -> Gacha(
                                pageKey = GachaOverviewPageKey.DAILY_GACHA
                            )
                            is NotificationWebDestination.WebView -> Web.Default(
                                notificationWeb.url
                            )
                            // An unrecognised notification URL opens in Web.Notification only when
                            // DeepLinkGuard.check() returns false; when it returns true, nothing
                            // is pushed on this tab.
                            null -> {
                                val passed2 = DeepLinkGuard(
                                    deepLink = navigationType.url
                                ).check()
                                if (passed2.not()) {
                                    Web.Notification(code, navigationType.url)
                                } else {
                                    null
                                }
                            }
                        }
                    }

                    is TcNotificationNavigationType.Contents -> {
                        // The contents code, link and body flag are taken from navigationType
                        // rather than from this detail's own fields.
                        ContentsDetail(
                            contentsCode = navigationType.contentsCode,
                            code = code,
                            link = navigationType.link,
                            hasBody = navigationType.hasBody
                        )
                    }
                    is TcNotificationNavigationType.Gacha -> {
                        AboutGachaDetail(
                            gachaCode = navigationType.gachaCode
                        )
                    }
                    is TcNotificationNavigationType.Coupon -> {
                        CouponDetail(
                            couponCode = navigationType.couponCode
                        )
                    }
                    is TcNotificationNavigationType.Web -> {
                        // This mirrors the null-destination branch above; the explicit return
                        // exits guard directly with the same null result.
                        val passed = DeepLinkGuard(navigationType.url).check()
                        if (passed.not()) {
                            Web.Notification(code, navigationType.url)
                        } else {
                            return null
                        }
                    }
                    else -> {
                        // For the remaining navigation types, the tracking effect is the only
                        // action taken, and no stack is pushed on this tab.
                        MsNotificationTrackingGuard(code).effect()
                        null
                    }
                }
            }
        }
    }
}
