/*
 * Renders the guide screen from a GuideComponent.Base, showing the badge counts from its state and
 * sending header, back-button and link taps back to its callbacks. MsScaffold supplies the header,
 * a floating back button and a content slot, which gets inner padding and a handle for the header
 * title's visibility. The same hazeState goes to the header, the back button and the content Box,
 * tying them to one haze (blur) source. The content is a scrolling column of usage-guide sections
 * followed by a button that opens another guide page in a web view.
 */
package com.melravel.app.ui.components.screen.guide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import com.melravel.app.ui.common.button.text.MsFindButton
import com.melravel.app.ui.common.header.MsHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.components.screen.guide.parts.CouponUsageGuide
import com.melravel.app.ui.components.screen.guide.parts.FavoriteUsageGuide
import com.melravel.app.ui.components.screen.guide.parts.FooterUsageGuide
import com.melravel.app.ui.components.screen.guide.parts.GachaUsageGuide
import com.melravel.app.ui.components.screen.guide.parts.LotterySalesUsageGuide
import com.melravel.app.ui.components.screen.guide.parts.PushNotificationUsageGuide
import com.melravel.app.ui.components.screen.guide.parts.StampCardUsageGuide
import com.melravel.app.ui.components.screen.guide.parts.WeatherUsageGuide
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.web.MsUrls
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.utils.layout.padding.plus
import com.melravel.libs.ui.utils.layout.responsive.sdp

import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

import kotlinx.coroutines.launch

/**
 * Stateless apart from remembered UI objects: all data comes from component.state and all actions
 * go to component, so the host must supply a live component.
 */
@Composable
fun GuideContent(component: GuideComponent.Base) {
    // The scope outlives recompositions, so the non-suspending scroll callbacks below can launch
    // updateTitleVisibility.show() in a coroutine.
    val coroutineScope = rememberCoroutineScope()
    val hazeState = rememberHazeState()
    // Reading .value here recomposes the screen whenever the state flow emits, which keeps the
    // notification and cart badge counts current.
    val state = component.state.collectAsState().value

    MsScaffold(
        background = ComposableSingletonsGuideContentKt.background,
        header = { paddingValues, isVisible ->
            MsHeader(
                paddingValues = paddingValues,
                hazeState = hazeState,
                isVisible = isVisible,
                type = MsHeaderType.Default(
                    label = "ABOUT",
                    notificationBadgeCount = state.notificationBadgeCount,
                    cartBadgeCount = state.cartBadgeCount,
                    onNotificationClicked = component::onNotificationClicked,
                    onCartClicked = component::onCartClicked,
                    true,
                ),
                true,
            )
        },
        overlay = {
            MsCircularBackButtonFixedToSafeArea(
                onClick = component::onBackClicked,
                hazeState = hazeState,
            )
        },
        type = TcScaffoldType.STANDALONE,
    ) { innerPadding, updateTitleVisibility ->
        val contentScrollState = rememberScrollState()
        // This and onBounce below both launch show(), so the header title is made visible again at
        // the top of the scroll or on a bounce, whatever hid it earlier.
        contentScrollState.onScrollTop {
            coroutineScope.launch { updateTitleVisibility.show() }
        }

        // Marks everything inside, including the scrolled guides, as the haze source that the
        // header and back button are given via the shared hazeState.
        Box(
            modifier = Modifier.hazeSource(hazeState),
            contentAlignment = Alignment.TopStart,
        ) {
            // One theme spacing is used for start, top and end, while the bottom uses a fixed
            // 36.sdp. The plus operator adds this onto innerPadding, so the scaffold's insets are
            // kept rather than replaced.
            val horizontalPadding = MsAppTheme.spaces.space6
            MsScrollColumn(
                contentPadding = innerPadding + PaddingValues(
                    start = horizontalPadding,
                    top = horizontalPadding,
                    end = horizontalPadding,
                    bottom = 36.sdp,
                ),
                scrollState = contentScrollState,
                onBounce = {
                    coroutineScope.launch { updateTitleVisibility.show() }
                },
            ) {
                // region { 각 이용 가이드 컨텐츠 }
                Column(
                    modifier = Modifier.padding(bottom = MsAppTheme.spaces.space12),
                    verticalArrangement = Arrangement.spacedBy(
                        space = MsAppTheme.spaces.space3,
                    ),
                ) {
                    // These sections appear in the order listed, each separated by space3, with
                    // space12 below the group before the link button.
                    FooterUsageGuide()

                    FavoriteUsageGuide()

                    GachaUsageGuide()

                    StampCardUsageGuide()

                    PushNotificationUsageGuide()

                    WeatherUsageGuide()

                    CouponUsageGuide()

                    LotterySalesUsageGuide()
                }
                // endregion { 각 이용 가이드 컨텐츠 }

                // region { 기타 이용 가이드 링크 }
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The tap hands the component a WebView link type wrapping the other-guide
                    // URL; opening it is left to the component's onLinkClicked.
                    MsFindButton(
                        label = "その他ご利用ガイドはこちら",
                        onClick = {
                            component.onLinkClicked(TcLinkType.WebView(MsUrls.Guide.OtherGuide.url))
                        },
                    )
                }
                // endregion { 기타 이용 가이드 링크 }
            }
        }
    }
}
