/*
 * Renders the coordinate detail screen from the component's state flow. The public entry wraps
 * everything in a drag-back container keyed by screenUniqueKey, so a finished swipe or the close
 * button ends in component.onCloseClicked. The body builds the scaffold, scroll states stored
 * under keys derived from screenUniqueKey, a push-transition hold state and a haze source, then
 * picks a loading, error or stable renderer by state type and routes events to handlers. The
 * stable path lays out an image carousel, then staff, comment, tag, worn-item and other-coordinate
 * sections, each shown only when its data is non-empty. The carousel reports the image it is
 * showing back up to the drag-back overlay.
 */
package com.melravel.app.ui.components.screen.coordinateDetail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.rememberCoroutineScope
import com.melravel.app.stateMachine.feature.coordinate.coordinateDetail.CoordinateDetailEvent
import com.melravel.app.stateMachine.feature.coordinate.coordinateDetail.CoordinateDetailState
import com.melravel.app.ui.common.button.circle.MsCircularCloseButtonNoInsetNoPadding
import com.melravel.app.ui.common.card.staff.MsStaffCardHorizontal
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.common.state.LocalSaveableScrollableStateStore
import com.melravel.app.ui.common.state.rememberResolvedScrollableStateKey
import com.melravel.app.ui.common.state.rememberSaveableScrollState
import com.melravel.app.ui.common.transition.DetailDragBackState
import com.melravel.app.ui.common.transition.DetailPushTransitionHoldState
import com.melravel.app.ui.common.transition.DetailScreenAnimationState
import com.melravel.app.ui.common.transition.LocalAnimatedVisibilityScope
import com.melravel.app.ui.common.transition.LocalSharedTransitionScope
import com.melravel.app.ui.common.transition.detailDragBackAnchor
import com.melravel.app.ui.common.transition.detailDragBackScreenContent
import com.melravel.app.ui.common.transition.detailDragBackStaticAlpha
import com.melravel.app.ui.common.transition.rememberDetailDragBackScreenState
import com.melravel.app.ui.common.transition.rememberDetailPushTransitionHoldState
import com.melravel.app.ui.common.transition.rememberDetailScreenAnimationState
import com.melravel.app.ui.common.transition.DetailDragBackScreen
import com.melravel.app.ui.common.transition.DetailPushTransitionOverlay
import com.melravel.app.ui.components.screen.coordinateDetail.parts.ItemsWornSection
import com.melravel.app.ui.components.screen.coordinateDetail.parts.OtherCoordinateSection
import com.melravel.app.ui.components.screen.coordinateDetail.parts.TagButtonSection
import com.melravel.app.ui.components.screen.coordinateDetail.parts.TopImageCarouselSection
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.core.util.dateTime.TcDateTimeFormatter
import com.melravel.libs.ui.component.insets.LocalTcInsets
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
import kotlinx.datetime.format

/**
 * Reads the shared-transition and animated-visibility scopes from composition locals and passes
 * them down unchanged; the body's parameter types let either be null.
 */
@Composable
fun CoordinateDetailContent(component: CoordinateDetailComponent.Base) {
    val sharedTransitionScope = LocalSharedTransitionScope.current
    val animatedVisibilityScope = LocalAnimatedVisibilityScope.current
    // Collecting the flow as state makes this function recompose on every emission, so every value
    // derived below follows the latest state.
    val state by component.state.collectAsState()
    // Null unless the state is Stable; it is used only to supply a fallback overlay image.
    val stableState = state as? CoordinateDetailState.Stable
    // Holds the image URL last reported by the carousel; it starts null and uses remember, so it
    // resets when this composable leaves the composition.
    var currentImageUrl by remember {
        mutableStateOf<String?>(null)
    }
    // The overlay URL falls back in order: the carousel's reported URL, then the coordinate's
    // primary imageUrl, then null when the state is not Stable. Committing the drag calls
    // onCloseClicked, and initialization is handed to the drag-back state through onInitialize
    // rather than called here.
    val dragBackState = rememberDetailDragBackScreenState(
        screenUniqueKey = component.screenUniqueKey,
        currentOverlayImageUrl = currentImageUrl ?: stableState?.coordinateDetail?.imageUrl,
        isLoading = state is CoordinateDetailState.Loading,
        onCommitBack = component::onCloseClicked,
        onInitialize = component::onInitializeClicked,
        initializeAfterNextFrame = true
    )

    // The sheet and modal slots sit beside DetailDragBackScreen rather than inside its content
    // lambda.
    ChildSlot(component.sheetSlot, ComposableSingletonsCoordinateDetailContent.sheetContent)

    ChildSlot(component.modalSlot, ComposableSingletonsCoordinateDetailContent.modalContent)

    // The lambda's dragBackState parameter shadows the outer one, and the body receives the
    // lambda's value.
    DetailDragBackScreen(
        state = dragBackState,
        transitionKey = component.screenUniqueKey,
        overlayContentScale = ContentScale.FillWidth
    ) { dragBackState ->
        CoordinateDetailBody(
            base = component,
            state = state,
            dragBackState = dragBackState,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
            onBackgroundImageShown = { imageUrl ->
                currentImageUrl = imageUrl
            }
        )
    }
}

/**
 * Owns the scroll states, the haze state and the push-transition hold state, and passes them into
 * the stable renderer so the footer button and the overlay share them.
 */
@Composable
private fun CoordinateDetailBody(
    base: CoordinateDetailComponent.Base,
    state: CoordinateDetailState,
    dragBackState: DetailDragBackState,
    sharedTransitionScope: androidx.compose.animation.SharedTransitionScope?,
    animatedVisibilityScope: androidx.compose.animation.AnimatedVisibilityScope?,
    onBackgroundImageShown: (String) -> Unit,
    ) {
    // Lets non-suspending callbacks such as onShowAction launch the scaffold's suspending
    // action.show().
    val coroutineScope = rememberCoroutineScope()
    val animationState = rememberDetailScreenAnimationState(dragBackState)
    val hazeState = rememberHazeState()
    val scrollableStateStore = LocalSaveableScrollableStateStore.current
    // Each resolved key is built from the same raw string given to rememberSaveableScrollState
    // below, so the reset lambda's putScroll calls address the same stored entries. For a key
    // "abc" the raw strings are "abc_scroll" and "abc_item_tag_scroll".
    val coordinateScrollStateKey = rememberResolvedScrollableStateKey(base.screenUniqueKey + "_scroll")
    val itemsWornScrollStateKey = rememberResolvedScrollableStateKey(base.screenUniqueKey + "_item_tag_scroll")
    val coordinateScrollState = rememberSaveableScrollState(base.screenUniqueKey + "_scroll")
    val itemsWornScrollState = rememberSaveableScrollState(base.screenUniqueKey + "_item_tag_scroll")
    // The push-transition hold state is keyed by the same value as the rest of the screen.
    val listId = base.screenUniqueKey
    // Resets both the saved and the live scroll positions back to the top.
    val onPushTransitionClear = remember(
        scrollableStateStore,
        coordinateScrollStateKey,
        itemsWornScrollStateKey,
        coordinateScrollState,
        itemsWornScrollState
    ) {
        // The remember keys rebuild this lambda whenever the store, either key or either scroll
        // state changes, so it refers to the current ones.
        suspend {
            // The store can be null; then only the live scroll positions are reset.
            scrollableStateStore?.putScroll(coordinateScrollStateKey, 0)
            scrollableStateStore?.putScroll(itemsWornScrollStateKey, 0)
            coordinateScrollState.scrollTo(0)
            itemsWornScrollState.scrollTo(0)
            // scrollTo returns a Float, so without this explicit Unit the lambda's type would
            // become suspend () -> Float.
            Unit
        }
    }
    // The hold state is told whether the screen is loading or stable, and gets the scroll reset as
    // its loading-reset callback.
    val pushTransitionHoldState = rememberDetailPushTransitionHoldState(
        screenUniqueKey = listId,
        isLoading = state is CoordinateDetailState.Loading,
        isStable = state is CoordinateDetailState.Stable,
        onResetForLoading = onPushTransitionClear
    )

    // The header is an empty transparent box; like the footer, it fades with nonImageContentAlpha
    // while the screen is dragged or animated.
    MsScaffold(
        modifier = Modifier.detailDragBackScreenContent(
            state = dragBackState,
            shouldHideExitFloatingScreen = animationState.shouldHideExitFloatingScreen
        ),
        type = TcScaffoldType.STANDALONE,
        header = { _, _ ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .detailDragBackStaticAlpha(
                        alpha = animationState.nonImageContentAlpha
                    )
                    .background(Color.Transparent)
            )
        },
        footer = { _, _ ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .detailDragBackStaticAlpha(
                        alpha = animationState.nonImageContentAlpha
                    ),
                contentAlignment = Alignment.BottomStart,
            ) {
                // The bottom padding is the safe-area inset plus space2, which keeps the close
                // button clear of the system area at the bottom.
                val insets = LocalTcInsets.current
                val bottomPadding = insets.safeArea.calculateBottomPadding()

                // The same hazeState is given as the content's haze source below, so the button
                // uses the screen content behind it.
                MsCircularCloseButtonNoInsetNoPadding(
                    modifier = Modifier.padding(
                        start = MsAppTheme.spaces.space6,
                        bottom = bottomPadding + MsAppTheme.spaces.space2,
                    ),
                    hazeState = hazeState,
                    onClick = {
                        dragBackState.triggerButtonCommit(
                            coordinateScrollState.value.toFloat()
                        )
                    },
                )
            }
        },
    ) { paddingValue, action ->
        Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // on blocks handle one-off events and render blocks draw the matching state; a new
            // handler or renderer is built from base on each call.
            TcContent(
                modifier = Modifier.hazeSource(state = hazeState),
                component = base,
                state = state
            ) {
                on<CoordinateDetailEvent.DataNotFound> {
                    DataNotFoundHandler(base)(it)
                }
                on<CoordinateDetailEvent.Error> {
                    ErrorEventHandler(base)(it)
                }
                render<CoordinateDetailState.Loading> {
                    LoadingStateRender()(it)
                }
                render<CoordinateDetailState.Error> {
                    // The error renderer gets the scaffold padding so it can lay out inside the
                    // header and footer space.
                    ErrorStateRender(paddingValue, base)(it)
                }
                // onShowAction wraps action.show() in a coroutine launch because the callers fire
                // it from plain callbacks.
                render<CoordinateDetailState.Stable> { stableState ->
                    StableContent(
                        base = base,
                        stable = stableState,
                        paddingValue = paddingValue,
                        coordinateScrollState = coordinateScrollState,
                        itemsWornScrollState = itemsWornScrollState,
                        dragBackState = dragBackState,
                        screenAnimationState = animationState,
                        pushTransitionHoldState = pushTransitionHoldState,
                        sharedTransitionScope = sharedTransitionScope,
                        animatedVisibilityScope = animatedVisibilityScope,
                        onShowAction = {
                            coroutineScope.launch { action.show() }
                        },
                        onBackgroundImageShown = onBackgroundImageShown
                    )
                }
            }

            // Drawn after TcContent inside the Box, so it sits on top. It is pushed down by the
            // scaffold's top padding, and its visibility and alpha come from the hold state.
            DetailPushTransitionOverlay(
                shouldShow = pushTransitionHoldState.shouldShowPushTransitionImage,
                transitionImageAlpha = pushTransitionHoldState.transitionImageAlpha,
                transitionKey = base.screenUniqueKey,
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope,
                modifier = Modifier.padding(top = paddingValue.calculateTopPadding()),
                backgroundColor = Color.Transparent,
            )
        }
    }
}

/**
 * Lays out the scrolling page for a Stable state and keeps the drag-back gesture in step with the
 * scroll position.
 */
@Composable
fun StableContent (
    base: CoordinateDetailComponent.Base,
    stable: CoordinateDetailState.Stable,
    paddingValue: PaddingValues,
    coordinateScrollState: ScrollState,
    itemsWornScrollState: ScrollState,
    dragBackState: DetailDragBackState,
    screenAnimationState: DetailScreenAnimationState,
    pushTransitionHoldState: DetailPushTransitionHoldState,
    sharedTransitionScope: androidx.compose.animation.SharedTransitionScope?,
    animatedVisibilityScope: androidx.compose.animation.AnimatedVisibilityScope?,
    onShowAction: () -> Unit,
    onBackgroundImageShown: (String) -> Unit,
) {
    // Both the page scroll and the item-tag scroll register onShowAction through onScrollTop.
    coordinateScrollState.onScrollTop { onShowAction() }
    itemsWornScrollState.onScrollTop { onShowAction() }

    val coordinate = stable.coordinateDetail
    // The primary image always comes first, and a null subImages adds nothing. For example,
    // imageUrl A with subImages [B, C] gives [A, B, C]; with null it gives [A].
    val allImages = listOf(coordinate.imageUrl) + (coordinate.subImages ?: emptyList())
    // Reading the scroll value during composition makes this function recompose as the page
    // scrolls, and only an offset of exactly 0 counts as the top.
    val isAtTop = coordinateScrollState.value == 0

    // SideEffect runs after each successful composition, so drag-back is enabled only at the top.
    // Scrolling down even 1 px disables it until the page returns to 0.
    SideEffect {
        dragBackState.updateGestureEnabled(enabled = isAtTop)
    }

    // Adds 160.sdp of bottom space to the scaffold padding, and a bounce also shows the action.
    // The carousel's transition anchor is on only while no drag-back is active and no
    // push-transition image is shown. Its source image is hidden while committing or when the
    // animation state asks for it. Settling the primary image notifies the hold state, and every
    // image change is reported through onBackgroundImageShown.
    MsScrollColumn(
        contentPadding = paddingValue + PaddingValues(bottom = 160.sdp),
        scrollState = coordinateScrollState,
        onBounce = { onShowAction() },
        content = {
            TopImageCarouselSection(
                screenUniqueKey = base.screenUniqueKey,
                topImageUrlList = allImages,
                itemTagList = coordinate.products,
                coordinateBrandName = coordinate.brandName,
                onProductClicked = base::onProductClicked,
                itemTagScrollState = itemsWornScrollState,
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope,
                isFavoriteCoordinate = coordinate.coordinateFavoriteState.value,
                onFavoriteClicked = base::onCoordinateFavoriteClicked,
                sharedImageGestureModifier = Modifier.detailDragBackAnchor(dragBackState),
                enableTransitionAnchor = !dragBackState.isActive() && !pushTransitionHoldState.shouldShowPushTransitionImage,
                hideTransitionSourceImage = (dragBackState.isCommitting() || screenAnimationState.shouldHideExitSharedSource),
                onPrimaryImageSettled = pushTransitionHoldState.onTargetImageLoaded,
                nonImageAlpha = screenAnimationState.nonImageContentAlpha,
                onCurrentImageUrlChanged = onBackgroundImageShown
            )

            CoordinateDetailInfoColumn(
                base = base,
                stable = stable,
                alpha = screenAnimationState.nonImageContentAlpha,
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope
            )
        },
    )
}

/**
 * Stacks the non-image sections under the carousel and fades them all with one alpha, so they dim
 * together during drag-back.
 */
@Composable
private fun CoordinateDetailInfoColumn(
    base: CoordinateDetailComponent.Base,
    stable: CoordinateDetailState.Stable,
    alpha: Float,
    sharedTransitionScope: androidx.compose.animation.SharedTransitionScope?,
    animatedVisibilityScope: androidx.compose.animation.AnimatedVisibilityScope?,
) {
    val coordinate = stable.coordinateDetail

    // The alpha modifier comes first, so it covers the padded content of the whole column.
    Column(
        modifier = Modifier
            .detailDragBackStaticAlpha(alpha = alpha)
            .fillMaxHeight()
            .padding(
                start = MsAppTheme.spaces.space6,
                top = MsAppTheme.spaces.space0,
                end = MsAppTheme.spaces.space6,
                bottom = MsAppTheme.spaces.space0
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Built once and reused for the card here and for the nickname in the other-coordinates
        // title below.
        val staffCardEntity = coordinate.toStaffExView()
        // Both callbacks pass the coordinate's staffCode, so the component decides what a favorite
        // toggle or a staff tap does.
        MsStaffCardHorizontal(
            staff = staffCardEntity,
            isClickable = true,
            isFavorite = coordinate.staffFavoriteState.value,
            onFavoriteClick = {
                base.onStaffFavoriteClicked(coordinate.staffCode)
            },
            onStaffClick = {
                base.onStaffClicked(coordinate.staffCode)
            }
        )

        Spacer(
            modifier = Modifier
                .height(MsAppTheme.spaces.space8)
        )

        // An empty comment skips both the text and its timestamp row.
        if (coordinate.comment.isNotEmpty()) {
            CommentSection(stable)
        }

        // Tags get space6 above and space12 below, and the spacers are left out along with the
        // section when there are no tags.
        if (coordinate.tags.isNotEmpty()) {
            Spacer(
                modifier = Modifier
                    .height(MsAppTheme.spaces.space6)
            )

            TagButtonSection(
                component = base,
                tags = coordinate.tags,
            )

            Spacer(
                modifier = Modifier
                    .height(MsAppTheme.spaces.space12)
            )
        }

        // The same product list also feeds the carousel's item tags, so an empty list removes this
        // section while the carousel just gets no tags.
        if (coordinate.products.isNotEmpty()) {
            Spacer(
                modifier = Modifier
                    .height(MsAppTheme.spaces.space6)
            )
            SectionTitle("着用アイテム")
            Spacer(
                modifier = Modifier
                    .height(MsAppTheme.spaces.space6)
            )
            ItemsWornSection(
                screenUniqueKey = base.screenUniqueKey,
                products = coordinate.products,
                coordinateBrandName = coordinate.brandName,
                onProductClicked = base::onProductClicked,
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope,
                onFavoriteToggle = base::onFavoriteToggle
            )

            Spacer(
                modifier = Modifier
                    .height(MsAppTheme.spaces.space12)
            )
        }

        // This spacer is always added, even when every optional section above is empty.
        Spacer(
            modifier = Modifier
                .height(MsAppTheme.spaces.space5)
        )

        if (coordinate.otherCoordinates.isNotEmpty()) {
            // The title is the staff nickname followed by a fixed suffix, so an empty nickname
            // leaves only the suffix.
            SectionTitle("${staffCardEntity.staffNickname}のその他のコーディネート")
            Spacer(
                modifier = Modifier
                    .height(MsAppTheme.spaces.space6)
            )
            OtherCoordinateSection(
                sectionData = coordinate.otherCoordinates,
                screenUniqueKey = base.screenUniqueKey,
                staffCode = coordinate.staffCode,
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope,
                component = base
            )
        }
    }
}

/**
 * Shows the comment text, then the accept time right-aligned beneath it on its own full-width row.
 */
@Composable
private fun CommentSection(stable: CoordinateDetailState.Stable){
    val coordinate = stable.coordinateDetail
    Text(
        text = coordinate.comment,
        style = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.primary,
            fontSize = MsAppTheme.typography.fontSize.medium,
            fontWeight = FontWeight.W400,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            lineHeight = 21.ssp
        )
    )

    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space3))

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // acceptAt is formatted with the kotlinx.datetime format extension using
        // TcDateTimeFormatter.shortNoPadding.
        Text(
            text = coordinate.acceptAt.format(TcDateTimeFormatter.shortNoPadding),
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textSecondary,
                fontSize = MsAppTheme.typography.fontSize.small3,
                fontWeight = FontWeight.W400,
                fontFamily = MsAppTheme.typography.customFont.jostRegular,
                textAlign = TextAlign.Right,
                lineHeight = 12.1.ssp
            )
        )
    }
}

/**
 * Shared style for the fixed section headings, so every heading uses the same size, weight and
 * line height.
 */
@Composable
private fun SectionTitle(title: String) {
    Text(
        text = title,
        style = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.primary,
            fontSize = MsAppTheme.typography.fontSize.large2,
            fontWeight = FontWeight.W600,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            lineHeight = 27.ssp
        )
    )
}
