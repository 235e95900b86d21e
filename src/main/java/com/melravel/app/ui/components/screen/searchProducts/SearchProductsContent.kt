/*
 * Builds the search top screen: SearchProductsTopContent collects the component's state, feeds it
 * into a search header, a footer with back and filter buttons and a body chosen by state type, and
 * sends every user action back to component methods. Keyboard visibility and a local focus flag
 * together decide whether the header shows its keyword layout, and hiding the keyboard clears
 * both. RecommendItemBlock renders one recommendation section as a title, a 3-column grid of up to
 * six cards and a see-more button, fading them in by indices spaced six apart per section. The
 * remaining composables are styled buttons that only forward a click callback.
 */
package com.melravel.app.ui.components.screen.searchProducts

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight

import com.melravel.app.modules.growthVerse.search.uiObject.GvSearchTop
import com.melravel.app.stateMachine.feature.search.searchKeyword.SearchKeywordState
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonBottomInsetAndSpace
import com.melravel.app.ui.common.button.text.MsSeeMoreButton
import com.melravel.app.ui.common.card.product.searchProduct.MsInfiniteSectionProductCard
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.modifier.fadeInOnFirstRenderUnlessDetailRestore
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.common.state.rememberSaveableLazyListState
import com.melravel.app.ui.common.transition.ActiveScreenInitEffect
import com.melravel.app.ui.common.transition.LocalAnimatedVisibilityScope
import com.melravel.app.ui.common.transition.LocalSharedTransitionScope
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.card.TcCard
import com.melravel.libs.ui.component.gridView.TcGridColumn
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.insets.LocalTcInsets
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

/**
 * Cap on products shown per recommendation section, and also the stride between sections' fade-in
 * indices, so section 2 starts at index 12.
 */
private const val MAX_SECTION_ITEMS = 6

/**
 * showBackButton defaults to false, so the footer shows only the filter button unless the caller
 * asks for the back button.
 */
@Composable
fun SearchProductsTopContent(component: SearchProductsTopComponent.Base, showBackButton: Boolean = false) {
  val sharedTransitionScope = LocalSharedTransitionScope.current
  val animatedVisibilityScope = LocalAnimatedVisibilityScope.current
  // Every value below is read from the same collected state snapshot, so one emission recomposes
  // the header, footer and body with consistent data.
  val state by component.state.collectAsState()
  val hazeState = rememberHazeState()
  val searchText = state.searchText
  val searchSuggestions = state.searchSuggestions
  val searchInfo = state.searchTopInfo
  val canLoadMore = state.canLoadMore
  val isLoadingMore = state.isLoadingMore
  val cartBadgeCount = state.cartBadgeCount
  val notificationBadgeCount = state.notificationBadgeCount
  // Plain remember, not saveable: the focus flag goes back to false whenever this composable
  // leaves composition or is recreated.
  var isSearchFocused by remember { mutableStateOf(false) }
  val focusManager = LocalFocusManager.current
  val tcInsets = LocalTcInsets.current
  // The keyboard counts as shown whenever the IME bottom inset is above zero; a zero inset gives
  // false.
  val isKeyboardVisible = tcInsets.ime.calculateBottomPadding() > 0.sdp

  // Keyed on keyboard visibility so it runs only when that changes; when the keyboard closes, the
  // focus flag and real focus are cleared together, which also closes the keyword layout because
  // that layout needs both the flag and the keyboard.
  LaunchedEffect(isKeyboardVisible) {
    if (!isKeyboardVisible) {
      isSearchFocused = false
      focusManager.clearFocus(force = true)
    }
  }

  // The save key is built from the screen's unique key, so separate instances of this screen keep
  // separate scroll positions.
  val listState = rememberSaveableLazyListState(
    saveKey = "${component.screenUniqueKey}_list",
  )
  // derivedStateOf inside remember recomputes only when the visible items change and notifies
  // readers only when the resulting set differs; items whose key is not an Int are dropped from
  // the set.
  val visibleSectionKeys = remember {
    derivedStateOf {
      listState.layoutInfo.visibleItemsInfo.mapNotNull { it.key as? Int }.toSet()
    }
  }

  // Hosts whatever child the component's sheet slot currently holds.
  ChildSlot(component.sheetSlot, ComposableSingletonsSearchProductsContent.`sheetLambda`)

  // Hosts whatever child the component's modal slot currently holds.
  ChildSlot(component.modalSlot, ComposableSingletonsSearchProductsContent.`modalLambda`)

  // A null searchTopInfo yields empty history and hot-word lists rather than hiding the header,
  // and the clear action sends an empty string through the same text-change path as typing.
  TcScaffold(
    header = { paddingValues, isVisible ->
      val isSearchTextFieldFocus = isSearchFocused && isKeyboardVisible
      val listTab = searchInfo?.searchHistory ?: listOf()
      val listRecommend = searchInfo?.hotWordList ?: listOf()

      MsFlexibleHeader(
        paddingValues = paddingValues,
        hazeState = hazeState,
        isVisible = isVisible,
        type = MsHeaderType.Search.Top(
          showKeywordSearchLayout = isSearchTextFieldFocus,
          searchText = searchText,
          searchSuggestions = searchSuggestions,
          searchHistory = listTab,
          onSearchTextChanged = component::onSearchTextChanged,
          onSearchClicked = component::onSearchClicked,
          onSearchFocusChanged = { isSearchFocused = it },
          onCartClicked = component::onCartClicked,
          onNewsClicked = component::onNewsClicked,
          notificationBadgeCount = notificationBadgeCount,
          cartBadgeCount = cartBadgeCount,
          onClearClicked = { component.onSearchTextChanged("") },
          hotWordList = listRecommend,
          onHotWordClicked = component::onHotWordClicked,
          onSuggestionClick = { suggestion ->
            component.onSearchSuggestionClicked(searchText, suggestion)
          },
          onSearchHistoryAllClearClick = { component.onSearchHistoryAllClearClicked() },
          onSearchHistoryClearClick = { tab -> component.onSearchHistoryClearClicked(tab) },
          onSearchHistoryClick = component::onSearchHistoryClicked,
        ),
      )
    },
    footer = {
      paddingValues, _ ->
      Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
      ) {
        // Back Button
        if (showBackButton) {
          // The back button sits at the start and the filter button at the end of the same box,
          // both pushed up by the scaffold's bottom padding.
          MsCircularBackButtonBottomInsetAndSpace(
            paddingValues = paddingValues,
            modifier = Modifier.align(Alignment.CenterStart),
            onClick = component::onBackClicked,
            hazeState = hazeState,
          )
        }
        // Filter Search Button
        FilterSearchButton(
          modifier = Modifier
            .padding(bottom = paddingValues.calculateBottomPadding() + MsAppTheme.spaces.space5)
            .align(Alignment.CenterEnd),
          onClick = component::onRefineSearchClicked,
        )
      }
    },
  ) { paddingValues, action ->
    ActiveScreenInitEffect { action.init() }
    // The header and footer stay in place for every state; only this body switches between the
    // render blocks below according to the state's type.
    TcContent(
      modifier = Modifier
        .fillMaxSize()
        .hazeSource(hazeState),
      component = component,
      state = state,
    ) {
      render<SearchKeywordState.Idle> {
        SearchProductsTopIdleRender()(it)
      }

      render<SearchKeywordState.Loading> {
        SearchProductsTopLoadingRender()(it)
      }

      render<SearchKeywordState.Error> {
        SearchProductsTopErrorRender(component)(it)
      }

      // Only the stable state gets the scroll state, load-more flags and visible-key set; because
      // listState is created outside this block, the scroll position survives switches to other
      // states and back.
      render<SearchKeywordState.Stable> {
        SearchProductsTopRenderLambda(
          it = it,
          searchTopInfo = searchInfo,
          paddingValues = paddingValues,
          listState = listState,
          canLoadMore = canLoadMore,
          isLoadingMore = isLoadingMore,
          component = component,
          focusManager = focusManager,
          sharedTransitionScope = sharedTransitionScope,
          animatedVisibilityScope = animatedVisibilityScope,
          visibleSectionIndicesDelegate = visibleSectionKeys,
        )
      }
    }
  }
}

/**
 * size is in sdp units; the default 64 gives a 64.sdp circle.
 */
@Composable
private fun FilterSearchButton(
  modifier: Modifier = Modifier,
  size: Int = 64,
  onClick: () -> Unit,
) {
  // Padding comes before size, so it adds a margin outside the circle instead of shrinking it;
  // clip and background follow size so they fill the whole circle, and the clickable comes after
  // the clip so touches are bounded by the circle.
  Column(
    modifier = modifier
      .padding(MsAppTheme.spaces.space6)
      .size(size.sdp)
      .clip(CircleShape)
      .background(MsAppTheme.colors.primitive.charcoal800, CircleShape)
      .tcClickable { onClick() },
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    TcIcon(
      modifier = Modifier.wrapContentSize(),
      icon = MsIcons.Refine.White,
    )
    // Separates the icon from the two-line label.
    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))
    // One style is shared by both label lines so they always match.
    val style = defaultTcTextStyle(
      color = MsAppTheme.colors.primitive.white,
      fontSize = MsAppTheme.typography.fontSize.small5,
      fontWeight = FontWeight(600),
      fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
      letterSpacing = 0.36.ssp,
      lineHeight = 9.ssp,
    )
    // The label is split over two Text elements, so the line always breaks at this point whatever
    // the width.
    Text(
      text = "絞り込み",
      style = style,
    )
    Text(
      text = "検索",
      style = style,
    )
  }
}

@Composable
fun SearchByBrandButton(onClicked: () -> Unit) {
  // Both public buttons differ only in their label; WideButton provides the card look and click
  // handling.
  WideButton(
    onClicked = onClicked,
    text = "ブランドから探す",
  )
}

@Composable
fun SearchByCategoryButton(onClicked: () -> Unit) {
  WideButton(
    onClicked = onClicked,
    text = "カテゴリーから探す",
  )
}

@Composable
private fun WideButton(onClicked: () -> Unit, text: String) {
  // Horizontal padding comes after fillMaxWidth, so the card is the full width minus space5 on
  // each side, while its height stays 56.sdp.
  TcCard(
    modifier = Modifier
      .height(56.sdp)
      .fillMaxWidth()
      .padding(horizontal = MsAppTheme.spaces.space5),
    contentPadding = PaddingValues(
      horizontal = MsAppTheme.spaces.space6,
      vertical = MsAppTheme.spaces.space4,
    ),
    shape = MsAppTheme.shapes.large,
    shadowColor = MsAppTheme.colors.primitive.tradewind750.copy(alpha = 0.15f),
    backgroundColor = MsAppTheme.colors.primitive.white,
    clickable = true,
    onClick = onClicked,
    content = {
      Text(
        modifier = Modifier.fillMaxWidth(),
        text = text,
        style = defaultTcTextStyle(
          color = MsAppTheme.colors.primitive.textPrimary,
          fontSize = MsAppTheme.typography.fontSize.medium,
          fontWeight = FontWeight(600),
          fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
          letterSpacing = 0.56.ssp,
          lineHeight = 14.ssp,
        ),
      )
    },
  )
}

/**
 * sectionIndex must be the section's position among sections, because it sets the fade-in order
 * and the animation keys of everything in the block.
 */
@Composable
fun RecommendItemBlock(
  modifier: Modifier = Modifier,
  isSectionVisible: Boolean,
  screenUniqueKey: String,
  section: GvSearchTop.InfiniteSection,
  sectionIndex: Int,
  onProductClicked: (productId: String, title: String, imageUrl: String) -> Unit,
  onFavoriteToggle: (productId: String) -> Unit,
  onRecommendMoreClicked: (title: String) -> Unit,
  sharedTransitionScope: SharedTransitionScope?,
  animatedVisibilityScope: AnimatedVisibilityScope?,
) {
  Column(
    modifier = modifier.padding(
      PaddingValues(
        start = MsAppTheme.spaces.space6,
        end = MsAppTheme.spaces.space6,
        bottom = MsAppTheme.spaces.space9,
      ),
    ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // セクションごとにローカル展開状態を持つ
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    // Products beyond six are dropped; with fewer, lastVisibleIndex follows the real count, e.g.
    // four products give 3, so the last card shown still triggers expansion. An empty list gives
    // -1, no card matches, and the box never switches to the shadow.
    val limitedProducts = section.products.take(MAX_SECTION_ITEMS)
    val lastVisibleIndex = limitedProducts.size - 1

    // セクション先頭のグローバル index
    val baseIndex = sectionIndex * MAX_SECTION_ITEMS

    // The title uses the first card's index, so it fades in together with that card.
    Text(
      text = section.title,
      modifier = Modifier
        .fadeInOnFirstRenderUnlessDetailRestore(
          index = baseIndex,
          isVisible = isSectionVisible,
        ),
      style = defaultTcTextStyle(
        color = MsAppTheme.colors.primitive.textPrimary,
        fontSize = MsAppTheme.typography.fontSize.large2,
        fontWeight = FontWeight(600),
        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
        lineHeight = 27.0.ssp,
      ),
    )
    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space5))
    // Before expansion the grid is clipped to the small shape; once expanded, the clip is replaced
    // by msShadow using the same shape.
    Box(
      modifier = if (isExpanded) {
        Modifier.msShadow(
          shape = MsAppTheme.shapes.small,
        )
      } else {
        Modifier.clip(MsAppTheme.shapes.small)
      },
    ) {
      TcGridColumn(
        items = limitedProducts,
        columns = 3,
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalArrangement = Arrangement.spacedBy(0.dp),
      ) { itemIndex, product ->
        val infiniteCardShape = when (itemIndex) {
          // The corner indices assume a full 3x2 grid, where 0, 2, 3 and 5 are its corners; with
          // four products the bottom row holds only index 3, so no card rounds the bottom-right
          // corner.
          0 -> RoundedCornerShape(topStart = 8.sdp)
          2 -> RoundedCornerShape(topEnd = 8.sdp)
          3 -> RoundedCornerShape(bottomStart = 8.sdp)
          5 -> RoundedCornerShape(bottomEnd = 8.sdp)
          else -> RoundedCornerShape(0.sdp)
        }
        // Global index is the section base plus the item index, e.g. section 1, item 4 gives 10;
        // it orders the fade-in and keeps transition keys distinct across sections.
        val globalTransitionIndex = baseIndex + itemIndex
        MsInfiniteSectionProductCard(
          modifier = Modifier
            .fadeInOnFirstRenderUnlessDetailRestore(
              index = globalTransitionIndex,
              isVisible = isSectionVisible,
              onCompleted = if (itemIndex == lastVisibleIndex) {
                { isExpanded = true }
              } else {
                // Only the last shown card reports completion, so the shadow appears once the
                // whole grid has faded in.
                null
              }
            )
            .background(color = MsAppTheme.colors.primitive.white, shape = infiniteCardShape),
          animationKey = product.uniqueTransitionKey(screenUniqueKey, globalTransitionIndex),
          productId = product.productId,
          isFavorite = product.isFavorite,
          price = product.itemPrice,
          shopName = product.itemShopName,
          productImageUrl = product.itemImageUrl,
          discountedPrice = product.itemSpecialPrice,
          discountRatio = product.itemPriceOffRate,
          isSoldOut = product.isSoldOut,
          onProductClicked = onProductClicked,
          onFavoriteToggle = { onFavoriteToggle(product.productId) },
          transitionClipShape = when (itemIndex) {
            // 左上
            0 -> {
              // The transition clip rounds only the top two corners; the bottom corners stay
              // square, unlike the background shape, which also rounds indices 3 and 5.
              RoundedCornerShape(topStart = 8.sdp, topEnd = 0.sdp, bottomStart = 0.sdp, bottomEnd = 0.sdp)
            }

            // 右上
            2 -> {
              RoundedCornerShape(topStart = 0.sdp, topEnd = 8.sdp, bottomStart = 0.sdp, bottomEnd = 0.sdp)
            }

            // その他
            else -> {
              MsAppTheme.shapes.none
            }
          },
          sharedTransitionScope = sharedTransitionScope,
          animatedVisibilityScope = animatedVisibilityScope,
        )
      }
    }
    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space7))
    // The see-more button always takes the sixth slot's index, e.g. 11 for section 1, whatever the
    // product count, so it never fades in before any card.
    val seeMoreIndex = baseIndex + (MAX_SECTION_ITEMS - 1)
    Box(
      modifier = Modifier
        .align(Alignment.CenterHorizontally)
        .fadeInOnFirstRenderUnlessDetailRestore(
          index = seeMoreIndex,
          isVisible = isSectionVisible,
        ),
    ) {
      MsSeeMoreButton(
        onClick = { onRecommendMoreClicked(section.title) },
      )
    }
    // This spacer adds to the column's own space9 bottom padding.
    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space9))
  }
}
