/*
 * Manages navigation for the brand tab, which holds a stack of screens and a single modal slot.
 * Each is built by a sub-component whose callbacks either come back into this class as navigation
 * calls or go out through onEmit as events for the parent. Incoming deep links are matched by path
 * and become push or replaceAll calls; any path not matched here goes to the current child. When a
 * sub-component saves a screen to open after login, that screen is kept in pendingConfigAfterLogin
 * and tried again on every resume. Navigation requested from callbacks runs as coroutines on
 * scope, which follows the component lifecycle.
 */
package com.melravel.app.ui.components.tab.brand

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.stack.ChildStack
import com.melravel.app.ui.components.guards.AuthorizationGuard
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
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewPageKey
import com.melravel.app.ui.components.overview.gachaOverview.GachaOverviewPageKey

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * [BrandTabComponent] 의 기본 구현체입니다.
 *
 * [onEmit] 을 통해 상위로 [BrandTabComponentEvent] 이벤트를 전달합니다.
 */
class DefaultBrandTabComponent(
    context: ComponentContext,
    private val onEmit: (BrandTabComponentEvent) -> Unit,
) : BrandTabComponent.Base(), ComponentContext by context, KoinComponent {

    /** 로그인 후 자동으로 열어야 하는 설정 */
    private var pendingConfigAfterLogin: BrandTabConfig.Stack? = null

    // region scope

    private val scope: CoroutineScope = coroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Koin resolves this lazily, but the bound reference deepLinkCenter::emit in stackChild reads
     * it while the class is being constructed, so resolution actually happens during construction.
     */
    private val deepLinkCenter: TcDeepLinkCenter by inject()
    private val contextWrapper: ContextWrapper by inject()
    // endregion

    // region stack
    private val stackChild = DefaultStackSubComponent(
        onSignOut = { onEmit(BrandTabComponentEvent.System.SignOut) },
        onSignIn = { onEmit(BrandTabComponentEvent.System.Login) },
        onPush = { config -> scope.launch { push(config) } },
        onLink = ::onLink,
        onDeepLink = deepLinkCenter::emit,
        onSetting = { onEmit(BrandTabComponentEvent.System.Setting(it)) },
        onResetNotificationBadge = { onEmit(BrandTabComponentEvent.ResetNotificationBadge) },
        onBack = { canReload -> scope.launch { pop { popped -> popReload(canReload, popped) } } },
        onRemoveStackEntry = { scope.launch { removeStackEntry(it) } },
        onSelectAccountTab = { onEmit(BrandTabComponentEvent.System.SelectAccountTab(it)) },
        onBackWithError = { scope.launch { popAndShowError(it) } },
    )

    /**
     * The stack starts at BrandTop, and its configurations are serialized so they can be restored.
     * The stack handles the back button itself, and stackChild builds each child.
     */
    override val stack: Value<ChildStack<TcGuardConfig.Stack, BrandTabChild.Stack>> = childStack(
        source = stackNavigation,
        serializer = BrandTabConfig.Stack.tcSerializer(),
        initialConfiguration = BrandTabConfig.Stack.BrandTop(),
        handleBackButton = true,
        childFactory = stackChild::factory,
    )
    // endregion

    // region modal
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(BrandTabComponentEvent.System.SignOut) },
        onSetting = { onEmit(BrandTabComponentEvent.System.Setting(it)) },
        onClose = modalNavigation::dismiss,
        onSavePendingConfigAfterLogin = { pendingConfigAfterLogin = it },
        onLogin = { onEmit(BrandTabComponentEvent.System.Login) },
    )

    /**
     * With a null serializer, the open modal is not saved with the component state, so it is not
     * restored after state restoration.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, BrandTabChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory,
        )
    // endregion

    init {
        // Only onResume is overridden. That means a config saved while the login screen was in
        // front is tried again when this component returns to the foreground.
        lifecycle.subscribe(object : Lifecycle.Callbacks {
            // resume 시 로그인 후 보류된 설정 오픈 시도
            override fun onResume() {
                openPendingConfigAfterLoginIfNeeded()
            }
        })
    }

    /**
     * 로그인 후 보류된 설정이 있고 회원인 경우 해당 화면으로 이동합니다.
     */
    private fun openPendingConfigAfterLoginIfNeeded() {
        // The field is read and cleared before the coroutine starts, so a second resume arriving
        // while the membership check is running finds nothing to push.
        val config = pendingConfigAfterLogin ?: return
        pendingConfigAfterLogin = null
        scope.launch {
            if (AuthorizationGuard.checkMember()) {
                push(config)
            } else if (pendingConfigAfterLogin == null) {
                pendingConfigAfterLogin = config
            }
        }
    }

    override suspend fun onReload() {
        // An empty backStack means only the active child exists. In that case the tab is rebuilt
        // from a fresh BrandTop. Otherwise it returns to the root, so a stack of BrandTop, Brand
        // and ProductDetail is reduced to BrandTop.
        when (stack.value.backStack.isEmpty()) {
            true -> replaceAll(BrandTabConfig.Stack.BrandTop())
            false -> popToRoot()
        }
    }

    // region internal item handlers

    /**
     * Pop 후 에러 모달을 표시합니다.
     */
    internal suspend fun popAndShowError(exception: AppException) {
        withContext(Dispatchers.Main) {
            // The launch is a child of the withContext scope, so this function does not return
            // until the error modal has been pushed after the pop.
            pop { launch { push(BrandTabConfig.Modal.Error(exception)) } }
        }
    }

    /**
     * 해당 탭에서 시스템 링크를 처리합니다.
     */
    internal fun onLink(type: TcLinkType) {
        // AppLinkHandler gets the context and a callback. Any URL it passes back is opened in the
        // tab's own web screen.
        AppLinkHandler.handle(
            type = type,
            contextWrapper = contextWrapper,
        ) { url -> scope.launch { push(BrandTabConfig.Stack.Web.Default(url)) } }
    }

    override suspend fun onDeepLink(deepLink: TcDeepLink) {
        // Each case matches the path of the current segment. The link passed in is what is
        // forwarded to the child in the fallback branch.
        deepLink.consumePath { (path, link) ->
            when (path) {
                "brand_list" ->
                    replaceAll(BrandTabConfig.Stack.BrandTop())

                "brand_topics" -> {
                    val shopId = link.parameters["shop_id"]
                    // A missing or blank shop_id opens LimitedContents instead of a shop's topics.
                    if (!shopId.isNullOrBlank()) {
                        push(BrandTabConfig.Stack.BrandTopics(shopId))
                    } else {
                        push(BrandTabConfig.Stack.LimitedContents())
                    }
                }

                "brand" -> {
                    // A link without shop_id is dropped. A blank value is not checked here.
                    val shopId = link.parameters["shop_id"] ?: return@consumePath
                    push(BrandTabConfig.Stack.Brand(createInitialBrand(shopId, isBeauty = false)))
                }

                "brand_beauty" -> {
                    // A missing or blank shop_id falls back to the fixed id "beauty", so this path
                    // always opens a brand screen.
                    val shopId = link.parameters["shop_id"]?.takeIf { it.isNotBlank() }
                        ?: "beauty"
                    push(BrandTabConfig.Stack.Brand(createInitialBrand(shopId, isBeauty = true)))
                }

                "history" ->
                    push(BrandTabConfig.Stack.CheckedItemsList())

                "coupons" ->
                    push(BrandTabConfig.Stack.Coupons())

                "gacha_1day" ->
                    push(BrandTabConfig.Stack.Gacha(GachaOverviewPageKey.DAILY_GACHA))

                "gacha_list" ->
                    push(BrandTabConfig.Stack.Gacha(GachaOverviewPageKey.ABOUT_GACHA))

                "coordinate_list" -> {
                    // user_code is optional. It is passed on even when null.
                    val userCode = link.parameters["user_code"]
                    push(
                        BrandTabConfig.Stack.CoordinateAndStaff(
                            CoordinateAndStaffOverviewPageKey.COORDINATE,
                            initialStaffCodeCondition = userCode,
                        )
                    )
                }

                "notification_news" ->
                    push(BrandTabConfig.Stack.Notifications(initialPageIndex = 0))

                "notification_foryou" ->
                    push(BrandTabConfig.Stack.Notifications(initialPageIndex = 1))

                "product_list" -> {
                    // All link parameters are turned into a search condition, so the search screen
                    // gets whatever filters the link carries.
                    val condition = ExternalDeepLinkParser.toProductSearchCondition(link.parameters)
                    push(BrandTabConfig.Stack.ProductSearch(condition))
                }

                "product" -> {
                    // A missing or blank product_id drops the link. Otherwise the detail screen is
                    // pushed with an empty second argument and a newly generated unique key, so
                    // every such link pushes its own config.
                    val productId = link.parameters["product_id"] ?: return@consumePath
                    if (productId.isBlank()) return@consumePath
                    push(
                        BrandTabConfig.Stack.ProductDetail(
                            productId,
                            "",
                            TcConfig.generateUniqueKey()
                        )
                    )
                }

                "webview" -> {
                    // A missing or blank url drops the link instead of opening an empty web page.
                    val url = link.parameters["url"] ?: return@consumePath
                    if (url.isBlank()) return@consumePath
                    push(BrandTabConfig.Stack.Web.Default(url))
                }

                "notification-detail" -> {
                    // Parameters are parsed from the whole deepLink, not from the consumed
                    // segment. If parsing returns null, the link is ignored.
                    val params = NotificationDeepLinkParams.fromDeepLink(deepLink)
                        ?: return@consumePath
                    // Both pushes run in order within one coroutine, so the list screen, when it
                    // is pushed, sits under the detail screen. Back then goes from the detail to
                    // the list.
                    scope.launch {
                        // The list page is skipped only when the notification's fields allow it.
                        // Otherwise page 0 of the notification list is pushed first.
                        if (!isNotificationListSkippable(params.code, params.contentCode, params.categoryCode, params.link, params.hasBody)) {
                            push(BrandTabConfig.Stack.Notifications(initialPageIndex = 0))
                        }
                        push(
                            BrandTabConfig.Stack.NotificationDetail(
                                params.code,
                                params.contentCode,
                                params.categoryCode,
                                params.link,
                                params.hasBody,
                                null
                            )
                        )
                    }
                }

                else -> currentComponent.onDeepLink(link)
            }
        }
    }

    // endregion
}
