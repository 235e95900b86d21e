/*
 * Builds the gacha overview screen, which has a header driven by a state machine and three pages:
 * daily gacha, gacha result and about gacha. Parent callbacks pass straight through. Header
 * actions go out through onEmit, each page's events go to its own callback, and page links come
 * back as System.Link events. Decompose's childPages asks DefaultPageSubComponent.factory for each
 * page child, and onPageSelected moves the selection through pageNavigation.
 */
package com.melravel.app.ui.components.overview.gachaOverview

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.pages.ChildPages
import com.arkivanov.decompose.router.pages.Pages
import com.arkivanov.decompose.router.pages.childPages
import com.arkivanov.decompose.router.pages.select
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.gacha.overview.GachaOverviewHeaderEvent
import com.melravel.app.stateMachine.feature.gacha.overview.GachaOverviewHeaderState
import com.melravel.app.stateMachine.feature.gacha.overview.GachaOverviewHeaderStateMachine
import com.melravel.app.ui.components.page.aboutGachaPage.AboutGachaPageComponent
import com.melravel.app.ui.components.page.aboutGachaPage.AboutGachaPageComponentEvent
import com.melravel.app.ui.components.page.aboutGachaPage.DefaultAboutGachaPageComponent
import com.melravel.app.ui.components.page.dailyGachaPage.DailyGachaPageComponent
import com.melravel.app.ui.components.page.dailyGachaPage.DailyGachaPageComponentEvent
import com.melravel.app.ui.components.page.dailyGachaPage.DefaultDailyGachaPageComponent
import com.melravel.app.ui.components.page.gachaResultPage.DefaultGachaResultPageComponent
import com.melravel.app.ui.components.page.gachaResultPage.GachaResultPageComponent
import com.melravel.app.ui.components.page.gachaResultPage.GachaResultPageComponentEvent
import com.melravel.libs.coupon.uiObject.TcCoupon
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.page.TcPageSubComponent
import com.melravel.libs.ui.navigation.utils.getCustomPageStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * [GachaOverviewComponent]의 기본 구현체
 */
class DefaultGachaOverviewComponent(
    context: ComponentContext,
    private val onEmit: (GachaOverviewComponentEvent) -> Unit,
    private val onDailyGachaEmit: (DailyGachaPageComponentEvent) -> Unit,
    private val onGachaResultEmit: (GachaResultPageComponentEvent) -> Unit,
    private val onAboutGachaEmit: (AboutGachaPageComponentEvent) -> Unit,
    private val key: GachaOverviewPageKey = GachaOverviewPageKey.DAILY_GACHA,
) : GachaOverviewComponent.Base(),
    ComponentContext by context {

    /**
     * Essenty's lifecycle coroutineScope is cancelled when this component is destroyed.
     * SupervisorJob keeps one failing child coroutine from cancelling the others running on IO.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * The header state machine runs in the lifecycle scope, so its work stops when the component
     * is destroyed.
     */
    private val machine = GachaOverviewHeaderStateMachine(scope = scope)

    /**
     * Exposes the machine's flows as they are, so the UI collects the same state and events the
     * machine produces.
     */
    override val state: StateFlow<GachaOverviewHeaderState> = machine.stateFlow
    override val event: Flow<GachaOverviewHeaderEvent> = machine.eventFlow

    /**
     * Holds the per-page callbacks. onLink wraps a page's TcLinkType in System.Link so page links
     * reach the parent through onEmit.
     */
    private val pageChild = DefaultPageSubComponent(
        onDailyGachaEmit = onDailyGachaEmit,
        onGachaResultEmit = onGachaResultEmit,
        onAboutGachaEmit = onAboutGachaEmit,
        onLink = { onEmit(GachaOverviewComponentEvent.System.Link(it)) }
    )

    /**
     * Page order is DailyGacha, GachaResult, AboutGacha, and key.value picks the start page, so it
     * must be 0 to 2. For example, a value of 1 opens GachaResult. The serializer and the
     * "GachaPage" key let the page configurations be saved and restored. With handleBackButton =
     * false, the pages do not consume back presses.
     */
    override val pages: Value<ChildPages<GachaOverviewConfig.Page, GachaOverviewChild.Page>> = childPages(
        source = pageNavigation,
        serializer = GachaOverviewConfig.Page.serializer(),
        initialPages = { Pages(items = getDefaultPages(), selectedIndex = key.value) },
        key = "GachaPage",
        pageStatus = ::getCustomPageStatus,
        handleBackButton = false,
        childFactory = pageChild::factory
    )

    // ===== 공용 =====
    private fun getDefaultPages() = listOf(
        GachaOverviewConfig.Page.DailyGacha(),
        GachaOverviewConfig.Page.GachaResult(),
        GachaOverviewConfig.Page.AboutGacha(),
    )

    /**
     * Forwards reload to the currently shown child. If currentComponent is null, nothing reloads.
     */
    override suspend fun onReload() {
        currentComponent?.onReload()
    }

    // ===== 사용자 Action =====
    override fun onBackClicked() {
        // shouldReload = false tells the parent not to reload after leaving this screen.
        onEmit(GachaOverviewComponentEvent.System.Back(shouldReload = false))
    }

    override fun onCartClicked() {
        onEmit(GachaOverviewComponentEvent.Feature.Cart)
    }

    override fun onNotificationClicked() {
        onEmit(GachaOverviewComponentEvent.Feature.Notifications)
    }

    override fun onPageSelected(index: Int) {
        // The index refers to the order of getDefaultPages, so 0 selects DailyGacha and 2 selects
        // AboutGacha.
        pageNavigation.select(index = index)
    }

    override fun onDetailClicked(gacha: TcCoupon) {
    }

    // ===== Page =====
    internal class DefaultPageSubComponent(
        private val onDailyGachaEmit: (DailyGachaPageComponentEvent) -> Unit,
        private val onGachaResultEmit: (GachaResultPageComponentEvent) -> Unit,
        private val onAboutGachaEmit: (AboutGachaPageComponentEvent) -> Unit,
        private val onLink: (TcLinkType) -> Unit,
    ) : TcPageSubComponent<GachaOverviewConfig.Page, GachaOverviewChild.Page> {
        /**
         * Turns each page config into its matching child wrapper. The when has no else branch, so
         * adding a Page config subtype requires a branch here.
         */
        override fun factory(
            config: GachaOverviewConfig.Page,
            context: ComponentContext
        ): GachaOverviewChild.Page = when (config) {
            is GachaOverviewConfig.Page.DailyGacha -> GachaOverviewChild.Page.DailyGacha(createDailyGachaPageComponent(context, config))
            is GachaOverviewConfig.Page.GachaResult -> GachaOverviewChild.Page.GachaResult(createGachaResultPageComponent(context, config))
            is GachaOverviewConfig.Page.AboutGacha -> GachaOverviewChild.Page.AboutGacha(createAboutGachaPageComponent(context, config))
        }

        /**
         * Gives the daily gacha page the child context from childPages, so it gets its own
         * lifecycle, and sends its events to onDailyGachaEmit.
         */
        private fun createDailyGachaPageComponent(
            context: ComponentContext,
            config: GachaOverviewConfig.Page.DailyGacha,
        ): DailyGachaPageComponent.Base = DefaultDailyGachaPageComponent(
            context = context,
            onEmit = onDailyGachaEmit
        )

        /**
         * Gives the result page its own child context and routes its events to onGachaResultEmit,
         * apart from the header's events.
         */
        private fun createGachaResultPageComponent(
            context: ComponentContext,
            config: GachaOverviewConfig.Page.GachaResult,
        ): GachaResultPageComponent.Base = DefaultGachaResultPageComponent(
            context = context,
            onEmit = onGachaResultEmit
        )

        /**
         * Gives the about page its own child context and routes its events to onAboutGachaEmit.
         */
        private fun createAboutGachaPageComponent(
            context: ComponentContext,
            config: GachaOverviewConfig.Page.AboutGacha,
        ): AboutGachaPageComponent.Base = DefaultAboutGachaPageComponent(
            context = context,
            onEmit = onAboutGachaEmit
        )
    }
}
