/*
 * Defines the home tab's navigation destinations as serializable configs, split into modal configs
 * and stack screen configs, each carrying a uniqueKey that defaults to a freshly generated one.
 * Before a config is shown, its guard(deepLink) may return it unchanged, swap it for another
 * config such as a login modal wrapping the requested screen, or return null; configs without an
 * override inherit guard from the library types. NotificationDetail's guard is the main router: it
 * classifies a notification, maps recognised web links to native screens, and otherwise falls back
 * to a web screen or tracking only. The Stack companion exposes a serializer so stack configs can
 * be saved and restored through the library's stack type.
 */
package com.melravel.app.ui.components.tab.home

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable
import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.app.ui.components.overview.gachaOverview.GachaOverviewPageKey
import com.melravel.libs.ui.navigation.stack.TcStackConfig
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTop
import com.melravel.app.ui.components.tab.guardContentsDetail
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewPageKey
import com.melravel.app.ui.components.tab.guardMemberRequired
import com.melravel.app.ui.components.guards.DeepLinkGuard
import com.melravel.app.ui.components.guards.MsNotificationTrackingGuard
import com.melravel.app.ui.components.tab.NotificationWebDestination
import com.melravel.app.ui.components.tab.parseNotificationWebDestination
import com.melravel.libs.notification.uiObject.TcNotificationNavigationType
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.ui.components.tab.guardContentsWeb
import kotlinx.serialization.KSerializer

@Serializable
sealed interface HomeTabConfig: TcGuardConfig{
    /**
     * Modal configs are shown over the stack rather than pushed onto it.
     */
    @Serializable
    sealed interface Modal: HomeTabConfig, TcGuardConfig.Modal {
        @Serializable
        data class Error(internal val title: String, internal val message: String?, internal val type: TcErrorActionType, override val uniqueKey: String = TcConfig.generateUniqueKey()): Modal {
            /**
             * Copies title, message and type from the exception and lets uniqueKey default to a
             * new key; message may be null.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }

        /**
         * destinationAfterLogin holds the stack config that was requested; Gacha, CouponDetail and
         * Coupons pass themselves here when the member check fails, and null means no follow-up
         * screen is attached.
         */
        @Serializable
        data class RequireLogin(
            internal val destinationAfterLogin: Stack? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal
    }
    /**
     * Stack configs are pushed as screens, and every one also implements the library's
     * TcGuardConfig.Stack.
     */
    @Serializable
    sealed interface Stack: HomeTabConfig, TcGuardConfig.Stack {
        /**
         * Home is the top of the stack and has no guard override.
         */
        @Serializable
        data class Home(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ): TcStackConfig.Top, Stack {

        }
        /**
         * initialPageKey picks the first page shown; the notification router sets ABOUT_GACHA or
         * DAILY_GACHA, and other callers get the default.
         */
        @Serializable
        data class Gacha(
            val initialPageKey: GachaOverviewPageKey = GachaOverviewPageKey.default,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ): Stack {
            // Members may open the gacha page; everyone else is asked to log in first.
            override suspend fun guard(deepLink: String): TcGuardConfig {
                // Example: a non-member opening Gacha(DAILY_GACHA) gets
                // RequireLogin(destinationAfterLogin = that Gacha), so the chosen page key is
                // kept.
                return if (AuthorizationGuard.checkMember()) {
                    this
                } else {
                    Modal.RequireLogin(this)
                }
            }
        }

        @Serializable
        data class AboutGachaDetail(
            internal val code: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            /**
             * Unlike Gacha, no membership check is made; the config is returned whatever the deep
             * link.
             */
            override suspend fun guard(deepLink: String): Stack {
                return this
            }
        }

        /**
         * Brand carries the whole MsBrandTop object, which is serialized with the config, while
         * BrandTopics carries only a code.
         */
        @Serializable
        data class Brand(
            internal val brand: MsBrandTop,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
        }
        @Serializable
        data class BrandTopics(
            internal val brandCode: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
        }

        /**
         * link is nullable here but is passed to the guard as a string, and hasBody is forwarded
         * unchanged.
         */
        @Serializable
        data class ContentsDetail(
            internal val code: String,
            internal val notificationCode: String? = null,
            internal val link: String?,
            internal val hasBody: Boolean,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {

            /**
             * Delegates the decision to guardContentsDetail with two builders: onContents keeps
             * this config, onWeb builds a Web.Contents from the resolved code, notification code
             * and URL. A null link is passed as an empty string, and the declared type allows a
             * null result.
             */
            override suspend fun guard(deepLink: String): HomeTabConfig? =
                guardContentsDetail(
                    code = code,
                    notificationCode = notificationCode,
                    link = link.orEmpty(),
                    hasBody = hasBody,
                    onContents = { this },
                    onWeb = { resolvedCode, notificationCode, url ->
                        Web.Contents(resolvedCode, notificationCode, url)
                    },
                )
        }

        /**
         * 직원별 코디 현황 화면
         * 특정 직원의 코디별 상품 이미지 현황을 조회하는 화면
         */
        @Serializable
        data class CoordinateAndStaff(
            val pageKey: CoordinateAndStaffOverviewPageKey,
            val initialStaffCodeCondition: String? = null,
            val initialProductCodeCondition: String? = null,
            val initialCoordinateKeyword: String? = null,
            val initialCoordinateTagName: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            // No guard applies; this screen is always reachable as is.
            override suspend fun guard(deepLink: String): Stack = this
        }

        // Guard and deep link behaviour comes from the Stack defaults.
        @Serializable
        data class CoordinateDetail(
            internal val coordinateCode: String,
            internal val uniqueCoordinateTransitionKey: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        // 쿠폰 상세 화면
        @Serializable
        data class CouponDetail(
            internal val code: String,
            internal val distributionCode: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            // 회원이면 그대로 진입, 아니면 로그인 요청 모달로 전환
            override suspend fun guard(deepLink: String): HomeTabConfig =
                guardMemberRequired(
                    { this@CouponDetail },
                    { HomeTabConfig.Modal.RequireLogin(this@CouponDetail) }
                )
        }
        /**
         * Coupons reaches the same outcome as CouponDetail but calls
         * AuthorizationGuard.checkMember directly instead of going through guardMemberRequired.
         */
        @Serializable
        data class Coupons(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            // 회원이면 그대로 진입, 아니면 로그인 요청 모달로 전환
            override suspend fun guard(deepLink: String): TcGuardConfig {
                if (AuthorizationGuard.checkMember()) {
                    return this
                }
                return HomeTabConfig.Modal.RequireLogin(this)
            }
        }

        /**
         * Has no fields besides its key; the notification router creates it for LimitedContents
         * links.
         */
        @Serializable
        data class LimitedContents(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Stack
        /**
         * A plain class rather than a data class, so equality is by identity and there is no copy.
         */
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
            override suspend fun guard(deepLink: String): HomeTabConfig? {
                // The factory classifies the notification from its code, content code, category,
                // link and body flag; the when below turns each type into a destination.
                val type = TcNotificationNavigationType.factory(
                    code,
                    contentCode,
                    categoryCode,
                    link,
                    hasBody,
                )

                return when (type) {
                    // 알림 웹 URL을 앱 내 목적지로 변환
                    is TcNotificationNavigationType.NotificationWeb -> {
                        // Recognised notification URLs become native screens; for example
                        // NotificationMessage opens Notifications on page 0 and NotificationForYou
                        // on page 1, while GachaList and DailyGacha open Gacha on different
                        // initial pages.
                        when (val destination = parseNotificationWebDestination(type.url)) {
                            is NotificationWebDestination.ProductList -> ProductSearch(
                                initialSearchCondition = destination.condition,
                            )

                            is NotificationWebDestination.CoordinateList -> CoordinateAndStaff(
                                pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                                initialStaffCodeCondition = destination.userCode,
                            )

                            is NotificationWebDestination.ProductDetail -> ProductDetail(
                                productId = destination.productId,
                                primaryImgUrl = "",
                                uniqueTransitionKey = TcConfig.generateUniqueKey(),
                            )

                            is NotificationWebDestination.Brand -> Brand(destination.brand)

                            is NotificationWebDestination.BrandTopics -> BrandTopics(destination.shopId)

                            is NotificationWebDestination.LimitedContents -> LimitedContents()

                            is NotificationWebDestination.NotificationMessage -> Notifications(initialPageIndex = 0)

                            is NotificationWebDestination.NotificationForYou -> Notifications(initialPageIndex = 1)

                            is NotificationWebDestination.CouponList -> Coupons()

                            is NotificationWebDestination.History -> CheckedItemsList()
                            is NotificationWebDestination.GachaList -> Gacha(initialPageKey = GachaOverviewPageKey.ABOUT_GACHA)
                            is NotificationWebDestination.DailyGacha -> Gacha(initialPageKey = GachaOverviewPageKey.DAILY_GACHA)
                            is NotificationWebDestination.WebView -> Web.Default(destination.url)
                            // No native destination matched the URL; it is checked with
                            // DeepLinkGuard, and only when the check returns false is it opened as
                            // Web.Notification, keeping this notification's code for tracking,
                            // otherwise the result is null.
                            null -> {
                                val linkGuard = DeepLinkGuard(type.url).check()
                                if (linkGuard.not()) Web.Notification(code, type.url) else null
                            }
                        }
                    }

                    // 현재 알림 상세를 그대로 사용
                    is TcNotificationNavigationType.Notification -> this

                    // 컨텐츠 이동
                    is TcNotificationNavigationType.Contents -> {
                        // notificationCode is set to this notification's code, so ContentsDetail's
                        // own guard receives it along with the contents code.
                        ContentsDetail(
                            code = type.contentsCode,
                            notificationCode = code,
                            link = type.link,
                            hasBody = type.hasBody,
                        )
                    }

                    // 가차 이동
                    is TcNotificationNavigationType.Gacha -> AboutGachaDetail(code = type.gachaCode)

                    // 쿠폰 이동
                    is TcNotificationNavigationType.Coupon -> CouponDetail(code = type.couponCode)

                    // 웹
                    is TcNotificationNavigationType.Web -> {
                        // Same rule as the unmatched-URL branch above: a false check opens
                        // Web.Notification, a true check yields null.
                        val linkGuard = DeepLinkGuard(type.url).check()
                        if (linkGuard.not()) Web.Notification(code, type.url) else null
                    }

                    // 그 외: 알림 트래킹만 수행
                    else -> {
                        // The tracking effect runs before returning null, so this notification is
                        // tracked even though no destination is produced.
                        MsNotificationTrackingGuard(code).effect()
                        null
                    }
                }
            }
        }

        /**
         * The notification router uses index 0 for messages and index 1 for the for-you page.
         */
        @Serializable
        data class Notifications(
            internal val initialPageIndex: Int = 0,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack

        /**
         * uniqueTransitionKey is separate from uniqueKey; the notification router generates a
         * fresh one for each product it opens.
         */
        @Serializable
        data class ProductDetail(
            internal val productId: String,
            internal val primaryImgUrl: String,
            internal val uniqueTransitionKey: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack
        /**
         * A null condition means the search opens without a preset condition.
         */
        @Serializable
        data class ProductSearch(
            internal val initialSearchCondition: ProductSearchCondition? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack

        /**
         * Search carries only its key and inherits the default guard.
         */
        @Serializable
        data class Search(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack
        /**
         * StaffDetail returns itself from guard with no membership check.
         */
        @Serializable
        data class StaffDetail(
            internal val staffCode: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            override suspend fun guard(deepLink: String): Stack = this
        }
        /**
         * Web configs are stack screens that are also the library's web stack type.
         */
        @Serializable
        sealed interface Web : Stack, TcStackConfig.Web {
            /**
             * Every web config must supply the URL it loads.
             */
            val url: String

            /**
             * code and notificationCode are forwarded to guardContentsWeb when the guard runs.
             */
            @Serializable
            data class Contents(internal val code: String, internal val notificationCode: String? = null, override val url: String, override val uniqueKey: String = TcConfig.generateUniqueKey()) : Web {

                // Runs the contents web guard, then keeps this config as the destination.
                override suspend fun guard(deepLink: String): HomeTabConfig {
                    guardContentsWeb(code = code, notificationCode = notificationCode, url = url)
                    return this
                }
            }
            /**
             * Default is the target of WebView notification links and inherits the default guard.
             */
            @Serializable
            data class Default(override val url: String, override val uniqueKey: String = TcConfig.generateUniqueKey()) : Web

            /** 알림용 */
            @Serializable
            data class Notification(
                /** 알림 추적용 코드 */
                internal val code: String,
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ) : Web {
                /**
                 * The tracking effect runs every time this guard is called, before the same config
                 * is returned.
                 */
                override suspend fun guard(deepLink: String): HomeTabConfig {
                    MsNotificationTrackingGuard(code).effect()
                    return this
                }
            }
        }

        /**
         * The notification router opens this list for History links.
         */
        @Serializable
        data class CheckedItemsList(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack

        /**
         * Stack extends TcGuardConfig.Stack, so every value this serializer decodes is already of
         * the library's stack type.
         */
        companion object {
            // The generated sealed serializer is exposed under the guard library's stack type.
            @Suppress("UNCHECKED_CAST")
            fun tcSerializer(): KSerializer<TcGuardConfig.Stack> = serializer() as KSerializer<TcGuardConfig.Stack>
        }
    }
}
