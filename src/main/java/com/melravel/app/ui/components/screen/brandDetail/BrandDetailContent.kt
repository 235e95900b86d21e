/*
 * Composes the brand detail screen. It collects the component's state and keeps the last Stable
 * state, so the brand stays on screen while a later state is Loading or Error. The body reports
 * the top inset and the tab header's position and height into shared mutable states saved per
 * screenUniqueKey. The header compares those values with the scroll position to decide when a
 * sticky tab header slides and fades in. MsScaffold receives the background, the animated header,
 * a back button overlay and a body that routes events and Loading, Error and Stable states to
 * their renderers. BrandDetailBody wires tab selection, load-more effects and a refreshable scroll
 * column, and FilterScrollSection lays out type, category and brand rows whose taps pass only the
 * item code to a callback.
 */
package com.melravel.app.ui.components.screen.brandDetail

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailState
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.common.state.rememberSaveableFloatState
import com.melravel.app.ui.common.state.rememberSaveableIntState
import com.melravel.app.ui.common.state.rememberSaveableScrollState
import com.melravel.app.ui.common.transition.LocalAnimatedVisibilityScope
import com.melravel.app.ui.common.transition.LocalIsDetailBackPreviewScreen
import com.melravel.app.ui.common.transition.LocalSharedTransitionScope
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.insets.LocalTcInsets
import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.utils.layout.padding.minus
import com.melravel.libs.ui.utils.layout.responsive.sdp
import dev.chrisbanes.haze.rememberHazeState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandDetail
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.section.brand.BrandProductTabHeader
import dev.chrisbanes.haze.HazeState
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.MutableFloatState
import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailEvent
import com.melravel.app.ui.common.transition.LocalIsDetailDragBackCommitHold
import com.melravel.app.ui.common.transition.LocalIsRestoredFromDetailDragBack
import com.melravel.libs.ui.navigation.utils.LocalIsActiveScreen
import com.melravel.libs.ui.stateManagement.TcContent
import dev.chrisbanes.haze.hazeSource
import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailPagingType
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.components.screen.brandDetail.parts.BrandDetailAutoLoadMoreEffect
import com.melravel.app.ui.components.screen.brandDetail.parts.BrandDetailInitialTabLoadEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import com.melravel.app.modules.melravel.brand.uiObject.toBrandSearchKind
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.row.productTypeLabelStyle
import com.melravel.app.ui.common.section.brand.MsBrandSectionTitle
import com.melravel.libs.ui.component.scrollView.TcLazyRow
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.melravel.app.ui.common.image.MsCircleImage
import com.melravel.app.ui.components.modal.searchByBrandModal.BeautyBrandSelectionItem
import com.melravel.app.ui.components.modal.searchByCategoryModal.CategoryItem
import com.melravel.app.ui.components.modal.searchByTypeModal.BrandTypeItem
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip

/**
 * Entry composable for the screen. It creates the shared states that the body writes measurements
 * into and the header reads, so the same instances must reach both sides.
 */
@Composable
fun BrandDetailContent(
    component: BrandDetailComponent.Base,
) {
    val sharedScope = LocalSharedTransitionScope.current
    val animScope = LocalAnimatedVisibilityScope.current
    val screenState by component.state.collectAsState()
    // stable is null whenever the current state is Loading or Error; the safe cast never throws.
    val stable = screenState as? BrandDetailState.Stable
    // Holds the most recent Stable state, written in the SideEffect below, so the header and
    // background can keep showing the brand when the current state is not Stable.
    val rememberedStable = remember { mutableStateOf<BrandDetailState.Stable?>(null) }
    // Two separate haze states: this one takes the body container as its source only while the
    // header is rendered, and the one below takes the TcContent area and feeds the back button.
    val headerHazeState = rememberHazeState(blurEnabled = false)
    val containerHazeState = rememberHazeState(blurEnabled = false)
    // Scroll position, fade alpha and the measured pixel values are saved under keys built from
    // screenUniqueKey, so each screen instance restores only its own values.
    val scrollState = rememberSaveableScrollState(
        saveKey = component.screenUniqueKey + "_scroll",
    )
    val fadeAlpha = rememberSaveableFloatState(
        saveKey = component.screenUniqueKey + "_fadeAlpha",
    )
    val searchTextState = component.searchTextState
    val searchSuggestionsState = component.searchSuggestionsState
    val searchHistoryState = component.searchHistoryState
    // Search mode flag. Gaining focus sets it, losing focus clears it only when the text is empty,
    // and the keyboard hiding clears it as well.
    var isKeywordFocused = remember { mutableStateOf(false) }
    val bodyTopPaddingPx = rememberSaveableIntState(
        saveKey = component.screenUniqueKey + "_bodyTopPaddingPx",
    )
    // Starts at positive infinity so the tab header comparison in showHeader stays false until the
    // body reports a real position.
    val tabHeaderTopInScrollContentPx = rememberSaveableFloatState(
        saveKey = component.screenUniqueKey + "_tabHeaderTopInScrollContentPx",
        initial = Float.POSITIVE_INFINITY
    )
    val tabHeaderHeightPx = rememberSaveableIntState(
        saveKey = component.screenUniqueKey + "_tabHeaderHeightPx",
    )
    val focusManager = LocalFocusManager.current
    val density = LocalDensity.current
    val insets = LocalTcInsets.current
    // The keyboard counts as visible as soon as its bottom inset is above zero.
    val imeVisible = insets.ime.calculateBottomPadding() > 0.sdp
    // Search mode needs both the focus flag and a visible keyboard, so a field that keeps focus
    // after the keyboard closes does not hold the suggestion overlay open.
    val keywordFocused = isKeywordFocused.value && imeVisible
    val headerTopSpace = MsAppTheme.spaces.space5
    val headerBottomSpace = MsAppTheme.spaces.space5
    // Converts the measured pixel height to dp; for example, 96px at density 2 gives 48dp, and the
    // header adds space5 above and below.
    val tabHeaderHeight = with(density) { tabHeaderHeightPx.value.toDp() }
    val headerHeight = tabHeaderHeight + headerTopSpace + headerBottomSpace

    // Runs only after the composition commits, so rememberedStable and the module-level URL cache
    // are never written from a composition that gets discarded.
    SideEffect {
        stable?.let { rememberedStable.value = it }
        stable?.brandDetail?.let { detail ->
            cacheBrandDetailBackgroundImageUrl(
                screenUniqueKey = component.screenUniqueKey,
                imageUrl = detail.backgroundImage2Url,
            )
        }
    }

    // Falls back to the retained state, so brandDetail stays non-null after the first successful
    // load even while reloading or showing an error.
    val displayStable = stable ?: rememberedStable.value
    val brandDetail = displayStable?.brandDetail
    val searchText = searchTextState.value
    val searchSuggestions = searchSuggestionsState.value
    val searchHistories = searchHistoryState.value
    // Badge counts come from the base state and are available in every state subtype, not only
    // Stable.
    val currentNotificationBadgeCount = screenState.notificationBadgeCount
    val currentCartBadgeCount = screenState.cartBadgeCount
    // The sticky header shows while searching or once the tab header has scrolled up under it.
    val showHeader by remember(
        displayStable != null,
        keywordFocused,
        tabHeaderTopInScrollContentPx.value,
        tabHeaderHeightPx.value,
        bodyTopPaddingPx.value,
    ) {
        // Reading scrollState.value inside derivedStateOf limits scroll-driven recomposition to
        // changes of this boolean, while the remember keys rebuild it when the measurements
        // change. Example: scroll 300 + top padding 100 + tab height 50 = 450 >= tab top 420, so
        // the header shows; while the tab top is still infinite the check is false.
        derivedStateOf {
            val tabHeaderReachedTop =
                scrollState.value + bodyTopPaddingPx.value + tabHeaderHeightPx.value >=
                    tabHeaderTopInScrollContentPx.value
            displayStable != null && (keywordFocused || tabHeaderReachedTop)
        }
    }

    // Bundles search text, suggestions, history, badge counts and every header callback into one
    // header description, rebuilt on each recomposition.
    val brandDetailHeaderType = MsHeaderType.BrandDetail(
        showSearchSuggestAndHistory = keywordFocused,
        searchText = searchText,
        onSearchTextChanged = { component.onSearchTextChanged(it) },
        onSearchClicked = {
            onKeywordSearched(component, searchTextState)
        },
        onSearchFocusChanged = { focused ->
            if (focused) {
                // Gaining focus always enters search mode.
                isKeywordFocused.value = true
            } else if (searchTextState.value.length == 0) {
                // Losing focus with text still typed keeps search mode, so the query and its
                // suggestions stay visible.
                isKeywordFocused.value = false
            }
        },
        searchSuggestions = searchSuggestions,
        searchHistory = searchHistories,
        onNewsClicked = { component.onNewsClicked() },
        onCartClicked = { component.onCartClicked() },
        notificationBadgeCount = currentNotificationBadgeCount,
        cartBadgeCount = currentCartBadgeCount,
        onSuggestionClick = { component.onSearchSuggestionClicked(it) },
        onSearchHistoryAllClearClick = { component.onSearchHistoryAllClearClicked() },
        onSearchHistoryClearClick = { component.onSearchHistoryClearClicked(it) },
        onSearchHistoryClick = { component.onSearchHistoryClicked(it) }
    )

    // While the tab header height is still 0, the body is not pulled up and the header box has
    // zero height.
    val bodyTopOffset = if (tabHeaderHeight > 0.dp) headerHeight else 0.dp
    val isDetailBackPreview = LocalIsDetailBackPreviewScreen.current
    // A hidden header sits one full header height above its resting place and slides down to 0
    // when shown. During a back-preview the value snaps, so the preview shows the final position
    // at once.
    val headerOffset = animateDpAsState(
        targetValue = if (showHeader) 0.dp else -headerHeight,
        animationSpec = if (isDetailBackPreview) {
            snap()
        } else {
            tween(durationMillis = BR_HEADER_ANIM_MS)
        },
    )
    // Fades the header with the same duration and the same snap rule as the offset, so the two
    // stay in step.
    val headerAlpha = animateFloatAsState(
        targetValue = if (showHeader) 1f else 0f,
        animationSpec = if (isDetailBackPreview) {
            snap()
        } else {
            tween(durationMillis = BR_HEADER_ANIM_MS)
        },
    )
    // Keeps the header composed during its fade-out; it leaves composition only once showHeader is
    // false and alpha has reached 0.
    val shouldRenderHeader by remember(showHeader) { derivedStateOf { showHeader || headerAlpha.value > 0f } }

    // Keyed on imeVisible, so it runs on the first composition and on each keyboard change; when
    // the keyboard is hidden it leaves search mode and forces focus off the search field.
    LaunchedEffect(imeVisible) {
        if (!imeVisible) {
            isKeywordFocused.value = false
            focusManager.clearFocus(force = true)
        }
    }

    val sheetContent = component.sheetSlot
    // The sheet and modal slots are composed next to the scaffold through ChildSlot, each with its
    // own content lambda.
    ChildSlot(
        slot = sheetContent,
        content = ComposableSingletonsBrandDetailContent.sheetContent,
    )

    val modalContent = component.modalSlot
    ChildSlot(
        slot = modalContent,
        content = ComposableSingletonsBrandDetailContent.modalContent,
    )

    // The interceptor reduces the scaffold's top padding by bodyTopOffset, so the body starts
    // higher and the measured header area overlays it.
    MsScaffold(
        contentPaddingInterceptor = { scaffoldPadding ->
            scaffoldPadding.minus(
                PaddingValues(top = bodyTopOffset),
            )
        },
        background = {
            val backgroundImageUrl = brandDetail?.backgroundImage2Url
                ?: getCachedBrandDetailBackgroundImageUrl(component.screenUniqueKey)
            if (!backgroundImageUrl.isNullOrBlank()) {
                // When the detail is not loaded yet, the URL cached for this screen key still lets
                // the brand image show instead of the common background.
                BrandDetailBackgroundImage(imageUrl = backgroundImageUrl)
            } else {
                MsCommonBackground()
            }
        },
        header = { contentPadding, _ ->
            brandDetailHeader(
                headerHazeState,
                brandDetailHeaderType,
                brandDetail,
                bodyTopOffset,
                component,
                density,
                headerOffset,
                headerAlpha,
                headerTopSpace,
                headerBottomSpace,
                contentPadding,
                shouldRenderHeader,
            )
        },
        overlay = {
            brandDetailBackButton(
                state = containerHazeState,
                base = component,
            )
        },
        content = { scaffoldPadding: PaddingValues, scaffoldAction: TcScaffoldAction ->
            BrandDetailContentBody(
                stable = stable,
                density = density,
                topInsetState = bodyTopPaddingPx,
                hazeState = headerHazeState,
                stableState = rememberedStable,
                hazeEnabledState = shouldRenderHeader,
                contentHazeState = containerHazeState,
                base = component,
                scrollState = scrollState,
                dragState = fadeAlpha,
                sharedScope = sharedScope,
                animatedScope = animScope,
                offsetState = tabHeaderTopInScrollContentPx,
                progressState = tabHeaderHeightPx,
                state = screenState,
                paddingValues = scaffoldPadding,
                action = scaffoldAction,
            )
        },
    )
}
/**
 * Duration in milliseconds for both the header slide and the header fade.
 */
private const val BR_HEADER_ANIM_MS = 220
// Last known background image URL per screen key, used while the detail is not loaded.
private val brandDetailBackgroundImageUrlCache: MutableMap<String, String> =
    linkedMapOf()
/** Caches the detail background image URL for the screen key, ignoring blank URLs. */
private fun cacheBrandDetailBackgroundImageUrl(
    screenUniqueKey: String,
    imageUrl: String?,
) {
    // Blank or null URLs return early, so a missing image never replaces a URL already cached for
    // this key.
    if (imageUrl.isNullOrBlank()) return
    // The map is module-level and keeps one entry per screen key for as long as the process lives;
    // a later URL for the same key overwrites the earlier one.
    brandDetailBackgroundImageUrlCache[screenUniqueKey] = imageUrl
}
/** Returns the cached background image URL for the screen key. */
private fun getCachedBrandDetailBackgroundImageUrl(
    screenUniqueKey: String,
): String? =
    brandDetailBackgroundImageUrlCache[screenUniqueKey]

/**
 * Reads the retained Stable state; BrandDetailContentBody uses the result as a LaunchedEffect key.
 */
private fun brandDetailStateValue(state: MutableState<BrandDetailState.Stable?>): BrandDetailState.Stable? = state.value

/**
 * Plain accessors and setters over MutableState values follow; each reads or writes .value and
 * nothing else.
 */
private fun headerOffsetValue(state: MutableState<Float>): Float = state.value

private fun setHeaderOffset(
    state: MutableState<Float>,
    value: Float
) {
    state.value = value
}

private fun keywordText(state: MutableState<String>): String = state.value

private fun recentKeywords(state: MutableState<List<String>>): List<String> = state.value

private fun suggestedKeywords(state: MutableState<List<String>>): List<String> = state.value

private fun isSearchExpanded(state: MutableState<Boolean>): Boolean = state.value

private fun setSearchExpanded(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

private fun contentHeightPx(state: MutableState<Int>): Int = state.value

/**
 * BrandDetailContentBody uses this setter to publish the measured top inset into bodyTopPaddingPx.
 */
private fun setContentHeightPx(
    state: MutableState<Int>,
    value: Int
) {
    state.value = value
}

private fun scrollOffsetPx(state: MutableState<Float>): Float = state.value

private fun setScrollOffsetPx(
    state: MutableState<Float>,
    value: Float
) {
    state.value = value
}

private fun viewportHeightPx(state: MutableState<Int>): Int = state.value

private fun setViewportHeightPx(
    state: MutableState<Int>,
    value: Int
) {
    state.value = value
}

/**
 * A non-null Stable state is stored and its backgroundImage1Url is cached under the screen key; a
 * null state changes nothing.
 */
private fun onBrandDetailUpdated(
    stable: BrandDetailState.Stable?,
    base: BrandDetailComponent.Base,
    brandDetailState: MutableState<BrandDetailState.Stable?>
) {
    if (stable != null) {
        brandDetailState.value = stable
        cacheBrandDetailBackgroundImageUrl(base.screenUniqueKey, stable.brandDetail.backgroundImage1Url)
    }
}

/**
 * Sends the text as it stands at the moment of the call, not as it was when the callback was
 * built.
 */
private fun onKeywordSearched(
    base: BrandDetailComponent.Base,
    searchKeywordState: MutableState<String>
) {
    base.onKeywordSearch(searchKeywordState.value)
}

// True once the scroll position has reached the point where the tab section leaves the viewport.
private fun isScrolledPastTabs(
    stable: BrandDetailState.Stable?,
    isRefreshing: Boolean,
    scrollState: ScrollState,
    viewportHeightPxState: MutableState<Int>,
    contentHeightPxState: MutableState<Int>,
    scrollOffsetPxState: MutableState<Float>
): Boolean {
    // Returns false while anything needed is missing: no Stable state, a refresh in progress, a
    // non-positive viewport or content height, or an infinite offset such as the initial tab
    // header position.
    if (stable == null || isRefreshing || viewportHeightPxState.value <= 0 ||
        contentHeightPxState.value <= 0 ||
        !scrollOffsetPxState.value.isFinite()
    ) {
        return false
    }

    // Example: offset 1200 + viewport 800 - content 1500 = 500, so a scroll of 500 or more returns
    // true. With offset 200 the sum is -500, which is coerced to 0, so any scroll position returns
    // true.
    val tabScrollThreshold = (
        scrollOffsetPxState.value +
            viewportHeightPxState.value -
            contentHeightPxState.value
        )
        .toInt()
        .coerceAtLeast(0)
    return scrollState.value >= tabScrollThreshold
}

@Composable
private fun brandDetailHeader(
    imageState: HazeState?,
    headerPanelStart: MsHeaderType.BrandDetail,
    brandDetail: MsBrandDetail?,
    headerHeight: Dp,
    base: BrandDetailComponent.Base,
    density: Density,
    tabTranslationY: State<Dp>,
    tabAlpha: State<Float>,
    tabTopPadding: Dp,
    tabBottomPadding: Dp,
    paddingValues: PaddingValues,
    isVisible: Boolean
) {
    // Tab content is drawn only once brandDetail is loaded; before that the flexible header
    // renders with an empty body.
    MsFlexibleHeader(paddingValues, imageState, isVisible, headerPanelStart) {
        if (brandDetail != null) {
            // Clipping to the header height hides the part of the tab header that is shifted up
            // while the header slides in or out.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(headerHeight)
                    .clipToBounds(),
                contentAlignment = Alignment.TopStart
            ) {
                // Offset and alpha are read inside the graphicsLayer block, so the animation
                // updates only the draw layer and does not recompose the tab header on every
                // frame.
                BrandProductTabHeader(
                    shouldShowCoordinate = brandDetail.shouldShowCoordinate,
                    selectedTabIndex = base.selectedTabIndex,
                    modifier = Modifier
                        .graphicsLayer {
                            // The animated dp offset is converted to pixels with the screen
                            // density each time the layer is drawn.
                            translationY = with(density) { tabTranslationY.value.toPx() }
                            alpha = tabAlpha.value
                        }
                        .padding(top = tabTopPadding, bottom = tabBottomPadding),
                    includeBottomSpacer = false
                )
            }
        }
    }
}

@Composable
private fun BoxScope.brandDetailBackButton(
    state: HazeState?,
    base: BrandDetailComponent.Base
) {
    // The button takes the content haze state, so it can blur what is drawn behind it, and it
    // calls the component's back handler directly.
    MsCircularBackButtonFixedToSafeArea(
        hazeState = state,
        onClick = base::onBackClicked
    )
}

/**
 * Hosts TcContent and publishes the scaffold's top inset; it runs the init effect and draws the
 * body as a haze source for the header and the back button.
 */
@Composable
private fun BrandDetailContentBody(
    base: BrandDetailComponent.Base,
    scrollState: ScrollState,
    dragState: MutableState<Float>,
    stable: BrandDetailState.Stable?,
    density: Density,
    topInsetState: MutableState<Int>,
    hazeState: HazeState,
    stableState: MutableState<BrandDetailState.Stable?>,
    hazeEnabledState: Boolean,
    contentHazeState: HazeState,
    sharedScope: SharedTransitionScope?,
    animatedScope: AnimatedVisibilityScope?,
    offsetState: MutableState<Float>,
    progressState: MutableState<Int>,
    state: BrandDetailState,
    paddingValues: PaddingValues,
    action: TcScaffoldAction
) {
    val isActive = LocalIsActiveScreen.current
    val isRestoredFromDetailDragBack =
        LocalIsRestoredFromDetailDragBack.current
    val isDetailDragBackCommitHold =
        LocalIsDetailDragBackCommitHold.current

    // The effect restarts whenever the active flag, the drag-back restore flag, the current Stable
    // state or the retained Stable state changes. The block object is built on each composition,
    // but only the one present at a key change is launched.
    LaunchedEffect(
        isActive,
        isRestoredFromDetailDragBack,
        stable,
        brandDetailStateValue(stableState),
        block = BrandDetailContentInitEffect(
            isActiveScreen = isActive,
            isRestoredFromDetailDragBack = isRestoredFromDetailDragBack,
            stableState = stable,
            action = action,
            retainedStableState = stableState,
        ),
    )

    val topPadding = paddingValues.calculateTopPadding()
    // The top inset is measured in pixels during composition and published after it commits
    val topInsetPx = with(density) { topPadding.roundToPx() }
    // Writes the inset after commit, so the showHeader check reads the new value on the following
    // recomposition instead of during this one.
    SideEffect {
        setContentHeightPx(
            topInsetState,
            topInsetPx,
        )
    }
    // The container is a haze source only while the header is rendered, so no blur source is
    // recorded while the header is hidden.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(
                if (hazeEnabledState) {
                    Modifier.hazeSource(hazeState)
                } else {
                    Modifier
                },
            ),
    ) {
        // TcContent routes one-off events to on<> handlers and renders the matching state type
        // through render<> blocks; a new handler object is built for each event.
        TcContent(
            modifier = Modifier.hazeSource(contentHazeState),
            component =
                base,
            state = state,
            content = {
                on<BrandDetailEvent.Error> { event ->
                    BrandDetailErrorEventHandler(base).invoke(event)
                }
                on<BrandDetailEvent.SearchSuggestionsLoaded> { event ->
                    BrandDetailSearchSuggestionsLoadedHandler(base).invoke(event)
                }
                on<BrandDetailEvent.SearchSuggestionsLoadFailed> { event ->
                    BrandDetailSearchSuggestionsLoadFailedHandler(base).invoke(event)
                }
                on<BrandDetailEvent.SearchHistoryUpdated> { event ->
                    BrandDetailSearchHistoryUpdatedHandler(base).invoke(event)
                }

                render<BrandDetailState.Loading> {
                    BrandDetailLoadingRenderer(it)
                }

                render<BrandDetailState.Error> {
                    BrandDetailErrorRenderer(
                        paddingValues = paddingValues,
                        component = base,
                    )(it)
                }

                render<BrandDetailState.Stable> {
                    // The Stable renderer receives the saved fade alpha, the scroll state and the
                    // two tab header measurement states that drive the sticky header.
                    BrandDetailRender(
                        isDetailDragBackCommitHold = isDetailDragBackCommitHold,
                        retainedFadeAlpha = dragState,
                        isRestoredFromDetailDragBack = isRestoredFromDetailDragBack,
                    )(
                        tcState = it,
                        component = base,
                        currentBodyTopPadding = topPadding,
                        scrollState = scrollState,
                        sharedTransitionScope = sharedScope,
                        animatedVisibilityScope = animatedScope,
                        tabHeaderTopInScrollContentPx = offsetState,
                        tabHeaderHeightPx = progressState,
                    )
                }
            },
        )
    }
}

/**
 * The three float accessors are identical; each returns the state's floatValue.
 */
fun floatValueOfSecond(state: MutableFloatState): Float = state.floatValue

fun floatValueOfThird(state: MutableFloatState): Float = state.floatValue

fun floatValueOfFirst(state: MutableFloatState): Float = state.floatValue

@Composable
fun BrandDetailBody(
    brandDetail: MsBrandDetail,
    component: BrandDetailComponent.Base,
    contentTopPadding: Dp,
    scrollState: ScrollState,
    isRefreshing: Boolean,
    pagingType: BrandDetailPagingType?,
    hasLoadedCoordinate: Boolean,
    isLoadingForYou: Boolean,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    isFavoriteBrand: Boolean,
    onFavoriteToggle: () -> Unit,
    onScrollOriginPositioned: (Float) -> Unit,
    onGradientStartAnkerPositioned: (Float) -> Unit,
    onGradientEndAnkerPositioned: (Float) -> Unit,
    onTabHeaderPositioned: (Float, Int) -> Unit,
) {
    // Holds the component's selection state itself rather than a copy of its value, so reading
    // .value tracks changes and the body content can change the selection through it.
    var selectedTabIndex = component.selectedTabIndex
    val shouldShowCoordinateTab = brandDetail.shouldShowCoordinate

    // 코디 탭이 숨겨지면 선택된 탭을 첫 번째 탭으로 되돌림
    LaunchedEffect(shouldShowCoordinateTab) {
        // Index 2 is the coordinate tab; falling back to 0 stops the selection from pointing at a
        // tab that is no longer shown.
        if (!shouldShowCoordinateTab && component.selectedTabIndex.value == 2) {
            component.selectedTabIndex.value = 0
        }
    }

    // Keyed on scrollState, so a new ScrollState gets its own derived value. Example: maxValue
    // 1200 and value 1200 gives true, while content that cannot scroll (maxValue 0) never counts
    // as reaching the end.
    val isScrolledToEnd by remember(scrollState) {
        derivedStateOf { 
            // 최대 스크롤 범위 내에 완전히 도달했는지 확인
            // 스크롤이 가능한 상태이고, 현재 값이 최대값에 도달했으며, 뒤로 스크롤할 수 있는 상태인지 확인
            scrollState.maxValue > 0 && scrollState.value >= scrollState.maxValue && scrollState.canScrollBackward
        }
    }

    // Lets the initial-load effect decide from the selected tab, the paging state and the
    // coordinate count whether to request coordinates.
    BrandDetailInitialTabLoadEffect(
        selectedTabIndex = selectedTabIndex.value,
        pagingType = pagingType,
        coordinateCount = brandDetail.coordinateInfos.size,
        shouldShowCoordinate = brandDetail.shouldShowCoordinate,
        hasLoadedCoordinate = hasLoadedCoordinate,
        onLoadCoordinate = component::onLoadCoordinate,
    )

    // The bottom-reached flag and the per-tab item counts let the effect request the next page for
    // the selected tab.
    BrandDetailAutoLoadMoreEffect(
        selectedTabIndex = selectedTabIndex.value,
        isProductListBottomReached = isScrolledToEnd,
        pagingType = pagingType,
        isLoadingForYou = isLoadingForYou,
        newArrivalCount = brandDetail.newArrivalProducts.size,
        forYouCount = brandDetail.forYouProducts.size,
        coordinateCount = brandDetail.coordinateInfos.size,
        shouldShowCoordinate = brandDetail.shouldShowCoordinate,
        onLoadNewArrival = component::onLoadNewArrival,
        onLoadForYou = component::onLoadForYou,
        onLoadCoordinate = component::onLoadCoordinate,
    )

    // Example: on tab 1 the indicator shows while For You is loading even if pagingType names
    // another list. Any index outside 0 to 2 shows no indicator.
    val showLoadMoreIndicator = when (selectedTabIndex.value) {
        0 -> pagingType == BrandDetailPagingType.NewArrival
        1 -> isLoadingForYou || pagingType == BrandDetailPagingType.ForYou
        2 -> pagingType == BrandDetailPagingType.Coordinate
        else -> false
    }

    // Pull-to-refresh calls the component's refresh handler, and isRefreshing drives the
    // indicator.
    MsScrollColumn(
        scrollState = scrollState,
        isRefreshing = isRefreshing,
        onRefresh = component::onRefreshClicked,
    ) {
        // contentTopPadding.value passes the dp number itself, not a pixel amount.
        brandDetailBodyContent(
            scrollPosition = onScrollOriginPositioned,
            topHeaderHeight = contentTopPadding.value,
            brandDetail = brandDetail,
            isLiked = isFavoriteBrand,
            onFavoriteClick = onFavoriteToggle,
            base = component,
            secondAnchorPosition = onGradientStartAnkerPositioned,
            thirdAnchorPosition = onGradientEndAnkerPositioned,
            scope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
            onHeightChanged = onTabHeaderPositioned,
            isGlobalTabItemClick = shouldShowCoordinateTab,
            isInnerSticky = showLoadMoreIndicator,
            songIndexState = selectedTabIndex,
        )
    }
}

/**
 * Spacer의 부모 내 Y 위치를 보고하는 앵커.
 *
 * @param onPositioned 위치 콜백
 */
@Composable
fun PositionAnker(onPositioned: (Float) -> Unit) {
    // Remembered per callback, so the modifier keeps the same lambda across recompositions unless
    // onPositioned changes; it reports the y offset relative to the parent each time the layout is
    // positioned.
    val onPositionedRef = remember(onPositioned) {
        { coords: LayoutCoordinates ->
            onPositioned(coords.positionInParent().y)
        }
    }
    Spacer(modifier = Modifier.onGloballyPositioned(onPositionedRef))
}

/**
 * 브랜드 로고 라벨 섹션.
 *
 * @param logoImageUrl 로고 URL
 */
@Composable
fun BrandNameLabel(logoImageUrl: String) {
    // The fixed 40.sdp height keeps the label's space even when the URL is blank and no image is
    // drawn.
    androidx.compose.foundation.layout.Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.sdp),
        contentAlignment = androidx.compose.ui.Alignment.Center,
    ) {
        if (logoImageUrl.isNotBlank()) {
            com.melravel.app.ui.common.image.MsImage(
                    url = logoImageUrl,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = androidx.compose.ui.layout.ContentScale.Fit,
                    enableFadeIn = false,
                    backgroundColor = Color.Transparent,
                )
        }
    }
}

/**
 * 브랜드 즐겨찾기 버튼 섹션.
 *
 * @param isFavoriteBrand 즐겨찾기 여부
 * @param onFavoriteClick 토글 콜백
 */
@Composable
fun BrandFavoriteButton(
    isFavoriteBrand: Boolean,
    onFavoriteClick: () -> Unit,
) {
    androidx.compose.foundation.layout.Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = androidx.compose.ui.Alignment.Center,
    ) {
        com.melravel.app.ui.common.button.favorite.MsFavoriteBrandButton(
            isFavorite = isFavoriteBrand,
            onClick = onFavoriteClick,
        )
    }
}

/**
 * 브랜드 상세 배경 이미지 레이어.
 *
 * @param imageUrl 배경 이미지 URL
 */
@Composable
private fun BrandDetailBackgroundImage(imageUrl: String) {
    // The image fills the screen with Crop scaling, and a 0.2 alpha overlay is drawn on top of it.
    com.melravel.app.ui.common.image.MsImage(
            url = imageUrl,
            modifier = Modifier.fillMaxSize(),
            contentScale = androidx.compose.ui.layout.ContentScale.Crop,
            enableFadeIn = false,
            backgroundColor = Color.Transparent,
        )
    com.melravel.app.ui.components.screen.brandTop.BrandBackgroundOverlay(
        alpha = 0.2f,
    )
}

/**
 * 배경 이미지 위에 겹치는 화이트 오버레이 레이어.
 *
 * @param fadeAlpha 알파 값 (0.0f~1.0f)
 */
@Composable
fun BrandDetailBackgroundFadeInLayer(
    fadeAlpha: Float,
) {
    // Alpha 0 leaves the background fully visible, and alpha 1 covers it with solid white.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MsAppTheme.colors.primitive.white.copy(alpha = fadeAlpha)),
    )
}

/**
 * Builds the search kind from the brand detail, so the component gets the type code together with
 * the brand code.
 */
fun brandDetailTypeSelected(
    component: BrandDetailComponent.Base,
    brandDetail: MsBrandDetail,
    typeCode: String,
) {
    // 선택된 타입을 브랜드 코드·검색 종류와 함께 컴포넌트로 전달
    component.onTypeSelected(
        typeCode = typeCode,
        brandCode = brandDetail.code,
        brandSearchKind = brandDetail.toBrandSearchKind(),
    )
}

fun brandDetailCategorySelected(
    component: BrandDetailComponent.Base,
    brandDetail: MsBrandDetail,
    parentCategoryId: String,
) {
    // 선택된 카테고리를 브랜드 코드·검색 종류와 함께 컴포넌트로 전달
    component.onCategorySelected(
        parentCategoryId = parentCategoryId,
        brandCode = brandDetail.code,
        brandSearchKind = brandDetail.toBrandSearchKind(),
    )
}

// Lays out the type, category and brand filter sections of the brand detail screen.
@Composable
fun FilterScrollSection(
    detail: MsBrandDetail,
    onTypeSelected: (String) -> Unit,
    onCategorySelected: (String) -> Unit,
    onBrandSelected: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        // Each of the three sections has its own visibility flag and ends with a space8 spacer, so
        // hidden sections leave no gap.
        if (detail.searchByTypeSectionVisible) {
            MsBrandSectionTitle(
                title = "タイプから探す",
                modifier = Modifier.padding(
                    start = MsAppTheme.spaces.space6,
                    bottom = MsAppTheme.spaces.space2
                )
            )

            // The row's scroll position is remembered only while the section is shown; hiding the
            // section drops it.
            val typeListState = rememberLazyListState()
            TcLazyRow(
                listState = typeListState,
                content = {
                    items(detail.brandTypeItems.size) { index ->
                        val item = detail.brandTypeItems[index]
                        // The leading spacer sits inside the first item and the trailing spacer is
                        // its own item, which gives the row a space6 gutter at both ends.
                        if (index == 0) {
                            Spacer(modifier = Modifier.width(MsAppTheme.spaces.space6))
                        }
                        Column(
                            modifier = Modifier.padding(MsAppTheme.spaces.space5).tcClickable {
                                brandTypeItemClick(
                                    onTypeSelected,
                                    item
                                )
                            },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            MsImage(
                                url = item.imageUrl,
                                modifier = Modifier.size(32.sdp),
                                backgroundColor = Color.Transparent
                            )
                            Text(
                                text = item.name,
                                style = productTypeLabelStyle
                            )
                        }
                    }
                    item {
                        Spacer(modifier = Modifier.width(MsAppTheme.spaces.space6))
                    }
                }
            )
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))
        }

        if (detail.searchByCategorySectionVisible) {
            // Example: with the threshold at 8, seven categories use one row, and eight or more
            // use two rows.
            val total = detail.categoryItems.size
            // A single row is enough while there are only a few categories.
            val rows = if (total < MsBrandDetailScreenValue.CATEGORY_SINGLE_ROW_THRESHOLD) {
                MsBrandDetailScreenValue.CATEGORY_SINGLE_ROW_COUNT
            } else {
                MsBrandDetailScreenValue.CATEGORY_DOUBLE_ROW_COUNT
            }
            FilterHorizontalGridSection(
                title = "カテゴリーから探す",
                itemCount = detail.categoryItems.size,
                rowCount = rows
            ) { index ->
                val item = detail.categoryItems[index]
                Column(
                    modifier = Modifier.tcClickable { categoryItemClick(onCategorySelected, item) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The "all" entry uses its own bordered white circle instead of the standard
                    // thumbnail.
                    if (item.isAllItem) {
                        CategoryFilterAllItem(item.name, item.imageUrl)
                    } else {
                        FilterGridItem(item.name, item.imageUrl)
                    }
                }
            }
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))
        }

        if (detail.searchByBrandSectionVisible) {
            // No rowCount is passed, so the brand grid uses the default of two rows.
            FilterHorizontalGridSection(
                title = "ブランドから探す",
                itemCount = detail.beautyBrandSelectionItems.size
            ) { index ->
                val item = detail.beautyBrandSelectionItems[index]
                Column(
                    modifier = Modifier.tcClickable { beautyBrandItemClick(onBrandSelected, item) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    FilterGridItem(
                        name = item.name,
                        imageUrl = item.imageUrl,
                        iconInnerPadding = MsAppTheme.spaces.space3,
                        fontFamily = MsAppTheme.typography.customFont.poppinsRegular
                    )
                }
            }
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))
        }

    }
}

/**
 * Row counts and the category count at which the grid switches from one row to two.
 */
private object MsBrandDetailScreenValue {
    val CATEGORY_SINGLE_ROW_COUNT = 1
    val CATEGORY_DOUBLE_ROW_COUNT = 2
    val CATEGORY_SINGLE_ROW_THRESHOLD = 8
}

//=======< CLICK HELPERS >=============================================
private fun brandTypeItemClick(
    onClick: (String) -> Unit ,
    item: BrandTypeItem,
) {
    // Only the item's code reaches the callback; the click helpers below do the same for
    // categories and brands.
    onClick(item.code)
}

private fun categoryItemClick(
    onClick: (String) -> Unit ,
    item: CategoryItem,
) {
    onClick(item.code)
}

private fun beautyBrandItemClick(
    onClick: (String) -> Unit ,
    item: BeautyBrandSelectionItem,
) {
    onClick(item.code)
}

/**
 * 필터 영역 그리드 섹션
 *
 * rowCount : 가로 그리드의 줄 수
 */
@Composable
private fun FilterHorizontalGridSection(
    title: String ,
    itemCount: Int ,
    rowCount: Int = 2 ,
    itemContent: @Composable (Int) -> Unit ,
) {
    // 1줄 그리드는 카드 높이만, 2줄 그리드는 카드 두 줄 높이만큼만 차지한다
    val heightDp = if (rowCount == 1) 96.sdp else 190.sdp

    MsBrandSectionTitle(
        title = title ,
        modifier = Modifier.padding(
            start = MsAppTheme.spaces.space6 ,
            bottom = MsAppTheme.spaces.space6
        )
    )
    // A horizontal grid fills each column top to bottom before moving right; for example, 10 items
    // in 2 rows give 5 columns.
    LazyHorizontalGrid(
        rows = GridCells.Fixed(rowCount) ,
        modifier = Modifier
            .fillMaxWidth()
            .height(heightDp) ,
        contentPadding = PaddingValues(horizontal = MsAppTheme.spaces.space6) ,
        horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space8) ,
        verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space5) ,
    ) {
        // Items are addressed by index only, so itemCount must match the size of the list that
        // itemContent indexes.
        items(itemCount) { index ->
            itemContent(index)
        }
    }
}

/**
 * 필터 리스트 한 칸 (동그란 썸네일 + 이름)
 */
@Composable
private fun FilterGridItem(
    name: String ,
    imageUrl: String,
    iconInnerPadding: Dp = 0.sdp ,
    fontFamily: FontFamily = MsAppTheme.typography.customFont.notoSansJPRegular ,
) {
    // The fixed 64.sdp width matches the thumbnail, so long names wrap under the image instead of
    // widening the cell.
    Column(
        modifier = Modifier.width(64.sdp) ,
        horizontalAlignment = Alignment.CenterHorizontally ,
    ) {
        // 동그란썸네일
        MsCircleImage(
            url = imageUrl ,
            size = 64.sdp ,
            innerPadding = iconInnerPadding
        )
        // 이름
        Text(
            text = name ,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary ,
                fontSize = MsAppTheme.typography.fontSize.small4 ,
                fontWeight = FontWeight.W400 ,
                fontFamily = fontFamily ,
                textAlign = TextAlign.Center ,
                lineHeight = 12.ssp
            )
        )
    }
}

@Composable
private fun CategoryFilterAllItem(
    name: String,
    imageUrl: String,
) {
    Column(
        modifier = Modifier.width(64.sdp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A white circle with a 1dp divider-colored border and a smaller 34.sdp centered icon sets
        // the "all" entry apart from the full-size thumbnails.
        Box(
            modifier = Modifier
                .size(64.sdp)
                .clip(CircleShape)
                .background(Color.White)
                .border(
                    width = 1.dp,
                    color = MsAppTheme.colors.primitive.horizontalDivider,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            MsImage(
                url = imageUrl,
                modifier = Modifier.size(34.sdp),
                backgroundColor = Color.Transparent
            )
        }
        Text(
            name,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.small4,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
                lineHeight = 12.ssp,
            )
        )
    }
}
