/*
 * Defines the serializable navigation configs of a brand tab: Modal entries for errors and login
 * prompts, Stack entries for the screens, and a few plain root entries. Many Stack entries
 * override the suspend guard(deepLink) hook. It returns the config itself to open that screen,
 * returns a different config to redirect, or returns null to open nothing.
 * NotificationDetail.guard is the main router: it classifies a notification and maps each kind to
 * another Stack config. The member-only entries (CouponDetail, Coupons, Gacha) send non-members to
 * Modal.RequireLogin and carry the blocked config as destinationAfterLogin.
 */
package com.melravel.app.ui.components.tab.brand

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
import com.melravel.app.ui.components.guards.PermissionGuard
import com.melravel.app.ui.components.tab.guardMemberRequired
import com.melravel.libs.core.constants.TcPermissionType
import com.melravel.libs.core.exception.TcLocationPermissionException

@Serializable
sealed interface BrandTabConfig : TcGuardConfig {
    /**
     * Modal configs are never screens of their own here; the guards below return them as redirect
     * targets instead of the requested Stack.
     */
    @Serializable
    sealed interface Modal : BrandTabConfig, TcGuardConfig.Modal {
        /**
         * uniqueKey is a constructor property, so it takes part in equals; two Error values with
         * identical title, message and type still compare unequal unless their keys match.
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            /**
             * Copies title, message and type from the exception and lets uniqueKey take its
             * generated default; CouponDetail builds its location-permission error this way.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }

        /** 로그인 필요 */
        @Serializable
        data class RequireLogin(
            /**
             * 로그인 후 이동할 Stack 설정.
             */
            internal val destinationAfterLogin: Stack? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal
    }
    /**
     * Stack entries with no guard override here inherit whatever TcGuardConfig.Stack defines for
     * guard.
     */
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
                // The factory classifies the notification from its five fields, and the subject is
                // bound as type so the branches can read url, contentsCode, gachaCode and
                // couponCode from the matching subtype.
                return when (
                    val type = TcNotificationNavigationType.factory(
                        code = code,
                        contentCode = contentCode,
                        categoryCode = categoryCode,
                        link = link,
                        hasBody = hasBody,
                    )) {
                    is TcNotificationNavigationType.Notification -> {
                        // A plain notification opens this same detail config unchanged.
                        this
                    }

                    is TcNotificationNavigationType.NotificationWeb -> {
                        // The web URL is parsed into a known in-app destination, and a null result
                        // falls through to the deep-link check below; for example, a
                        // NotificationForYou result becomes Notifications with initialPageIndex 1.
                        when (val destination = parseNotificationWebDestination(type.url)) {
                            is NotificationWebDestination.ProductList -> {
                                // ProductSearch starts with the condition parsed from the URL
                                // instead of an empty search.
                                ProductSearch(
                                    initialSearchCondition = destination.condition,
                                )
                            }

                            is NotificationWebDestination.CoordinateList -> {
                                // Coordinate-list links always open the COORDINATE page, prefilled
                                // with the parsed user code as the staff filter.
                                CoordinateAndStaff(
                                    pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                                    initialStaffCodeCondition = destination.userCode,
                                )
                            }

                            is NotificationWebDestination.ProductDetail -> {
                                // primaryImgUrl is passed positionally as an empty string, and
                                // each redirect gets a freshly generated transition key.
                                ProductDetail(
                                    productId = destination.productId,
                                    "",
                                    uniqueTransitionKey = TcConfig.generateUniqueKey(),
                                )
                            }

                            is NotificationWebDestination.Brand -> {
                                Brand(
                                    brand = destination.brand,
                                )
                            }

                            is NotificationWebDestination.BrandTopics -> {
                                // The parsed shopId is used as the brandCode of the topics screen.
                                BrandTopics(
                                    brandCode = destination.shopId,
                                )
                            }

                            is NotificationWebDestination.LimitedContents -> {
                                LimitedContents()
                            }

                            is NotificationWebDestination.NotificationMessage -> {
                                // Page index 0 selects the message page of Notifications, while
                                // NotificationForYou below uses index 1.
                                Notifications(
                                    initialPageIndex = 0,
                                )
                            }

                            is NotificationWebDestination.NotificationForYou -> {
                                Notifications(
                                    initialPageIndex = 1,
                                )
                            }

                            is NotificationWebDestination.CouponList -> {
                                Coupons()
                            }

                            is NotificationWebDestination.History -> {
                                CheckedItemsList()
                            }

                            is NotificationWebDestination.GachaList -> {
                                // Gacha list and daily gacha share one config and differ only in
                                // the initial page key.
                                Gacha(initialPageKey = GachaOverviewPageKey.ABOUT_GACHA)
                            }

                            is NotificationWebDestination.DailyGacha -> {
                                Gacha(initialPageKey = GachaOverviewPageKey.DAILY_GACHA)
                            }

                            is NotificationWebDestination.WebView -> {
                                Web.Default(url = destination.url)
                            }

                            null -> {
                                // When DeepLinkGuard reports a redirect, the guard returns null
                                // and pushes no screen here; otherwise the URL opens in
                                // Web.Notification, whose own guard runs the tracking effect.
                                val isRedirect = DeepLinkGuard(type.url).check()

                                if (!isRedirect) {
                                    Web.Notification(
                                        code = code,
                                        url = type.url,
                                    )
                                } else {
                                    null
                                }
                            }
                        }
                    }

                    is TcNotificationNavigationType.Contents -> {
                        // The contents code and link come from the classified type, while the
                        // notification code is this detail's code, so ContentsDetail can later
                        // resolve to Web.Contents with both codes.
                        ContentsDetail(
                            code = type.contentsCode,
                            notificationCode = code,
                            link = type.link,
                            hasBody = type.hasBody,
                        )
                    }

                    is TcNotificationNavigationType.Gacha -> {
                        AboutGachaDetail(code = type.gachaCode)
                    }

                    is TcNotificationNavigationType.Coupon -> {
                        CouponDetail(code = type.couponCode)
                    }

                    is TcNotificationNavigationType.Web -> {
                        // Same deep-link check as the unparsed NotificationWeb branch above, and
                        // the two branches must stay in step.
                        val isRedirect = DeepLinkGuard(type.url).check()

                        if (!isRedirect) {
                            Web.Notification(
                                code = code,
                                url = type.url,
                            )
                        } else {
                            null
                        }
                    }

                    else -> {
                        // Any other navigation type still records the tracking effect, then
                        // returns null so that no screen opens.
                        MsNotificationTrackingGuard(code).effect()

                        null
                    }
                }
            }
        }

        /**
         * Carries the product id, a primary image URL and a separate transition key besides
         * uniqueKey; NotificationDetail fills the image URL with an empty string.
         */
        @Serializable
        data class ProductDetail(
            internal val productId: String,
            internal val primaryImgUrl: String,
            internal val uniqueTransitionKey: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : BrandTabConfig, Stack
        /**
         * initialPageIndex defaults to 0, the same page NotificationMessage links open.
         */
        @Serializable
        data class Notifications(
            internal val initialPageIndex: Int = 0,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : BrandTabConfig, Stack

        /**
         * A search entry that only carries its key and has no guard override here.
         */
        @Serializable
        data class Search(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack
        /**
         * 상품 검색 화면
         *
         * @param initialSearchCondition 초기 검색 조건 (없으면 null)
         * @param uniqueKey 화면 인스턴스를 구분하는 키
         */
        @Serializable
        data class ProductSearch(
            internal val initialSearchCondition: ProductSearchCondition? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        /**
         * 스토어 소개 Web에서 직원 상세 진입시
         *
         * @property staffCode  직원 코드
         *
         */
        @Serializable
        data class StaffDetail(
            internal val staffCode: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            /**
             * The guard returns this unconditionally, so staff detail opens without checks.
             */
            override suspend fun guard(deepLink: String): Stack {
                return this
            }
        }
        /**
         * 스토어 공지사항 Web에서 상세 Web 진입시
         */
        @Serializable
        sealed interface Web : Stack, TcStackConfig.Web {
            /**
             * Every Web config exposes its URL through this property, whatever else it carries.
             */
            val url: String
            /**
             * 해당 스토어 공지사항 콘텐츠 Web 화면
             *
             * @property code               해당 가맹점 코드
             * @property notificationCode   조회할 공지&이벤트 코드(없을 경우 null)
             * @property url                진입용 Web URL
             *
             */
            @Serializable
            data class Contents(
                internal val code: String,
                internal val notificationCode: String? = null,
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ): Web {
                /**
                 * guardContentsWeb is awaited for its effect and its result, if any, is not used;
                 * once it completes, this config is returned.
                 */
                override suspend fun guard(deepLink: String): BrandTabConfig {
                    guardContentsWeb(code, notificationCode, url)
                    return this
                }
            }

            /**
             * A bare URL screen with no guard override, used for parsed WebView destinations.
             */
            @Serializable
            data class Default(
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey()
            ) : Web

            @Serializable
            data class Notification(
                internal val code: String,
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey()
            ) : Web {
                // TODO 추후 판단 [DeepLinkRule] 사용을 통한 Destination 네비게이션 쌓기 고려
                // DeepLinkRule 은 일종에 Config 인데 이를 활용해서 TcStackWrapper 내부로직에서
                // 딥링크3단 콤보처럼 궤적을 남길 수 있도록 수정
                override suspend fun guard(
                    deepLink: String,
                ): BrandTabConfig {
                    // Config 로 정의된 Notification 은 화면 진입전에 알림 추적을 수행해야 하기 때문에
                    // guard 를 구현
                    // NOTE. 함수내부에서 직접 사용하면 라우터 결합도가 높아질 우려가 있으므로
                    // 추후 방안 필요
                    MsNotificationTrackingGuard(code).effect()
                    // The tracking effect is awaited before returning, so it completes before the
                    // web screen is entered.
                    return this
                }
            }
        }

        /** 브랜드 소개 화면 */
        @Serializable
        data object BrandMainPage : Stack {
            /**
             * In a data object this initializer runs once, so every use of BrandMainPage shares
             * one key.
             */
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        }
        /** 유저에게 홍보되는 가챠 상세 보기 화면  */
        @Serializable
        data class AboutGachaDetail(
            internal val code: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack{
            /**
             * Gacha detail opens with no membership check, unlike the Gacha overview below.
             */
            override suspend fun guard(deepLink: String): Stack {
                return this
            }
        }

        /**
         * Brand 화면
         * - 브랜드 화면으로 이동한다.
         */
        @Serializable
        data class Brand(
            internal val brand: MsBrandTop,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack
        /**
         * BrandTop is the only entry here that is also a TcStackConfig.Top.
         */
        @Serializable
        data class BrandTop(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack, TcStackConfig.Top

        @Serializable
        data class BrandTopics(
            internal val brandCode: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack
        @Serializable
        data class CheckedItemsList(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack
        /**
         * The companion of Stack, so serializer() here is the sealed Stack serializer.
         */
        companion object {
            // Exposes the Stack serializer typed as the guard-config stack base.
            @Suppress("UNCHECKED_CAST")
            fun tcSerializer(): KSerializer<TcGuardConfig.Stack> {
                // The cast only changes the static type; the serializer still handles only
                // BrandTabConfig.Stack values, so callers must pass only those when encoding.
                return serializer() as KSerializer<TcGuardConfig.Stack>
            }
        }

        // Contents detail screen; the guard resolves it to web contents when needed.
        @Serializable
        data class ContentsDetail(
            internal val code: String,
            internal val notificationCode: String? = null,
            internal val link: String?,
            internal val hasBody: Boolean,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            /**
             * Hands the helper two builders, one returning this config and one building
             * Web.Contents from the resolved code, notification code and URL; which one is used,
             * or whether null is returned, is decided inside guardContentsDetail.
             */
            override suspend fun guard(deepLink: String): BrandTabConfig? {
                return guardContentsDetail(
                    code,
                    notificationCode,
                    link,
                    hasBody,
                    { this@ContentsDetail },
                    { resolvedCode, resolvedNotificationCode, url ->
                        Stack.Web.Contents(resolvedCode, resolvedNotificationCode, url)
                    },
                )
            }
        }

        		/**
        		 * [CoordinateAndStaff]
        		 * 코디네이트 및 스태프 개요 화면
        		 */
        		@Serializable
        		data class CoordinateAndStaff(
        			val pageKey: CoordinateAndStaffOverviewPageKey,
        			val initialStaffCodeCondition: String? = null,
        			val initialProductCodeCondition: String? = null,
        			val initialCoordinateKeyword: String? = null,
        			val initialCoordinateTagName: String? = null,
        			override val uniqueKey: String = TcConfig.generateUniqueKey(),
        		) : Stack {

        			// No guard: always resolves to this config.
        			override suspend fun guard(deepLink: String): Stack = this
        		}

        /**
         * Carries a coordinate code plus its own transition key, and has no guard override here.
         */
        @Serializable
        data class CoordinateDetail(
            internal val coordinateCode: String,
            internal val uniqueCoordinateTransitionKey: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        /**
         * ## 쿠폰 상세 Stack
         *
         * Parameter:
         * - code: 쿠폰 코드
         *
         * Modal:
         * - Error: 위치 권한이 없는 경우
         * - RequireLogin: 로그인이 필요한 화면
         *
         * Guard: 회원 로그인 + 위치 권한
         */
        @Serializable
        data class CouponDetail(
            internal val code: String,
            internal val distributionCode: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {

            /**
             * Two checks in order: membership first, then location permission. A member with
             * permission gets this config, a member without it gets the location Error modal, and
             * a non-member gets RequireLogin targeting this coupon detail so it can reopen after
             * login.
             */
            override suspend fun guard(deepLink : String): BrandTabConfig {
                return guardMemberRequired(
                    onAuthorized ={
                        // 쿠폰 상세 화면 필요 권한 : 위치 권한
                        if(PermissionGuard(TcPermissionType.LOCATION).check()){
                            this@CouponDetail
                        }else{
                            Modal.Error(TcLocationPermissionException.default)
                        }
                    },
                    onUnauthorized = {
                        Modal.RequireLogin(
                            destinationAfterLogin = this@CouponDetail
                        )
                    }
                )
            }
        }
        /**
         * ## 쿠폰 목록 Stack
         *
         * * Parameter: 없음
         */
        @Serializable
        data class Coupons(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {

            /**
             * Members open the coupon list directly, and non-members get the login modal with this
             * list as the destination after login.
             */
            override suspend fun guard(deepLink : String): TcGuardConfig {
                return if (AuthorizationGuard.checkMember()) {
                    this
                } else {
                    Modal.RequireLogin(
                        destinationAfterLogin = this
                    )
                }
            }
        }

        @Serializable
        data class Gacha(
            val initialPageKey: GachaOverviewPageKey = GachaOverviewPageKey.default,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            // Only members may open the gacha overview; others are sent to the login modal.
            override suspend fun guard(deepLink: String): TcGuardConfig {
                // The config is passed positionally as destinationAfterLogin, so the same gacha
                // page key is kept after login.
                return if (AuthorizationGuard.checkMember()) this
                else Modal.RequireLogin(this)
            }
        }

        /**
         * Limited contents carries no parameters and no guard override.
         */
        @Serializable
        data class LimitedContents(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack
    }
    /**
     * List and Profile are data objects, so each has a single key computed once, like
     * BrandMainPage.
     */
    @Serializable data object List : BrandTabConfig { override val uniqueKey: String = TcConfig.generateUniqueKey() }
    @Serializable data object Profile : BrandTabConfig { override val uniqueKey: String = TcConfig.generateUniqueKey() }
    /**
     * Settings, SettingChild and EvenDeeper are root entries outside both Modal and Stack; each
     * carries only one Int and its key.
     */
    @Serializable data class Settings(val deepInt: Int, override val uniqueKey: String = TcConfig.generateUniqueKey()) : BrandTabConfig
    @Serializable data class SettingChild(val deeper: Int, override val uniqueKey: String = TcConfig.generateUniqueKey()) : BrandTabConfig
    @Serializable data class EvenDeeper(val deepest: Int, override val uniqueKey: String = TcConfig.generateUniqueKey()) : BrandTabConfig
    /**
     * Companion of the root interface, separate from the Stack companion that provides
     * tcSerializer.
     */
    companion object {
        val fakeTid = "BrandTab"
    }
}
