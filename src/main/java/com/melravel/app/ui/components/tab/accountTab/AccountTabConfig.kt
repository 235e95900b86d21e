/*
 * Defines every destination of the account tab as a sealed, serializable tree of modal and stack
 * configs, each holding its screen arguments and a uniqueKey that defaults to a newly generated
 * key. Navigation resolves a config through its suspend guard. The guard can return the config
 * itself, a different config (such as a RequireLogin modal wrapping the target), or null so that
 * nothing is shown. NotificationDetail works as a dispatcher: it classifies its fields with
 * TcNotificationNavigationType.factory and turns web URLs into concrete stack screens through
 * parseNotificationWebDestination. The stamp detail and QR scan screens also implement
 * TcFixedBackStackConfig, which pins the screen that back navigation leads to.
 */
package com.melravel.app.ui.components.tab.accountTab

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable
import com.melravel.app.ui.components.tab.guardMemberRequired
import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.app.ui.components.overview.gachaOverview.GachaOverviewPageKey
import com.melravel.app.ui.components.guards.DeepLinkGuard
import com.melravel.app.ui.components.guards.MsNotificationTrackingGuard
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewPageKey
import com.melravel.app.ui.components.tab.NotificationWebDestination
import com.melravel.app.ui.components.tab.parseNotificationWebDestination
import com.melravel.libs.notification.uiObject.TcNotificationNavigationType
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.libs.ui.navigation.guard.TcFixedBackStackConfig
import com.melravel.app.ui.components.tab.guardContentsWeb
import com.melravel.libs.ui.navigation.stack.TcStackConfig
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetBrandShops
import com.melravel.app.ui.components.overview.accountOverview.AccountOverviewPageKey
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTop
import kotlinx.serialization.KSerializer
import com.melravel.app.ui.components.tab.guardContentsDetail

@Serializable
sealed interface AccountTabConfig : TcGuardConfig {
    /**
     * Destinations shown as modals. Each also carries the TcGuardConfig.Modal contract.
     */
    @Serializable
    sealed interface Modal : AccountTabConfig, TcGuardConfig.Modal {
        /**
         * Error dialog values. Because uniqueKey is a data class property, two Errors with the
         * same title, message and type are still unequal unless their keys match. For example, two
         * failures showing "Network" produce two distinct configs.
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            /**
             * Builds an Error from an AppException by copying its title, message and type.
             * uniqueKey takes its default, so every conversion gets a new key.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }

        /**
         * 로그인 되어 있지 않은 사용자가 로그인이 필요한 기능을 사용하려고 할 때
         * 로그인 화면을 먼저 거치도록 안내하는 모달
         * - destinationAfterLogin: 로그인 완료 후 이동할 목적지 (없으면 null)
         */
        @Serializable
        data class RequireLogin(
            internal val destinationAfterLogin: Stack? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            // 로그인 상태면 대기 중인 화면으로 이동
            override suspend fun guard(deepLink: String): TcGuardConfig? =
                guardMemberRequired({ destinationAfterLogin }, { this })
        }

        /**
         * 스탬프 찍기 애니메이션 모달 Config
         */
        @Serializable
        data class StampImprintAnimation(
            internal val isCompleted: Boolean, // 완료 여부
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ): Modal
        /**
         * Declares no members. It only gives Modal a named companion that extension functions can
         * target.
         */
        companion object Companion

        /**
         * Carries nothing but its key, so two instances differ only by uniqueKey.
         */
        @Serializable
        data class StampImprintCompleted(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal
        /**
         * The brand shop list travels inside the serialized config, so MsStampSheetBrandShops must
         * itself be serializable for this class to compile.
         */
        @Serializable
        data class StampTargetShops(
            internal val title: String,
            internal val brandShops: List<MsStampSheetBrandShops>,

            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal

        /**
         * Key-only modal with no guard override, so the inherited guard behaviour applies.
         */
        @Serializable
        data class FilledHours(
          override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal

        /**
         * Key-only modal that, like FilledHours, keeps the inherited guard.
         */
        @Serializable
        data class EditProfileInfo(
          override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal
    }
    /**
     * Destinations pushed onto the tab's back stack. Subtypes without a guard override use the
     * TcGuardConfig.Stack default.
     */
    @Serializable
    sealed interface Stack: AccountTabConfig, TcGuardConfig.Stack {
        /**
         * NotificationDetail builds this with only a coupon code, so distributionCode stays null
         * on that path.
         */
        @Serializable
        data class CouponDetail(
            internal val code: String,
            internal val distributionCode: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            // 회원이면 그대로, 비회원이면 로그인 모달로 이동
            override suspend fun guard(deepLink: String): AccountTabConfig? =
                guardMemberRequired({ this }, { Modal.RequireLogin(this) })
        }

        /**
         * initialPageKey picks the first overview page. NotificationDetail sets DAILY_GACHA for
         * the daily gacha URL and ABOUT_GACHA for the gacha list URL.
         */
        @Serializable
        data class Gacha(
            val initialPageKey: GachaOverviewPageKey = GachaOverviewPageKey.default,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {

            // Members only; everyone else is sent to the login modal.
            override suspend fun guard(
                deepLink: String,
            ): TcGuardConfig {
                // checkMember suspends, which is why the guard itself is a suspend function.
                return if (AuthorizationGuard.checkMember()) {
                    this
                } else {
                    // Wraps this exact instance, including its initialPageKey, as
                    // destinationAfterLogin. The RequireLogin guard can then hand it back once the
                    // user is a member.
                    Modal.RequireLogin(this)
                }
            }
        }
        /**
         * Coupon list screen, guarded by the same member check and login fallback as Gacha.
         */
        @Serializable
        data class Coupons(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {

            // Members only; everyone else is sent to the login modal.
            override suspend fun guard(
                deepLink: String,
            ): TcGuardConfig {
                return if (AuthorizationGuard.checkMember()) {
                    this
                } else {
                    Modal.RequireLogin(this)
                }
            }
        }

        /**
         * 정보 Destination
         */
        @Serializable
        data class Informations(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack
        /**
         * 제한된 컨텐츠 Destination
         */
        @Serializable
        data class LimitedContents(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack

        /**
         * Sealed subset of Stack for menu screens, so a single `is Menu` check covers both
         * SearchShops and Guide.
         */
        sealed interface Menu : Stack {
            @Serializable
            data class SearchShops(override val uniqueKey: String = TcConfig.generateUniqueKey()) : AccountTabConfig.Stack.Menu
            @Serializable
            data class Guide(override val uniqueKey: String = TcConfig.generateUniqueKey()) : AccountTabConfig.Stack.Menu
        }
        /**
         * Raw notification fields. The guard converts them into the screen that should actually
         * open, and most notification kinds replace this config with another one.
         */
        @Serializable
        data class NotificationDetail(
            internal val code: String,
            internal val contentCode: String,
            internal val categoryCode: String?,
            internal val link: String?,
            internal val hasBody: Boolean,
            internal val backgroundImageUrl: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            /**
             * Every branch of the when returns, so the tracking call below runs only when the type
             * matches none of the listed cases.
             */
            override suspend fun guard(deepLink: String): AccountTabConfig? {
                // The factory chooses the navigation kind from all five fields, including whether
                // a link exists and whether the notification has a body.
                val type: TcNotificationNavigationType =
                    TcNotificationNavigationType.factory(
                        code, contentCode, categoryCode,
                        link, hasBody
                    )

                when (type) {
                    is TcNotificationNavigationType.Notification -> {
                        // A plain notification shows this detail screen unchanged.
                        return this
                    }

                    is TcNotificationNavigationType.NotificationWeb -> {
                        // The URL is mapped to a known destination. Notifications index 0 is the
                        // message page and index 1 is the for-you page. ProductDetail gets only
                        // its id from the URL, so primaryImgUrl is empty and the transition key is
                        // fresh. BrandTopics takes the shop id as its brandCode.
                        return when (val destination = parseNotificationWebDestination(type.url)) {
                            is NotificationWebDestination.NotificationMessage ->
                                Notifications(
                                    initialPageIndex = 0
                                )

                            is NotificationWebDestination.NotificationForYou ->
                                Notifications(
                                    initialPageIndex = 1
                                )

                            is NotificationWebDestination.ProductDetail ->
                                ProductDetail(
                                    productId = destination.productId,
                                    primaryImgUrl = "",
                                    uniqueTransitionKey = TcConfig.generateUniqueKey()
                                )

                            is NotificationWebDestination.LimitedContents -> LimitedContents()
                            is NotificationWebDestination.CouponList -> Coupons()
                            is NotificationWebDestination.History -> CheckedItemsList()

                            is NotificationWebDestination.DailyGacha ->
                                Gacha(
                                    initialPageKey = GachaOverviewPageKey.DAILY_GACHA
                                )

                            is NotificationWebDestination.GachaList ->
                                Gacha(
                                    initialPageKey = GachaOverviewPageKey.ABOUT_GACHA
                                )

                            is NotificationWebDestination.BrandTopics -> BrandTopics(
                                brandCode = destination.shopId
                            )

                            is NotificationWebDestination.Brand -> Brand(
                                brand = destination.brand
                            )

                            is NotificationWebDestination.CoordinateList ->
                                CoordinateAndStaff(
                                    pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                                    initialStaffCodeCondition = destination.userCode
                                )

                            is NotificationWebDestination.ProductList -> ProductSearch(
                                initialSearchCondition = destination.condition
                            )

                            is NotificationWebDestination.WebView ->
                                Web.Default(
                                    url = destination.url
                                )

                            // An unrecognised URL is handled the same way as the Web notification
                            // kind further down.
                            null -> {
                                // 알 수 없는 웹 목적지: 딥링크로 처리되지 않으면 웹 알림으로 연다
                                if (!DeepLinkGuard(type.url).check()) {
                                    // The notification's own code is kept, so opening this page
                                    // later records the notification through Web.Notification's
                                    // guard.
                                    Web.Notification(
                                        code = code,
                                        url = type.url
                                    )
                                } else {
                                    // Returns null, so no screen is pushed from this notification.
                                    null
                                }
                            }
                        }
                    }

                    is TcNotificationNavigationType.Contents -> {
                        // Forwards this notification's code as notificationCode, so
                        // ContentsDetail's guard receives it together with the link and body flag.
                        return ContentsDetail(
                            code = type.contentsCode,
                            notificationCode = code,
                            link = type.link,
                            hasBody = type.hasBody
                        )
                    }

                    is TcNotificationNavigationType.Gacha -> {
                        // Only the gacha code from the notification type is passed on. The key is
                        // new.
                        return AboutGachaDetail(code = type.gachaCode)
                    }

                    is TcNotificationNavigationType.Coupon -> {
                        // Builds a CouponDetail with only the coupon code, so distributionCode
                        // stays null.
                        return CouponDetail(code = type.couponCode)
                    }

                    is TcNotificationNavigationType.Web -> {
                        // Opens the URL as a web notification only when DeepLinkGuard's check is
                        // false. Otherwise this branch returns null.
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

            /**
             * Empty companion with no members.
             */
            companion object {
            }
        }

        /**
         * 알림 목록 (0: 메시지, 1: 추천)
         */
        @Serializable
        data class Notifications(
            internal val initialPageIndex: Int = 0,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack

        /**
         * 제품 상세 화면
         */
        @Serializable
        data class ProductDetail(
            internal val productId: String,
            internal val primaryImgUrl: String,
            /** 화면 쉐어 트랜지션을 위한 키 */
            internal val uniqueTransitionKey: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack

        /**
         * Search screen with no arguments besides its key.
         */
        @Serializable
        data class Search(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack
        /**
         * A null initialSearchCondition is the default. NotificationDetail fills it from a
         * ProductList URL's condition.
         */
        @Serializable
        data class ProductSearch(
            internal val initialSearchCondition: ProductSearchCondition? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        /**
         * Associate general staff member with details
         */
        @Serializable
        data class StaffDetail(
            internal val staffCode : String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            /**
             * No check: the staff detail always resolves to itself.
             */
            override suspend fun guard(deepLink: String): Stack = this
        }
        /**
         *  Inquire about stamp details
         *
         */
        @Serializable
        data class StampDetail(
            internal val code: String,
            internal val issueCode: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack, TcFixedBackStackConfig {

            /**
             * The stamp detail always passes its guard.
             */
            override suspend fun guard(deepLink: String): Stack = this

            /**
             * Back from the stamp detail is pinned to StampTop. A new StampTop with a fresh key is
             * built on each call.
             */
            override fun fixedBackDestination(): TcGuardConfig.Stack {
                return StampTop()
            }

            /**
             * Matches by type alone, so an existing StampTop counts even though its uniqueKey
             * differs from the one fixedBackDestination would build.
             */
            override fun matchesFixedBackDestination(config: TcGuardConfig.Stack): Boolean {
                return config is StampTop
            }
        }

        /**
         * Stamp top screen. StampDetail uses it as its fixed back destination.
         */
        @Serializable
        data class StampTop(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack
        /**
         * QR scan screen for one stamp issue. code and issueCode also identify the StampDetail
         * that back returns to.
         */
        @Serializable
        data class StampQRScan(
            internal val code: String,
            internal val issueCode: String,
            internal val name: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack, TcFixedBackStackConfig {
            /**
             * Rebuilds the parent StampDetail from this scan's code and issueCode. The key is new,
             * so it never equals an existing entry by value.
             */
            override fun fixedBackDestination(): TcGuardConfig.Stack = StampDetail(
                code = code,
                issueCode = issueCode
            )

            /**
             * Compares only code and issueCode and ignores uniqueKey. For example, a scan for code
             * "A" and issue "1" matches StampDetail("A", "1") but not StampDetail("A", "2").
             */
            override fun matchesFixedBackDestination(config: TcGuardConfig.Stack): Boolean {
                return config is StampDetail &&
                        config.code == this.code &&
                        config.issueCode == this.issueCode
            }

            // The scan screen needs no guard; it always resolves to itself.
            override suspend fun guard(deepLink: String): Stack = this

        }

        // 배경화면 설정
        @Serializable
        data class Wallpapers(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack
        // 웹 화면
        @Serializable
        sealed interface Web : Stack, TcStackConfig.Web {
            /**
             * Every web destination must provide the address of the page to load.
             */
            val url: String
            /**
             * Contents page loaded by URL. NotificationDetail does not create it directly;
             * ContentsDetail's guard builds it.
             */
            @Serializable
            data class Contents(
                internal val code: String,
                internal val notificationCode: String? = null,
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey()
            ) : Web {
                // Runs the contents guard, then always stays on this entry
                override suspend fun guard(deepLink: String): AccountTabConfig {
                    // Called only for its effect. Its result does not affect the config this guard
                    // returns.
                    guardContentsWeb(
                        code = code,
                        notificationCode = notificationCode,
                        url = url
                    )
                    return this
                }
            }

            /**
             * Generic web page. NotificationDetail creates it for the WebView destination using
             * the parsed URL.
             */
            @Serializable
            data class Default(
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ) : Web {
                override suspend fun guard(deepLink: String): AccountTabConfig? {
                    // A web page without a URL cannot be opened
                    if (url.isBlank()) return null
                    // A whitespace-only url such as "  " also counts as blank and was already
                    // rejected above.
                    return this
                }
            }

            /**
             * Web page opened from a notification. The code is kept so the open can be tracked.
             */
            @Serializable
            data class Notification(
                internal val code: String,
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ) : Web {
                /**
                 * The tracking effect runs each time this guard is called, before the page is
                 * returned.
                 */
                override suspend fun guard(deepLink: String): AccountTabConfig? {
                    // Records the notification open before showing the page
                    MsNotificationTrackingGuard(code).effect()
                    return this
                }
            }
        }

        /**
         * Account screen whose guard and guardResolver both delegate to the Stack defaults.
         */
        @Serializable
        data class MyAccount(
            override val uniqueKey : String = TcConfig.generateUniqueKey(),
        ) : Stack {
            /**
             * Only forwards path and index to the inherited implementation, so the result matches
             * not overriding it.
             */
            override suspend fun guardResolver(
                path: String?,
                index: Int
            ): TcGuardConfig? {
                return super.guardResolver(path, index)
            }

            /**
             * The parameter is named path here but overrides the same guard that other configs
             * name deepLink.
             */
            override suspend fun guard(path: String): TcGuardConfig? {
                // Forwards unchanged to the Stack default, which keeps this config.
                return super.guard(path)
            }
        }

        /**
         * Serializer access for code that works with the library's stack type.
         */
        companion object {
            /**
             * KSerializer is invariant, so KSerializer<Stack> cannot be returned as
             * KSerializer<TcGuardConfig.Stack> without a cast.
             */
            fun tcSerializer(): KSerializer<TcGuardConfig.Stack> {
                // The cast is unchecked because of type erasure. The serializer still handles only
                // subtypes of this Stack hierarchy.
                return Stack.serializer() as KSerializer<TcGuardConfig.Stack>
            }
        }

        /**
         * Also marked TcStackConfig.Top. initialPageKey selects the first account overview page
         * and falls back to the enum's default.
         */
        @Serializable
        data class AccountOverView(
          val initialPageKey: AccountOverviewPageKey = AccountOverviewPageKey.default,
          override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack, TcStackConfig.Top
        /**
         * Gacha detail opened by code, for example from a gacha notification.
         */
        @Serializable
        data class AboutGachaDetail(
          internal val code: String,
          override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
          // Always passes the guard and resolves to itself.
          override suspend fun guard(deepLink: String): Stack = this
        }

        /**
         * Carries the whole MsBrandTop object, which is serialized along with the config.
         */
        @Serializable
        data class Brand(
            internal val brand: MsBrandTop,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : AccountTabConfig.Stack
        /**
         * brandCode comes from the shop id when created from a notification URL.
         */
        @Serializable
        data class BrandTopics(
            internal val brandCode: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : AccountTabConfig.Stack

        /**
         * Checked items screen. NotificationDetail creates it for the History destination.
         */
        @Serializable
        data class CheckedItemsList(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack

        /**
         * Contents detail. link and hasBody come from the notification and decide through
         * guardContentsDetail how the contents open.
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
             * Passes guardContentsDetail two builders: one keeps this config, and one turns the
             * resolved code, notification code and url into a Web.Contents with a new key.
             * guardContentsDetail picks which one is returned.
             */
            override suspend fun guard(deepLink: String): AccountTabConfig? =
                guardContentsDetail(code, notificationCode, link, hasBody, { this }) { resolvedCode, resolvedNotification, url ->
                    Web.Contents(resolvedCode, resolvedNotification, url)
                }
        }

        /**
         * 좌표 찾기 + 담당자 찾기를 통합한 Overview 화면
         */
        @Serializable
        data class CoordinateAndStaff(
            val pageKey: CoordinateAndStaffOverviewPageKey,

            val initialStaffCodeCondition: String? = null,
            val initialProductCodeCondition: String? = null,
            /**
             * 초기 좌표 찾기 키워드
             */
            val initialCoordinateKeyword: String? = null,
            /**
             * 초기 세부좌표 찾기 키워드
             */
            val initialCoordinateTagName: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            // No guard condition: always navigates to itself.
            override suspend fun guard(deepLink: String): Stack = this
        }

        // Route to a coordinate's detail screen; uniqueKey falls back to a freshly generated key.
        @Serializable
        public data class CoordinateDetail(
            internal val coordinateCode: String,
            internal val uniqueCoordinateTransitionKey: String,

            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack
    }
}
