/*
 * Defines the serializable navigation configs of the search tab: Modal entries for error and login
 * prompts, and Stack entries for screens on the tab's stack. Many Stack entries override the
 * suspend guard, which takes the deep link and returns the config to show instead: the entry
 * itself, another config, a login modal, or null. NotificationDetail does most of the routing. It
 * classifies its fields with TcNotificationNavigationType.factory, parses web notification URLs
 * into destinations, and maps each one to another Stack config. Coupons, CouponDetail and Gacha
 * check membership and return RequireLogin, carrying the requested entry, for non-members. Every
 * data class here defaults uniqueKey to TcConfig.generateUniqueKey().
 */
package com.melravel.app.ui.components.tab.search

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable
import com.melravel.app.ui.components.guards.DeepLinkGuard
import com.melravel.app.ui.components.guards.MsNotificationTrackingGuard
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewPageKey
import com.melravel.app.ui.components.overview.gachaOverview.GachaOverviewPageKey
import com.melravel.app.ui.components.tab.NotificationWebDestination
import com.melravel.app.ui.components.tab.parseNotificationWebDestination
import com.melravel.libs.notification.uiObject.TcNotificationNavigationType
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.ui.components.tab.guardContentsWeb
import com.melravel.libs.ui.navigation.stack.TcStackConfig
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTop
import kotlinx.serialization.KSerializer
import com.melravel.app.ui.components.tab.guardContentsDetail
import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.app.ui.components.tab.guardMemberRequired

@Serializable
sealed interface SearchTabConfig : TcGuardConfig {
    /**
     * Modal configs extend TcGuardConfig.Modal; neither Modal here overrides guard.
     */
    @Serializable
    sealed interface Modal : SearchTabConfig, TcGuardConfig.Modal {
        /**
         * Error를 핸들링게 될 Error 객체
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * Copies title, message and type from the exception; uniqueKey is not taken from it
             * and falls back to a newly generated key.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }

        /**
         * destinationAfterLogin holds the Stack entry that required login; the guards of Coupons,
         * CouponDetail and Gacha pass themselves here, and it stays null when built without one.
         */
        @Serializable
        data class RequireLogin(
            internal val destinationAfterLogin: Stack? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal
    }
    /**
     * Stack entries that do not override guard use the default from TcGuardConfig.Stack.
     */
    @Serializable
    sealed interface Stack : SearchTabConfig, TcGuardConfig.Stack {
        /**
         * News carries only its uniqueKey.
         */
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
            /**
             * deepLink is not read; the result depends only on this entry's fields, and null is
             * returned when nothing should open.
             */
            override suspend fun guard(deepLink: String): SearchTabConfig? {
                // factory gets all five notification fields, and the subtype it returns picks the
                // branch; subtypes not listed below reach else.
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
                        // The notification URL is parsed into a known in-app destination; null
                        // means it matched none and is handled at the end of this when.
                        return when (val destination = parseNotificationWebDestination(navigation.url)) {
                            is NotificationWebDestination.ProductList -> {
                                // The parsed product search condition is handed to
                                // createSearchResultConfig, whose result is returned directly.
                                createSearchResultConfig(destination.condition)
                            }

                            is NotificationWebDestination.CoordinateList -> {
                                // Coordinate list links open the COORDINATE page, with the parsed
                                // user code as the initial staff filter.
                                CoordinateAndStaff(
                                    pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                                    initialStaffCodeCondition = destination.userCode,
                                )
                            }

                            is NotificationWebDestination.ProductDetail -> {
                                // A new uniqueTransitionKey is generated on each resolution,
                                // separate from the entry's own uniqueKey.
                                ProductDetail(
                                    productId = destination.productId,
                                    primaryImgUrl = "",
                                    uniqueTransitionKey = TcConfig.generateUniqueKey(),
                                )
                            }

                            is NotificationWebDestination.Brand -> {
                                // The parsed MsBrandTop object is stored whole in the Brand
                                // config.
                                Brand(brand = destination.brand)
                            }

                            is NotificationWebDestination.BrandTopics -> {
                                // The parsed shopId becomes the brandCode of BrandTopics.
                                BrandTopics(brandCode = destination.shopId)
                            }

                            is NotificationWebDestination.LimitedContents -> {
                                LimitedContents()
                            }

                            is NotificationWebDestination.NotificationMessage -> {
                                // Message and for-you links open the same Notifications screen, on
                                // page index 0 and 1 respectively.
                                Notifications(initialPageIndex = 0)
                            }

                            is NotificationWebDestination.NotificationForYou -> {
                                Notifications(initialPageIndex = 1)
                            }

                            is NotificationWebDestination.CouponList -> {
                                // The coupon list is returned as Coupons, whose own guard checks
                                // membership.
                                Coupons()
                            }

                            is NotificationWebDestination.History -> {
                                // History links open CheckedItemsList.
                                CheckedItemsList()
                            }

                            is NotificationWebDestination.GachaList -> {
                                // Both gacha destinations open Gacha, differing only in the
                                // initial page key: ABOUT_GACHA for the list, DAILY_GACHA for the
                                // daily one.
                                Gacha(initialPageKey = GachaOverviewPageKey.ABOUT_GACHA)
                            }

                            is NotificationWebDestination.DailyGacha -> {
                                Gacha(initialPageKey = GachaOverviewPageKey.DAILY_GACHA)
                            }

                            is NotificationWebDestination.WebView -> {
                                // Recognised web destinations open Web.Default with the parsed
                                // destination URL, which carries no notification code.
                                Web.Default(url = destination.url)
                            }

                            // When no destination matched, the raw URL goes through DeepLinkGuard.
                            null -> {
                                val isMelravelDomain = DeepLinkGuard(url = navigation.url).check()
                                // A true check yields null, so nothing opens; otherwise the URL
                                // opens in Web.Notification, whose guard runs tracking for this
                                // notification code.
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
                        // The notification's own code becomes notificationCode; ContentsDetail's
                        // guard may later swap this entry for Web.Contents.
                        return ContentsDetail(
                            code = navigation.contentsCode,
                            notificationCode = code,
                            link = navigation.link,
                            hasBody = navigation.hasBody
                        )
                    }

                    is TcNotificationNavigationType.Gacha -> {
                        // Gacha notifications open the detail screen directly; AboutGachaDetail's
                        // guard does no membership check.
                        return AboutGachaDetail(code = navigation.gachaCode)
                    }

                    is TcNotificationNavigationType.Coupon -> {
                        // Only the coupon code is passed, so distributionCode stays null;
                        // CouponDetail's guard then requires membership.
                        return CouponDetail(code = navigation.couponCode)
                    }

                    is TcNotificationNavigationType.Web -> {
                        // Same decision as an unmatched NotificationWeb URL: a passing
                        // DeepLinkGuard check yields null, a failing one opens Web.Notification.
                        return if (DeepLinkGuard(url = navigation.url).check()) {
                            null
                        } else {
                            Web.Notification(
                                code = code,
                                url = navigation.url
                            )
                        }
                    }

                    else -> {
                        // Unhandled types open nothing, but the tracking effect still runs for the
                        // notification code before null is returned.
                        MsNotificationTrackingGuard(code = code).effect()
                        return null
                    }
                }
            }
        }

        /**
         * initialPageIndex selects the opening page; the notification routing above uses 0 and 1.
         */
        @Serializable
        data class Notifications(
            internal val initialPageIndex: Int = 0,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack

        /**
         * Search and SearchKeyword hold only a key, so two instances differ only by uniqueKey.
         */
        @Serializable
        data class Search(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack
        /**
         * The caller supplies uniqueTransitionKey, kept apart from uniqueKey, which identifies the
         * stack entry.
         */
        @Serializable
        data class ProductDetail(
            internal val productId: String,
            internal val primaryImgUrl: String,
            internal val uniqueTransitionKey: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            // Product detail entries are always reachable, so the guard keeps this entry as is.
            override suspend fun guard(deepLink: String): Stack = this
        }

        @Serializable
        data class SearchKeyword(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ): Stack
        /**
         * Every parameter has a default, so SearchResult() with no condition or history is valid,
         * and the refine button starts shown.
         */
        @Serializable
        data class SearchResult(
            // MARK: Object States
            internal val condition: ProductSearchCondition? = null,
            internal val initialShowRefineButton: Boolean = true,
            internal val initialSearchHistory: List<String>? = null,
            // MARK: Default
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ): Stack

        /**
         * StaffDetail is identified by staffCode alone.
         */
        @Serializable
        data class StaffDetail(
            internal val staffCode: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            /**
             * Returns itself whatever the deep link.
             */
            override suspend fun guard(deepLink: String): SearchTabConfig.Stack = this
        }
        /**
         * Web configs also implement TcStackConfig.Web and expose the address through the abstract
         * url.
         */
        @Serializable
        sealed interface Web : Stack, TcStackConfig.Web {
            val url: String
            /**
             * notificationCode is null when the contents were not opened from a notification.
             */
            @Serializable
            data class Contents(
                internal val code: String,
                internal val notificationCode: String? = null,
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ) : Web {
                override suspend fun guard(deepLink: String): SearchTabConfig {
                    // Any return value of guardContentsWeb is discarded, so this entry is returned
                    // unless the call throws.
                    guardContentsWeb(code, notificationCode, url)

                    return this
                }
            }

            /**
             * Default has no guard override and no notification code.
             */
            @Serializable
            data class Default(
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ) : Web

            @Serializable
            data class Notification(
                internal val code: String,
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ): Web {
                // Tracks the notification before the config is opened; the deep link is not used.
                override suspend fun guard(deepLink: String): SearchTabConfig = apply {
                    // apply returns the receiver, so the guard always yields this entry after the
                    // tracking effect has finished.
                    MsNotificationTrackingGuard(code).effect()
                }
            }
        }

        /**
         * 뽑기 상품 상세 화면
         *
         * @property code 뽑기 상품 코드 값 : 상세 화면으로 이동할 때 필요한 정보 입니다.
         */
        @Serializable
        data class AboutGachaDetail(
            internal val code: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            /**
             * Unlike Gacha, this detail entry is returned without a membership check.
             */
            override suspend fun guard(deepLink: String): Stack {
                return this
            }
        }

        /** 브랜드 탑 데이터 */
        @Serializable
        data class Brand(
            internal val brand: MsBrandTop,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack
        /** 브랜드 코드별 토픽 */
        @Serializable
        data class BrandTopics(
            internal val brandCode: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack

        /** 장바구니 화면. */
        @Serializable
        data class Cart(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Stack
        /**
         * CheckedItemsList is the target of History destinations.
         */
        @Serializable
        data class CheckedItemsList(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Stack
        /**
         * Decoding yields SearchTabConfig.Stack values, which are TcGuardConfig.Stack by
         * declaration; the suppression is needed because the generic cast cannot be checked at
         * runtime.
         */
        companion object {
            /** Stack의 serializer를 TcGuardConfig.Stack 타입으로 노출한다. */
            @Suppress("UNCHECKED_CAST")
            fun tcSerializer(): KSerializer<TcGuardConfig.Stack> =
                serializer() as KSerializer<TcGuardConfig.Stack>
        }

        /**
         * guardContentsDetail receives two builders: one returns this entry, the other builds
         * Web.Contents from the resolved code, notification code and URL; the guard returns
         * whichever it produces, or null.
         */
        @Serializable
        data class ContentsDetail(
            internal val code: String,
            internal val notificationCode: String? = null,
            internal val link: String?,
            internal val hasBody: Boolean,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            // Resolves to this detail screen or to a web contents screen for the resolved link.
            override suspend fun guard(deepLink: String): SearchTabConfig? =
                guardContentsDetail(
                    code, notificationCode, link, hasBody,
                    { this },
                    { resolvedCode, resolvedNotificationCode, url ->
                        Web.Contents(resolvedCode, resolvedNotificationCode, url)
                    },
                )
        }

        // -------------------------------------------------------------------------------------------------------------
        // ## 코디와 직원 검색 결과 화면
        //  - `CoordinateAndStaffOverviewPageKey` 로 보여줄 페이지를 정합니다.
        // -------------------------------------------------------------------------------------------------------------
        @Serializable
        data class CoordinateAndStaff(
            val pageKey: CoordinateAndStaffOverviewPageKey,
            val initialStaffCodeCondition: String? = null,
            val initialProductCodeCondition: String? = null,
            val initialCoordinateKeyword: String? = null,
            val initialCoordinateTagName: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {

            // 별도의 진입 조건 없이 자신을 그대로 반환합니다.
            override suspend fun guard(deepLink: String): SearchTabConfig.Stack = this
        }

        		/**
        		 * 2. 좌표검색 상세화면
        		 *
        		 * @param coordinateCode 지점 코드
        		 */
        		@Serializable
        		data class CoordinateDetail(
        			internal val coordinateCode: String,
        			internal val uniqueCoordinateTransitionKey: String,
        			override val uniqueKey: String = TcConfig.generateUniqueKey(),
        		): Stack {

        		}

        /**
         * code identifies the coupon; distributionCode is optional and defaults to null.
         */
        @Serializable
        data class CouponDetail(
            /**
            * 쿠폰 코드
            */
            internal val code: String,
            /**
            * 쿠폰 배포 코드
            */
            internal val distributionCode: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {

            /**
             * guardMemberRequired takes the member result first and the non-member result second;
             * non-members get RequireLogin holding this coupon detail.
             */
            override suspend fun guard(deepLink: String): SearchTabConfig =
                guardMemberRequired({ this }, { SearchTabConfig.Modal.RequireLogin(this) })
        }
        /**
         * Coupons has no fields besides uniqueKey, so its guard decides only on membership.
         */
        @Serializable
        data class Coupons(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Stack {

            // Non-members are sent to the login modal instead of the coupon list.
            override suspend fun guard(deepLink: String): TcGuardConfig =
                if (AuthorizationGuard.checkMember()) this else SearchTabConfig.Modal.RequireLogin(this)
        }

        /**
         * initialPageKey defaults to GachaOverviewPageKey.default when the entry is not built by
         * the notification routing.
         */
        @Serializable
        data class Gacha(
            val initialPageKey: GachaOverviewPageKey = GachaOverviewPageKey.default,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {

            // Only members may open this screen; everyone else is sent to the login modal.
            override suspend fun guard(deepLink: String): TcGuardConfig {
                return if (AuthorizationGuard.checkMember()) {
                    this
                } else {
                    // The requested config travels as destinationAfterLogin; deepLink plays no part in this
                    // decision.
                    Modal.RequireLogin(destinationAfterLogin = this)
                }
            }
        }

        /**
         * LimitedContents keeps the default guard and is built by the LimitedContents destination.
         */
        @Serializable
        data class LimitedContents(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack
    }
}
