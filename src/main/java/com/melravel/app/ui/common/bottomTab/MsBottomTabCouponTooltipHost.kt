/*
 * Shows a coupon tooltip above an anchor inside the bottom tab host and hides it when the user
 * moves on. The host records its own bounds and the anchor's bounds in root coordinates. It passes
 * the content an anchor modifier and a dismiss callback, and draws the overlay only once both
 * bounds are known. A local visibility flag is cleared by scrolling, by the bottom tab hiding, by
 * tab switches, or by a change in a navigation key built from the tab's stack and modal slots. The
 * overlay measures the tooltip by subcomposition and clamps its position inside the host.
 */
package com.melravel.app.ui.common.bottomTab

import androidx.compose.runtime.setValue
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Constraints

import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.value.Value
import com.melravel.app.ui.common.tooltip.MsCouponTooltip
import com.melravel.app.ui.components.app.main.MainChild
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.toPx

import kotlin.math.roundToInt

@Composable
fun MsBottomTabCouponTooltipHost(
    modifier: Modifier = Modifier,
    activeComponent: MainChild.Tab,
    showCouponTooltip: Boolean,
    couponCount: Int,
    isBottomTabVisible: Boolean,
    rootModalSlot: Value<ChildSlot<TcGuardConfig.Modal, MainChild.Modal>>,
    onScrollDetected: (() -> Unit) -> Unit = {},
    content: @Composable BoxScope.(
        couponAnchorModifier: Modifier,
        onTooltipDismissed: () -> Unit,
    ) -> Unit,
) {
    // A string that changes whenever the active tab's stack, back stack depth or modal, or the
    // root modal, changes, so it can serve as an effect key.
    val navigationKey = rememberNavigationKey(activeComponent, rootModalSlot)

    // Keyed on showCouponTooltip, so a new true value shows the tooltip again after an earlier
    // dismissal.
    var isCouponTooltipVisible by remember(showCouponTooltip) { mutableStateOf(showCouponTooltip) }
    // These two flags let the tab and navigation effects skip their first run, so the tooltip is
    // not dismissed on first composition.
    var hasHandledInitialTabEffect by remember { mutableStateOf(false) }
    var hasHandledInitialNavigationEffect by remember { mutableStateOf(false) }
    var hostBounds by remember { mutableStateOf<Rect?>(null) }
    var couponAnchorBounds by remember { mutableStateOf<Rect?>(null) }

    val dismissCouponTooltip: () -> Unit = { isCouponTooltipVisible = false }
    // The scroll handler is created once per onScrollDetected value, so it reads this updated
    // state to always call the latest dismiss lambda.
    val currentDismissCouponTooltip by rememberUpdatedState(dismissCouponTooltip)

    LaunchedEffect(showCouponTooltip) {
        if (!showCouponTooltip) {
            dismissCouponTooltip()
        }
    }

    LaunchedEffect(isBottomTabVisible) {
        if (!isBottomTabVisible) {
            dismissCouponTooltip()
        }
    }

    // Hands the caller a handler that hides the tooltip, and hands over an empty handler on
    // dispose.
    DisposableEffect(onScrollDetected) {
        onScrollDetected {
            currentDismissCouponTooltip()
        }
        onDispose {
            // Replace the registered scroll handler with a no-op
            onScrollDetected { }
        }
    }

    // The first run only marks the initial tab; later tab changes hide the tooltip
    LaunchedEffect(activeComponent) {
        if (hasHandledInitialTabEffect) {
            dismissCouponTooltip()
        } else {
            hasHandledInitialTabEffect = true
        }
    }

    // Runs the same skip-first pattern as the tab effect, so navigation within one tab, such as a
    // push, pop or modal, also hides the tooltip.
    LaunchedEffect(navigationKey) {
        if (hasHandledInitialNavigationEffect) {
            dismissCouponTooltip()
        } else {
            hasHandledInitialNavigationEffect = true
        }
    }

    Box(
        modifier = modifier.onGloballyPositioned { coordinates ->
            hostBounds = coordinates.boundsInRoot()
        },
    ) {
        // The content must apply this modifier to the coupon element; otherwise couponAnchorBounds
        // stays null and the overlay is never drawn.
        content(
            Modifier.onGloballyPositioned { coordinates ->
                couponAnchorBounds = coordinates.boundsInRoot()
            },
            dismissCouponTooltip,
        )

        if (showCouponTooltip && isCouponTooltipVisible && isBottomTabVisible) {
            // The delegated state is copied into locals so the null checks smart-cast.
            val bounds = hostBounds
            val anchorBounds = couponAnchorBounds
            if (bounds != null && anchorBounds != null) {
                CouponTooltipOverlay(
                    anchorBounds = anchorBounds,
                    hostBounds = bounds,
                    couponCount = couponCount,
                    hideRequest = dismissCouponTooltip,
                )
            }
        }
    }
}

@Composable
private fun rememberNavigationKey(
    tab: MainChild.Tab,
    rootModalSlot: Value<ChildSlot<TcGuardConfig.Modal, MainChild.Modal>>,
): String {
    val rootModalChild by rootModalSlot.subscribeAsState()
    val rootModalUniqueKey = rootModalChild.child?.configuration?.uniqueKey
    // Each branch subscribes to that tab's stack and modal slot, so any change recomposes and
    // yields a new key. For example, two entries on the back stack with no modals give
    // "home:<active key>:2:null:null", because null interpolates as "null".
    return when (tab) {
        is MainChild.Tab.Home -> {
            val stack by tab.component.stack.subscribeAsState()
            val modalChild by tab.component.modalSlot.subscribeAsState()
            "home:${stack.active.key}:${stack.backStack.size}:${modalChild.child?.configuration?.uniqueKey}:$rootModalUniqueKey"
        }

        is MainChild.Tab.Search -> {
            val stack by tab.component.stack.subscribeAsState()
            val modalChild by tab.component.modalSlot.subscribeAsState()
            "search:${stack.active.key}:${stack.backStack.size}:${modalChild.child?.configuration?.uniqueKey}:$rootModalUniqueKey"
        }

        is MainChild.Tab.Brand -> {
            val stack by tab.component.stack.subscribeAsState()
            val modalChild by tab.component.modalSlot.subscribeAsState()
            "brand:${stack.active.key}:${stack.backStack.size}:${modalChild.child?.configuration?.uniqueKey}:$rootModalUniqueKey"
        }

        is MainChild.Tab.Favorite -> {
            val stack by tab.component.stack.subscribeAsState()
            val modalChild by tab.component.modalSlot.subscribeAsState()
            "favorite:${stack.active.key}:${stack.backStack.size}:${modalChild.child?.configuration?.uniqueKey}:$rootModalUniqueKey"
        }

        is MainChild.Tab.Account -> {
            val stack by tab.component.stack.subscribeAsState()
            val modalChild by tab.component.modalSlot.subscribeAsState()
            "account:${stack.active.key}:${stack.backStack.size}:${modalChild.child?.configuration?.uniqueKey}:$rootModalUniqueKey"
        }
    }
}

@Composable
private fun CouponTooltipOverlay(
    anchorBounds: Rect,
    hostBounds: Rect,
    couponCount: Int,
    hideRequest: () -> Unit,
) {
    // The margin is converted to whole pixels for placement math; the top offset stays in dp and
    // becomes padding, so the measured height includes it.
    val tooltipMargin = 2.sdp.toPx().roundToInt()
    val tooltipTopOffset = 24.sdp

    SubcomposeLayout(
        modifier = Modifier,
    ) { constraints ->
        val placeable = subcompose("tooltip") {
            // Measured with a minimum size of zero, so the tooltip takes its natural size up to
            // the overlay's maximum.
            Box(
                modifier = Modifier.padding(top = tooltipTopOffset),
            ) {
                MsCouponTooltip(
                    true,
                    couponCount,
                    hideRequest,
                )
            }
        }.first().measure(
            Constraints(
                maxWidth = constraints.maxWidth,
                maxHeight = constraints.maxHeight,
            ),
        )

        // Center the tooltip horizontally over the anchor and place it just above it, kept inside the host
        val anchorCenterX = (anchorBounds.center.x - hostBounds.left).roundToInt()
        // Anchor coordinates are made relative to the host, because the overlay is placed at the
        // host's origin.
        val anchorTopY = (anchorBounds.top - hostBounds.top).roundToInt()
        // Clamped at zero so coerceIn gets a valid range even when the tooltip is wider than the
        // overlay.
        val maxStartX = (constraints.maxWidth - placeable.width).coerceAtLeast(0)
        // Example: anchor center 300, tooltip width 200, max width 1080 gives x = 200; an anchor
        // center of 50 gives -50, which is clamped to 0.
        val targetX = (anchorCenterX - (placeable.width / 2)).coerceIn(0, maxStartX)
        // Example: anchor top 1800, tooltip height 150 and margin 5 give y = 1645; a negative
        // result is clamped to 0.
        val targetY = (anchorTopY - placeable.height - tooltipMargin).coerceAtLeast(0)

        // The layout fills the maximum constraints so the placement offsets are measured from the
        // overlay's own top-left corner.
        layout(
            width = constraints.maxWidth,
            height = constraints.maxHeight,
        ) {
            placeable.place(targetX, targetY)
        }
    }
}
