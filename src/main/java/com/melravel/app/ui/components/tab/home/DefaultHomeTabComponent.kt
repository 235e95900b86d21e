/*
 * Hosts the home tab: a serializable navigation stack that starts at Home, plus a modal slot, each
 * built from a sub-component whose callbacks either forward events to the parent through onEmit or
 * change navigation on a background coroutine scope. The modal child can store a stack config that
 * needs login in pendingConfigAfterLogin. Every resume reads that config once and pushes it if the
 * user is now a member. Deep links are matched by their first path segment and turned into stack
 * pushes, and unknown paths go to the active child.
 */
package com.melravel.app.ui.components.tab.home

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewPageKey
import com.melravel.app.ui.components.overview.gachaOverview.GachaOverviewPageKey
import com.melravel.app.ui.components.tab.createInitialBrand
import com.melravel.app.ui.components.tab.isNotificationListSkippable
import com.melravel.app.util.deeplink.ExternalDeepLinkParser
import com.melravel.app.util.deeplink.NotificationDeepLinkParams
import com.melravel.app.util.link.AppLinkHandler
import com.melravel.libs.core.dataSource.system.deepLink.TcDeepLinkCenter
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcDeepLink
import com.melravel.libs.core.util.context.ContextWrapper
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class DefaultHomeTabComponent(
    context: ComponentContext,
    onEmit: (HomeTabComponentEvent) -> Unit,
) : HomeTabComponent.Base(),
    ComponentContext by context {

    private val deepLinkCenter: TcDeepLinkCenter by inject()
    private val contextWrapper: ContextWrapper by inject()
    /**
     * Navigation launched from the callbacks runs on this lifecycle-bound IO scope. The
     * SupervisorJob keeps one failed launch from cancelling the others.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Callbacks fall into two groups. Event callbacks only call onEmit. Navigation callbacks
     * launch onto scope so they can call the suspending push, pop and removal helpers. onPush
     * emits HideCouponTooltip before it pushes, so the tooltip hides on every child-driven push.
     */
    private val stackChild =
        DefaultStackSubComponent(
            onSignOut = { onEmit(HomeTabComponentEvent.System.SignOut) },
            onSignIn = { onEmit(HomeTabComponentEvent.System.Login) },
            onPush = { config ->
                onEmit(HomeTabComponentEvent.Feature.HideCouponTooltip)
                scope.launch { push(config = config) }
            },
            onLink = ::onLink,
            onDeepLink = deepLinkCenter::emit,
            onSetting = {
                onEmit(HomeTabComponentEvent.System.Setting(it))
            },
            onGachaTrigger = {
                onEmit(HomeTabComponentEvent.Trigger.Gacha)
            },
            onHideCouponTooltip = {
                onEmit(HomeTabComponentEvent.Feature.HideCouponTooltip)
            },
            onResetNotificationBadge = {
                onEmit(HomeTabComponentEvent.ResetNotificationBadge)
            },
            onBack = { canReload -> scope.launch { pop { popped -> PopReloadAction(canReload, this@DefaultHomeTabComponent)(popped) } } },
            onRemoveStackEntry = { uniqueKey -> scope.launch { removeStackEntry(uniqueKey) } },
            onBackWithError = { exception -> scope.launch { popAndShowError(exception) } },
            onSelectAccountTab = {
                onEmit(HomeTabComponentEvent.System.SelectAccountTab(it))
            },
            onLogin = {
                onEmit(HomeTabComponentEvent.System.Login)
            },
        )

    /**
     * The stack is saved and restored through the HomeTabConfig.Stack serializer. It handles the
     * system back button itself, popping before the parent sees the event.
     */
    override val stack =
        childStack(
            source = stackNavigation,
            serializer = HomeTabConfig.Stack.tcSerializer(),
            initialConfiguration = HomeTabConfig.Stack.Home(),
            handleBackButton = true,
            childFactory = stackChild::factory,
        )

    /**
     * Written by the modal child and read only in openPendingConfigAfterLoginIfNeeded. It holds at
     * most one config, and a newer one replaces an older one.
     */
    private var pendingConfigAfterLogin: HomeTabConfig.Stack? = null

    private val modalChild =
        DefaultModalSubComponent(
            onClose = modalNavigation::dismiss,
            onSavePendingConfigAfterLogin = { action ->
                pendingConfigAfterLogin = action
            },
            onLogin = { onEmit(HomeTabComponentEvent.System.Login) },
        )

    /**
     * With a null serializer the modal is not saved with the component state, so a recreated
     * component starts with no modal.
     */
    override val modalSlot =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory,
        )

    // region 초기 초기화

    init {
        // onResume fires on every return to the foreground, including coming back from the login
        // flow, so the pending config is checked each time.
        lifecycle.subscribe(object : Lifecycle.Callbacks {
            override fun onResume() {
                super.onResume()
                openPendingConfigAfterLoginIfNeeded()
            }
        })

    }

    // endregion

    // region  lifecycle.subscribe

    private fun openPendingConfigAfterLoginIfNeeded() {
        // Nothing is pending on most resumes, so this returns at once.
        val config = pendingConfigAfterLogin ?: return
        // The field is cleared before the coroutine starts, so a quick second resume finds nothing
        // and cannot push the same config twice.
        pendingConfigAfterLogin = null
        scope.launch {
            if (AuthorizationGuard.checkMember()) {
                push(config)
            } else if (pendingConfigAfterLogin == null) {
                pendingConfigAfterLogin = config
            }
        }
    }

    // endregion

    // region override fun onReload

    override suspend fun onReload() {
        // An empty back stack means only one entry is active. Replacing it with a fresh Home
        // rebuilds the root instead of leaving it as is.
        if (stack.value.backStack.isEmpty()) {
            replaceAll(config = HomeTabConfig.Stack.Home())
            return
        }
        // For example, a stack of Home, Brand, ProductDetail becomes just Home.
        popToRoot()
    }

    // endregion

    // region fun popAndShowError

    private suspend fun popAndShowError(exception: AppException) {
        // The pop and the follow-up push run on Main. The error modal is launched from the pop
        // completion lambda, so it opens only after the pop has finished.
        withContext(Dispatchers.Main) {
            pop {
                launch { push(config = HomeTabConfig.Modal.Error(exception)) }
            }
        }
    }

    // endregion

    // region fun onLink

    private fun onLink(type: TcLinkType) {
        // AppLinkHandler decides how the link opens. Only URLs it hands back through onWebView
        // become an in-app web page on this stack.
        AppLinkHandler.handle(
            type = type,
            contextWrapper = contextWrapper,
            onWebView = { url -> scope.launch { push(HomeTabConfig.Stack.Web.Default(url)) } },
        )
    }

    // endregion

    // region fun onDeepLink

    override suspend fun onDeepLink(deepLink: TcDeepLink) {
        // Each branch reads parameters from link, the part after the matched path. Returning from
        // consumePath drops the link without navigating.
        deepLink.consumePath { (path, link) ->
            when (path) {
                "webview" -> {
                    val url = link.parameters["url"]
                    if (url.isNullOrBlank()) {
                        return@consumePath
                    }
                    push(config = HomeTabConfig.Stack.Web.Default(url))
                }

                // 랜딩(인덱스)
                "top" -> replaceAll(config = HomeTabConfig.Stack.Home())

                // 브랜드
                "brand",
                "brand_beauty" -> {
                    // brand_beauty with a missing or blank shop_id falls back to "beauty". Plain
                    // brand with no shop_id at all is ignored.
                    val isBeauty = path == "brand_beauty"
                    val rawShopId = link.parameters["shop_id"]
                    val shopId = if (isBeauty) rawShopId?.takeIf { it.isNotBlank() } ?: "beauty" else rawShopId
                    if (shopId == null) return@consumePath
                    push(config = HomeTabConfig.Stack.Brand(createInitialBrand(shopId, isBeauty)))
                }

                "product_list" -> {
                    val condition = ExternalDeepLinkParser.toProductSearchCondition(link.parameters)
                    push(
                        config = HomeTabConfig.Stack.ProductSearch(
                            initialSearchCondition = condition,
                        )
                    )
                }

                "product" -> {
                    // A missing or blank product_id drops the link. There is no image URL yet, so
                    // primaryImgUrl is empty, and each deep-link push gets its own transition key.
                    val productId = link.parameters["product_id"]
                    if (productId.isNullOrBlank()) {
                        return@consumePath
                    }
                    push(
                        config = HomeTabConfig.Stack.ProductDetail(
                            productId = productId,
                            primaryImgUrl = "",
                            uniqueTransitionKey = TcConfig.generateUniqueKey(),
                        )
                    )
                }

                "notification_news" -> push(config = HomeTabConfig.Stack.Notifications(initialPageIndex = 0))

                "notification_foryou" -> push(config = HomeTabConfig.Stack.Notifications(initialPageIndex = 1))

                "notification-detail" -> {
                    // The parameters are parsed from the whole deepLink rather than from link. A
                    // null result means the link cannot be used and is dropped.
                    val params = NotificationDeepLinkParams.fromDeepLink(deepLink)
                        ?: return@consumePath
                    // The pushes are launched on scope, so onDeepLink returns before they run. The
                    // two pushes stay in order inside the one coroutine.
                    scope.launch {
                        // When the list is not skippable, the news list is pushed first, so going
                        // back from the detail lands on the list.
                        if (!isNotificationListSkippable(
                                params.code,
                                params.contentCode,
                                params.categoryCode,
                                params.link,
                                params.hasBody
                            )
                        ) {
                            push(config = HomeTabConfig.Stack.Notifications(initialPageIndex = 0))
                        }
                        push(
                            config = HomeTabConfig.Stack.NotificationDetail(
                                code = params.code,
                                contentCode = params.contentCode,
                                categoryCode = params.categoryCode,
                                link = params.link,
                                hasBody = params.hasBody
                            )
                        )
                    }
                }

                // 데일리 가챠
                "gacha_1day" -> push(config = HomeTabConfig.Stack.Gacha(initialPageKey = GachaOverviewPageKey.DAILY_GACHA))
                // 모든 가챠 (가챠 list)
                "gacha_list" -> push(config = HomeTabConfig.Stack.Gacha(initialPageKey = GachaOverviewPageKey.ABOUT_GACHA))
                // 쿠폰
                "coupons" -> push(config = HomeTabConfig.Stack.Coupons())
                // 내가 확인한 아이템들
                "history" -> push(config = HomeTabConfig.Stack.CheckedItemsList())
                "coordinate_list" -> {
                    // user_code is optional and is passed through unchanged, null included.
                    val userCode = link.parameters["user_code"]
                    push(
                        config = HomeTabConfig.Stack.CoordinateAndStaff(
                            pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                            initialStaffCodeCondition = userCode,
                        )
                    )
                }

                // 브랜드 테마 토픽
                "brand_topics" -> {
                    // Without a usable shop_id, the general limited-contents screen opens instead
                    // of one brand's topics.
                    val shopId = link.parameters["shop_id"]
                    if (shopId.isNullOrBlank()) {
                        push(config = HomeTabConfig.Stack.LimitedContents())
                    } else {
                        push(config = HomeTabConfig.Stack.BrandTopics(brandCode = shopId))
                    }
                }

                else -> currentComponent.onDeepLink(link)
            }
        }
    }
    // endregion
}
