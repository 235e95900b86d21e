/*
 * Acts as the app's root navigation component, joining a screen stack and a modal slot to a root
 * state machine, routing incoming deep links and showing update modals from app info. Navigation
 * requests from stack children and from deep links end in suspending push, replaceAll or pop
 * calls, run in coroutines on the component's scope. A "main" deep link that arrives while the
 * Main screen is not active is stored in pendingMainDeepLink. The stack subscription then delivers
 * it once Main becomes active. On the first onStart, the state machine is started and the initial
 * route may be reset to Introduction.
 */
package com.melravel.app.ui.components.app.root

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.ExperimentalDecomposeApi
import com.arkivanov.decompose.extensions.compose.experimental.stack.animation.StackAnimation
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.BuildKonfig
import com.melravel.app.modules.growthVerse.product.service.GvProductService
import com.melravel.app.stateMachine.root.RootAction
import com.melravel.app.stateMachine.root.RootEvent
import com.melravel.app.stateMachine.root.RootState
import com.melravel.app.stateMachine.root.RootStateMachine
import com.melravel.app.ui.styles.animation.NavigationTransition
import com.melravel.app.util.deeplink.ExternalDeepLinkParser
import com.melravel.app.util.openSettings.SettingType
import com.melravel.app.util.openSettings.openSettings
import com.melravel.libs.core.constants.TcUpdateStatus
import com.melravel.libs.core.dataSource.system.deepLink.TcDeepLinkCenter
import com.melravel.libs.core.uiObject.TcAppInfo
import com.melravel.libs.core.uiObject.TcDeepLink
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.stack.TcStackConfig
import com.melravel.libs.ui.navigation.utils.tcStackAnimation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class DefaultRootComponent(
    context: ComponentContext
) : RootComponent.Base(), ComponentContext by context {

    /**
     * The scope follows the component lifecycle, and SupervisorJob keeps one failed launch from
     * cancelling the others. Main.immediate runs navigation without redispatch when already on the
     * main thread.
     */
    private val scope: CoroutineScope = coroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    private val deepLinkCenter: TcDeepLinkCenter by inject()
    private val gvProductService: GvProductService by inject()

    private val machine = RootStateMachine(scope)
    override val state: StateFlow<RootState> = machine.stateFlow
    override val event: Flow<RootEvent> = machine.eventFlow

    /**
     * Holds the sub-link left after the "main" segment until the Main child is active; it is set
     * to null once delivered.
     */
    private var pendingMainDeepLink: TcDeepLink? = null
    /**
     * Makes the initial-route check run only on the first onStart, not on later restarts.
     */
    private var didResolveInitialRoute: Boolean = false

    /**
     * Each navigation callback wraps the suspending navigation call in scope.launch, because the
     * child invokes these callbacks from non-suspending code.
     */
    private val stackChild = DefaultStackSubComponent(
        onReplace = { config -> scope.launch { replaceAll(config) } },
        onPush = { config -> scope.launch { push(config) } },
        onDeepLink = deepLinkCenter::emit,
        onSetting = { settingType -> openSettings(settingType) },
        onBack = { canReload -> scope.launch { pop { popped -> rootComponentPopReload(popped, canReload, this@DefaultRootComponent) } } }
    )

    override val stack = childStack(
        source = stackNavigation,
        serializer = RootConfig.Stack.tcSerializer(),
        initialConfiguration = RootConfig.Stack.Landing.Introduction(),
        key = ROOT_STACK_KEY,
        handleBackButton = true,
        childFactory = stackChild::factory
    )

    @ExperimentalDecomposeApi
    override val stackTransition: StackAnimation<TcGuardConfig.Stack, RootChild.Stack> = tcStackAnimation { child, otherChild, direction ->
        if (child.configuration::class == otherChild.configuration::class) {
            null
        } else {
            NavigationTransition.slideInOut(
                direction = direction,
                isReset = otherChild.configuration is TcStackConfig.Top
            )
        }
    }

    private val modalChild = DefaultModalSubComponent(
        onConfirmUpdate = {
            machine.send(RootAction.Confirm)
        },
        onClose = modalNavigation::dismiss
    )

    /**
     * A null serializer means the modal slot's configuration is not saved for state restoration.
     */
    override val modalSlot = childSlot(
        source = modalNavigation,
        serializer = null,
        key = modalSlotKey,
        childFactory = modalChild::factory
    )

    init {
        // GV 商品タイプカテゴリーを事前ロード
        scope.launch(Dispatchers.IO) { gvProductService.preloadTypeCategories() }

        // 스택이 준비되면 deep link가 있을 때만 처리
        stack.subscribe {
            // Fires on each stack change; a pending link is only dispatched when the active child
            // is Main.
            val activeChild = it.active.configuration
            if (activeChild is RootConfig.Stack.AppMain.Main) {
                scope.launch { dispatchPendingMainDeepLinkIfReady("stack.subscribe") }
            }
        }

        lifecycle.subscribe(object : Lifecycle.Callbacks {
            override fun onStart() {
                machine.send(RootAction.Start)

                if (!didResolveInitialRoute) {
                    didResolveInitialRoute = true
                    // Resets the stack only when the shouldResolveInitialRoute check below passes.
                    if (shouldResolveInitialRoute()) {
                        scope.launch {
                            replaceAll(RootConfig.Stack.Landing.Introduction())
                        }
                    }
                }
            }
        })
    }

    /**
     * For example, a fresh launch holding only Introduction gives no back stack, so this returns
     * true; any back-stack entry returns false.
     */
    private fun shouldResolveInitialRoute(): Boolean {
        val hasStack = stack.value.backStack.isNotEmpty()
        return !hasStack && currentConfig is RootConfig.Stack.Landing.Introduction
    }

    /**
     * Order matters: the registration-mail check wins first, then external links are bridged and
     * re-dispatched recursively, then the path is consumed.
     */
    override suspend fun onDeepLink(deepLink: TcDeepLink) {
        if (isRegistrationMailDeepLink(deepLink)) {
            push(RootConfig.Stack.Auth.SsoAuth(
                authType = RootConfig.Stack.SsoAuthType.SIGN_UP,
                entryPoint = RootConfig.Stack.SsoAuthEntryPoint.InitialSignIn,
                overrideUrl = deepLink.url,
                shouldAppendReference = true
            ))

            return
        }

        // 外部サイトからのリンクはメイン画面向けに変換して再処理
        ExternalDeepLinkParser.bridgeToMainAnyTab(deepLink)?.let { bridged ->
            return onDeepLink(bridged)
        }

        deepLink.consumePath { (path, sub) ->
            when (path) {
                "main" -> {
                    // If Main is not active, e.g. on Introduction, the sub-link is saved and the
                    // stack is replaced with Main; delivery happens later through stack.subscribe.
                    if (currentChild !is RootChild.Stack.AppMain.Main) {
                        pendingMainDeepLink = sub
                        replaceAll(
                            config = RootConfig.Stack.AppMain.Main(),
                            deepLink = deepLink.url
                        )

                        return@consumePath
                    }

                    currentComponent.onDeepLink(sub)
                }
                "setting" -> {
                    // A setting link without a "type" parameter is ignored.
                    val type = deepLink.parameters.entries.find { it.key == "type" }?.value ?: return@consumePath
                    openSettings(SettingType.toEnum(type))
                }
            }
        }
    }

    private fun isRegistrationMailDeepLink(deepLink: TcDeepLink): Boolean {
        // For example, https with an allowed host and paths ["member", "register-customer", ...]
        // returns true; http, an unlisted host or a single path returns false.
        if (deepLink.scheme != "https") return false

        val allowedHosts = buildSet {
            // LINK_HOST is allowed only when it is not blank.
            if (BuildKonfig.LINK_HOST.isNotBlank()) add(BuildKonfig.LINK_HOST)
            add("shop.example")
            add("www.shop.example")
            add("staging.example")
        }
        if (deepLink.host !in allowedHosts) return false

        val paths = deepLink.paths
        if (paths.size < 2) return false

        return paths[0] == "member" && paths[1] == "register-customer"
    }

    private suspend fun dispatchPendingMainDeepLinkIfReady(reason: String) {
        // Both a pending link and an active Main child are required; otherwise the link stays
        // pending for a later stack change.
        val pending = pendingMainDeepLink ?: return
        val main = currentChild as? RootChild.Stack.AppMain.Main ?: return

        // Cleared before delivery, so a stack change during onDeepLink cannot deliver the same
        // link twice.
        pendingMainDeepLink = null
        main.component.onDeepLink(pending)
    }

    override fun onReceivedAppInfo(appInfo: TcAppInfo) {
        // Only REQUIRED and OPTIONAL_NOT_CONFIRMED push an update modal carrying storeUrl; every
        // other status is ignored.
        when (appInfo.updateStatus) {
            TcUpdateStatus.REQUIRED -> scope.launch { push(RootConfig.Modal.Update.Required(storeUrl = appInfo.storeUrl)) }
            TcUpdateStatus.OPTIONAL_NOT_CONFIRMED -> scope.launch { push(RootConfig.Modal.Update.Optional(storeUrl = appInfo.storeUrl)) }
            else -> Unit
        }
    }

    override fun onSplashCompleted() {
        machine.send(RootAction.SplashCompleted)
    }

    private companion object {
        private const val ROOT_STACK_KEY = "RootStack"
    }
}
