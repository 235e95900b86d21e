/*
 * Turns account-page UI callbacks into either parent-facing AccountPageComponentEvent values,
 * AccountStateMachine actions, or modal configurations pushed into a Decompose child slot. The
 * state machine runs in a lifecycle-bound coroutine scope and supplies the state and event flows
 * the UI reads. Its state is also used to gate member-only actions, such as the stamp and two web
 * feature menus, behind a RequireLogin modal. The modal sub-component and the state collector
 * share the shouldOpenStampAfterLogin flag, which sends the user on to the stamp screen once a
 * login started from the stamp flow completes.
 */
package com.melravel.app.ui.components.page.account

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.accountTop.account.AccountAction
import com.melravel.app.stateMachine.feature.accountTop.account.AccountEvent
import com.melravel.app.stateMachine.feature.accountTop.account.AccountState
import com.melravel.app.stateMachine.feature.accountTop.account.AccountStateMachine
import com.melravel.app.ui.common.grid.account.FeatureMenu
import com.melravel.app.ui.common.menu.MenuCategory
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.util.context.ContextWrapper
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.utils.inAppBrowser.inAppBrowser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class DefaultAccountPageComponent(
    context: ComponentContext,
    private val onEmit: (AccountPageComponentEvent) -> Unit,
) : AccountPageComponent,
    AccountPageComponent.Base(),
    ComponentContext by context,
    KoinComponent {
    /**
     * Set to true only by the modal child's onOpenStampAfterLogin callback, and cleared by the
     * state collector in init once it sees a member state.
     */
    private var shouldOpenStampAfterLogin = false

    /**
     * Cancelled with the component's lifecycle; SupervisorJob keeps one failed launch from
     * cancelling the others, and work launched here, including the onEmit call from the collector,
     * runs on Dispatchers.IO.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())
    private val contextWrapper: ContextWrapper by inject()
    private val machine = AccountStateMachine(scope)
    override val state: StateFlow<AccountState> = machine.stateFlow
    override val event: Flow<AccountEvent> = machine.eventFlow

    /**
     * Sign-out is split: onSignOut only notifies the parent, while onSignOutExecute asks the state
     * machine to perform the sign-out.
     */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(AccountPageComponentEvent.System.SignOut) },
        onSignOutExecute = { machine.send(AccountAction.SignOut) },
        onClose = { modalNavigation.dismiss() },
        onOpenStampAfterLogin = { shouldOpenStampAfterLogin = true },
        onLogin = { onEmit(AccountPageComponentEvent.System.SignIn) },
    )

    /**
     * A null serializer means the modal configuration is not saved for state restoration, and
     * handleBackButton lets the back button dismiss an open modal.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, AccountPageChild.Modal>> =
        childSlot(
            key = modalSlotKey,
            source = modalNavigation,
            serializer = null,
            childFactory = modalChild::factory,
            handleBackButton = true,
        )

    init {
        // Opens the stamp screen once the user becomes a member after a stamp-triggered login.
        scope.launch {
            // StateFlow emits the current value and then only distinct changes, so the flag is
            // checked only when a state arrives after it was set.
            machine.stateFlow.collect { state ->
                if (shouldOpenStampAfterLogin && state.isMember) {
                    // Cleared before emitting so a single stamp-triggered login opens the stamp
                    // screen only once.
                    shouldOpenStampAfterLogin = false
                    onEmit(AccountPageComponentEvent.Feature.Stamp)
                }
            }
        }

        lifecycle.subscribe(
            object : Lifecycle.Callbacks {
                override fun onResume() {
                    // Runs on every resume, including the first, so the account data is refreshed
                    // whenever the page becomes visible again.
                    machine.send(AccountAction.Update)
                }
            },
        )
    }

    override suspend fun onReload() {
        machine.send(AccountAction.Update)
    }

    override fun onCartClicked() {
        onEmit(AccountPageComponentEvent.Feature.Cart)
    }

    override fun onNotificationClicked() {
        onEmit(AccountPageComponentEvent.Feature.Notifications)
    }

    override fun onLinkClicked(link: TcLinkType) {
        onEmit(AccountPageComponentEvent.System.Link(link))
    }

    override suspend fun onRefreshHome() {
        machine.send(AccountAction.RefreshHome)
    }

    override fun onContentsClicked(contents: TcContents.Base) {
        onEmit(AccountPageComponentEvent.Feature.Contents(contents))
    }

    override fun onFavoriteButtonClicked() {
        onEmit(AccountPageComponentEvent.Feature.FavoriteBrands)
    }

    override fun onSignInClicked() {
        onEmit(AccountPageComponentEvent.System.SignIn)
    }

    override fun onSignOutClicked() {
        onEmit(AccountPageComponentEvent.System.SignOut)
    }

    override fun onFeatureMenuClicked(featureMenu: FeatureMenu) {
        // Branch order matters: PointUsageHistory and OrderHistory must be matched before the
        // general FeatureMenu.Web branch, or they would skip the sign-in guard.
        when (featureMenu) {
            is FeatureMenu.Gacha -> {
                onEmit(AccountPageComponentEvent.Feature.Gacha)
            }

            is FeatureMenu.Coupon -> {
                onEmit(AccountPageComponentEvent.Feature.Coupon)
            }

            is FeatureMenu.ShopSearch -> {
                onEmit(AccountPageComponentEvent.Feature.SearchShops)
            }

            is FeatureMenu.Web.PointUsageHistory -> {
                webFeatureMenuSignInGuard(featureMenu)
            }

            is FeatureMenu.Web.OrderHistory -> {
                webFeatureMenuSignInGuard(featureMenu)
            }

            is FeatureMenu.CheckedItem -> {
                onEmit(AccountPageComponentEvent.Feature.CheckedItems)
            }

            is FeatureMenu.Web -> {
                // Other web menus emit their link directly, with no membership check and no
                // filtering by link type.
                onEmit(AccountPageComponentEvent.System.Link(featureMenu.linkType))
            }
        }
    }

    override fun onStampClicked() {
        if (state.value.isMember) {
            onEmit(AccountPageComponentEvent.Feature.Stamp)
            return
        }
        // push is a suspend call, so it is launched in the component scope; the true flag asks for
        // the stamp flow to continue after login.
        scope.launch {
            push(AccountPageConfig.Modal.RequireLogin(openStampAfterLogin = true))
        }
    }

    override fun onMenuClicked(menuCategory: MenuCategory) {
        when (menuCategory) {
            is MenuCategory.Web -> {
                onEmit(AccountPageComponentEvent.System.Link(menuCategory.linkType))
            }

            is MenuCategory.SignOut -> {
                scope.launch {
                    push(AccountPageConfig.Modal.SignOut.Confirm())
                }
            }

            is MenuCategory.Setting -> {
                onEmit(AccountPageComponentEvent.System.Setting(menuCategory.type))
            }

            is MenuCategory.Guide -> {
                onEmit(AccountPageComponentEvent.Feature.Guide)
            }
        }
    }

    override fun onSeeMoreInformationClicked() {
        onEmit(AccountPageComponentEvent.Feature.Information)
    }

    override fun onRetryClicked() {
        machine.send(AccountAction.Retry)
    }

    override fun onRefreshClicked() {
        // Reloads the machine and also asks the parent to refresh badges.
        machine.send(AccountAction.Refresh)
        onEmit(AccountPageComponentEvent.System.RefreshBadge)
    }

    override fun onErrorClicked(exception: AppException) {
        scope.launch {
            push(AccountPageConfig.Modal.Error.Default(exception))
        }
    }

    override fun onBannerClicked(contents: TcContents.Base) {
        onEmit(AccountPageComponentEvent.Feature.Contents(contents))
    }

    override fun onBannerPushAppealClicked(contents: TcContents.Base) {
        onEmit(AccountPageComponentEvent.Feature.Contents(contents))
    }

    override fun onBannerWallPaperClicked(contents: TcContents.Base) {
        onEmit(AccountPageComponentEvent.Feature.Wallpaper)
    }

    /**
     * Only WebView links go to the parent; InAppBrowser links are opened here through
     * contextWrapper, and any other link type is ignored.
     */
    private fun onLink(type: TcLinkType) {
        when (type) {
            is TcLinkType.WebView -> onEmit(AccountPageComponentEvent.System.Link(type))
            is TcLinkType.InAppBrowser -> inAppBrowser(type.url, contextWrapper)
            else -> Unit
        }
    }

    private fun webFeatureMenuSignInGuard(featureMenu: FeatureMenu.Web) {
        // Precondition: only the two member-only web menus may reach this guard; any other
        // FeatureMenu.Web throws.
        if (featureMenu !is FeatureMenu.Web.PointUsageHistory && featureMenu !is FeatureMenu.Web.OrderHistory) {
            throw NoWhenBranchMatchedException()
        }
        // Uses the current state snapshot, so a member goes straight to the link, and a non-member
        // gets a RequireLogin modal without the stamp continuation.
        if (state.value.isMember) {
            onLink(featureMenu.linkType)
            return
        }
        scope.launch {
            push(AccountPageConfig.Modal.RequireLogin())
        }
    }
}
