package com.melravel.app.ui.components.tab.search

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
sealed interface SearchTabConfig : TcGuardConfig {
    @Serializable
    sealed interface Stack : SearchTabConfig, TcGuardConfig.Stack {
        @Serializable
        data class News(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack

        /**
         * 알림 상세 유닛의 진입 설정
         */
        @Serializable
        data class NotificationDetail(
            internal val code: String,
            internal val contentCode: String,
            internal val categoryCode: String?,
            internal val link: String?,
            internal val hasBody: Boolean,
            internal val backgroundImageUrl: String?,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            override suspend fun guard(deepLink: String): SearchTabConfig? {
                // The navigation type is derived from this config's own fields. The deepLink
                // argument does not take part in choosing the target.
                when (val navigation = TcNotificationNavigationType.factory(
                    code = code,
                    contentCode = contentCode,
                    categoryCode = categoryCode,
                    link = link,
                    hasBody = hasBody
                )) {
                    is TcNotificationNavigationType.Notification -> {
                        // 알림 상세 유닛의 진입 설정이므로, 아무것도 하지 않는다.
                        return this
                    }

                    is TcNotificationNavigationType.NotificationWeb -> {
                        // A notification web URL is first parsed into a known destination. Each
                        // case replaces this config with the matching screen config.
                        return when (val destination = parseNotificationWebDestination(navigation.url)) {
                            is NotificationWebDestination.ProductList -> {
                                createSearchResultConfig(destination.condition)
                            }

                            is NotificationWebDestination.CoordinateList -> {
                                CoordinateAndStaff(
                                    pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                                    userCode = destination.userCode,
                                )
                            }

                            is NotificationWebDestination.ProductDetail -> {
                                // A new unique key is passed explicitly, the same as the default
                                // would give.
                                ProductDetail(
                                    productId = destination.productId,
                                    name = "",
                                    uniqueKey = TcConfig.generateUniqueKey(),
                                )
                            }

                            is NotificationWebDestination.Brand -> {
                                Brand(brand = destination.brand)
                            }

                            is NotificationWebDestination.BrandTopics -> {
                                BrandTopics(shopId = destination.shopId)
                            }

                            is NotificationWebDestination.LimitedContents -> {
                                LimitedContents()
                            }

                            is NotificationWebDestination.NotificationMessage -> {
                                // The message and for-you notification lists share one config and
                                // differ only by type.
                                Notifications(type = 0)
                            }

                            is NotificationWebDestination.NotificationForYou -> {
                                Notifications(type = 1)
                            }

                            is NotificationWebDestination.CouponList -> {
                                Coupons()
                            }

                            is NotificationWebDestination.History -> {
                                CheckedItemsList()
                            }

                            is NotificationWebDestination.GachaList -> {
                                Gacha(pageKey = GachaOverviewPageKey.ABOUT_GACHA)
                            }

                            is NotificationWebDestination.DailyGacha -> {
                                Gacha(pageKey = GachaOverviewPageKey.DAILY_GACHA)
                            }

                            is NotificationWebDestination.WebView -> {
                                Web.Default(url = destination.url)
                            }

                            // The URL matched no known destination. If the guard check passes,
                            // null is returned and no web config is built. Otherwise the raw URL
                            // opens as a notification web page under this code.
                            null -> {
                                val isMelravelDomain = DeepLinkGuard(deepLink = navigation.url).check()
                                if (isMelravelDomain) {
                                    null
                                } else {
                                    Web.Notification(
                                        code = code,
                                        url = navigation.url,
                                    )
                                }
                            }
                        }
                    }

                    is TcNotificationNavigationType.Contents -> {
                        // The contents code, link and hasBody come from the parsed navigation, not
                        // from this config's fields.
                        return ContentsDetail(
                            contentsCode = navigation.contentsCode,
                            code = code,
                            link = navigation.link,
                            hasBody = navigation.hasBody
                        )
                    }

                    is TcNotificationNavigationType.Gacha -> {
                        return AboutGachaDetail(gachaCode = navigation.gachaCode)
                    }

                    is TcNotificationNavigationType.Coupon -> {
                        return CouponDetail(couponCode = navigation.couponCode)
                    }

                    is TcNotificationNavigationType.Web -> {
                        // This applies the same guard rule as the unmatched web destination. Keep
                        // the two branches consistent.
                        return if (DeepLinkGuard(deepLink = navigation.url).check()) {
                            null
                        } else {
                            Web.Notification(
                                code = code,
                                url = navigation.url
                            )
                        }
                    }

                    else -> {
                        // Unrecognised navigation types still run the tracking effect for this
                        // code, then return null.
                        MsNotificationTrackingGuard(code = code).effect()
                        return null
                    }
                }
            }
        }
    }
}
