/*
 * Draws the daily gacha page from the component's state flow. A modal slot shows an error, a spin
 * animation or a result, next to a scaffold whose footer, back button and body share one haze
 * state. The body picks a loading, retry or stable layout from the current state. Page events turn
 * the shared loading indicator on and off and pass results or exceptions back to the component.
 * The stable body switches the scaffold footer by whether a campaign exists, and shows the
 * scaffold again when scrolled to the top.
 */
package com.melravel.app.ui.components.page.dailyGachaPage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.melravel.app.stateMachine.feature.gacha.info.dailyGacha.DailyGachaPageEvent
import com.melravel.app.stateMachine.feature.gacha.info.dailyGacha.DailyGachaPageState
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import com.melravel.app.ui.common.footer.dailyGacha.MsDailyGachaFooter
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.listItem.common.MsNoItem
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.common.section.gacha.MsGachaDetailBody
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.components.modal.gacha.gachaAnimation.GachaAnimation
import com.melravel.app.ui.components.modal.gacha.gachaAnimation.GachaAnimationContent
import com.melravel.app.ui.components.modal.gacha.gachaResult.DailyGachaResultContent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.loading.base.LocalTcLoading
import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.padding.plus
import com.melravel.libs.ui.utils.layout.responsive.sdp
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import kotlinx.coroutines.launch

@Composable
internal fun DailyGachaPageContent(
    component: DailyGachaPageComponent.Base
) {
    // The indicator is shown on a Loading event and hidden only on TurnedGacha or Error, so it
    // stays up until one of those two events arrives.
    val loadingAction = LocalTcLoading.current
    val pageState = component.state.collectAsState()
    // The body's hazeSource and the footer and back button, which take it as a parameter, all use
    // this one state, so what those two blur is the body's content.
    val hazeState = rememberHazeState()
    // Each of the three modal child types maps to its own content. The slot is driven by
    // component.modalSlot, not by the page state.
    com.melravel.libs.ui.navigation.utils.ChildSlot(component.modalSlot) { child ->
        when (val instance = child.instance) {
            is DailyGachaPageChild.Modal.Error -> {
                ErrorContent(
                    component = instance.component
                )
            }

            is DailyGachaPageChild.Modal.GachaAnimation -> {
                // The finish callback is remembered per component, so it is only rebuilt when the
                // component instance changes. It forwards the animation's end to
                // onFinishGachaAnimation.
                GachaAnimationContent(
                    component = instance.component,
                    gachaAnimation = GachaAnimation.Daily,
                    onFinishAnimation = remember(component) {
                        { component.onFinishGachaAnimation() }
                    }
                )
            }

            is DailyGachaPageChild.Modal.GachaResult -> {
                DailyGachaResultContent(
                    component = instance.component
                )
            }
        }
    }
    MsScaffold(
        type = TcScaffoldType.CHILD,
        footer = { _, _ ->
            val state = pageState.value
            TcContent(
                state = state,
                content = remember(component, hazeState) {
                    {
                        // The footer is only drawn in the Stable state, and only when hasCampaign
                        // is true and gacha is non-null. In every other case the footer slot
                        // renders nothing.
                        render<DailyGachaPageState.Stable> {
                            if (it.hasCampaign) it.gacha?.let { gacha ->
                                MsDailyGachaFooter(
                                    hazeState = hazeState,
                                    gacha = gacha,
                                    onTurnTheGacha = component::onTurnTheGacha
                                )
                            }
                        }
                    }
                }
            )
        },
        overlay = {
            MsCircularBackButtonFixedToSafeArea(
                hazeState = hazeState,
                onClick = component::onBackClicked,
            )
        },
    ) { paddingValues, scaffoldAction ->
        TcContent(
            component = component,
            state = pageState.value,
            content = remember(loadingAction, component, paddingValues, scaffoldAction, hazeState) {
                {
                    // The remember keys above rebuild this handler block whenever loadingAction,
                    // component, padding, scaffold action or haze state changes. A new
                    // paddingValues therefore reaches the retry and body layouts.
                    on<DailyGachaPageEvent.Loading> {
                        loadingAction.show()
                    }

                    on<DailyGachaPageEvent.TurnedGacha> {
                        loadingAction.hide()
                        // The indicator is hidden first, then the spin result is handed to the
                        // component.
                        component.onTurnedGacha(it.result)
                    }

                    on<DailyGachaPageEvent.Error> {
                        loadingAction.hide()
                        // This Error event passes its exception to the component, while the Error
                        // state below replaces the whole body with a retry layout.
                        component.onErrorClicked(it.exception)
                    }

                    render<DailyGachaPageState.Loading> {
                        MsScreenLoading()
                    }

                    render<DailyGachaPageState.Error> {
                        MsRetryLayout(
                            contentPadding = paddingValues,
                            onClick = component::onRetryClicked
                        )
                    }

                    // Only in this state does DailyGachaBody run, so its footer effect and scroll
                    // handling exist only while the page is Stable.
                    render<DailyGachaPageState.Stable> { state ->
                        DailyGachaBody(
                            pageState = state,
                            component = component,
                            paddingValues = paddingValues,
                            action = scaffoldAction,
                            hazeState = hazeState
                        )
                    }
                }
            }
        )
    }
}

@Composable
private fun DailyGachaBody(
    pageState: DailyGachaPageState.Stable,
    component: DailyGachaPageComponent.Base,
    paddingValues: PaddingValues,
    action: TcScaffoldAction,
    hazeState: HazeState,
) {
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val gacha = pageState.gacha

    // The effect is keyed on hasCampaign, so it reruns only when that flag flips, not on every new
    // Stable value such as a refresh. True calls footerOff, false calls init.
    LaunchedEffect(pageState.hasCampaign) {
        if (pageState.hasCampaign) action.footerOff() else action.init()
    }

    // Reaching the top of the scroll launches action.show in the remembered scope, which is
    // cancelled when this body leaves composition.
    scrollState.onScrollTop {
        scope.launch {
            action.show()
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Everything inside this box (banner, white veil and scroll column) is what the haze
        // effect behind the footer and back button samples.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .hazeSource(state = hazeState)
        ) {
            if (gacha != null) {
                // With a gacha, its banner fills the page cropped and blurred by 30.dp, and the
                // box below covers it with white at 0.7 alpha. With a null gacha there is no
                // backdrop.
                MsImage(
                    url = gacha.bannerImageUrl,
                    modifier = Modifier
                        .fillMaxSize()
                        .blur(30.dp),
                    contentScale = ContentScale.Crop
                )
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            MsAppTheme.colors.primitive.white.copy(alpha = 0.7f)
                        )
                )
            }
            // The padding is the scaffold's plus space6 on start, top and end and 100.sdp at the
            // bottom. For example, a bottom scaffold inset of 56.dp yields 56.dp plus 100.sdp
            // below the last item.
            MsScrollColumn(
                contentPadding = paddingValues + PaddingValues(
                    MsAppTheme.spaces.space6,
                    MsAppTheme.spaces.space6,
                    MsAppTheme.spaces.space6,
                    100.sdp
                ),
                scrollState = scrollState,
                isRefreshing = pageState.isRefreshing,
                onRefresh = remember(component) { component::onRefreshClicked }
            ) {
                // A null gacha shows a fixed no-event message, pushed 82.sdp from the top, instead
                // of the detail body. The pull-to-refresh around it still works in both cases.
                if (gacha != null) MsGachaDetailBody(
                    gacha = gacha,
                    onClickLink = remember(component) { component::onLinkClicked },
                ) else MsNoItem(
                    contentPadding = PaddingValues(
                        start = MsAppTheme.spaces.space6,
                        top = 82.sdp,
                        end = MsAppTheme.spaces.space6
                    ),
                    title = "現在開催しておりません",
                    message = "次回イベントをお待ちください！"
                )
            }
        }
    }
}
