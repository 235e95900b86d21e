/*
 * Declares the favorite tab's navigation destinations as one serializable sealed hierarchy: Modal
 * overlays (an error dialog and a login prompt) and Stack screens. Each config carries a
 * uniqueKey, generated by TcConfig.generateUniqueKey unless one is passed in. Many stacks override
 * the suspend guard(deepLink) to choose what is actually shown: the config itself, a RequireLogin
 * modal wrapping it for non-members, a different stack, or null. NotificationDetail acts as the
 * router. It turns raw notification fields into a navigation type and maps each type, or each
 * parsed web destination, to one of the sibling stacks declared here.
 */
package com.melravel.app.ui.components.tab.favorite

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable
import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.app.ui.components.overview.gachaOverview.GachaOverviewPageKey
import com.melravel.app.ui.components.guards.DeepLinkGuard
import com.melravel.app.ui.components.guards.MsNotificationTrackingGuard
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewPageKey
import com.melravel.app.ui.components.tab.NotificationWebDestination
import com.melravel.app.ui.components.tab.parseNotificationWebDestination
import com.melravel.libs.notification.uiObject.TcNotificationNavigationType
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.ui.components.tab.guardContentsWeb
import com.melravel.libs.ui.navigation.stack.TcStackConfig
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTop
import kotlinx.serialization.KSerializer
import com.melravel.app.ui.components.tab.guardContentsDetail
import com.melravel.app.ui.components.tab.guardMemberRequired

// Navigation configs of the favorite tab: modal overlays and stack screens.
@Serializable
sealed interface FavoriteTabConfig : TcGuardConfig {
    // region [Modal] Overlay
    @Serializable
    sealed interface Modal : FavoriteTabConfig, TcGuardConfig.Modal {
        /**
         * Error modal built from a title, an optional message and an action type; its uniqueKey is
         * generated unless given.
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * Copies title, message and type straight from the exception; uniqueKey falls back to
             * a freshly generated default, so two errors built from the same exception still get
             * different keys.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }
        companion object

        // Optional screen to open once the user has logged in.
        @Serializable
        data class RequireLogin(
            internal val destinationAfterLogin: Stack? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal
    }
    // endregion
    @Serializable
    sealed interface Stack : FavoriteTabConfig, TcGuardConfig.Stack {
        /**
         * Gacha overview screen; with no argument it opens on GachaOverviewPageKey.default.
         */
        @Serializable
        data class Gacha(
            val initialPageKey: GachaOverviewPageKey = GachaOverviewPageKey.default,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            // Only members may open this screen; everyone else is sent to the login modal.
            override suspend fun guard(deepLink: String): TcGuardConfig {
                // The login modal receives this config as destinationAfterLogin, so the requested
                // initialPageKey travels with it.
                return if (AuthorizationGuard.checkMember()) this
                else Modal.RequireLogin(this)
            }
        }
        /**
         * Carries no data besides its key and relies on the inherited guard; NotificationDetail
         * reaches it through the LimitedContents web destination.
         */
        @Serializable
        data class LimitedContents(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack
        /**
         * Detail screen for one notification. It is a plain class, not a data class, so it has no
         * generated equals or copy and two instances compare by identity.
         */
        @Serializable
        class NotificationDetail(
            val code: String,
            val contentCode: String,
            val categoryCode: String?,
            val link: String?,
            val hasBody: Boolean,
            val backgroundImageUrl: String?,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            // Maps the notification's navigation target to a stack of this tab; null when no stack is pushed here.
            override suspend fun guard(deepLink: String): FavoriteTabConfig? {
                // The five notification fields are turned into a single
                // TcNotificationNavigationType, which decides everything below.
                val navigationType = TcNotificationNavigationType.factory(
                    code = code,
                    contentCode = contentCode,
                    categoryCode = categoryCode,
                    link = link,
                    hasBody = hasBody
                )
                // Example: a navigation type of Notification keeps this detail screen. Contents,
                // Gacha and Coupon become their matching detail stacks, and the web types are
                // resolved by URL.
                return when (navigationType) {
                    is TcNotificationNavigationType.Notification -> this
                    is TcNotificationNavigationType.NotificationWeb -> {
                        // The URL is matched against known in-app destinations. Example mappings:
                        // NotificationMessage opens Notifications at page index 0 and
                        // NotificationForYou at index 1; GachaList opens Gacha on ABOUT_GACHA and
                        // DailyGacha on DAILY_GACHA.
                        when (val notificationWeb = parseNotificationWebDestination(navigationType.url)) {
                            is NotificationWebDestination.ProductList -> ProductSearch(
                                initialSearchCondition = notificationWeb.condition
                            )
                            is NotificationWebDestination.CoordinateList -> CoordinateAndStaff(
                                pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                                initialStaffCodeCondition = notificationWeb.userCode
                            )
                            is NotificationWebDestination.ProductDetail -> ProductDetail(
                                productId = notificationWeb.productId,
                                primaryImgUrl = "",
                                uniqueTransitionKey = TcConfig.generateUniqueKey()
                            )
                            is NotificationWebDestination.Brand -> Brand(
                                brand = notificationWeb.brand
                            )
                            is NotificationWebDestination.BrandTopics -> BrandTopics(
                                brandCode = notificationWeb.shopId
                            )
                            is NotificationWebDestination.LimitedContents -> LimitedContents()
                            is NotificationWebDestination.NotificationMessage -> Notifications(
                                initialPageIndex = 0
                            )
                            is NotificationWebDestination.NotificationForYou -> Notifications(
                                initialPageIndex = 1
                            )
                            is NotificationWebDestination.CouponList -> Coupons()
                            is NotificationWebDestination.History -> CheckedItemsList()
                            is NotificationWebDestination.GachaList -> Gacha(
                                initialPageKey = GachaOverviewPageKey.ABOUT_GACHA
                            )
                            is NotificationWebDestination.DailyGacha -> Gacha(
                                initialPageKey = GachaOverviewPageKey.DAILY_GACHA
                            )
                            is NotificationWebDestination.WebView -> Web.Default(
                                notificationWeb.url
                            )
                            // No known destination matched the URL, so the decision falls to
                            // DeepLinkGuard on the raw URL.
                            null -> {
                                // The same check is repeated in the Web branch below, so both web
                                // navigation types end the same way.
                                val passed2 = DeepLinkGuard(
                                    url = navigationType.url
                                ).check()
                                // When the check does not pass, the URL is shown in a notification
                                // web view keyed by this notification's code. When it passes, null
                                // is returned and no stack of this tab is pushed.
                                if (passed2.not()) {
                                    // Web.Notification's own guard runs the tracking effect for
                                    // this code.
                                    Web.Notification(code, navigationType.url)
                                } else {
                                    null
                                }
                            }
                        }
                    }

                    is TcNotificationNavigationType.Contents -> {
                        // The notification code is kept so that ContentsDetail's guard can hand it
                        // on to guardContentsDetail.
                        ContentsDetail(
                            code = navigationType.contentsCode,
                            notificationCode = code,
                            link = navigationType.link,
                            hasBody = navigationType.hasBody
                        )
                    }
                    is TcNotificationNavigationType.Gacha -> {
                        // The gacha is addressed by the code from the navigation type, not by the
                        // notification's own code.
                        AboutGachaDetail(
                            code = navigationType.gachaCode
                        )
                    }
                    is TcNotificationNavigationType.Coupon -> {
                        // The coupon code comes from the navigation type; CouponDetail's own guard
                        // is member-only.
                        CouponDetail(
                            code = navigationType.couponCode
                        )
                    }
                    is TcNotificationNavigationType.Web -> {
                        // Same rule as the unmatched-URL case above: a failed check opens
                        // Web.Notification, and a passed one yields null.
                        val passed = DeepLinkGuard(navigationType.url).check()
                        if (passed.not()) {
                            Web.Notification(code, navigationType.url)
                        } else {
                            // Leaves guard directly with null, which has the same effect as the
                            // null from the other branches.
                            return null
                        }
                    }
                    else -> {
                        // Any other navigation type only runs the tracking effect for this
                        // notification's code. It then returns null, so nothing is pushed here.
                        MsNotificationTrackingGuard(code).effect()
                        null
                    }
                }
            }
        }

        /**
         * 알림 페이지 Stack.
         */
        @Serializable
        data class Notifications(
            internal val initialPageIndex: Int = 0,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack

        /**
         * Product search screen; a null initialSearchCondition starts it without a preset
         * condition.
         */
        @Serializable
        data class ProductSearch(

            /**
             * 제품 검색 화면의 검색 조건을 정의하는 [ProductSearchCondition]을 초기 설정할 수 있습니다.
             */
            internal val initialSearchCondition: ProductSearchCondition? = null,

            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ): Stack {
            /**
             * Each override here just forwards to the Stack default, so this config behaves
             * exactly as the inherited members do.
             */
            override val deepLinkString: String?
                get() = super<Stack>.deepLinkString

            /**
             * Forwards to the inherited Stack guard unchanged.
             */
            override suspend fun guard(deepLink: String): TcGuardConfig? {
                return super<Stack>.guard(deepLink)
            }

            /**
             * Forwards to the inherited resolver with the same deep link and index.
             */
            override suspend fun guardResolver(deepLink: String?, index: Int): TcGuardConfig? {
                return super<Stack>.guardResolver(deepLink, index)
            }

            /**
             * Forwards deep-link building to the Stack default.
             */
            override fun toDeepLink(deepLink: String): String? {
                return super<Stack>.toDeepLink(deepLink)
            }
        }
        /**
         * 제품 상세 화면에 대한 Navigation Config 입니다.
         */
        @Serializable
        data class ProductDetail(

            internal val productId: String,

            internal val primaryImgUrl: String,

            /**
             * 화면 쉐어 트랜지션을 위한 키 값 입니다.
             */
            internal val uniqueTransitionKey: String,

            override val uniqueKey: String = TcConfig.generateUniqueKey()

        ): Stack {

            /**
             * Deep-link string taken unchanged from the Stack default.
             */
            override val deepLinkString: String?
                get() = super<Stack>.deepLinkString

            /**
             * No check is made; the product detail is always shown as requested.
             */
            override suspend fun guard(deepLink: String): Stack {
                return this
            }

            /**
             * Resolver behavior is the inherited one.
             */
            override suspend fun guardResolver(deepLink: String?, index: Int): TcGuardConfig? {
                return super<Stack>.guardResolver(deepLink, index)
            }

            /**
             * Deep-link conversion is the inherited one.
             */
            override fun toDeepLink(deepLink: String): String? {
                return super<Stack>.toDeepLink(deepLink)
            }
        }

        /**
         * A singleton config, so every reference is the same instance.
         */
        @Serializable
        data object AddGuardDemo3Type : FavoriteTabConfig.Stack {
            /**
             * Being an object property, this key is generated once, when the object is
             * initialized, and is then shared by every use.
             */
            override val uniqueKey: String = TcConfig.generateUniqueKey()
            /**
             * A fixed deep-link string instead of the inherited one.
             */
            override val deepLinkString: String = "addguarddemo3type/"

            /**
             * The guard passes without any check.
             */
            override suspend fun guard(deepLink: String): TcGuardConfig {
                return this
            }
        }
        /**
         * Search screen with no parameters besides its key; it uses the inherited guard.
         */
        @Serializable
        data class Search(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : FavoriteTabConfig.Stack
        /**
         * Shop search screen with no parameters besides its key; it uses the inherited guard.
         */
        @Serializable
        data class SearchShops(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : FavoriteTabConfig.Stack
        /**
         * Staff detail screen identified by staffCode.
         */
        @Serializable
        data class StaffDetail(
            internal val staffCode: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : FavoriteTabConfig.Stack {
            // No guard: the destination itself is returned.
            override suspend fun guard(deepLink: String): FavoriteTabConfig.Stack {
                // Returns itself, so staff detail needs no membership check.
                return this
            }
        }

        /**
         * Web stacks of this tab, which are also TcStackConfig.Web configs.
         */
        @Serializable
        sealed interface Web : Stack, TcStackConfig.Web {
            /**
             * Every web config must supply the URL to load.
             */
            val url: String
            /**
             * Web view for a contents item, opened from ContentsDetail's onWeb path with the
             * resolved code.
             */
            @Serializable
            data class Contents(
                internal val code: String,
                internal val notificationCode: String? = null,
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey()
            ) : Web {
                /**
                 * Calls guardContentsWeb with this config's code, notification code and URL. The
                 * call's value is not used, so the guard always returns this.
                 */
                override suspend fun guard(deepLink: String): FavoriteTabConfig? {
                    // This runs before the return, so any effect it has happens before the web
                    // view is chosen.
                    guardContentsWeb(
                        code = code,
                        notificationCode = notificationCode,
                        url = url,
                    )
                    // The result is the same in every case.
                    return this
                }
            }

            /**
             * Plain web view for a URL. NotificationDetail uses it for the WebView destination,
             * and it keeps the inherited guard.
             */
            @Serializable
            data class Default(
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey()
            ) : Web

            /**
             * Web view opened from a notification. The code is kept so its guard can run tracking
             * for that notification.
             */
            @Serializable
            data class Notification(
                internal val code: String,
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey()
            ) : Web {
                // Tracks the notification open, then stays on this config.
                override suspend fun guard(deepLink: String): FavoriteTabConfig {
                    // Tracking runs each time this guard is called, before the config is returned.
                    MsNotificationTrackingGuard(code).effect()
                    // The tracked config itself is shown; tracking never redirects.
                    return this
                }
            }
        }

        /**
         * Gacha detail addressed by a gacha code.
         */
        @Serializable
        data class AboutGachaDetail(
            internal val code: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            /**
             * No membership check, unlike the Gacha overview.
             */
            override suspend fun guard(deepLink: String): Stack {
                return this
            }
        }

        /**
         * Brand list screen with only a key.
         */
        @Serializable
        data class BrandList(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Stack {
            /**
             * Shown without any check.
             */
            override suspend fun guard(deepLink: String): Stack = this
        }
        /**
         * Brand page built from a full MsBrandTop object, not from a code, and relying on the
         * inherited guard.
         */
        @Serializable
        data class Brand(
            internal val brand: MsBrandTop,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        		/**
        		 * Brand topics screen, addressed by the shopId from a BrandTopics web destination.
        		 */
        		@Serializable
        		data class BrandTopics(
        			internal val brandCode: String,
        			override val uniqueKey: String = TcConfig.generateUniqueKey(),
        		) : Stack {

        		}
        		/**
        		 * Screen reached from the History web destination; it has no parameters besides
        		 * its key.
        		 */
        		@Serializable
        		data class CheckedItemsList(
        			override val uniqueKey: String = TcConfig.generateUniqueKey(),
        		) : Stack {

        		}
        		/**
        		 * Companion of Stack that exposes its serializer for code typed on the base
        		 * TcGuardConfig.Stack.
        		 */
        		companion object {
        			/**
        			 * serializer() is typed on this sealed Stack, and the cast widens it to
        			 * TcGuardConfig.Stack without a runtime check; the annotation silences the
        			 * resulting warning.
        			 */
        			@Suppress("UNCHECKED_CAST")
        			fun tcSerializer(): KSerializer<TcGuardConfig.Stack> =
        				serializer() as KSerializer<TcGuardConfig.Stack>
        		}

        // 나의 조각 : 상세
        @Serializable
        data class ContentsDetail(
            internal val code: String,
            internal val notificationCode: String? = null,
            internal val link: String?,
            internal val hasBody: Boolean,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {

            /**
             * Decides between showing the native contents screen and a contents web view.
             */
            override suspend fun guard(deepLink: String): FavoriteTabConfig? {
                // Both outcomes are built here. onContents keeps this config, and onWeb builds
                // Web.Contents from the code, notification code and URL that guardContentsDetail
                // supplies. Inside onWeb the lambda parameter notificationCode shadows this
                // config's property.
                return guardContentsDetail(
                    code = code,
                    notificationCode = notificationCode,
                    link = link,
                    hasBody = hasBody,
                    onContents = { this },
                    onWeb = { resolvedCode, notificationCode, url ->
                        Web.Contents(resolvedCode, notificationCode, url)
                    },
                )
            }
        }

        /**
         * 스태프 및 코디네이트별 상품 조회
         */
        @Serializable
        data class CoordinateAndStaff(
            /** 페이지 키 */
            val pageKey: CoordinateAndStaffOverviewPageKey,
            /** 검색 조건 */
            val initialStaffCodeCondition: String? = null,
            /** 검색 조건 */
            val initialProductCodeCondition: String? = null,
            /** 초기 코디 키워드 */
            val initialCoordinateKeyword: String? = null,
            /** 초기 태그명 */
            val initialCoordinateTagName: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            /** 가드 없이 자신을 그대로 반환 */
            override suspend fun guard(deepLink: String): Stack = this
        }

        /**
         * Coordinate detail screen with its own key for the shared transition.
         */
        @Serializable
        data class CoordinateDetail(
            internal val coordinateCode: String,
            internal val uniqueCoordinateTransitionKey: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : FavoriteTabConfig.Stack {

            /**
             * Always shown as requested.
             */
            override suspend fun guard(deepLink: String): FavoriteTabConfig.Stack {
                return this
            }

        }

        // Coupon screen; only members may open it, others are sent to the login modal.
        @Serializable
        data class CouponDetail(
            internal val code: String,
            internal val distributionCode: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            /**
             * The guard returns either this coupon or a login modal, never null.
             */
            override suspend fun guard(deepLink: String): FavoriteTabConfig {
                // The choice is left to guardMemberRequired. The unauthorized branch passes this
                // config as destinationAfterLogin.
                return guardMemberRequired(
                    onAuthorized = { this },
                    onUnauthorized = { Modal.RequireLogin(this) },
                )
            }
        }

        /**
         * The tab's top screen, the only config here also marked TcStackConfig.Top.
         * initialPageIndex defaults to 0.
         */
        @Serializable
        data class Favorite(
            val initialPageIndex: Int = 0,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ): Stack, TcStackConfig.Top

        /**
         * Coupon list screen, reached from the CouponList web destination.
         */
        @Serializable
        data class Coupons(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            // Members go straight to the coupons; everyone else gets the login modal.
            override suspend fun guard(deepLink: String): TcGuardConfig {
                // Same member check as Gacha, written with an early return.
                if (AuthorizationGuard.checkMember()) {
                    return this
                }
                // The login modal keeps this config as destinationAfterLogin.
                return FavoriteTabConfig.Modal.RequireLogin(this)
            }
        }
    }
}
