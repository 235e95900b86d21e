/*
 * Runs an account overview screen: a state machine, whose state and event flows it exposes as its
 * own, plus a two-page pager whose children are built by a page sub-component. Almost every
 * callback of that sub-component becomes an AccountOverviewComponentEvent handed to onEmit, so the
 * parent decides navigation. Only the badge-refresh callback loops back into the machine as an
 * Update action. Reloading also sends Update, then forwards the reload to currentComponent.
 */
package com.melravel.app.ui.components.overview.accountOverview

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.pages.ChildPages
import com.arkivanov.decompose.router.pages.Pages
import com.arkivanov.decompose.router.pages.childPages
import com.arkivanov.decompose.router.pages.select
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.accountTop.accountOverview.AccountOverviewAction
import com.melravel.app.stateMachine.feature.accountTop.accountOverview.AccountOverviewEvent
import com.melravel.app.stateMachine.feature.accountTop.accountOverview.AccountOverviewState
import com.melravel.app.stateMachine.feature.accountTop.accountOverview.AccountOverviewStateMachine
import com.melravel.libs.ui.navigation.utils.getCustomPageStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class DefaultAccountOverviewComponent(
    context: ComponentContext,
    private val onEmit: (AccountOverviewComponentEvent) -> Unit,
    private val key: AccountOverviewPageKey = AccountOverviewPageKey.MY_PAGE
) : AccountOverviewComponent.Base(), ComponentContext by context {

    /**
     * Essenty's coroutineScope is cancelled when this component's lifecycle is destroyed, so
     * machine work stops with the screen; SupervisorJob keeps one failed child coroutine from
     * cancelling the rest.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * The machine runs on the IO-backed scope above, so its work stays off the main thread.
     */
    private val machine = AccountOverviewStateMachine(scope)

    override val state: StateFlow<AccountOverviewState> = machine.stateFlow
    override val event: Flow<AccountOverviewEvent> = machine.eventFlow

    /**
     * Each callback maps one-to-one to an event carrying the same arguments; onRefreshBadge is the
     * exception and never reaches onEmit.
     */
    private val pageChild = DefaultPageSubComponent(
        onSignOut = { onEmit(AccountOverviewComponentEvent.System.SignOut) },
        onSignIn = { onEmit(AccountOverviewComponentEvent.System.SignIn) },
        onSearchShopsOnMap = { onEmit(AccountOverviewComponentEvent.Feature.SearchShopsOnMap) },
        onSearchShopsResult = { onEmit(AccountOverviewComponentEvent.Feature.SearchShopsResult(it)) },
        onShowGacha = { onEmit(AccountOverviewComponentEvent.Feature.Gacha) },
        onShowStamp = { onEmit(AccountOverviewComponentEvent.Feature.Stamp) },
        onShowCoupons = { onEmit(AccountOverviewComponentEvent.Feature.Coupons) },
        onShowSearchShops = { onEmit(AccountOverviewComponentEvent.Feature.SearchShops) },
        onSeeMoreInformation = { onEmit(AccountOverviewComponentEvent.Feature.Informations) },
        onShowContentsDetail = { onEmit(AccountOverviewComponentEvent.Feature.ContentsDetail(it)) },
        onShowWallpaper = { onEmit(AccountOverviewComponentEvent.Feature.Wallpaper) },
        onShowGuide = { onEmit(AccountOverviewComponentEvent.Feature.Guide) },
        onShowCheckedItems = { onEmit(AccountOverviewComponentEvent.Feature.CheckedItemsList) },
        onShowCoordinateDetail = { coordinateCode, transitionKey ->
            onEmit(
                AccountOverviewComponentEvent.Feature.CoordinateDetail(
                    coordinateCode,
                    transitionKey
                )
            )
        },
        onShowCoordinateAndStaffOverview = {
            onEmit(
                AccountOverviewComponentEvent.Feature.CoordinateAndStaff(
                    it
                )
            )
        },
        onRefreshBadge = { machine.send(AccountOverviewAction.Update) },
        onShowProductDetail = { productId, primaryImgUrl, transitionKey ->
            onEmit(
                AccountOverviewComponentEvent.Feature.ProductDetail(
                    productId,
                    primaryImgUrl,
                    transitionKey
                )
            )
        },
        onShowProducts = { onEmit(AccountOverviewComponentEvent.Feature.SearchProductsResult(it)) },
        onLink = { onEmit(AccountOverviewComponentEvent.System.Link(it)) }
    )

    /**
     * initialPages is only used when no saved state exists under the key "AccountOverviewPage";
     * otherwise the serializer restores the saved pages and selection. selectedIndex is key.value,
     * which must index the two default pages, so a key whose value is 1 opens on AccountTop.
     */
    override val pages: Value<ChildPages<AccountOverviewConfig.Page, AccountOverviewChild.Page>> = childPages(
        source = pageNavigation,
        serializer = AccountOverviewConfig.Page.serializer(),
        initialPages = { Pages(items = getDefaultPages(), selectedIndex = key.value) },
        key = "AccountOverviewPage",
        pageStatus = ::getCustomPageStatus,
        childFactory = pageChild::factory
    )

    /**
     * Order is meaningful: index 0 is Weather and index 1 is AccountTop, matching the indexes used
     * by key.value and onPageSelected.
     */
    private fun getDefaultPages() = listOf(
            AccountOverviewConfig.Page.Weather(),
            AccountOverviewConfig.Page.AccountTop()
        )

    override fun onBackClicked() {
        // The Back event carries false here.
        onEmit(AccountOverviewComponentEvent.System.Back(false))
    }

    override fun onCartClicked() {
        onEmit(AccountOverviewComponentEvent.Feature.Cart)
    }

    override fun onNotificationClicked() {
        onEmit(AccountOverviewComponentEvent.Feature.Notifications)
    }

    /**
     * The machine update is sent before the child reloads; when currentComponent is null only the
     * machine is updated.
     */
    override suspend fun onReload() {
        machine.send(AccountOverviewAction.Update)
        currentComponent?.onReload()
    }

    /**
     * The index is passed straight to the pager, so it refers to positions in getDefaultPages or
     * the restored page list.
     */
    override fun onPageSelected(index: Int) {
        pageNavigation.select(index)
    }
}
