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

@Composable
fun BrandDetailContent(
    component: BrandDetailComponent.Base,
) {
    val sharedScope = LocalSharedTransitionScope.current
    val animScope = LocalAnimatedVisibilityScope.current
    val screenState by component.state.collectAsState()
    val stable = screenState as? BrandDetailState.Stable
    // Holds the last Stable state, so the content stays on screen while the state is briefly not
    // Stable.
    val rememberedStable = remember { mutableStateOf<BrandDetailState.Stable?>(null) }
    val headerHazeState = rememberHazeState(blurEnabled = false)
    val containerHazeState = rememberHazeState(blurEnabled = false)
    // Keys carry screenUniqueKey, so each screen instance restores its own scroll and
    // measurements.
    val scrollState = rememberSaveableScrollState(
        key = component.screenUniqueKey + "_scroll",
    )
    val fadeAlpha = rememberSaveableFloatState(
        key = component.screenUniqueKey + "_fadeAlpha",
    )
    val searchTextState = component.searchTextState
    val searchSuggestionsState = component.searchSuggestionsState
    val searchHistoryState = component.searchHistoryState
    var isKeywordFocused = remember { mutableStateOf(false) }
    val bodyTopPaddingPx = rememberSaveableIntState(
        key = component.screenUniqueKey + "_bodyTopPaddingPx",
    )
    val tabHeaderTopInScrollContentPx = rememberSaveableFloatState(
        key = component.screenUniqueKey + "_tabHeaderTopInScrollContentPx",
        initial = Float.POSITIVE_INFINITY
    )
    val tabHeaderHeightPx = rememberSaveableIntState(
        key = component.screenUniqueKey + "_tabHeaderHeightPx",
    )
    val focusManager = LocalFocusManager.current
    val density = LocalDensity.current
    val insets = LocalTcInsets.current
    val imeVisible = insets.ime.calculateBottomPadding() > 0.sdp
    // Search mode counts only while the keyboard is up. Focus alone without the IME does not
    // switch the header.
    val keywordFocused = isKeywordFocused.value && imeVisible
    val headerTopSpace = MsAppTheme.spaces.space5
    val headerBottomSpace = MsAppTheme.spaces.space5
    val tabHeaderHeight = with(density) { tabHeaderHeightPx.value.toDp() }
    val headerHeight = tabHeaderHeight + headerTopSpace + headerBottomSpace

    SideEffect {
        // Written in SideEffect so the copy is updated only after a composition that read a Stable
        // state has been applied.
        stable?.let { rememberedStable.value = it }
        stable?.brandDetail?.let { detail ->
            cacheBrandDetailBackgroundImageUrl(
                screenUniqueKey = component.screenUniqueKey,
                imageUrl = detail.backgroundImage2Url,
            )
        }
    }

    // Falls back to the remembered state when the current state is not Stable.
    val displayStable = stable ?: rememberedStable.value
    val brandDetail = displayStable?.brandDetail
    val searchText = searchTextState.value
    val searchSuggestions = searchSuggestionsState.value
    val searchHistories = searchHistoryState.value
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
        // The remember keys rebuild the derivation when plain values change, such as displayStable
        // presence and keywordFocused. derivedStateOf itself only tracks the scroll position.
        derivedStateOf {
            // The tab header's bottom edge, measured in scroll-content pixels, has reached the top
            // of the viewport. For example, scroll 400 + padding 100 + height 48 = 548 >= 540, so
            // the header shows. Until the tab header is measured its top stays +Infinity, so this
            // is false.
            val tabHeaderReachedTop =
                scrollState.value + bodyTopPaddingPx.value + tabHeaderHeightPx.value >=
                    tabHeaderTopInScrollContentPx.value
            displayStable != null && (keywordFocused || tabHeaderReachedTop)
        }
    }

    val brandDetailHeaderType = MsHeaderType.BrandDetail(
        keywordFocused = keywordFocused,
        text = searchText,
        onTextChanged = { component.onSearchTextChanged(it) },
        onCloseClick = {
            searchTextState.value = ""
            component.onSearchTextChanged("")
        },
        onFocusChanged = { focused ->
            if (focused) {
                isKeywordFocused.value = true
            } else if (searchTextState.value.length == 0) {
                isKeywordFocused.value = false
            }
        },
        suggestions = searchSuggestions,
        histories = searchHistories,
        onNewsClick = { component.onNewsClicked() },
        onCartClick = { component.onCartClicked() },
        notificationBadgeCount = currentNotificationBadgeCount,
        cartBadgeCount = currentCartBadgeCount,
        onSuggestionClick = { component.onSearchSuggestionClicked(it) },
        onAllHistoryRemoveClick = { component.onSearchHistoryAllClearClicked() },
        onHistoryRemoveClick = { component.onSearchHistoryClearClicked(it) },
        onHistoryClick = { component.onSearchHistoryClicked(it) }
    )

    // No offset until the tab header has a measured height, so the body does not shift by only the
    // spacing.
    val bodyTopOffset = if (tabHeaderHeight > 0.dp) headerHeight else 0.dp
    val isDetailBackPreview = LocalIsDetailBackPreviewScreen.current
    val headerOffset by animateDpAsState(
        targetValue = if (showHeader) 0.dp else -headerHeight,
        animationSpec = if (isDetailBackPreview) {
            // During a back-preview the header jumps to its target instead of animating.
            snap()
        } else {
            tween(durationMillis = BR_HEADER_ANIM_MS)
        },
    )
    val headerAlpha by animateFloatAsState(
        targetValue = if (showHeader) 1f else 0f,
        animationSpec = if (isDetailBackPreview) {
            snap()
        } else {
            tween(durationMillis = BR_HEADER_ANIM_MS)
        },
    )
    // Keeps the header composed while it fades out, not only while showHeader is true.
    val shouldRenderHeader by remember { derivedStateOf { showHeader || headerAlpha > 0f } }

    // Hiding the keyboard ends search mode and drops focus. A blurred field then cannot keep the
    // IME logic in a focused state.
    LaunchedEffect(imeVisible) {
        if (!imeVisible) {
            isKeywordFocused.value = false
            focusManager.clearFocus(force = true)
        }
    }

    val sheetContent = component.sheetSlot
    ChildSlot(
        childSlot = sheetContent
    ) {
    }

    val modalContent = component.modalSlot
    ChildSlot(
        childSlot = modalContent
    ) {  }

    // Subtracting the header offset from the top padding lets the body extend under the sticky
    // header area.
    MsScaffold(
        contentPadding = { scaffoldPadding ->
            scaffoldPadding.minus(
                PaddingValues(top = bodyTopOffset),
            )
        },
        contentBodyBackground = {
            val backgroundImageUrl = brandDetail?.backgroundImage2Url
                ?: getCachedBrandDetailBackgroundImageUrl(component.screenUniqueKey)
            if (!backgroundImageUrl.isNullOrBlank()) {
                BrandDetailBackgroundImage(imageUrl = backgroundImageUrl)
            } else {
                MsCommonBackground()
            }
        },
        contentBody = { contentPadding, _ ->
            contentBody(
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
            )
        },
        contentOverlay = {
            contentOverlay(
                hazeState = containerHazeState,
                component = component,
                boxScope = this
            )
        },
        overlayContent = { scaffoldPadding, scaffoldAction: TcScaffoldAction ->
            contentActions(
                stable,
                density,
                bodyTopPaddingPx,
                headerHazeState,
                rememberedStable,
                shouldRenderHeader,
                containerHazeState,
                component,
                scrollState,
                fadeAlpha,
                sharedScope,
                animScope,
                tabHeaderTopInScrollContentPx,
                tabHeaderHeightPx,
                screenState,
                scaffoldPadding,
                scaffoldAction,
            )
        },
    )
}

/**
 * Shared by the header offset and alpha animations so they finish together.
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
    // Blank URLs are ignored, so an earlier non-blank URL for the key is kept.
    if (imageUrl.isNullOrBlank()) return
    brandDetailBackgroundImageUrlCache[screenUniqueKey] = imageUrl
}

/** Returns the cached background image URL for the screen key. */
private fun getCachedBrandDetailBackgroundImageUrl(
    screenUniqueKey: String,
): String? =
    brandDetailBackgroundImageUrlCache[screenUniqueKey]
