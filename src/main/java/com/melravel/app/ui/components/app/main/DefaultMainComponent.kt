/*
 * Drives the main screen by pairing a MainStateMachine, whose state and event flows are exposed
 * unchanged, with a tab stack and a single modal slot. Callbacks from the tab and modal children
 * either go to the machine as MainAction values or leave through onEmit as MainComponentEvent
 * values. Tab switches, deep links and modal pushes run as coroutines on the component's own
 * scope. Two flags coordinate the managed location permission explanation so that it shows only
 * when no other modal is in the slot, and otherwise waits until a modal closes.
 */
package com.melravel.app.ui.components.app.main

import androidx.compose.ui.unit.LayoutDirection

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.extensions.compose.experimental.stack.animation.StackAnimation
import com.arkivanov.decompose.extensions.compose.stack.animation.Direction
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.main.MainAction
import com.melravel.app.stateMachine.main.MainModalType
import com.melravel.app.stateMachine.main.MainStateMachine
import com.melravel.app.ui.styles.animation.NavigationTransition
import com.melravel.app.ui.components.tab.accountTab.AccountTabOpenOption
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcDeepLink
import com.melravel.libs.core.util.context.ContextWrapper
import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.notification.domain.entity.InAppMessage
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.utils.tcStackAnimation
import com.melravel.libs.ui.utils.inAppBrowser.inAppBrowser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

import org.koin.core.component.inject

/**
 * The default implementation of [MainComponent].
 *
 * This component serves as a functional wrapper around the [MainStateMachine].
 * It initializes the state machine with a coroutine scope and manages:
 * 1. **Child Components** ([TabChild], [DefaultModalSubComponent])
 * 2. **Navigation** (Switching tabs, opening modals)
 * 3. **Action Dispatching** (Sending actions to the state machine)
 * 4. **Event Translation** (Translating child events to [MainComponentEvent])
 *
 * @param context The [ComponentContext] for this component.
 */
internal class DefaultMainComponent(
    context: ComponentContext,
    private val onEmit: (MainComponentEvent) -> Unit,
) : MainComponent.Base(), ComponentContext by context {

    // ===================================================================================================
    // Dependencies
    // ===================================================================================================

    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Resolved from Koin on first use; only the in-app browser branch of onLink needs it.
     */
    private val contextWrapper: ContextWrapper by inject()

    /**
     * Holds the result given to onGachaConsecutiveLaunchClicked so the consecutive launch modal
     * can read it through getGachaResult; it is set before the push and kept until the next result
     * replaces it.
     */
    private var lastGachaResult: TcGachaResult.ConsecutiveLaunch? = null

    /**
     * True while a managed explanation has been requested but not shown yet, for instance because
     * another modal occupied the slot.
     */
    private var hasPendingManagedLocationPermissionExplanation = false

    /**
     * True from the moment a managed explanation is pushed until a LocationPermissionExplanation
     * modal closes or an unmanaged explanation is requested.
     */
    private var isManagedLocationPermissionExplanationActive = false

    /**
     * Brings the tab that a deep-link path belongs to (for example "member") to the front.
     */
    private val deepLinkHandler = DeepLinkHandler(component = this)

    // ===================================================================================================
    // State Machine
    // ===================================================================================================

    private val machine = MainStateMachine(scope)

    /**
     * Both flows come straight from the machine, so every action sent below shows up here without
     * further mapping.
     */
    override val state = machine.stateFlow
    override val event = machine.eventFlow

    // ===================================================================================================
    // Child Components
    // ===================================================================================================

    private val tabChild = TabChild(
        onSignOut = { onEmit(MainComponentEvent.System.SignOut) },
        onSetting = { onEmit(MainComponentEvent.System.Setting(it)) },
        onCouponTrigger = { machine.send(action = MainAction.Trigger.Coupon) },
        onGachaTrigger = { machine.send(action = MainAction.Trigger.Gacha.Default) },
        onResetNotificationBadge = { machine.send(action = MainAction.ResetNotificationBadge) },
        onResetCouponBadge = { machine.send(action = MainAction.ResetCouponBadge) },
        onLogin = { onEmit(MainComponentEvent.System.Login) },
        onHideCouponTooltip = { machine.send(action = MainAction.HideCouponTooltip) },
        onSelectSearchTab = ::onSearchTabClicked,
        onSelectAccountTab = { option -> scope.launch { accountTab(initialOption = option) } },
    )

    /**
     * Routes modal callbacks: links go to onLink, closing goes through handleModalClosed, and
     * dismissing uses the modal navigation directly.
     */
    private val modalChild = DefaultModalSubComponent(
        // --- Base Actions ---
        onSignOut = { onEmit(MainComponentEvent.System.SignOut) },
        onLink = ::onLink,
        onLocationPermissionExplanationNext = ::handleLocationPermissionExplanationNext,
        onModalClosed = ::handleModalClosed,
        onTrackInAppMessageAccess = { documentId, actionName ->
            machine.send(MainAction.TrackInAppMessageAccess(documentId, actionName))
        },
        onInAppMessageLink = ::onLink,
        onClose = modalNavigation::dismiss,
        getGachaResult = { lastGachaResult },
        // --- Closed Actions ---
        onConfirmGachaReward = { reward ->
            val option = reward.toAccountTabOpenOption()
            if (option != null) {
                // Rewards that map to no account page are ignored, leaving the current tab as it
                // is.
                scope.launch { accountTab(initialOption = option) }
            }
        },
    )

    // ===================================================================================================
    // Navigation Stacks & Slots
    // ===================================================================================================

    /**
     * Tab Stack: Manages the bottom navigation tabs (Home, Search, Favorite, Brand, Account).
     */
    override val tab = childStack(
        source = tabNavigation,
        serializer = MainConfig.Tab.tcSerializer(),
        initialConfiguration = MainConfig.Tab.Home(),
        key = MAIN_TAB_KEY,
        handleBackButton = false,
        childFactory = tabChild::factory,
    )

    /**
     * Tab Transition Animation: Defines how tabs movement animations should be rendered.
     */
    override val tabTransition: StackAnimation<TcGuardConfig.Tab, MainChild.Tab> =
        tcStackAnimation { child, otherChild, direction ->
            if (child.configuration::class != otherChild.configuration::class) {
                // Same index on both sides gives Rtl in every direction; otherwise the pair is
                // ordered by isEarlier, its first element feeding the front directions and its
                // second the back ones.
                val layoutFacing = if (child.configuration.index == otherChild.configuration.index) {
                    LayoutDirection.Rtl to LayoutDirection.Rtl
                } else if (child.configuration.isEarlier(otherChild.configuration)) {
                    // When the child comes earlier than the other child, entering or exiting at
                    // the front slides with Ltr and at the back with Rtl; the opposite order swaps
                    // them.
                    LayoutDirection.Ltr to LayoutDirection.Rtl
                } else {
                    LayoutDirection.Rtl to LayoutDirection.Ltr
                }
                // Reached only when the two configurations are of different classes; two configs
                // of the same class return null and get no slide.
                when (direction) {
                    Direction.ENTER_FRONT -> NavigationTransition.slide(Tween.default(), direction = layoutFacing.first)
                    Direction.EXIT_FRONT -> NavigationTransition.slide(Tween.default(), direction = layoutFacing.first)
                    Direction.ENTER_BACK -> NavigationTransition.slide(Tween.default(), direction = layoutFacing.second)
                    Direction.EXIT_BACK -> NavigationTransition.slide(Tween.default(), direction = layoutFacing.second)
                }
            } else null
        }

    /**
     * Modal Slot: Manages dialogs and overlays displayed on top of the main content.
     * Initial state is empty (no modal shown).
     */
    override val modalSlot = childSlot(
        source = modalNavigation,
        serializer = null,
        key = modalSlotKey,
        handleBackButton = true,
        childFactory = modalChild::factory,
    )

    // ===================================================================================================
    // Initialization
    // ===================================================================================================

    init {
        // Observe App Lifecycle
        lifecycle.subscribe(
            object : Lifecycle.Callbacks {
                // Runs on every resume, sending the coupon trigger before the update.
                override fun onResume() {
                    machine.send(action = MainAction.Trigger.Coupon)
                    machine.send(action = MainAction.Update)
                }
            },
        )
    }

    // ===================================================================================================
    // Implementation
    // ===================================================================================================

    override suspend fun onDeepLink(deepLink: TcDeepLink) {
        // Only paths under "any-tab" are handled. The segment after it picks the tab, by its name
        // (the remaining link then goes to that tab) or by the screen's path through
        // DeepLinkHandler (the link goes on whole). The tab is switched before the link is
        // forwarded to the current tab component.
        deepLink.consumePath { (path, next) ->
            if (path != "any-tab") return@consumePath
            next.consumePath { (path, rest) ->
                val tab = when (path) {
                    "home-tab" -> MainConfig.Tab.Home()
                    "search-tab" -> MainConfig.Tab.SearchProduct()
                    "favorite-tab" -> MainConfig.Tab.Favorite()
                    "brand-tab" -> MainConfig.Tab.Brand()
                    "account-tab" -> MainConfig.Tab.Account()
                    else -> null
                }
                if (tab == null) {
                    deepLinkHandler(path.orEmpty() to next)
                    currentComponent.onDeepLink(next)
                } else {
                    // For a link like any-tab/account-tab/x, Account() comes to the front and only
                    // the part after account-tab is forwarded.
                    bringToFront(config = tab)
                    currentComponent.onDeepLink(rest)
                }
            }
        }
    }

    /**
     * Tapping the tab already shown reloads its component instead of navigating; the check is by
     * class, so arguments inside the config do not matter.
     */
    override fun onHomeTabClicked() {
        scope.launch {
            val tab = MainConfig.Tab.Home()
            when (currentConfig) {
                is MainConfig.Tab.Home -> currentComponent.onReload()
                else -> bringToFront(config = tab)
            }
        }
    }

    /**
     * The tab child's onSelectSearchTab also lands here, with the same reload-or-switch rule.
     */
    override fun onSearchTabClicked() {
        scope.launch {
            val tab = MainConfig.Tab.SearchProduct()
            when (currentConfig) {
                is MainConfig.Tab.SearchProduct -> currentComponent.onReload()
                else -> bringToFront(config = tab)
            }
        }
    }

    override fun onFavoriteTabClicked() {
        scope.launch {
            val tab = MainConfig.Tab.Favorite()
            when (currentConfig) {
                is MainConfig.Tab.Favorite -> currentComponent.onReload()
                else -> bringToFront(config = tab)
            }
        }
    }

    override fun onBrandTabClicked() {
        scope.launch {
            val tab = MainConfig.Tab.Brand()
            when (currentConfig) {
                is MainConfig.Tab.Brand -> currentComponent.onReload()
                else -> bringToFront(config = tab)
            }
        }
    }

    /**
     * An Account tab opened with any initial option counts as current here and is reloaded, not
     * reopened.
     */
    override fun onAccountTabClicked() {
        scope.launch {
            val tab = MainConfig.Tab.Account()
            when (currentConfig) {
                is MainConfig.Tab.Account -> currentComponent.onReload()
                else -> bringToFront(config = tab)
            }
        }
    }

    /**
     * Brings the account tab to the front, opening it on the given page.
     */
    private suspend fun accountTab(initialOption: AccountTabOpenOption) {
        // Unlike onAccountTabClicked, this does not check the current tab, so it always goes
        // through bringToFront with the given option.
        bringToFront(config = MainConfig.Tab.Account(initialOption))
    }

    /**
     * Each error opens an Error modal carrying its exception.
     */
    override fun onErrorClicked(exception: AppException) {
        scope.launch { push(config = MainConfig.Modal.Error(exception = exception)) }
    }

    /**
     * Managed requests are queued behind any open modal; unmanaged ones clear the active flag and
     * are pushed right away without checking the slot.
     */
    override fun onLocationPermissionExplanationClicked(managed: Boolean) {
        if (managed) {
            hasPendingManagedLocationPermissionExplanation = true
            showManagedLocationPermissionExplanationIfNeeded()
        } else {
            isManagedLocationPermissionExplanationActive = false
            scope.launch { push(config = MainConfig.Modal.Permission.LocationExplanation()) }
        }
    }

    /**
     * The result is stored before the push so the modal can already read it when it is created.
     */
    override fun onGachaConsecutiveLaunchClicked(result: TcGachaResult.ConsecutiveLaunch) {
        lastGachaResult = result
        scope.launch { push(config = MainConfig.Modal.Gacha.ConsecutiveLaunch()) }
    }

    override fun onInAppMessageClicked(message: InAppMessage) {
        scope.launch { push(config = MainConfig.Modal.InAppMessageModal(inAppMessage = message)) }
    }

    /**
     * In-app browser links open here; a WebView link (an in-app message's) opens in the current
     * tab, as its "webview" deep link does. Share links are ignored.
     */
    internal fun onLink(linkType: TcLinkType) {
        // Share links and every other link type fall through to Unit.
        when (linkType) {
            is TcLinkType.InAppBrowser -> inAppBrowser(url = linkType.url, contextWrapper = contextWrapper)
            is TcLinkType.WebView -> scope.launch {
                // The link is handed to the current tab component directly, so it does not pass
                // the "any-tab" filter in onDeepLink.
                val webView = TcDeepLink(
                    url = linkType.url, scheme = "", host = "", paths = listOf("webview"),
                    parameters = mapOf("url" to linkType.url), fragment = "",
                )
                currentComponent.onDeepLink(webView)
            }
            else -> Unit
        }
    }

    /**
     * With a managed explanation showing (active true, pending false) the flag is true and
     * ReadLocationPermission is not sent; with an unmanaged one while a managed request waits
     * (active false, pending true) the flag is true, the waiting request is dropped and
     * ReadLocationPermission is sent.
     */
    internal fun handleLocationPermissionExplanationNext() {
        val sendNotificationPermission = isManagedLocationPermissionExplanationActive ||
            hasPendingManagedLocationPermissionExplanation
        if (sendNotificationPermission) {
            hasPendingManagedLocationPermissionExplanation = false
        }
        machine.send(action = MainAction.LocationPermissionExplanationNext(sendNotificationPermission))
        if (!isManagedLocationPermissionExplanationActive) {
            machine.send(action = MainAction.ReadLocationPermission)
        }
    }

    /**
     * Called when a managed request arrives and again after each modal close, so a request blocked
     * here is retried later.
     */
    private fun showManagedLocationPermissionExplanationIfNeeded() {
        // Returns early when nothing is waiting, a managed explanation is already up, or any modal
        // holds the slot.
        if (
            !hasPendingManagedLocationPermissionExplanation ||
            isManagedLocationPermissionExplanationActive ||
            modalSlot.value.child != null
        ) {
            return
        }

        // Both flags change before the push so a second call in the meantime cannot push the
        // explanation twice.
        hasPendingManagedLocationPermissionExplanation = false
        isManagedLocationPermissionExplanationActive = true
        scope.launch { push(config = MainConfig.Modal.Permission.LocationExplanation()) }
    }

    /**
     * Clearing the active flag first lets the follow-up check below show another waiting managed
     * explanation.
     */
    internal fun handleModalClosed(type: MainModalType) {
        if (type == MainModalType.LocationPermissionExplanation) {
            isManagedLocationPermissionExplanationActive = false
        }
        machine.send(action = MainAction.ModalClosed(type = type))

        // Let the slot settle after closing before showing a pending explanation
        scope.launch(Dispatchers.Main) {
            // If the slot still holds a child after yielding, the pending request stays queued for
            // the next close.
            yield()
            showManagedLocationPermissionExplanationIfNeeded()
        }
    }

    /**
     * Key for the tab stack's saved state; it has to differ from the modal slot key within this
     * component context.
     */
    private companion object {
        private const val MAIN_TAB_KEY = "MainTab"
    }
}
