/*
 * Builds the main screen: a coupon tooltip host wraps a scaffold whose footer is the bottom tab
 * bar and whose body is the animated stack of tab screens, with a modal slot composed alongside.
 * Two remembered states link the host to the scaffold: the host registers a callback that vertical
 * scrolls in the tab content invoke, and the footer reports its visibility back to the host.
 * hazeState is shared so the tab content is marked as the haze source and the bottom tab receives
 * the same state.
 */
package com.melravel.app.ui.components.app.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll

import com.arkivanov.decompose.extensions.compose.experimental.stack.ChildStack
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.melravel.app.stateMachine.main.MainEvent
import com.melravel.app.stateMachine.main.MainState
import com.melravel.app.ui.common.bottomTab.MsBottomTab
import com.melravel.app.ui.common.bottomTab.MsBottomTabCouponTooltipHost
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.padding.minus
import com.melravel.libs.ui.utils.layout.responsive.sdp

import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

@Composable
fun MainContent(base: MainComponent.Base) {
    // Subscribing to the Decompose value recomposes this screen whenever the active tab changes;
    // both the host and the bottom tab read the active child from it.
    val tab by base.tab.subscribeAsState()
    val hazeState = rememberHazeState()
    // The same collected state feeds the host's coupon tooltip flags and both TcContent blocks.
    val state by base.state.collectAsState()
    // MsBottomTabCouponTooltipHost로 스크롤 콜백 전달용 state
    val onScrollCallbackState = remember { mutableStateOf<(() -> Unit)>({}) }
    // Starts false, so the host treats the bottom tab as hidden until the footer's first
    // SideEffect has run.
    val tooltipVisibleState = remember { mutableStateOf(false) }

    // Remembered once, but it reads onScrollCallbackState.value at scroll time, so it always
    // invokes whichever callback the host registered most recently.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Only vertical movement counts: an available offset of (12f, 0f) is ignored. The
                // callback can fire many times during a single drag.
                if (available.y != 0f) {
                    onScrollCallbackState.value.invoke()
                }
                // Returning zero consumes nothing, so the tab content still scrolls normally.
                return Offset.Zero
            }
        }
    }

    ChildSlot(base.modalSlot) { ComposableSingletons.MainContent.modalContent(it) }

    MsBottomTabCouponTooltipHost(
        modifier = Modifier.fillMaxSize(),
        activeComponent = tab.active.instance as MainChild.Tab,
        showCouponTooltip = state.showCouponTooltip,
        couponCount = state.unviewedCouponCount,
        isBottomTabVisible = tooltipVisibleState.value,
        rootModalSlot = base.modalSlot,
        onScrollDetected = remember {
            { callback -> onScrollCallbackState.value = callback }
        }
    ) { tooltipAnchorModifier, hideTooltip ->
        TcScaffold(
            type = TcScaffoldType.PARENT,
            contentPaddingInterceptor = { it - PaddingValues(bottom = 14.sdp) },
            background = ComposableSingletons.MainContent.background,
            footer = { paddingValues, isVisible ->
                SideEffect {
                    // SideEffect applies the write after each successful composition, so the
                    // host's visibility follows the footer without writing state in the middle of
                    // composing it.
                    tooltipVisibleState.value = isVisible
                }

                TcContent(state) {
                    // The bottom tab is drawn from the MainState branch, using its coupon badge
                    // flag together with the host's anchor modifier and hide callback.
                    render<MainState> { mainState ->
                        MsBottomTab(
                            activeComponent = tab.active.instance as MainChild.Tab,
                            isVisible = isVisible,
                            component = base,
                            contentPadding = paddingValues,
                            hazeState = hazeState,
                            showCouponBadge = mainState.showCouponBadge,
                            tooltipAnchorModifier = tooltipAnchorModifier,
                            hideTooltip = hideTooltip
                        )
                    }
                }
            },
            content = { _, _ ->
                TcContent(component = base, state = state) {
                    // Each event handler forwards only the event's payload to the matching method
                    // on base.
                    on<MainEvent.Error> { base.onErrorClicked(it.exception) }
                    on<MainEvent.LocationPermissionExplain> {
                        base.onLocationPermissionExplanationClicked(
                            it.managed
                        )
                    }
                    on<MainEvent.Gacha.ConsecutiveLaunch> {
                        base.onGachaConsecutiveLaunchClicked(
                            it.result
                        )
                    }
                    on<MainEvent.InAppMessage> { base.onInAppMessageClicked(it.message) }
                    render<MainState> {
                        // nestedScroll routes scrolls inside the tab screens to the connection
                        // above. hazeSource registers them with the hazeState that is passed to
                        // MsBottomTab.
                        val parentModifier = Modifier
                            .nestedScroll(nestedScrollConnection)
                            .hazeSource(hazeState)

                        // Switches between tab screens using base.tabTransition whenever base.tab
                        // changes.
                        ChildStack(
                            base.tab,
                            modifier = parentModifier,
                            animation = base.tabTransition,
                        ) {
                            ComposableSingletons.MainContent.tabContent(this, it)
                        }
                    }
                }
            }
        )
    }
}
