package com.melravel.app.ui.components.tab.brand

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
sealed interface BrandTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : BrandTabConfig, TcGuardConfig.Stack {

        // 브랜드 > 알림 > 상세
        @Serializable
        data class NotificationDetail(
            internal val code: String, // 알림 코드
            internal val contentCode: String, // 컨텐츠 코드
            internal val categoryCode: String?, // 카테고리 코드
            internal val link: String?, // 링크
            internal val hasBody: Boolean, // 본문 유무
            internal val backgroundImageUrl: String?, // 배경 이미지
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            // Maps the notification's navigation type to the stack entry that should open
            override suspend fun guard(deepLink: String): BrandTabConfig? {
                // The navigation type is rebuilt from the stored fields on every guard call, so
                // the mapping follows the current factory rules rather than a value saved with the
                // entry.
                return when (
                    val type = TcNotificationNavigationType.factory(
                        type = code,
                        contentCode = contentCode,
                        category = categoryCode,
                        link = link,
                        hasBody = hasBody,
                    )) {
                    is TcNotificationNavigationType.Notification -> {
                        // A plain notification keeps this detail entry itself as the result.
                        this
                    }

                    is TcNotificationNavigationType.NotificationWeb -> {
                        when (val destination = parseNotificationWebDestination(type.url)) {
                            is NotificationWebDestination.ProductList -> {
                                ProductSearch(
                                    condition = destination.condition,
                                )
                            }

                            is NotificationWebDestination.CoordinateList -> {
                                CoordinateAndStaff(
                                    pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                                    userCode = destination.userCode,
                                )
                            }

                            is NotificationWebDestination.ProductDetail -> {
                                // A fresh unique key is generated on each call, so each guard run
                                // returns a distinct product detail entry.
                                ProductDetail(
                                    productIdCode = destination.productId,
                                    "",
                                    uniqueKey = TcConfig.generateUniqueKey(),
                                )
                            }

                            is NotificationWebDestination.Brand -> {
                                Brand(
                                    selectedBrand = destination.brand,
                                )
                            }

                            is NotificationWebDestination.BrandTopics -> {
                                BrandTopics(
                                    selectedShopId = destination.shopId,
                                )
                            }

                            is NotificationWebDestination.LimitedContents -> {
                                LimitedContents()
                            }

                            is NotificationWebDestination.NotificationMessage -> {
                                // Tab index 0 is the message tab. The for-you destination below
                                // uses index 1.
                                Notifications(
                                    selectedTabIndex = 0,
                                )
                            }

                            is NotificationWebDestination.NotificationForYou -> {
                                Notifications(
                                    selectedTabIndex = 1,
                                )
                            }

                            is NotificationWebDestination.CouponList -> {
                                Coupons()
                            }

                            is NotificationWebDestination.History -> {
                                CheckedItemsList()
                            }

                            is NotificationWebDestination.GachaList -> {
                                // The gacha list and the daily gacha open the same overview with
                                // different page keys.
                                Gacha(pageKey = GachaOverviewPageKey.ABOUT_GACHA)
                            }

                            is NotificationWebDestination.DailyGacha -> {
                                Gacha(pageKey = GachaOverviewPageKey.DAILY_GACHA)
                            }

                            is NotificationWebDestination.WebView -> {
                                Web.Default(url = destination.url)
                            }

                            // parseNotificationWebDestination gave no known in-app screen for this
                            // URL. If DeepLinkGuard reports a redirect, the result is null and no
                            // entry is returned. Otherwise the URL opens as a notification web
                            // page carrying this notification's code. Keep this branch in step
                            // with the Web case below.
                            null -> {
                                val isRedirect = DeepLinkGuard(type.url).check()

                                if (!isRedirect) {
                                    Web.Notification(
                                        notificationCode = code,
                                        url = type.url,
                                    )
                                } else {
                                    null
                                }
                            }
                        }
                    }

                    is TcNotificationNavigationType.Contents -> {
                        // The content code, link and body flag come from the parsed type, not the
                        // raw fields, while the notification code is passed through unchanged.
                        ContentsDetail(
                            contentCode = type.contentsCode,
                            code = code,
                            link = type.link,
                            hasBody = type.hasBody,
                        )
                    }

                    is TcNotificationNavigationType.Gacha -> {
                        AboutGachaDetail(gachaCode = type.gachaCode)
                    }

                    is TcNotificationNavigationType.Coupon -> {
                        CouponDetail(couponCode = type.couponCode)
                    }

                    is TcNotificationNavigationType.Web -> {
                        // Same redirect rule as the unmatched NotificationWeb URL: null when
                        // DeepLinkGuard reports a redirect, else a notification web page tagged
                        // with this code.
                        val isRedirect = DeepLinkGuard(type.url).check()

                        if (!isRedirect) {
                            Web.Notification(
                                notificationCode = code,
                                url = type.url,
                            )
                        } else {
                            null
                        }
                    }

                    else -> {
                        // Any navigation type not listed above fires the tracking effect for this
                        // code and then yields null, so no screen is returned.
                        MsNotificationTrackingGuard(code).effect()

                        null
                    }
                }
            }
        }
    }
}
