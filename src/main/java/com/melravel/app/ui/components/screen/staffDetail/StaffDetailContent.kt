/*
 * Renders the staff detail screen in Compose from a StaffDetailComponent.Base. The screen shows
 * the component's modal slot, a scaffold header with notification and cart badges, a floating back
 * button, and a body that TcContent chooses from the current state's class. One-shot events are
 * registered in handlerMap, and both error events open the error modal through the component.
 * Renderers in rendererMap draw the Loading, Error and Stable states. The Stable body lays out the
 * staff card, an optional comment and a two-column coordinate grid. Every user action is forwarded
 * to a component method, so the screen keeps only scroll, haze and coroutine state locally.
 */
package com.melravel.app.ui.components.screen.staffDetail

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.melravel.app.modules.benent.staff.uiObject.MsStaffDetail
import com.melravel.app.stateMachine.feature.staff.staffDetail.StaffDetailEvent
import com.melravel.app.stateMachine.feature.staff.staffDetail.StaffDetailState
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import com.melravel.app.ui.common.card.coordinate.MsCoordinateCardImageOnly
import com.melravel.app.ui.common.card.staff.MsStaffDetailCard
import com.melravel.app.ui.common.header.MsHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.common.state.rememberSaveableScrollState
import com.melravel.app.ui.common.transition.LocalAnimatedVisibilityScope
import com.melravel.app.ui.common.transition.LocalSharedTransitionScope
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.gridView.TcGridColumn
import com.melravel.libs.ui.component.loading.base.LocalTcLoading
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.padding.plus
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import kotlinx.coroutines.launch

/**
 * Each read of this property returns a new composable lambda that draws the shared background.
 */
val StaffDetailComponent.backgroundContent: @Composable () -> Unit
    get() = {
        MsCommonBackground()
    }
/**
 * Maps a created modal child to its UI, the same mapping StaffDetailContent applies through
 * ChildSlot. The when needs a branch for any new Modal child type.
 */
val StaffDetailComponent.modalContent: @Composable (Child.Created<out TcGuardConfig.Modal, out StaffDetailChild.Modal>) -> Unit
    get() = { child ->
        when (val it = child.instance) {
            is StaffDetailChild.Modal.Error -> ErrorContent(it.component)
        }
    }

@Composable
fun StaffDetailContent(
    component: StaffDetailComponent.Base
) {

    // The loading overlay is captured here so it can be hidden both on an Error event and when
    // this screen leaves composition.
    val loading = LocalTcLoading.current
    val coroutineScope = rememberCoroutineScope()
    // state.value is read in the header and in TcContent, so either recomposes when the machine
    // emits a new state.
    val state = component.state.collectAsState()

    val hazeState = rememberHazeState()
    // The scroll position is saved under a key derived from screenUniqueKey. Two instances of this
    // screen with different keys therefore restore separate positions. For example, key "a" saves
    // under "a_scroll".
    val scrollState = rememberSaveableScrollState("${component.screenUniqueKey}_scroll")

    // Both scopes may be null, and they are only passed down to the coordinate cards.
    val sharedTransitionScope = LocalSharedTransitionScope.current
    val animatedVisibilityScope = LocalAnimatedVisibilityScope.current

    ChildSlot(component.modalSlot) { child ->
        when (val modal = child.instance) {
            is StaffDetailChild.Modal.Error -> ErrorContent(component = modal.component)
        }
    }

    // With the Unit key this effect is set up once. onDispose hides the loading overlay when the
    // screen leaves composition, so it does not stay over the next screen.
    DisposableEffect(Unit) {
        onDispose {
            loading.hide()
        }
    }

    MsScaffold(
        type = TcScaffoldType.STANDALONE,
        footer = { _, _ -> },
        header = { paddingValues, isVisible ->
            MsHeader(
                paddingValues = paddingValues,
                hazeState = hazeState,
                isVisible = isVisible,
                type = MsHeaderType.Default(
                    label = "",
                    notificationBadgeCount = state.value.notificationBadgeCount,
                    cartBadgeCount = state.value.cartBadgeCount,
                    onNotificationClicked = component::onNotificationClicked,
                    onCartClicked = component::onCartClicked
                )
            )
        },
        overlay = {
            MsCircularBackButtonFixedToSafeArea(
                hazeState = hazeState,
                onClick = component::onBackClicked
            )
        }
    ) { paddingValues, action ->

        TcContent(
            modifier = Modifier.hazeSource(state = hazeState),
            component = component,
            state = state.value,
            content = {
                handlerMap[StaffDetailEvent.DataNotFound::class] = {
                    if (it is StaffDetailEvent.DataNotFound) {
                        // The exception travels on to onDataNotFoundClicked, which pushes the
                        // Error modal.
                        component.onDataNotFoundClicked(it.exception)
                    }
                }

                handlerMap[StaffDetailEvent.Error::class] = {
                    if (it is StaffDetailEvent.Error) {
                        // The loading overlay is hidden before the error modal is requested.
                        loading.hide()
                        component.onErrorClicked(it.exception)
                    }
                }

                rendererMap[StaffDetailState.Loading::class] = {
                    if (it is StaffDetailState.Loading) {
                        // The Loading state replaces the whole body with the screen loader.
                        MsScreenLoading()
                    }
                }

                rendererMap[StaffDetailState.Error::class] = {
                    if (it is StaffDetailState.Error) {
                        // The retry layout sends StaffDetailAction.Retry through the component and
                        // keeps the scaffold's padding.
                        MsRetryLayout(
                            contentPadding = paddingValues,
                            onClick = component::onRetryClicked
                        )
                    }
                }

                rendererMap[StaffDetailState.Stable::class] = { state ->
                    if (state is StaffDetailState.Stable) {

                        // This is true only for the Refreshing subtype of Stable, so the staff
                        // content stays drawn while the pull-to-refresh indicator shows.
                        val isRefreshing = derivedStateOf {
                            state is StaffDetailState.Stable.Refreshing
                        }

                        // When the scroll reaches the top, or the column bounces, the scaffold
                        // action's show() is launched in the composition's coroutine scope.
                        scrollState.onScrollTop(
                            block = {
                                coroutineScope.launch { action.show() }
                            }
                        )

                        // The scaffold padding is extended by space6 on the top, start and end,
                        // and by 160.sdp at the bottom.
                        MsScrollColumn(
                            contentPadding = paddingValues.plus(
                                PaddingValues(
                                    top = MsAppTheme.spaces.space6,
                                    bottom = 160.sdp,
                                    start = MsAppTheme.spaces.space6,
                                    end = MsAppTheme.spaces.space6
                                )
                            ),
                            scrollState = scrollState,
                            isRefreshing = isRefreshing.value,
                            onRefresh = component::onRefreshClicked,
                            onBounce = {
                                coroutineScope.launch { action.show() }
                            }
                        ) {

                            // favoriteState is a holder read through .value. The card follows its
                            // value rather than a field of the Stable state.
                            val isFavorite = state.staffDetail.favoriteState

                            MsStaffDetailCard(
                                staffDetail = state.staffDetail,
                                isFavorite = isFavorite.value,
                                onLinkClicked = component::onLinkClicked,
                                onFavoriteClicked = {
                                    component.onStaffFavoriteClicked(state.staffDetail.staffCode)
                                }
                            )

                            // The comment and the spacer above it are drawn only when the comment
                            // is non-empty.
                            if (state.staffDetail.comment.isNotEmpty()) {
                                Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))

                                // Staff가 입력한 comment
                                Text(
                                    text = state.staffDetail.comment,
                                    style = defaultTcTextStyle(
                                        color = MsAppTheme.colors.primitive.primary,
                                        fontSize = MsAppTheme.typography.fontSize.small2,
                                        lineHeight = 18.ssp,
                                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                                        fontWeight = FontWeight(400)
                                    ),
                                )
                            }

                            Spacer(
                                modifier = Modifier.height(MsAppTheme.spaces.space12)
                            )

                            // With an empty coordinate list the whole section, including its
                            // heading, is left out.
                            if (state.staffDetail.coordinates.isNotEmpty()) {
                                StaffCoordinateSection(
                                    screenUniqueKey = component.screenUniqueKey,
                                    sharedTransitionScope = sharedTransitionScope,
                                    animatedVisibilityScope = animatedVisibilityScope,
                                    staffDetail = state.staffDetail,
                                    onFavoriteClicked = component::onCoordinateFavoriteClicked,
                                    onCoordinateClicked = component::onStaffCoordinateClicked
                                )
                            }
                        }
                    }
                }
            }
        )
    }
}

/**
 * Draws a heading built from the staff nickname, then the staff member's coordinates as a
 * two-column grid spaced by space3 in both directions.
 */
@Composable
private fun StaffCoordinateSection(
    staffDetail: MsStaffDetail.ExView,
    screenUniqueKey: String,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    onFavoriteClicked: (String) -> Unit,
    onCoordinateClicked: (String, String) -> Unit,
) {

    Text(
        text = "${staffDetail.staffNickname}のコーディネート",
        style = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.primary,
            fontSize = MsAppTheme.typography.fontSize.large2,
            lineHeight = 27.ssp,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            fontWeight = FontWeight(600)
        ),
    )

    Spacer(
        modifier = Modifier.height(MsAppTheme.spaces.space6)
    )

    // Each card gets a transition key of the form screenUniqueKey + "_coordinate_" +
    // coordinateCode. For example, key "s1" and code "C10" give "s1_coordinate_C10".
    // onCoordinateClicked is onStaffCoordinateClicked, which forwards a coordinateCode and a
    // transition key outward in the StaffCoordinate event.
    TcGridColumn(
        items = staffDetail.coordinates,
        columns = 2,
        horizontalArrangement = Arrangement.spacedBy(space = MsAppTheme.spaces.space3),
        verticalArrangement = Arrangement.spacedBy(space = MsAppTheme.spaces.space3)
    ) { _, item ->
        MsCoordinateCardImageOnly(
            coordinate = item,
            uniqueCoordinateTransitionKey = "${screenUniqueKey}_coordinate_${item.coordinateCode}",
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
            onFavoriteClicked = onFavoriteClicked,
            onCoordinateClicked = onCoordinateClicked
        )
    }
}
